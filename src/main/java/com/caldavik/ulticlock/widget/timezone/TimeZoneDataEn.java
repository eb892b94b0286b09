/*
 * English ("en") source: the unsuffixed time zone XML file, with the shared base address.
 */
package com.caldavik.ulticlock.widget.timezone;

public class TimeZoneDataEn implements TimeZoneDataSource {

    @Override
    public String getFileName() {
        return "time_zones_by_country.xml";
    }

    @Override
    public String getLanguageCode() {
        return "en";
    }

    @Override
    public String getBaseUrl() {
        return "http://www.developer.example";
    }
}
