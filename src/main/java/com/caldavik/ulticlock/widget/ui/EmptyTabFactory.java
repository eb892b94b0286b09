/*
 * Gives a TabHost a blank View for every tab, so each tab serves only as an indicator.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Tab content of zero size: the pages live in the ViewPager.
 */
class EmptyTabFactory implements TabHost.TabContentFactory {

    private final Context context;

    EmptyTabFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        // A fresh empty View is made on each call, and the tag is ignored.
        return new View(context);
    }
}
