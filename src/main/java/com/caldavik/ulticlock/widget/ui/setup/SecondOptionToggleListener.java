/*
 * Ties the show-contact-name setting to the owner's contactCheck box. A change of the box stores
 * its state, and a click on the row flips the box and stores the flipped value.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.CompoundButton;

class SecondOptionToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment owner;

    SecondOptionToggleListener(PreferencesFragment preferencesFragment) {
        owner = preferencesFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.dataSource.setShowContactName(b);
    }

    @Override
    public void onClick(View view) {
        // The state is read before flipping, so the value stored below is the new state.
        boolean checked = owner.contactCheck.isChecked();
        owner.contactCheck.setChecked(!checked);
        owner.dataSource.setShowContactName(!checked);
    }
}
