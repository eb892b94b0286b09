package com.caldavik.ulticlock.widget.ui.setup;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.caldavik.ulticlock.widget.helper.WidgetHelper;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

class RestartConfigTask implements Runnable {
    final WidgetSettingsFragment f;

    RestartConfigTask(WidgetSettingsFragment widgetSettingsFragment) {
        f = widgetSettingsFragment;
    }

    @Override
    public void run() {
        Intent configIntent = new Intent(f.owner.getActivity(), ConfigurationActivity.class);
        int widgetId = WidgetHelper.getWidgetId(f.owner.getActivity());
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        configIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        configIntent.putExtra("update", true);
        f.owner.getActivity().finish();
        f.owner.startActivity(configIntent);
    }
}
