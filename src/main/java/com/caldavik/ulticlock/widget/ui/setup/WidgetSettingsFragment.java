/*
 * Handles a pick in the language list. It stores the chosen language and applies its locale, and
 * when the language code differs from the previous one it starts a city data reload. The reload
 * reports to a RestartConfigTask built from this listener, and the owner fragment supplies the
 * language manager and data source.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.caldavik.ulticlock.widget.cities.CityLoadTask;

class WidgetSettingsFragment implements OnItemSelectedListener {
  final PreferencesFragment owner;

  WidgetSettingsFragment(PreferencesFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position,
      long id) {
    // This has to be read before setLanguage replaces the stored language, because the comparison
    // below checks against the previous choice.
    String currentName =
        this.owner.languageManager.getLanguage(this.owner.dataSource.getLanguage()).getLanguageCode();
    String selectedName = this.owner.languageManager.resolveLanguageCode(position);
    this.owner.dataSource.setLanguage(this.owner.languageManager.getLanguageCode(position));
    this.owner.dataSource.applyLocale();
    // reload the city data only when the selected entry actually changed
    if (!currentName.equals(selectedName)) {
      new CityLoadTask(this.owner.getActivity(), new RestartConfigTask(this),
          null).execute(new Void[0]);
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
  }
}
