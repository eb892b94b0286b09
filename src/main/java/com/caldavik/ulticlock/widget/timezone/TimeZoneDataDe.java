/*
 * German ("de") source: its own time zone XML file, with the base address shared by English and
 * Italian.
 */
package com.caldavik.ulticlock.widget.timezone;

public class TimeZoneDataDe implements TimeZoneDataSource {

    @Override
    public String getFileName() {
        return "time_zones_by_country_de.xml";
    }

    @Override
    public String getBaseUrl() {
        return "http://www.developer.example";
    }

    @Override
    public String getLanguageCode() {
        return "de";
    }

}
