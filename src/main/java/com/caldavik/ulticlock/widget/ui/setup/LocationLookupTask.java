/*
 * Turns a finished time zone lookup into a dialog for the list fragment. It first stops the
 * owner's location finder. If no time zone id came back, it shows a negative-result dialog.
 * Otherwise it shows a result dialog whose accept action saves the city with that time zone id.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.text.TextUtils;

import com.caldavik.ulticlock.widget.helper.TimeZoneLookupTask;
import com.caldavik.ulticlock.widget.model.ContactInfo;
import com.caldavik.ulticlock.widget.ui.dialog.LocationResultDialog;
import com.caldavik.ulticlock.widget.ui.dialog.WrongResultDialog;

class LocationLookupTask extends TimeZoneLookupTask {
    final LocationUpdateListener listener;

    LocationLookupTask(LocationUpdateListener locationUpdateListener) {
        listener = locationUpdateListener;
    }

    protected void showLookupResult(ContactInfo contactInfo) {
        listener.owner.locationHelper.cancel();

        // An empty or null id counts as no result, and the negative dialog receives the home city
        // id.
        if (TextUtils.isEmpty(contactInfo.getTimeZoneId())) {
            WrongResultDialog.newInstance(listener.owner.selectedId).show(
                    listener.owner.fragmentManager, "Negative Result");
        } else {
            new LocationResultDialog().setLocation(contactInfo).setOnAccept(new SaveCityTask(
                    listener.owner, contactInfo.getTimeZoneId())).show(listener.owner.fragmentManager,
                    "Positive Result");
        }
    }

    @Override
    protected void onPostExecute(ContactInfo contactInfo) {
        showLookupResult(contactInfo);
    }
}
