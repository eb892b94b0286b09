/*
 * Handles CityEditFragment's save button: saves through saveCity(true), makes the parent
 * SetupTabFragment reload its country list, and greys the button.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final CityEditFragment owner;

    SaveClickListener(CityEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.saveCity(true);
        ((SetupTabFragment) owner.getParentFragment()).refreshCountryList();
        owner.disableSave();
    }
}
