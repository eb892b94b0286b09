/*
 * Russian ("ru") source: its own time zone XML file, with a base address under the /ru/ path.
 */
package com.caldavik.ulticlock.widget.timezone;

public class TimeZoneDataRu implements TimeZoneDataSource {

    @Override
    public String getFileName() {
        return "time_zones_by_country_ru.xml";
    }

    @Override
    public String getBaseUrl() {
        return "http://www.developer.example/ru/";
    }

    @Override
    public String getLanguageCode() {
        return "ru";
    }

}
