package com.caldavik.ulticlock.widget.ui.setup;

import com.fenrelin.listeners.RemoveListener;

class ListRemoveListener implements RemoveListener {
    final CountryListFragment f;

    ListRemoveListener(CountryListFragment countryListFragment) {
        f = countryListFragment;
    }
}
