package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.CompoundButton;

class FirstOptionToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment f;

    FirstOptionToggleListener(PreferencesFragment preferencesFragment) {
        f = preferencesFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        f.dataSource.setShowCities(b);
    }

    @Override
    public void onClick(View view) {
        boolean no = f.nameCheck.isChecked();
        f.nameCheck.setChecked(!no);
        f.dataSource.setShowCities(!no);
    }
}
