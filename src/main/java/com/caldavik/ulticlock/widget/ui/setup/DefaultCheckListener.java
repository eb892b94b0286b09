/*
 * Reacts to CityEditFragment's default hours checkbox.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.widget.CompoundButton;

class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CityEditFragment owner;

    DefaultCheckListener(CityEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Checking the box locks the hour fields and loads the default hours.
        owner.setTimeFieldsDisabled(isChecked);
        if (isChecked) {
            owner.editedCity.applyDefaultHours();
            owner.refreshTimeViews();
        }
        // Unchecking only unlocks the rows and keeps the current hours; either way onTimeSet
        // updates the save button.
        owner.onTimeSet();
    }
}
