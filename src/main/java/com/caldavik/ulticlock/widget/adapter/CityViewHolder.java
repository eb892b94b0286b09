/*
 * Holds one city row's icon and text views; empty rows leave hintText null.
 */
package com.caldavik.ulticlock.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
  public ImageView clockIcon;
  public TextView cityName;
  public TextView hintText;
}
