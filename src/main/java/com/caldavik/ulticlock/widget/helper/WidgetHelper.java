/*
 * Static helpers for widget configuration activities. They read the widget id and the update flag
 * from the launching intent, return the configuration result, refresh all widgets through
 * WidgetUpdater and open the device's network and location settings.
 */
package com.caldavik.ulticlock.widget.helper;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.caldavik.ulticlock.widget.WidgetUpdater;

public class WidgetHelper {

    /**
     * Reads the widget id from the launching intent; returns INVALID_APPWIDGET_ID when there
     * are no extras or no id.
     */
    public static int getWidgetId(Activity activity) {
        int result = AppWidgetManager.INVALID_APPWIDGET_ID;
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            result = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        return result;
    }

    public static void finishConfiguration(Activity activity, int widgetId, boolean cancelled) {
        // When cancelled, no result is set, but the widgets are still refreshed below.
        if (!cancelled) {
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // The same intent serves both as the activity result and as the update broadcast.
            resultValue.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            activity.setResult(Activity.RESULT_OK, resultValue);
            //update widgets on main screen after complete widget configuration
            activity.sendBroadcast(resultValue);
        }
        updateWidgets(activity);
    }

    public static void updateWidgets(Context context) {
        WidgetUpdater updater = new WidgetUpdater(context);
        updater.refreshAll();
    }

    public static boolean isUpdateRequested(Activity activity) {
        boolean result = false;
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            // A missing extra or missing flag means false.
            result = bundle.getBoolean("update", false);
        }
        return result;
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        // Started after the Wi-Fi settings screen, so the location settings screen is shown first,
        // with Wi-Fi settings behind it.
        activity.startActivity(new Intent (Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

}
