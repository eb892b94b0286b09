/*
 * Fills the drag list's removal callback type without adding any behavior. It only keeps a
 * reference to the owning fragment.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import com.fenrelin.listview.RemoveListener;

class ListRemoveListener implements RemoveListener {
    final CountryListFragment owner;

    ListRemoveListener(CountryListFragment countryListFragment) {
        owner = countryListFragment;
    }
}
