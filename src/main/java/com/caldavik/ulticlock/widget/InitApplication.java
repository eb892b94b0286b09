/*
 * Applies the stored locale and initialises Flurry analytics when the process starts. On first
 * launch, or when ItemSync reports empty storage, it blocks in ItemSync.syncAndWait before
 * starting ServiceWidgetUpdate. It then posts a WidgetUpdateTask that keeps redrawing widgets at
 * each minute boundary. Every configuration change is passed to ItemSync.syncIfLocaleChanged.
 */
package com.caldavik.ulticlock.widget;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.caldavik.ulticlock.widget.helper2.ItemSync;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;

import java.util.Calendar;

public class InitApplication extends Application {

  Handler handler = new Handler();

  final static String TAG = InitApplication.class.getSimpleName();
  private SettingsStore settings;

  private void initFlurry() {
    new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_FLURRY_API_KEY");
  }


  private void scheduleWidgetUpdate() {
    handler.postDelayed(new WidgetUpdateTask(this), millisUntilNextMinute());
  }

  final int millisUntilNextMinute() {
    // Time left in the current minute, in milliseconds. At 12:00:45 it gives (60-45)*1000 = 15000,
    // and exactly on a boundary it gives a full 60000.
    return (60 - (int) (Calendar.getInstance().getTimeInMillis() / 1000 % 60)) * 1000;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    ItemSync.syncIfLocaleChanged(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i(TAG, "LAUNCH  APPLICATION");
    settings = new SettingsStore(this);
    settings.applyLocale();
    initFlurry();
    if (settings.isFirstLaunch() || ItemSync.isStorageEmpty(this)) {
      ItemSync.syncAndWait(this);
    }
    startService(new Intent(this, ServiceWidgetUpdate.class));
    scheduleWidgetUpdate();
    Log.i(TAG, "LAUNCH  FINISHED");
  }


}
