package com.caldavik.ulticlock.widget.timezone;

/**
 * Provide parametrized resource file (*.XML) for time zone data
 */
public interface TimeZoneDataSource {

    /**
     * Names the XML resource file holding one language's time zone list.
     */
    public String getFileName();

    public String getBaseUrl();

    public String getLanguageCode();

}
