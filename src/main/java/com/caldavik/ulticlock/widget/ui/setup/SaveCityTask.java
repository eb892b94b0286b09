/*
 * Runnable that stores a city for CountryListFragment: the list's selected city is filled from the
 * city table row for cityKey, written with update, then the parent SetupTabFragment reloads the
 * list and the position resets to 1.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.cities.CityTable;
import com.caldavik.ulticlock.widget.cities.SelectedCityTable;
import com.caldavik.ulticlock.widget.model.SelectedCity;

class SaveCityTask implements Runnable {
    final CountryListFragment fragment;
    private String cityKey;

    public SaveCityTask(CountryListFragment fragment, String cityKey) {
        this.fragment = fragment;
        this.cityKey = cityKey;
    }

    @Override
    public void run() {
        // The context comes from the parent fragment's activity, so the list must still be
        // attached when this runs.
        CityDatabase db = new CityDatabase(fragment.getParentFragment()
                .getActivity()).open();
        SelectedCityTable selectedCityTable = db.getSelectedTable();
        CityTable cityTable = db.getCityTable();
        SelectedCity city = fragment.itemBuilder.getSelectedItem();
        cityTable.loadCityInto(city, cityKey);
        selectedCityTable.update(city);
        db.close();
        ((SetupTabFragment) fragment.getParentFragment()).refreshCountryList();
        fragment.onPositionReset(1);
    }
}
