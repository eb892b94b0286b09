/*
 * Ties the show-hours setting to the owner's hourCheck box. A change of the box stores its state,
 * and a click on the row flips the box and stores the flipped value.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.CompoundButton;

class FourthOptionToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment owner;

    FourthOptionToggleListener(PreferencesFragment preferencesFragment) {
        owner = preferencesFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.dataSource.setShowHours(b);
    }

    @Override
    public void onClick(View view) {
        // The state is read before flipping, so the value stored below is the new state.
        boolean checked = owner.hourCheck.isChecked();
        owner.hourCheck.setChecked(!checked);
        owner.dataSource.setShowHours(!checked);
    }
}
