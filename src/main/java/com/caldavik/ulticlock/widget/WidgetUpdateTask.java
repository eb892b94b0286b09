/*
 * Runnable that redraws all widgets when any exist and then reposts itself on the application's
 * handler for the next minute boundary, so each run schedules the following one.
 */
package com.caldavik.ulticlock.widget;

import android.util.Log;

import java.util.Arrays;

class WidgetUpdateTask implements Runnable {
  final InitApplication app;

  WidgetUpdateTask(InitApplication app) {
    this.app = app;
  }

  public void run() {
    Log.w(InitApplication.TAG, "UpdateWidgetProcess run!");
    WidgetUpdater generator = new WidgetUpdater(app);
    int[] appWidgetIds = generator.getWidgetIds();
    if (appWidgetIds.length > 0) {
      Log.i(InitApplication.TAG, "start updating widget once a minute " + Arrays.toString(appWidgetIds));
      generator.refreshAll();
    }
    app.handler.removeCallbacks(this);
    app.handler.postDelayed(this, app.millisUntilNextMinute());
  }
}
