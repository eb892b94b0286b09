/*
 * Receives widget broadcasts. The two slider actions set a direction on a WidgetUpdater that is
 * created lazily, then redraw the tapped widget. Every other action goes to the default
 * AppWidgetProvider dispatch, which calls onUpdate for update broadcasts and so redraws every
 * widget. Removing the last widget stops the update service.
 */
package com.caldavik.ulticlock.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class WidgetProvider extends AppWidgetProvider {

    private static final String TAG = WidgetProvider.class.getSimpleName();
    private WidgetUpdater widgetUpdater;

    /**
     * The updater is built on first use and then reused, so its theme and widget ids are the ones
     * read when it was constructed.
     */
    private void ensureWidgetUpdater(Context context) {
        if (widgetUpdater == null)
            widgetUpdater = new WidgetUpdater(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        context.stopService(new Intent(context, ServiceWidgetUpdate.class));
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        // INVALID_APPWIDGET_ID when the extra is missing. In that case the direction is stored but
        // no widget is redrawn.
        int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        // These action strings must match the ones that WidgetUpdater.bindClickIntents puts on the
        // previous and next buttons.
        if ("com.caldavik.ulticlock.widget.SLIDER_GO_LEFT".equals(intentAction)) {
            ensureWidgetUpdater(context);
            // 2 - slide to the left
            widgetUpdater.setSliderDirection(2);
            if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
                widgetUpdater.refreshWidget(id);
            }
        }
        else if ("com.caldavik.ulticlock.widget.SLIDER_GO_RIGHT".equals(intentAction)) {
            ensureWidgetUpdater(context);
            // 1 - slide to the right
            widgetUpdater.setSliderDirection(1);
            if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
                widgetUpdater.refreshWidget(id);
            }
        }
        else {
            // Standard widget actions fall through here so the base class can route them to
            // onUpdate, onDeleted and the other callbacks.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ensureWidgetUpdater(context);
        widgetUpdater.refreshAll();
    }
}
