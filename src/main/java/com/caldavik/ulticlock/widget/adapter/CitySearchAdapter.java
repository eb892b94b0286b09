package com.caldavik.ulticlock.widget.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.cities.CityDatabase;

/**
 * Адаптер для отображения списка возможных городов при подборе их
 */
public class CitySearchAdapter extends CursorAdapter implements Filterable {
  private Context context;
  private Cursor cursor;

  /**
   * Создает экземпляр класса
   * @param context - Search-я актвити
   * @param cursor - курсор на базу данных
   */
  public CitySearchAdapter(Context context, Cursor cursor) {
    // true lets CursorAdapter requery when the cursor's content changes.
    super(context, cursor, true);
    this.context = context;
    this.cursor = cursor;
  }

  /**
   * Метод связывает курсор с view-шкой
   *
   * @param view - элемент выпадающего списка
   * @param context - контекс приложения
   * @param cursor - курсор на базу данных
   */
  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // предварительно найдем и получим индекс
    // столбца с названием страны
    int columnNameIndex = cursor.getColumnIndex("name_country");
    // получим строку с названием страны
    String name = cursor.getString(columnNameIndex);
    ((TextView) view).setText(name);
  }

  /**
   * Возвращает название страны из текущей строки курсора
   *
   * @param cursor - курсор на базу данных
   * @return название страны
   */
  @Override
  public CharSequence convertToString(Cursor cursor) {
    // The auto-complete puts this text in the box when a row is picked.
    return cursor.getString(cursor.getColumnIndex("name_country"));
  }

  /**
   * Метод поиска совпадений с первыми введенными
   * буквами, совпадающими с буквами в базе данных
   *
   * @param constraint - строка, которую ввел пользователь
   * @return курсор с результатом
   */
  @Override
  public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
    // Runs off the UI thread on every filter pass. A null constraint reaches search as null.
    String query = constraint != null ? constraint.toString() : null;
    CityDatabase helper = new CityDatabase(context).open();
    // The cursor field is replaced on every query.
    cursor = helper.getCityTable().searchCountries(query);
    helper.close();
    return cursor;
  }

  /**
   * новый элемент выпадающего списка
   */
  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    // bindView casts the root view to TextView, so this layout's root must stay a TextView.
    return inflater.inflate(android.R.layout.simple_dropdown_item_1line, null);
  }

  /**
   * обновление курсора
   * @param cursor
   */
  @Override
  public void changeCursor(Cursor cursor) {
    super.changeCursor(cursor);
  }
}
