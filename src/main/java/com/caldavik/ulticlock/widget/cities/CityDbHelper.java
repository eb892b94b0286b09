/*
 * Creates and migrates the SQLite file that holds the full city list and the user's selected
 * cities, and closes connections for its owning CityDatabase. onCreate builds both tables at the
 * current schema. onUpgrade brings a version-1 file forward by adding the contact name column. Its
 * close resets the owner's fields, so the owner can tell a connection is gone.
 */
package com.caldavik.ulticlock.widget.cities;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Create database Cities.sqlite with tables AllCities and SelectedCities
 * 
 */
class CityDbHelper extends SQLiteOpenHelper {

    final CityDatabase owner;

    CityDbHelper(CityDatabase owner, Context context) {
        // Schema version 2: an existing file stored with a lower version goes to onUpgrade with
        // that old number, and a new file goes to onCreate.
        super(context, "Cities.sqlite", null,
                2);
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.database.sqlite.SQLiteOpenHelper#close()
     */
    @Override
    public synchronized void close() {
        // Closes the owner's db handle directly and nulls the owner's helper and tables; once
        // helper is null, a repeated close does nothing.
        if (owner.helper != null) {
            owner.db.close();
            owner.helper = null;
            owner.cityTable = null;
            owner.selectedTable = null;
        }
    }

    private String tag = CityDbHelper.class.getSimpleName();

    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.i(tag, "Trying to create database table if it isn't existed.");
        try {
            db.execSQL("CREATE TABLE AllCities("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "name_country TEXT NOT NULL, "
                    + "name_city TEXT NOT NULL, "
                    + "id_timezone TEXT NOT NULL, "
                    + "name_flag TEXT NOT NULL)");
            db.execSQL("CREATE TABLE SelectedCities("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "s_name_country TEXT NOT NULL, "
                    + "s_flag TEXT NOT NULL, "
                    + "s_name_city TEXT NOT NULL, "
                    + "s_id_timezone TEXT NOT NULL, "
                    + "s_work_from INTEGER NOT NULL, "
                    + "s_work_to INTEGER NOT NULL, "
                    + "s_sleep_from INTEGER NOT NULL, "
                    + "s_sleep_to INTEGER NOT NULL, "
                    + "s_contact_name TEXT NOT NULL, "
                    + "s_order INTEGER NOT NULL)");
        } catch (SQLException e) {
            // A failed CREATE is only printed, so onCreate still returns normally and the helper
            // treats the database as created.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.i(tag,
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion);
        
        switch(oldVersion) {
            case 1: 
                // to second version: add contact name column
                db.execSQL("ALTER TABLE SelectedCities ADD COLUMN s_contact_name TEXT");
                break;
            default:
                break;
        }  
    }
}
