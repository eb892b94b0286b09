/*
 * Looks up the time zone for a location on a background thread. The first location's coordinates
 * fill a GeoNames timezoneJSON query, the response body is fetched with OkHttp, and four fields
 * are copied into a ContactInfo. Network and parse failures are logged and still yield a
 * ContactInfo, empty or partly filled.
 */
package com.caldavik.ulticlock.widget.helper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.caldavik.ulticlock.widget.model.ContactInfo;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneLookupTask extends AsyncTask<Location, Void, ContactInfo> {

    private static final String URL_GEONAME = "http://api.geonames.org/timezoneJSON?"
            .concat("formatted=true&lat=%s&lng=%s&username=YOUR_GEONAMES_USERNAME");

    private static String fetchJson(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        String jsonData = null;
        try {
            // An IOException is logged and leaves jsonData null, which the parser treats as no
            // data.
            jsonData = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            Log.e("IOException", "IOException caught", e);
        }
        return jsonData;
    }

    private static ContactInfo parseTimeZoneInfo(String json){
        ContactInfo result = new ContactInfo();
        if (json != null) {
            Log.d("ParseJSON", json);
            try {
                JSONObject response = new JSONObject(json);
                // Fields are set in order, so a missing key stops the copy there: without
                // countryName, latitude and longitude are set but country and time zone are not.
                result.setLatitude(response.getString("lat"));
                result.setLongitude(response.getString("lng"));
                result.setCountryName(response.getString("countryName"));
                result.setTimeZoneId(response.getString("timezoneId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    protected ContactInfo lookupTimeZone(Location... locations) {
        ContactInfo result = new ContactInfo();
        // Only the first location is used, and the array must hold at least one element.
        Location location = locations[0];
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();

            // %s formats each double with Double.toString, so the decimal point does not depend on
            // the default locale.
            String url = String.format(Locale.getDefault(), URL_GEONAME, lat,lng);
            String jsonResponse = fetchJson(url);
            result = parseTimeZoneInfo(jsonResponse);
        }
        return result;
    }

    @Override
    protected ContactInfo doInBackground(Location... params) {
        return lookupTimeZone(params);
    }
}
