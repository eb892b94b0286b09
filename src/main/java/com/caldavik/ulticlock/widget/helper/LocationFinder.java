/*
 * Runs one location lookup. start creates a LocationHandler and asks for updates from the network
 * provider, or from GPS if only that provider is on. Updates go to the caller's listener while a
 * progress dialog is shown. A delayed handler message limits the wait to 30 s for network and 120
 * s for GPS; when it fires, the handler delivers the newest last known fix or shows a wrong-result
 * dialog. stopLocationRequest ends updates, drops the pending timeout and closes the dialog. start
 * must run before cancel or stop, since it creates the handler and fetches the LocationManager.
 */
package com.caldavik.ulticlock.widget.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.ui.dialog.ProgressMessageDialog;

public class LocationFinder {

    /**
     * Created anew in start; its timeout, cancel and providers-disabled messages each end in
     * stopLocationRequest.
     */
    private LocationHandler handler;
    private LocationManager locationManager;
    private DialogFragment progressDialog;

    /**
     * Both provider flags are sampled once per start; the handler reads networkEnabled when
     * deciding whether a last known fix may be delivered.
     */
    private boolean gpsEnabled = false;
    boolean networkEnabled = false;

    /**
     * Package-visible so LocationHandler can reach the activity's fragment manager, hand a
     * fallback fix to the listener and pass cityId to its dialog.
     */
    FragmentActivity activity;
    LocationListener listener;
    int cityId;

    /**
     * cityId is passed to the wrong-result dialog when the timeout check finds no usable fix.
     */
    public LocationFinder(FragmentActivity activity, LocationListener listener, int cityId) {
        this.activity = activity;
        this.listener = listener;
        this.cityId = cityId;
    }

    private void showProgressDialog(String message) {
        progressDialog = ProgressMessageDialog.newInstance(message);
        progressDialog.show(activity.getSupportFragmentManager(), "Progress Dialog Tag");
    }

    private void startLocationRequest() {
        locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);

        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.d("initManagerAndListeners", "gps_enabled = " + gpsEnabled + " network_enabled = "
                + networkEnabled);

        String progressMessage = activity.getResources().getString(R.string.progress_dialog_loading_data);
        // the network provider is preferred; the timeout message checks the last known fix
        if (networkEnabled) {
            // A minimum time of 0 and a minimum distance of 0 ask for every update the provider
            // produces.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, listener);
            Log.d("network_enabled", "request start");
            // The timeout fires after 30 s unless stopLocationRequest removes it first.
            handler.sendEmptyMessageDelayed(LocationHandler.MESSAGE_CHECK_NEGATIVE_RESULT,
                    30000L);
            showProgressDialog(progressMessage);
        } else if (gpsEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, listener);
            Log.d("gps_enabled", "request start");
            handler.sendEmptyMessageDelayed(LocationHandler.MESSAGE_CHECK_NEGATIVE_RESULT,
                    120000L);
            showProgressDialog(progressMessage);
        } else {
            // With both providers off, no updates or timeout are set up and no progress dialog is
            // shown, so progressDialog stays null for the stop that follows.
            Log.d("all disabled", "request dont start");
            handler.sendEmptyMessage(LocationHandler.MESSAGE_PROVIDERS_DISABLED);
        }
    }

    final void stopLocationRequest(){
        // Removing the timeout first keeps it from firing, and from reporting a fix or showing a
        // dialog, after the request has already ended.
        handler.removeMessages(LocationHandler.MESSAGE_CHECK_NEGATIVE_RESULT);
        locationManager.removeUpdates(listener);
        locationManager.removeUpdates(listener);
        // Null when no provider was enabled, because no progress dialog was shown then.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // returns the newer of the network and GPS fixes, or whichever one exists
    final Location getBestLastKnownLocation() {
        Location result;
        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if ((gps != null) && (network != null)) {
            // The comparison is strict: with GPS at time 1000 and network at 1000, the network fix
            // is returned; GPS wins only when strictly newer.
            result = (gps.getTime() > network.getTime()) ? gps : network;
        } else if (network != null) {
            result = network;
        } else if (gps != null) {
            result = gps;
        } else {
            result = null;
        }
        return result;
    }

    public void cancel() {
        // Stopping is queued through the handler, so it runs on the handler's thread after any
        // messages already queued.
        handler.sendEmptyMessage(LocationHandler.MESSAGE_CANCEL);
    }

    public void start() {
        // Handler() binds to the calling thread's Looper, so start must run on a thread that has
        // one.
        handler = new LocationHandler(this, this);
        startLocationRequest();
    }

}
