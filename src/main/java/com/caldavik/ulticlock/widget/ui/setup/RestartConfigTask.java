/*
 * Restarts the configuration screen for the current widget. It builds an intent for
 * ConfigurationActivity carrying the widget id and a true update extra, finishes the current
 * activity and starts the new one. The activity is reached through the settings fragment's owner.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.caldavik.ulticlock.widget.helper.WidgetHelper;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

class RestartConfigTask implements Runnable {
    final WidgetSettingsFragment listener;

    RestartConfigTask(WidgetSettingsFragment widgetSettingsFragment) {
        listener = widgetSettingsFragment;
    }

    @Override
    public void run() {
        Intent configIntent = new Intent(listener.owner.getActivity(), ConfigurationActivity.class);
        int widgetId = WidgetHelper.getWidgetId(listener.owner.getActivity());
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // CLEAR_TOP closes any activities above an existing ConfigurationActivity in the task
        // instead of stacking another copy on top.
        configIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        configIntent.putExtra("update", true);
        // The old activity is finished before the new one is started.
        listener.owner.getActivity().finish();
        listener.owner.startActivity(configIntent);
    }
}
