package com.caldavik.ulticlock.widget.ui.setup;

import android.text.TextUtils;

import com.caldavik.ulticlock.widget.helper.TimeZoneLookupTask;
import com.caldavik.ulticlock.widget.model.ContactInfo;
import com.caldavik.ulticlock.widget.ui.dialog.LocationResultDialog;
import com.caldavik.ulticlock.widget.ui.dialog.WrongResultDialog;

class LocationLookupTask extends TimeZoneLookupTask {
    final LocationUpdateListener f;

    LocationLookupTask(LocationUpdateListener locationUpdateListener) {
        f = locationUpdateListener;
    }

    protected void showLookupResult(ContactInfo contactInfo) {
        f.f.locationHelper.cancel();

        if (TextUtils.isEmpty(contactInfo.getTimeZoneId())) {
            WrongResultDialog.newInstance(f.f.selectedCount).show(f.f.fragmentManager,
                    "Negative Result");
        } else {
            new LocationResultDialog().setLocation(contactInfo).setOnAccept(new SaveCityTask(f.f,
                    contactInfo.getTimeZoneId())).show(f.f.fragmentManager, "Positive Result");
        }
    }

    @Override
    protected void onPostExecute(ContactInfo contactInfo) {
        showLookupResult(contactInfo);
    }
}
