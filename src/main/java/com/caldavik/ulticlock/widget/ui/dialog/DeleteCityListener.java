/*
 * Implemented by the owner of the city list. DeleteCityDialog calls onCityDeleted first, then
 * onPositionReset.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import com.caldavik.ulticlock.widget.model.SelectedCity;

public interface DeleteCityListener {
    void onPositionReset(int position);

    void onCityDeleted(SelectedCity city, int position, int id);
}
