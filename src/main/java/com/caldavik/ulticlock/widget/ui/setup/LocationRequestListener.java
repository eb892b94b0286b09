package com.caldavik.ulticlock.widget.ui.setup;

import android.widget.ListAdapter;

import com.caldavik.ulticlock.widget.adapter.CityListAdapter;
import com.caldavik.ulticlock.widget.listview.OnOutsideTouchListener;
import com.caldavik.ulticlock.widget.ui.dialog.PermissionDialog;

class LocationRequestListener implements OnOutsideTouchListener {
    final CountryListFragment f;

    LocationRequestListener(CountryListFragment countryListFragment) {
        f = countryListFragment;
    }

    @Override
    public void onOutsideTouch() { //update location
        ListAdapter adapter = f.listView.getAdapter();
        if (adapter instanceof CityListAdapter) {
            f.ignoreClick = false;
            //select the first row before asking for the location
            f.selectItem(1);
            new PermissionDialog().setListener(f).show(f.fragmentManager,
                    "Find Our Location");
        }
    }
}
