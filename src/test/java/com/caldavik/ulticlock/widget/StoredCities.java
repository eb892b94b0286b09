/*
 * Test helper that reaches the selected cities through CityDatabase. Each call opens its own
 * connection, does its work and closes it, so a test can seed or read the store between app
 * actions without holding the database open.
 */
package com.caldavik.ulticlock.widget;

import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.model.SelectedCity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Test helper: stores cities in SelectedCities the way the app's own table does. */
public final class StoredCities {

    /**
     * Cities are inserted in argument order, one insert each, on a single connection.
     */
    public static void store(SelectedCity... cities) {
        CityDatabase db = new CityDatabase(RuntimeEnvironment.getApplication()).open();
        for (SelectedCity city : cities) {
            db.getSelectedTable().insert(city);
        }
        db.close();
    }

    /** The stored cities, in their order. */
    public static List<?> storedCities() {
        CityDatabase db = new CityDatabase(RuntimeEnvironment.getApplication()).open();
        // The rows are read before close, so the returned list does not depend on the open
        // connection.
        List<?> cities = db.getSelectedTable().findAll();
        db.close();
        return cities;
    }

    public static SelectedCity city(String country, String name, String zone, int order) {
        // createDefault fills every other field; only country, city, zone and sequence order are
        // overwritten.
        SelectedCity city = new SelectedCity().createDefault();
        city.setSelectedCountry(country);
        city.setSelectedCity(name);
        city.setSelectedTimezone(zone);
        city.setSequenceOrder(order);
        return city;
    }
}
