/*
 * Receives location fixes for the list fragment and starts a time zone lookup for each one.
 * Provider and status changes are ignored.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class LocationUpdateListener implements LocationListener {
    final CountryListFragment owner;

    LocationUpdateListener(CountryListFragment countryListFragment) {
        owner = countryListFragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are skipped. Each non-null fix starts its own LocationLookupTask, which
        // cancels the finder once it finishes.
        if (location != null) {
            Log.d("onLocationChanged", "lat = " + location.getLatitude() + " lon = " + location.getLongitude());
            new LocationLookupTask(this).execute(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
