package com.caldavik.ulticlock.widget.ui.setup;

public interface SetupCallback {

    /**
     * Receives the id of the picked city and whether the user picked it.
     */
    void onCityChosen(int cityId, boolean userClick);
}
