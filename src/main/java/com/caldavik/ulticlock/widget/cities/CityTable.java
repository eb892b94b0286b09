package com.caldavik.ulticlock.widget.cities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.caldavik.ulticlock.widget.helper.TimeFormatter;
import com.caldavik.ulticlock.widget.model.City;
import com.caldavik.ulticlock.widget.model.KeyValue;
import com.caldavik.ulticlock.widget.model.SelectedCity;

import java.util.ArrayList;

/**
 * City Table
 * 
 */
public class CityTable {

    /**
     * The caller owns this handle and closes it; this class never opens or closes it.
     */
    private SQLiteDatabase database;

    /**
     * Table constructor
     * 
     * @param db
     */
    protected CityTable(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Private method to append city values
     * 
     * @param city
     * @return values
     */
    private ContentValues toValues(City city) {
        ContentValues values = new ContentValues();
        values.put("name_country", city.getNameCountry());
        values.put("name_city", city.getNameCity());
        values.put("id_timezone", city.getIdTimezone());
        values.put("name_flag", city.getNameFlag());
        return values;
    }

    /**
     * Count table records
     * 
     * @return return records count
     */
    public long count() {
        // Counts every row of AllCities with no filter.
        return DatabaseUtils.queryNumEntries(database, "AllCities");
    }

    /**
     * Method does select query from database and returns all countries that are
     * like text
     * 
     * @param text
     * @return all countries like text
     */
    public Cursor searchCountries(String text) {
        Cursor cursor;
        String table, countryName;

        table = "AllCities";
        countryName = "name_country";

        // search with parameter like is empty return all list

        if ("".equals(text)) {
            // With no search text, the distinct query grouped by name_country returns one row per
            // country and applies no filter.
            cursor = database.query(true, table, null, null, null, countryName,
                    null, null, null);
        } else {
            String where = countryName + " like ?";
            // The text is wrapped in wildcards, so it matches anywhere in the name: "ran" matches
            // "France". Any % or _ in the text also acts as a LIKE wildcard.
            String[] selectionArgs = new String[] { "%" + text + "%" };
            cursor = database.query(true, table, null, where, selectionArgs,
                    countryName, null, null, null);
        }
        // The cursor is returned already on its first row, and the caller must close it. The
        // result of moveToFirst is ignored, so an empty result still returns a cursor.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Method get city info from time zone
     * 
     * @param selcity
     * @param timezone
     */
    public void loadCityInto(SelectedCity selcity, String timezone) {

        // An empty timezone, or one with no matching row, leaves selcity unchanged. When several
        // rows share the timezone, only the first is read.
        if (!"".equals(timezone)) {
            Cursor cursor = database.query(true, "AllCities", null,
                    "id_timezone=?",
                    new String[] { timezone }, null, null, null, null);
            if (cursor.moveToFirst()) {
                selcity.setSelectedCountry(cursor
                        .getString(cursor
                                .getColumnIndex("name_country")));
                selcity.setSelectedCity(cursor.getString(cursor
                        .getColumnIndex("name_city")));
                selcity.setSelectedFlag(cursor.getString(cursor
                        .getColumnIndex("name_flag")));
                selcity.setSelectedTimezone(timezone);
            }
            cursor.close();
        }
    }

    /**
     * Method insert to common table city
     * 
     * @param cities
     * @return result of operation
     */
    public synchronized int[] insertAll(City... cities) {
        // result[i] is the row id for cities[i], or -1 when that insert failed. The id is cast to
        // int.
        int[] result = new int[cities.length];

        // One transaction covers the whole batch. An exception skips setTransactionSuccessful and
        // rolls back every row, but an insert that returns -1 does not throw, so the other rows
        // still commit.
        database.beginTransaction();
        try {
            for (int i = 0; i < cities.length; i++) {
                result[i] = (int) database.insert("AllCities", null,
                        toValues(cities[i]));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Get city list from country
     * 
     * @param country
     * @param defvalue
     *            when no country select only one default value
     * @return list of cities ,maybe empty
     */
    public KeyValue[] getCityItems(String country, String defvalue) {

        ArrayList<KeyValue> list = new ArrayList<KeyValue>();

        String table, where, cityName, timezone;

        table = "AllCities";
        where = "name_country=?";
        cityName = "name_city";

        // An empty country gives exactly one item, whose key is defvalue and whose value is never
        // set.
        if ("".equals(country)) {
            KeyValue item = new KeyValue();
            item.setKey(defvalue);
            list.add(item);
        } else {
            Cursor cursor = database.query(true, table, null, where,
                    new String[] { country }, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    KeyValue item = new KeyValue();
                    String city = cursor.getString(cursor
                            .getColumnIndex(cityName));
                    // Each city costs one more query, and its timezone id is turned into a UTC
                    // offset label for the value.
                    timezone = findTimezoneId(country, city);
                    timezone = TimeFormatter.formatUtcOffset(timezone);
                    item.setKey(city);
                    item.setValue(timezone);
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // Never null; a country with no rows gives an empty array.
        return list.toArray(new KeyValue[list.size()]);
    }

    /**
     * Method get time zone code from city and country
     * 
     * @param country
     * @param city
     * @return time zone code, empty if not found
     */
    public String findTimezoneId(String country, String city) {
        Cursor cursor;
        String timezone = "";

        String countryName, cityName, table, id_timezone, where;
        countryName = "name_country";
        cityName = "name_city";
        id_timezone = "id_timezone";
        table = "AllCities";
        where = countryName + "=? AND " + cityName + "=?";

        // The query is skipped only when both city and country are empty. Without a match the
        // result is ""; with several matches the first wins.
        if (!"".equals(city) || !"".equals(country)) {
            cursor = database.query(true, table, null, where, new String[] {
                    country, city }, null, null, null, null);
            if (cursor.moveToFirst()) {
                timezone = cursor.getString(cursor
                        .getColumnIndex(id_timezone));
            }
            cursor.close();
        }
        return timezone;
    }

    /**
     * Delete all table records
     */
    public void deleteAll() {
        // Removes every row. AUTOINCREMENT ids are not reused, so new rows get higher _id values.
        database.delete("AllCities", null, null);
    }

}
