package com.caldavik.ulticlock.widget.model;

/**
 * The time-zone service's answer: latitude, longitude, country and time zone id, as strings that
 * start empty, not null. There is no equals or hashCode, so two instances are equal only when
 * they are the same object.
 */
public class ContactInfo {
    private String latitude = "";
    private String timeZoneId = "";
    private String longitude = "";
    private String countryName = "";

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getTimeZoneId() {
        return this.timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
