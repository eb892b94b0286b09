/*
 * Reacts to a touch on the list's location area by selecting row 1 and asking the user for
 * permission to find the location. An allowed request reaches the fragment's onPermit.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.widget.ListAdapter;

import com.caldavik.ulticlock.widget.adapter.CityListAdapter;
import com.caldavik.ulticlock.widget.listview.OnOutsideTouchListener;
import com.caldavik.ulticlock.widget.ui.dialog.PermissionDialog;

class LocationRequestListener implements OnOutsideTouchListener {
    final CountryListFragment owner;

    LocationRequestListener(CountryListFragment countryListFragment) {
        owner = countryListFragment;
    }

    @Override
    public void onOutsideTouch() { //update location
        ListAdapter adapter = owner.listView.getAdapter();
        // Does nothing unless the list uses a CityListAdapter.
        if (adapter instanceof CityListAdapter) {
            // selectItem clears this flag too, so the host sees row 1's selection as programmatic
            // either way.
            owner.userClick = false;
            //select the first row before asking for the location
            owner.selectItem(1);
            new PermissionDialog().setListener(owner).show(owner.fragmentManager,
                    "Find Our Location");
        }
    }
}
