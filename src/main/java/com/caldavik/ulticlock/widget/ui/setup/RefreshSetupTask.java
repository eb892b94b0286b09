/*
 * Runnable posted by SetupTabFragment.refreshSetup: with the inline edit pane it lets the edit
 * fragment show or hide the keyboard, otherwise it hides the country list's keyboard.
 */
package com.caldavik.ulticlock.widget.ui.setup;

class RefreshSetupTask implements Runnable {
    final SetupTabFragment owner;

    RefreshSetupTask(SetupTabFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.hasSetupLayout) {
            if (owner.cityFragment != null) {
                owner.cityFragment.showKeyboard();
            }
        } else {
            if (owner.countryFragment != null) {
                owner.countryFragment.hideKeyboard();
            }
        }
    }
}
