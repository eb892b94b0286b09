/*
 * Stores the theme picked in a list when it differs from the stored one. The current name comes
 * from building the stored theme, and the picked name comes from its position in the theme
 * manager.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.AdapterView;

import com.caldavik.ulticlock.widget.theme.CityConfig;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final PreferencesFragment owner;

    CitySelectedListener(PreferencesFragment preferencesFragment) {
        owner = preferencesFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        String current = owner.themeManager.createTheme(owner.dataSource.getTheme()).getName();
        String selected = owner.themeManager.getThemeName(position);
        // Equal names skip the write, so picking the current theme again changes nothing.
        if (!current.equals(selected)) {
            CityConfig config = owner.themeManager.createTheme(selected);
            // What gets stored is the name of the theme built from the selection, not the raw
            // selected string.
            owner.dataSource.setTheme(config.getName());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
