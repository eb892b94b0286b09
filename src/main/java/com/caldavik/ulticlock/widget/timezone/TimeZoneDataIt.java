/*
 * Italian ("it") source: its own time zone XML file, with the base address shared by German and
 * English.
 */
package com.caldavik.ulticlock.widget.timezone;

public class TimeZoneDataIt implements TimeZoneDataSource {

    @Override
    public String getFileName() {
        return "time_zones_by_country_it.xml";
    }

    @Override
    public String getBaseUrl() {
        return "http://www.developer.example";
    }

    @Override
    public String getLanguageCode() {
        return "it";
    }
}
