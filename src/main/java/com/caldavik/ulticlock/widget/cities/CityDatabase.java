/*
 * Owns one writable connection to the cities database and hands out the two table wrappers built
 * on it. open() must be called before the getters. It closes any earlier helper, whose close
 * clears this object's helper and table fields, then opens a fresh connection and rebuilds both
 * tables.
 */
package com.caldavik.ulticlock.widget.cities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wrapper for database
 * 
 * 
 */
public class CityDatabase {

    CityDbHelper helper;
    SQLiteDatabase db;
    CityTable cityTable;
    SelectedCityTable selectedTable;

    private Context context;

    public CityDatabase(Context context) {
        this.context = context;
    }

    /**
     * Open database connection
     * 
     * @return this
     */
    public synchronized CityDatabase open() {
        // Reopening drops the previous connection first, so repeated open() calls leave only one
        // live handle.
        if (helper != null) {
            helper.close();
        }
        helper = new CityDbHelper(this, context);
        db = helper.getWritableDatabase();

        cityTable = new CityTable(db);
        selectedTable = new SelectedCityTable(db);

        return this;
    }

    /**
     * Close connection
     */
    public void close() {
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * lazy facade for City Table
     * 
     * @return cityTable
     */
    public CityTable getCityTable() {
        if (cityTable == null) {
            cityTable = new CityTable(db);
        }
        return cityTable;
    }

    /**
     * lazy facade for selectedTable
     * 
     * @return selectedTable
     */
    public SelectedCityTable getSelectedTable() {
        if (selectedTable == null) {
            selectedTable = new SelectedCityTable(db);
        }
        return selectedTable;
    }
}
