/*
 * Shows time zone key-value pairs in a spinner. The closed spinner shows only the key in a header
 * layout, while each drop-down row shows the key and its value side by side. Both builders inflate
 * a fresh view on every call and ignore the recycled view.
 */
package com.caldavik.ulticlock.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.KeyValue;

/**
 * Адаптер для выбора разных временных зон, доступных нам
 *
 */
public class TimezoneSpinnerAdapter extends ArrayAdapter {
  private Context context;
  private KeyValue[] timezones;

  /**
   * Создание экземпляра класса
   * @param context - Активити настроек
   * @param resource - id layout элемента
   * @param timezones - массив пар ключ-значение
   */
  public TimezoneSpinnerAdapter(Context context, int resource, KeyValue[] timezones) {
    // The same array goes to the base class, which uses it for getCount and getItem.
    super(context, resource, timezones);
    this.context = context;
    this.timezones = timezones;
  }

  /**
   * строит вьюшку элемента выпадающего списка
   *
   * @return построенная вьюшка
   */
  private View buildItemView(int pos, View view, ViewGroup parent) {
    // The key goes to the timezone field and the value to the offset field; pos must be inside the
    // array.
    view = LayoutInflater.from(context).inflate(R.layout.spinner_layout, parent, false);
    TextView timezone = (TextView) view.findViewById(R.id.city_timezone);
    TextView offset = (TextView) view.findViewById(R.id.offset_timezone);
    timezone.setText(timezones[pos].getKey());
    offset.setText(timezones[pos].getValue());
    return view;
  }

  /**
   * строит и возвращает вьюшку-info-header в Спиннере TimeZone
   */
  private View buildHeaderView(int pos, View view, ViewGroup parent) {
    view = LayoutInflater.from(context).inflate(R.layout.spinner_header_layout, parent, false);
    TextView timezone = (TextView) view.findViewById(R.id.city_timezone_header);
    timezone.setText(timezones[pos].getKey());
    return view;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return buildItemView(position, convertView, parent);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return buildHeaderView(position, convertView, parent);
  }

  @Override
  public void setDropDownViewResource(int resource) {
    // Whatever resource is passed, the drop-down layout stays spinner_layout, and getDropDownView
    // builds its rows itself regardless.
    super.setDropDownViewResource(R.layout.spinner_layout);
  }
}
