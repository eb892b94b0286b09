/*
 * Receives the finder's timeout, cancel and providers-disabled messages on the thread that created
 * it. Each message stops the location request and, where needed, shows a dialog or passes on a
 * fallback fix. The finder is held both directly and through a weak reference, and messages are
 * ignored once the weakly held finder is gone.
 */
package com.caldavik.ulticlock.widget.helper;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.caldavik.ulticlock.widget.ui.dialog.ProvidersDisabledDialog;
import com.caldavik.ulticlock.widget.ui.dialog.WrongResultDialog;

import java.lang.ref.WeakReference;

class LocationHandler extends Handler {

    static final int MESSAGE_PROVIDERS_DISABLED = 0;

    static final int MESSAGE_CANCEL = 1;

    static final int MESSAGE_CHECK_NEGATIVE_RESULT = 2;

    final LocationFinder finder;

    /**
     * Checked on every message; if it has been cleared, the message is dropped and nothing is
     * stopped.
     */
    WeakReference finderRef;

    LocationHandler(LocationFinder finder, LocationFinder object) {
        super();
        this.finder = finder;
        finderRef = new WeakReference(object);
    }

    @Override
    public void handleMessage(Message msg) {
        LocationFinder object = (LocationFinder)finderRef.get();
        if (object != null) {
            switch (msg.what) {
                case MESSAGE_PROVIDERS_DISABLED:
                    object.stopLocationRequest();
                    ProvidersDisabledDialog dialog = new ProvidersDisabledDialog();
                    dialog.show(finder.activity.getSupportFragmentManager(), "No Providers Dialog Tag");
                    break;
                case MESSAGE_CHECK_NEGATIVE_RESULT:
                    Location bestLocation = object.getBestLastKnownLocation();
                    // Only the network path counts as a usable fallback: when the network provider
                    // was off, the dialog appears even if a GPS fix exists.
                    if (bestLocation == null || !object.networkEnabled) {
                        WrongResultDialog dialog1 = WrongResultDialog.newInstance(object.cityId);
                        dialog1.show(finder.activity.getSupportFragmentManager(), "Negative Result Dialog Tag");
                    } else {
                        // Goes to the same listener as live updates, just before
                        // stopLocationRequest unregisters it.
                        object.listener.onLocationChanged(bestLocation);
                    }
                    object.stopLocationRequest();
                    break;
                case MESSAGE_CANCEL:
                    object.stopLocationRequest();
            }
        }
    }

}
