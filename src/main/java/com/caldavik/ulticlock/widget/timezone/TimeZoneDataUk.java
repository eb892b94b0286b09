/*
 * Ukrainian source: language code "uk" with file suffix "ua", sharing the Russian /ru/ base
 * address.
 */
package com.caldavik.ulticlock.widget.timezone;

public class TimeZoneDataUk implements TimeZoneDataSource {

    @Override
    public String getFileName() {
        return "time_zones_by_country_ua.xml";
    }

    @Override
    public String getBaseUrl() {
        return "http://www.developer.example/ru/";
    }

    @Override
    public String getLanguageCode() {
        return "uk";
    }
}
