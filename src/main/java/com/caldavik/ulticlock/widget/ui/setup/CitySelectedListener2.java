/*
 * Updates CityEditFragment when the city spinner changes: the hint entry clears city, zone and
 * offset, any other entry sets the city and looks up its time zone for the current country. Both
 * text views are then redrawn and onTimeSet recomputes the save button.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.AdapterView;

import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.helper.TimeFormatter;
import com.caldavik.ulticlock.widget.model.KeyValue;

class CitySelectedListener2 implements AdapterView.OnItemSelectedListener {

    final CityEditFragment owner;

    CitySelectedListener2(CityEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (((KeyValue) parent.getItemAtPosition(position)).getKey()
                .equals(owner.cityHint)) {
            owner.cityName = "";
            owner.timeZone = "";
            owner.offsetText = "";
        } else {
            owner.cityName = ((KeyValue) parent.getItemAtPosition(position))
                    .getKey();
            // A separate CityDatabase is opened for the lookup and closed right after, replacing
            // the fragment's database and cityQuery fields.
            owner.database = new CityDatabase(owner.getActivity()).open();
            owner.cityQuery = owner.database.getCityTable();
            owner.timeZone = owner.cityQuery.findTimezoneId(owner.countryName,
                    owner.cityName);
            owner.database.close();
            owner.offsetText = TimeFormatter
                    .formatUtcOffset(owner.timeZone);
        }
        owner.timeZoneView.setText(owner.timeZone);
        owner.offsetView.setText(owner.offsetText);
        owner.timeZoneView.invalidate();
        owner.offsetView.invalidate();
        owner.onTimeSet();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
