package com.caldavik.ulticlock.widget.ui.setup;

public interface SetupCallback {

    /**
     * Receives the id of the picked city and whether the screen is currently in landscape.
     */
    void onCityChosen(int cityId, boolean isInLandscape);
}
