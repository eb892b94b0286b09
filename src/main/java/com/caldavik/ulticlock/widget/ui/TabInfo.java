/*
 * Holds what TabPagerAdapter.getItem needs to build a page: the fragment class and its arguments,
 * which may be null.
 */
package com.caldavik.ulticlock.widget.ui;

import android.os.Bundle;

final class TabInfo {

    private final String tag;

    final Class fragmentClass;

    final Bundle arguments;

    TabInfo(String tag, Class fragmentClass, Bundle arguments) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

}
