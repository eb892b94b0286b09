/*
 * Runnable posted by SetupTabFragment.applyCityState: when the tab becomes visible it refreshes
 * the setup pane, otherwise it hides the edit fragment's keyboard if one exists.
 */
package com.caldavik.ulticlock.widget.ui.setup;

class ApplyVisibilityTask implements Runnable {
    final SetupTabFragment owner;
    final boolean visible;

    ApplyVisibilityTask(SetupTabFragment fragment, boolean isVisible) {
        owner = fragment;
        visible = isVisible;
    }

    @Override
    public void run() {
        if (visible) {
            owner.refreshSetup();
        } else if (owner.cityFragment != null) {
            owner.cityFragment.hideKeyboard();
        }
    }
}
