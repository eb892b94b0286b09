package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.CompoundButton;

class ThirdOptionToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment f;

    ThirdOptionToggleListener(PreferencesFragment preferencesFragment) {
        f = preferencesFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        f.dataSource.setShowFlags(b);
    }

    @Override
    public void onClick(View view) {
        boolean no = f.flagCheck.isChecked();
        f.flagCheck.setChecked(!no);
        f.dataSource.setShowFlags(!no);
    }
}
