/*
 * Drives the country field of CityEditFragment: picking a suggestion reads the country and flag
 * names from the row's cursor, shows the flag, reloads the city spinner and enables the city
 * inputs, while emptying the field resets the whole form.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.caldavik.ulticlock.widget.helper2.DrawableLoader;

class CountryInputWatcher implements TextWatcher, AdapterView.OnItemClickListener {

    final CityEditFragment owner;

    CountryInputWatcher(CityEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        owner.countryName = cursor
                .getString(cursor.getColumnIndexOrThrow("name_country"));
        owner.flagName = cursor.getString(cursor
                .getColumnIndexOrThrow("name_flag"));
        cursor.close();
        owner.hideKeyboard();
        owner.flagImage.setImageDrawable(DrawableLoader.loadDrawable(
                owner.getActivity(), owner.flagName));
        // countryName is set first because the spinner listener looks up time zones with it.
        owner.loadCities(owner.countryName);
        owner.setCityEnabled(true);
        owner.onTimeSet();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an empty field resets: country, flag, contact and city are cleared, city inputs are
        // disabled and editedCity gets the default hours, which copyFormToCity and
        // refreshTimeViews then show. Partial text changes nothing here.
        if (owner.countryInput.getText().length() == 0) {
            owner.loadCities("");
            owner.flagImage.setImageDrawable(DrawableLoader.loadDrawable(
                    owner.getActivity(), ""));
            owner.countryName = "";
            owner.flagName = "";
            owner.contactName = "";
            owner.contactNameEdit.setText(owner.contactName);
            owner.setCityEnabled(false);
            owner.editedCity.applyDefaultHours();
            owner.copyFormToCity();
            owner.refreshTimeViews();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
};
