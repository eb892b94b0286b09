package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.CompoundButton;

class SecondOptionToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment f;

    SecondOptionToggleListener(PreferencesFragment preferencesFragment) {
        f = preferencesFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        f.dataSource.setShowContactName(b);
    }

    @Override
    public void onClick(View view) {
        boolean no = f.contactCheck.isChecked();
        f.contactCheck.setChecked(!no);
        f.dataSource.setShowContactName(!no);
    }
}
