package com.caldavik.ulticlock.widget.cities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.City;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.prefs.LanguageManager;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;

import java.util.List;

/**
 * Async city load task
 * 
 * fills db with new cities
 * 
 * 
 */
public class CityLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Runs loadCities on a background thread and finishLoad on the main thread.
     */
    private static final String tag = CityLoadTask.class.getSimpleName();
    private Context context;
    private SettingsStore prefs;
    private ProgressDialog progressDialog;
    private Runnable onDone;
    private Object lock;
    private LanguageManager languageManager;
    private String language;

    /**
     * Constructor
     * 
     * @param context
     * @param onDone
     * @param lock
     */
    public CityLoadTask(Context context, Runnable onDone, Object lock) {
        this.context = context;
        this.onDone = onDone;
        this.lock = lock;
    }

    /**
     * Refresh selected cities
     */
    private void refreshSelected() {

        // Opens its own connection, because loadCities closed its connection before calling this.
        CityDatabase db = new CityDatabase(context);
        db.open();

        CityTable cityTable = db.getCityTable();
        SelectedCityTable selTable = db.getSelectedTable();

        List<SelectedCity> cities = selTable.findAll();
        int l = cities.size();
        SelectedCity selcity;
        for (int i = 0; i < l; i++) {
            selcity = cities.get(i);
            // Re-reads country, city and flag from the freshly loaded AllCities by timezone, so
            // selected rows follow the new list. Rows whose timezone is no longer listed keep
            // their old values.
            cityTable.loadCityInto(selcity, cities.get(i)
                    .getSelectedTimezone());

            selTable.update(selcity);
        }
        db.close();
    }

    /**
     * Method loads cities from xml and fill db table
     * 
     * @param unused
     * @return Void
     */
    protected Void loadCities(Void... unused) {

        TimeZoneParser parser = new TimeZoneParser(context);
        prefs = new SettingsStore(context);
        languageManager = new LanguageManager();
        // finishLoad needs the stored language again to save the locale.
        language=prefs.getLanguage();
        // The language's asset file name is handed to the parser.
        List<City> list = parser.parseCities(languageManager.getLanguage(language).getFileName());

        City[] cities = new City[list.size()];
        list.toArray(cities);
        CityDatabase db = new CityDatabase(context);
        db.open();
        CityTable table = db.getCityTable();
        // Old rows are removed before the new list is inserted, so the table is replaced rather
        // than merged.
        table.deleteAll();
        table.insertAll(cities);
        db.close();

        refreshSelected();

        // for sending thread signal

        if (lock != null) {
            // notify needs the monitor of lock, and it wakes only one thread waiting on it.
            synchronized (lock) {
                lock.notify();
            }
        }

        return null;
    }

    /**
     * Method stores loaded locale and notifies load finished
     * 
     * @param unused
     */
    protected void finishLoad(Void unused) {
        
        // Saves the locale only after the load has finished, from the same language used to
        // choose the file.
        prefs.setLocaleDb(languageManager.getLanguage(language).getLanguageCode());
        
        if (onDone != null) {
            onDone.run();
            // A dialog exists only when onDone is set, matching onPreExecute.
            progressDialog.dismiss();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
     */
    @Override
    protected Void doInBackground(Void... params) {
        return loadCities(params);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Void result) {
        finishLoad(result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled or dismissed by touch, so it stays until finishLoad.
        if (onDone != null) {
            String msg = context.getResources()
                    .getString(R.string.msg_loading);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
}
