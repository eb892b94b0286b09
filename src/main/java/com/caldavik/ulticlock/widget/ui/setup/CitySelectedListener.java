package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.AdapterView;

import com.caldavik.ulticlock.widget.theme.CityConfig;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final PreferencesFragment f;

    CitySelectedListener(PreferencesFragment preferencesFragment) {
        f = preferencesFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        String current = f.themeManager.createTheme(f.dataSource.getTheme()).getName();
        String selected = f.themeManager.getThemeName(position);
        if (!current.equals(selected)) {
            CityConfig config = f.themeManager.createTheme(selected);
            f.dataSource.setTheme(config.getName());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
