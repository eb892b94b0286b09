/*
 * Helpers over the city database. They count and list the selected cities, check whether only the
 * default first entry exists, and reload city data when the system language differs from the
 * stored one. Each method opens its own CityDatabase and closes it before returning. syncAndWait
 * blocks the calling thread on a private lock until that lock is notified.
 */
package com.caldavik.ulticlock.widget.helper2;

import android.content.Context;

import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.cities.CityLoadTask;
import com.caldavik.ulticlock.widget.helper.WidgetHelper;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;

import java.util.List;

public class ItemSync {


  public static boolean isStorageEmpty(Context context) {
    CityDatabase database =
        new CityDatabase(context).open();
    boolean empty =
        database.getCityTable().count() == 0;
    database.close();
    return empty;
  }

  public static void syncIfLocaleChanged(Context context) {
    // Runs only while the default-language setting is on. Widgets are refreshed after the wait
    // returns, so they see the reloaded data.
    if (new SettingsStore(context).isDefaultLanguage()) {
      if (isLocaleChanged(context)) {
        syncAndWait(context);
        WidgetHelper.updateWidgets(context);
      }
    }
  }

  public static void syncAndWait(Context context) {
    Object obj = new Object();
    CityLoadTask cityLoadTask
        = new CityLoadTask(context, null, obj);
    synchronized (obj) {
      // Started while obj is held, so the task's notify cannot come before this wait.
      cityLoadTask.execute();
      try {
        obj.wait();
      }
      catch (InterruptedException iex) {
        iex.printStackTrace();
      }
    }
  }

  public static List loadItems(Context context) {
    CityDatabase database =
        new CityDatabase(context).open();


    List items
        = database.getSelectedTable()
        .findAll();
    database.close();
    return items;
  }

  public static boolean hasOnlyDefaultItem(
      Context context) {
    boolean onlyDefault = true;
    boolean foundDefault = false;

    List list =
        loadItems(context);

    for (Object obj : list) {
      SelectedCity item = (SelectedCity) obj;

      if ((item.getSequenceOrder() == 1)
          && (item.equals(new SelectedCity()
          .createFirstInSequence()))) {
        foundDefault = true;
      }
    }

    // True only for exactly one entry that has sequence order 1 and equals a fresh
    // first-in-sequence city. An empty list or two entries give false.
    if (list.size() != 1 || !foundDefault) {
      onlyDefault = false;
    }

    return onlyDefault;
  }

  private static boolean isLocaleChanged(
      Context context) {

    String sysLang = context.getResources()
        .getConfiguration().locale.getLanguage();

    SettingsStore settings = new SettingsStore(context);
    String dbLang = settings.getLocaleDb();
    // Compares only the language code, ignoring case, so "en" against "EN" is unchanged. A null
    // stored value always counts as changed.
    return !sysLang.equalsIgnoreCase(dbLang);
  }
}
