/*
 * Handles a row dropped at a new position. The adapter moves the entry from its old index to its
 * new one, and the fragment then rebuilds its rows.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.widget.ListAdapter;

import com.fenrelin.listview.PositionListener;
import com.caldavik.ulticlock.widget.adapter.CityListAdapter;

class ListMoveListener implements PositionListener {
    final CountryListFragment owner;

    ListMoveListener(CountryListFragment countryListFragment) {
        owner = countryListFragment;
    }

    @Override
    public void onPositionChanged(int from, int to) {
        ListAdapter adapter = owner.listView.getAdapter();
        // A list with any other adapter ignores drops.
        if (adapter instanceof CityListAdapter) {
            ((CityListAdapter) adapter).onPositionChanged(from, to);
            owner.reloadList();
        }
    }
}
