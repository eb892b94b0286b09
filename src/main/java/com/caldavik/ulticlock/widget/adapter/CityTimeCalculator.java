package com.caldavik.ulticlock.widget.adapter;

import android.content.Context;

import com.caldavik.ulticlock.widget.helper.TimeFormatter;
import com.caldavik.ulticlock.widget.helper2.ItemSync;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.view.CityDisplayItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns saved cities into widget items with hour offsets measured from the first shown city.
 */
public class CityTimeCalculator {

  private int itemCount;
  private float baseOffset = 0f;
  private String baseTimezone;
  private boolean firstItemSkipped;

  public int getItemCount() {
    return itemCount;
  }

  public ArrayList loadDisplayItems(Context context) {
    // Reset so a repeat call does not start from the previous base.
    baseOffset = 0f;
    // загрузка всех сохраненных городов
    List citiesArrayList = ItemSync.loadItems(context);
    itemCount = citiesArrayList.size();
    ArrayList widgetCities = new ArrayList();

    CityDisplayItem cityDisplayItem;
    boolean isFirst = true;
    for (Iterator iterator = citiesArrayList.iterator(); iterator.hasNext();) {
      SelectedCity city = (SelectedCity) iterator.next();
      cityDisplayItem = new CityDisplayItem();
      cityDisplayItem.setCity(city.getSelectedCity());
      cityDisplayItem.setContactName(city.getSelectedContactName());
      cityDisplayItem.setFlag(city.getSelectedFlag());
      cityDisplayItem.setTimezone(city.getSelectedTimezone());
      String formatedLocalTime = TimeFormatter.formatLocalTime(context, city.getSelectedTimezone());
      cityDisplayItem.setLocalTime(formatedLocalTime);
      // if isFirst - we should get offset for the first city to 0 - and set it to
      // show number of hours from the first city
      if (isFirst) {
        // store first city timezone
        baseTimezone = city.getSelectedTimezone();
        cityDisplayItem.setOffset(baseOffset);
        baseOffset = TimeFormatter.getOffsetHours(city.getSelectedTimezone());
        //look, if the first item is the default - then skip it... else process...
        firstItemSkipped = city.equals(new SelectedCity().createFirstInSequence());
        // A skipped item leaves isFirst true, so the next city also takes this branch and becomes
        // the base.
        if (firstItemSkipped) {
          // Keeps itemCount equal to the size of the returned list.
          itemCount--;
          continue;
        }
        else isFirst = false;
      }
      else {
        // Example: base +2 h and this city +5.5 h give an offset of 3.5.
        cityDisplayItem.setOffset(TimeFormatter.getOffsetHours(city.getSelectedTimezone()) - baseOffset);
      }
      cityDisplayItem.fillHours(city.getWorkingTimeFrom(), city.getWorkingTimeTo(), city.getSleepingTimeFrom(), city.getSleepingTimeTo(), TimeFormatter.getCurrentHour(cityDisplayItem.getTimezone()));
      widgetCities.add(cityDisplayItem);
    }

    return widgetCities;
  }

  /**
   * Returns the current hour in the base city, not an offset. baseTimezone is set only by
   * loadDisplayItems once it has seen a city.
   */
  public int getBaseHour() {
    return TimeFormatter.getCurrentHour(baseTimezone);
  }
}
