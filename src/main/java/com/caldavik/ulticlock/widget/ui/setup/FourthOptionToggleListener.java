package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.CompoundButton;

class FourthOptionToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment f;

    FourthOptionToggleListener(PreferencesFragment preferencesFragment) {
        f = preferencesFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        f.dataSource.setShowHours(b);
    }

    @Override
    public void onClick(View view) {
        boolean no = f.hourCheck.isChecked();
        f.hourCheck.setChecked(!no);
        f.dataSource.setShowHours(!no);
    }
}
