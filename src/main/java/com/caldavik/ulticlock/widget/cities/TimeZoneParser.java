/*
 * Reads a city list from an XML asset with a pull parser and keeps only entries whose timezone ID
 * the Java TimeZone class knows. parseCities first builds the set of known IDs, then walks the
 * tokens. Comments set the current country, a timezone start tag sets city and flag, and its text
 * sets the ID. The end tag calls addCity to build and filter a City. The parse state lives in
 * fields shared by these steps.
 */
package com.caldavik.ulticlock.widget.cities;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.caldavik.ulticlock.widget.model.City;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Timezone list parser
 * 
 */
public class TimeZoneParser {

    /**
     * Created at the start-document event and returned by parseCities.
     */
    private List cities;

    private Context context;

    private String tagCurrent;
    private String lineCurrent;
    private String countryCurrent;
    private String flagCurrent;
    private String cityCurrent;
    private String timezoneCurrent;

    /**
     * Trimmed IDs from TimeZone.getAvailableIDs, filled by parseCities and read by
     * isKnownTimezone.
     */
    private HashSet available;

    /**
     * Constructor
     * 
     * @param context
     */
    public TimeZoneParser(Context context) {
        this.context = context;
        this.tagCurrent = "";
        this.lineCurrent = "";
        this.countryCurrent = "";
        this.flagCurrent = "";
        this.cityCurrent = "";
        this.timezoneCurrent = "";
    }

    private City current;

    /**
     * Add current city to the list
     */
    private void addCity() {

        // A City is built for every timezone element, but it is only kept when its ID is in the
        // available set.
        current = new City();
        /*
         * 
         * Double check that java supports the timezone
         */
        current.setNameCountry(countryCurrent);
        current.setNameCity(cityCurrent);
        current.setIdTimezone(timezoneCurrent);
        current.setNameFlag(flagCurrent);

        if (isKnownTimezone(timezoneCurrent)) {
            cities.add(current);
        }

        // City and timezone are cleared for each entry, while country and flag stay until a later
        // comment or flag attribute replaces them, so consecutive entries under one comment share
        // a country.
        tagCurrent = "";
        lineCurrent = "";
        cityCurrent = "";
        timezoneCurrent = "";

    }

    /**
     * @return set of java available timezones
     */
    private HashSet loadAvailableIds() {

        int i, l;

        String[] ids = TimeZone.getAvailableIDs();
        Log.i("", "");
        available = new HashSet();
        l = ids.length;
        for (i = 0; i < l; i++) {
            available.add(ids[i].trim());
        }

        return available;
    }

    /**
     * @param line
     * @return country from file line
     */
    private String extractCountry(String line) {
        // Keeps the text before the last comma, trimmed: a comment "France, Paris" gives "France".
        int i = line.lastIndexOf(",");
        line = line.substring(0, i).trim();
        return line;
    }

    /**
     * Method loads cities from xml asset
     * 
     * @param filename
     * @return loaded cities with timezones known by java
     */
    public List parseCities(String filename) {
        BufferedInputStream bis = null;
        boolean end = false;

        available = loadAvailableIds();

        try {
            XmlPullParserFactory factory;
            XmlPullParser parser;
            InputStream stream;
            int eventType;

            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            stream = context.getAssets().open(filename,
                    AssetManager.ACCESS_BUFFER);
            bis = new BufferedInputStream(stream, 8 * 1024);
            parser.setInput(bis, null);

            eventType = parser.getEventType();

            // Stops at the end of the document or right after the closing timezones tag, ignoring
            // anything that follows.
            while (eventType != XmlPullParser.END_DOCUMENT && !end) {
                switch (eventType) {

                case XmlPullParser.START_DOCUMENT:
                    cities = new ArrayList();
                    break;

                case XmlPullParser.START_TAG:
                    tagCurrent = parser.getName();
                    if ("timezone".equalsIgnoreCase(tagCurrent)) {
                        // Attributes are read by position: city must be first and flag second,
                        // each checked by name; otherwise city stays empty and flag keeps its
                        // previous value.
                        if ("city".equalsIgnoreCase(parser.getAttributeName(0))) {
                            cityCurrent = parser.getAttributeValue(0).trim();
                        }
                        if ("flag".equalsIgnoreCase(parser.getAttributeName(1))) {
                            flagCurrent = parser.getAttributeValue(1).trim();
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    tagCurrent = parser.getName();

                    if ("timezone".equalsIgnoreCase(tagCurrent)) {
                        addCity();

                    } else if ("timezones".equalsIgnoreCase(tagCurrent)) {
                        end = true;
                    }

                    break;

                case XmlPullParser.TEXT:
                    // Whatever TEXT token comes last before the end tag is taken as the timezone
                    // ID.
                    timezoneCurrent = parser.getText().trim();
                    break;

                case XmlPullParser.COMMENT:
                    countryCurrent = "";
                    lineCurrent = parser.getText().trim();
                    // A comment starting with * leaves the country empty.
                    if (!lineCurrent.startsWith("*")) {
                        countryCurrent = this.extractCountry(lineCurrent);
                    }
                    break;

                default:
                    break;
                }
                // nextToken, unlike next, reports comments, which is where the country names come
                // from.
                eventType = parser.nextToken();
            }

        } catch (Exception ex) {
            // Any failure opening or parsing the asset is rethrown as an unchecked
            // IllegalStateException, so no partial list is returned.
            throw new IllegalStateException();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ex) {
                    throw new IllegalStateException("Close stream operation failed: "+ex.getStackTrace().toString());
                }
            }
        }
        return cities;
    }

    /**
     * 
     * @param timezone
     * @return is known by java
     */
    public boolean isKnownTimezone(String timezone) {
        // Uses the set built by parseCities, so it answers only after a parse has begun.
        return available.contains(timezone);
    }

}
