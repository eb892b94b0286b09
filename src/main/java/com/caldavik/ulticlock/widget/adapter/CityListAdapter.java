/*
 * Backs a list of stored cities with four row kinds chosen by each item's type: label headers, the
 * user's own city, selected cities and an empty placeholder. Each kind inflates its own layout
 * once and caches its views in a holder attached to the row. When a drag ends, onPositionChanged
 * moves the item only if it lands on an item of the same type. It then writes the new order to the
 * selected-city table.
 */
package com.caldavik.ulticlock.widget.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrelin.listview.PositionListener;
import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.helper2.DrawableLoader;
import com.caldavik.ulticlock.widget.model.ListViewItem;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements PositionListener {
    /**
     * Static, so the resources of the most recently constructed adapter are shared by all
     * instances.
     */
    private static Resources resources;
    /**
     * Raw list of ListViewItem objects, kept as the caller's own list, so reorders change that
     * list too.
     */
    private List cities;
    private Context context;
    private LayoutInflater inflater;

    public CityListAdapter(Context context, List list) {
        this.context = context;
        this.resources = context.getResources();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCities(list);
    }

    /**
     * Row for items of any type other than 0, 1 or 2. It shows the item description beside the
     * launcher icon.
     */
    private View buildEmptyView(int i, View view, ViewGroup parent) {
        CityViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.empty_city_layout, parent, false);
            viewHolder = new CityViewHolder();
            viewHolder.clockIcon = (ImageView) view
                    .findViewById(R.id.image_clock);
            viewHolder.cityName = (TextView) view
                    .findViewById(R.id.text_addLocation);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) view.getTag();
        }
        viewHolder.cityName.setText(getCity(i).getDescription());
        viewHolder.clockIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_launcher));
        return view;
    }

    /**
     * Opens the database, writes the order of the whole current list to the selected table and
     * closes it again; this runs after each accepted move.
     */
    private void saveCityOrder() {
        CityDatabase helper = new CityDatabase(context).open();
        helper.getSelectedTable().updateOrders(cities);
        helper.close();
    }

    private View buildOurCityView(int i, View view, ViewGroup viewGroup) {
        CityViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.our_city_layout, viewGroup, false);
            viewHolder = new CityViewHolder();
            viewHolder.clockIcon = (ImageView) view.findViewById(R.id.imageView_clock);
            viewHolder.cityName = (TextView) view.findViewById(R.id.textview_city);
            viewHolder.hintText = (TextView) view.findViewById(R.id.textview_hint);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) view.getTag();
        }
        viewHolder.cityName.setText(formatCityName(i));
        viewHolder.hintText.setText(getCity(i).getDescription());
        viewHolder.clockIcon.setImageDrawable(DrawableLoader.loadDrawable(context, getCityFlag(i)));
        return view;
    }

    /**
     * Builds the label from the format string with city, separator and country, in that order. An
     * empty country gives an empty label even when a city name exists.
     */
    private CharSequence formatCityName(int i) {
        String cityName = getCity(i).getCity().getSelectedCity();
        String countryName = getCity(i).getCity().getSelectedCountry();
        String formatedCityName;
        if ("".equals(countryName)) {
            formatedCityName = "";
        } else {
            String separator = resources.getString(R.string.label_tokenizer);
            String format = context.getString(R.string.format_namecity);
            formatedCityName = String.format(format, cityName, separator, countryName);
        }
        return formatedCityName;
    }

    private View buildCityView(int i, View view, ViewGroup viewGroup) {
        CityViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.city_layout, viewGroup, false);
            viewHolder = new CityViewHolder();

            viewHolder.clockIcon = (ImageView) view
                    .findViewById(R.id.imageView_clock);
            viewHolder.cityName = (TextView) view
                    .findViewById(R.id.textview_city);
            viewHolder.hintText = (TextView) view
                    .findViewById(R.id.textview_hint);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) view.getTag();
        }
        viewHolder.cityName.setText(formatCityName(i));
        viewHolder.hintText.setText(getCity(i).getDescription());
        viewHolder.clockIcon.setImageDrawable(DrawableLoader.loadDrawable(context, getCityFlag(i)));

        return view;
    }

    /**
     * The stored flag name is passed to DrawableLoader to get the icon.
     */
    private String getCityFlag(int i) {
        return getCity(i).getCity().getSelectedFlag();
    }

    private View buildLabelView(int pos, View convertView, ViewGroup parent) {
        LabelViewHolder labelHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.label_layout, parent, false);
            labelHolder = new LabelViewHolder();
            labelHolder.labelText = (TextView) convertView
                    .findViewById(R.id.textview_label);
            convertView.setTag(labelHolder);
        } else {
            labelHolder = (LabelViewHolder) convertView.getTag();
        }
        labelHolder.labelText.setText(getCity(pos).getDescription());
        return convertView;
    }

    /**
     * Casts the raw list element; a position outside the list throws.
     */
    public ListViewItem getCity(int position) {
        return (ListViewItem) cities.get(position);
    }

    @Override
    public void onPositionChanged(int originalPosition, int position) {
        Log.e("onDrop", "from = " + originalPosition + " to = " + position);
        // Only same-type moves are applied, so a city cannot be dropped among labels or into
        // another kind of row. For a list [label, city A, city B], dragging B from 2 to 1 gives
        // [label, B, A], while dragging B onto 0 changes nothing.
        ListViewItem original = (ListViewItem) cities.get(originalPosition);
        ListViewItem target = (ListViewItem) cities.get(position);
        if (original.getTypeItem() == target.getTypeItem()) {
            // The item is removed first and then inserted at the target index; the remaining items
            // close the gap, so the moved item ends exactly at position.
            ListViewItem itemToMove = (ListViewItem) cities.remove(originalPosition);
            cities.add(position, itemToMove);
            saveCityOrder();
        }
    }

    public void setCities(List cities) {
        this.cities = cities;
    }


    // получение-установка значений для адаптера
    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return getCity(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when items are reordered.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is used directly as the view type, so it must lie from 0 to 3 to match
        // getViewTypeCount.
        return ((ListViewItem) cities.get(position)).getTypeItem();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View returnedView;
        // 0 - label, 2 - selected city, 1 - our city, otherwise - empty item
        if (type == 0) {
            returnedView = buildLabelView(position, convertView, parent);
        } else if (2 == type) {
            returnedView = buildCityView(position, convertView, parent);
        } else if (1 == type) {
            returnedView = buildOurCityView(position, convertView, parent);
        } else {
            returnedView = buildEmptyView(position, convertView, parent);
        }
        return returnedView;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four branches in getView.
        return 4;
    }

    @Override
    public boolean isEnabled(int position) {
        // Label rows are not clickable or selectable; every other type is.
        return getItemViewType(position) != 0;
    }
}
