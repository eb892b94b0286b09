/*
 * Reads and writes user settings in the private SharedPreferences file "ulticlockwidget_settings",
 * one key per setting, and every setter commits at once. Getters supply a default when a key is
 * absent: "default" for language, theme and locale db, 11 for the slider, 1 for the country
 * cursor, false for showing hours and true for the other flags. applyLocale turns the stored
 * language into a Locale through LanguageManager and applies it to the context's Resources.
 */
package com.caldavik.ulticlock.widget.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.caldavik.ulticlock.widget.timezone.TimeZoneDataSource;

import java.util.Locale;

public class SettingsStore {
    /**
     * Taken from the context at construction; applyLocale changes the configuration of exactly
     * this Resources object.
     */
    private Resources resources;
    private SharedPreferences sharedPreferences;

    public SettingsStore(Context context) {
        this.resources = context.getResources();
        this.sharedPreferences = context.getSharedPreferences("ulticlockwidget_settings",
                Context.MODE_PRIVATE);
    }

    /**
     * A stored language with no entry in LanguageManager makes getLanguage return null, and this
     * method then throws NullPointerException.
     */
    public void applyLocale() {
        LanguageManager languageManager = new LanguageManager();
        TimeZoneDataSource tzds = languageManager.getLanguage(getLanguage());
        // Takes the code from the data source, so a stored "default" becomes the device language
        // or "en".
        Locale locale = new Locale(tzds.getLanguageCode());
        // A fresh Configuration with only the locale set; its other fields keep their
        // Configuration defaults when passed to updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;
        this.resources.updateConfiguration(config, this.resources.getDisplayMetrics());
    }

    public void setSliderPosition(int position) {
        // commit writes before returning and reports success as a boolean, which every setter here
        // ignores.
        this.sharedPreferences.edit().putInt("slider_position", position).commit();
    }

    public void setLanguage(String language) {
        this.sharedPreferences.edit().putString("set_language", language).commit();
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        this.sharedPreferences.edit().putBoolean("is_first_launch", isFirstLaunch).commit();
    }

    public void setCountryCursor(int position) {
        this.sharedPreferences.edit().putInt("country_cursor", position).commit();
    }

    public void setTheme(String theme) {
        this.sharedPreferences.edit().putString("set_theme", theme).commit();
    }

    public void setShowCities(boolean showCities) {
        this.sharedPreferences.edit().putBoolean("show_cities", showCities).commit();
    }

    public boolean isFirstLaunch() {
        // True until setFirstLaunch(false) is called, so a fresh install reads as a first launch.
        return this.sharedPreferences.getBoolean("is_first_launch", true);
    }

    public void setLocaleDb(String localeDb) {
        this.sharedPreferences.edit().putString("locale_db", localeDb).commit();
    }

    public void setShowFlags(boolean showFlags) {
        this.sharedPreferences.edit().putBoolean("show_flags", showFlags).commit();
    }

    public boolean isShowCities() {
        return this.sharedPreferences.getBoolean("show_cities", true);
    }

    public void setShowHours(boolean showHours) {
        this.sharedPreferences.edit().putBoolean("show_hours", showHours).commit();
    }

    public boolean isShowFlags() {
        return this.sharedPreferences.getBoolean("show_flags", true);
    }

    public void setShowContactName(boolean showContactName) {
        this.sharedPreferences.edit().putBoolean("show_contact_name", showContactName).commit();
    }

    public boolean isShowHours() {
        // Unlike the other display toggles, hours are hidden when nothing is stored.
        return this.sharedPreferences.getBoolean("show_hours", false);
    }

    public boolean isShowContactName() {
        return this.sharedPreferences.getBoolean("show_contact_name", true);
    }

    public boolean isDefaultLanguage() {
        // Exact comparison: a stored "Default" is not counted as default here, although
        // LanguageManager would lowercase it.
        return getLanguage().equals("default");
    }

    public String getLanguage() {
        return this.sharedPreferences.getString("set_language", "default");
    }

    public String getTheme() {
        return this.sharedPreferences.getString("set_theme", "default");
    }

    public int getSliderPosition() {
        // 11 is used when no position has been stored yet.
        return this.sharedPreferences.getInt("slider_position", 11);
    }

    public int getCountryCursor() {
        return this.sharedPreferences.getInt("country_cursor", 1);
    }

    public String getLocaleDb() {
        return this.sharedPreferences.getString("locale_db", "default");
    }
}
