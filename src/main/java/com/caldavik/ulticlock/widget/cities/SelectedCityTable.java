/*
 * Reads and writes rows of the SelectedCities table through the database handle given by
 * CityDatabase. fromCursor turns rows into SelectedCity objects, and toValues turns them back for
 * inserts and full updates, while updateOrder rewrites only the s_order column. findAll returns
 * rows sorted by s_order, and maxOrder and exists both scan that list instead of querying. Each
 * row is addressed by its _id, taken from SelectedCity.getCityId.
 */
package com.caldavik.ulticlock.widget.cities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldavik.ulticlock.widget.model.ListViewItem;
import com.caldavik.ulticlock.widget.model.SelectedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Selected city table
 * 
 */
public class SelectedCityTable {

    /**
     * Shared with CityTable and owned by CityDatabase; it is not closed here.
     */
    private SQLiteDatabase database;

    /**
     * table constructor
     * 
     * @param db
     */
    protected SelectedCityTable(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Private method get selected cities
     * 
     * @param cursor
     * @return selected city
     */
    private SelectedCity fromCursor(Cursor cursor) {
        // Expects a cursor already positioned on a row that has every SelectedCities column, as
        // the full-column queries in findById and findAll provide.
        SelectedCity selectedcity = new SelectedCity();
        selectedcity.setCityId(cursor.getInt(cursor
                .getColumnIndex("_id")));
        selectedcity.setSelectedCountry(cursor.getString(cursor
                .getColumnIndex("s_name_country")));
        selectedcity.setSelectedFlag(cursor.getString(cursor
                .getColumnIndex("s_flag")));
        selectedcity.setSelectedCity(cursor.getString(cursor
                .getColumnIndex("s_name_city")));
        selectedcity.setSelectedTimezone(cursor.getString(cursor
                .getColumnIndex("s_id_timezone")));
        selectedcity.setSelectedContactName(cursor.getString(cursor
                .getColumnIndex("s_contact_name")));
        selectedcity.setWorkingTimeFrom(cursor.getInt(cursor
                .getColumnIndex("s_work_from")));
        selectedcity.setWorkingTimeTo(cursor.getInt(cursor
                .getColumnIndex("s_work_to")));
        selectedcity.setSleepingTimeFrom(cursor.getInt(cursor
                .getColumnIndex("s_sleep_from")));
        selectedcity.setSleepingTimeTo(cursor.getInt(cursor
                .getColumnIndex("s_sleep_to")));
        selectedcity.setSequenceOrder(cursor.getInt(cursor
                .getColumnIndex("s_order")));
        return selectedcity;
    }

    /**
     * Update order of selected city
     * 
     * @param selcity
     */
    private void updateOrder(SelectedCity selcity, int order) {
        String table, where;
        String[] args;
        table = "SelectedCities";
        where = "_id=?";
        args = new String[] { String.valueOf(selcity.getCityId()) };
        // Only s_order changes; the other columns of the row keep their stored values.
        database.update(table, orderValues(selcity, order), where, args);
    }

    /**
     * Form values list from selcity
     * 
     * @param selcity
     * @param i
     * @return values
     */
    private ContentValues orderValues(SelectedCity selcity, int i) {
        ContentValues values = new ContentValues();
        // The order is the caller's index; selcity is not read.
        values.put("s_order", i);
        return values;
    }

    /**
     * Form values from city
     * 
     * @param city
     * @return values
     */
    private ContentValues toValues(SelectedCity city) {
        ContentValues values = new ContentValues();
        values.put("s_name_country",
                city.getSelectedCountry());
        values.put("s_flag",
                city.getSelectedFlag());
        values.put("s_name_city", city.getSelectedCity());
        values.put("s_id_timezone", city.getSelectedTimezone());
        values.put("s_contact_name", city.getSelectedContactName());
        
        values.put("s_work_from", city.getWorkingTimeFrom());
        values.put("s_work_to", city.getWorkingTimeTo());
        values.put("s_sleep_from", city.getSleepingTimeFrom());
        values.put("s_sleep_to", city.getSleepingTimeTo());
        // s_order is written too, so update replaces any order set by updateOrders with the value
        // held in the object.
        values.put("s_order", city.getSequenceOrder());
        return values;
    }

    /**
     * Method calls insert method
     * 
     * @param selcity
     * @return result of insert into database
     */
    public int insert(SelectedCity selcity) {
        // Returns the new row id, or -1 when SQLite rejects the insert, narrowed to int.
        return (int) database.insert("SelectedCities", null,
                toValues(selcity));
    }

    /**
     * Method does select query from database
     * 
     * @param id
     * @return selected city
     */
    public SelectedCity findById(int id) {
        Cursor cursor;
        SelectedCity selcity;
        String table, where;
        String[] args;

        selcity = null;
        table = "SelectedCities";
        where = "_id=?";
        args = new String[] { String.valueOf(id) };
        cursor = database.query(true, table, null, where, args, null, null,
                null, null);
        // When no row has that id, selcity stays null, and that is what the caller gets back.
        if (cursor.moveToFirst()) {
            selcity = fromCursor(cursor);
        }
        cursor.close();
        return selcity;
    }

    /**
     * Method does query for selected table
     * 
     * @return list of selected cities
     */
    public List findAll() {
        String table;
        List<SelectedCity> list;
        Cursor cursor;

        table = "SelectedCities";
        list = new ArrayList<SelectedCity>();
        // Distinct query over all columns, sorted ascending by s_order, so the list follows
        // display order.
        cursor = database.query(true, table, null, null, null, null, null,
                "s_order", null);
        if (cursor.moveToFirst()) {
            do {
                list.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    
    /**
     * Set order for list items
     * 
     * @param cities
     */
    public void updateOrders(List cities) {
        // Only items of type 1 or 2 are saved, but each takes its position in the whole list, so
        // other items leave gaps: for [type 0, type 1, type 2] the two cities get orders 1 and 2.
        int l = cities.size();
        ListViewItem item;
        for (int i = 0; i < l; i++) {
            item = (ListViewItem) cities.get(i);
            if ((item.getTypeItem() == 1) || (item.getTypeItem() == 2)) {
                updateOrder(item.getCity(), i);
            }
        }
    }
    
    /** 
     * Method get max order column value
     * @return max order
     */
    public int maxOrder() {
        List cities = this.findAll();
        SelectedCity city; 
        // Starting at 1 makes an empty table, or one whose orders are all 0 or 1, report 1; with
        // orders 3 and 7 the result is 7.
        int max = 1;  
        for (Object obj:cities) { 
               city = (SelectedCity) obj;
               max = (max < city.getSequenceOrder()) ? city.getSequenceOrder() : max;   
        }
        return max;
    }

    /**
     * Method sets row items for update
     * 
     * @param selcity
     */
    public void update(SelectedCity selcity) {
        String table, where;
        String[] args;
        table = "SelectedCities";
        where = "_id=?";

        args = new String[] { String.valueOf(selcity.getCityId()) };
        // Every column from toValues is rewritten for the row whose _id matches; an unknown id
        // changes nothing.
        database.update(table, toValues(selcity), where, args);
    }

    /**
     * exists checks selected cities list contains selected city
     * 
     * @param id_selcity_remote
     * @return result of checking
     */
    public boolean exists(int id_selcity_remote) {

        // Loads the whole table and compares _id values in memory, so the cost grows with the
        // number of selected cities.
        List cities = this.findAll();

        for (Object obj : cities) {
            if (((SelectedCity) obj).getCityId() == id_selcity_remote) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Method delete selected city from db
     * @param city
     */
    public void delete(SelectedCity city) {
        String table = "SelectedCities";
        String where = "_id=?";
        String[] args = new String[] { String.valueOf(city.getCityId()) };
        // Deletes by _id only; the other fields of city are ignored.
        database.delete(table, where, args);
    }
}
