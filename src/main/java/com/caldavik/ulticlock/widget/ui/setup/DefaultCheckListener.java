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
        boolean enabled = isChecked;
        // A true argument disables the hour fields. So checking the box locks them and loads the
        // default hours.
        owner.setTimeFieldsEnabled(enabled);
        if (enabled) {
            owner.editedCity.applyDefaultHours();
            owner.refreshTimeViews();
        }
        owner.onTimeSet();
    }
}
