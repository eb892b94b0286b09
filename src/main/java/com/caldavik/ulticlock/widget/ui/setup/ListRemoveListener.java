package com.caldavik.ulticlock.widget.ui.setup;

import com.fenrelin.listview.RemoveListener;

class ListRemoveListener implements RemoveListener {
    final CountryListFragment f;

    ListRemoveListener(CountryListFragment countryListFragment) {
        f = countryListFragment;
    }
}
