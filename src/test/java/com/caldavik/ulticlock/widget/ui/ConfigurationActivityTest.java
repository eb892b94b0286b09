/*
 * Robolectric test that opens ConfigurationActivity as the launcher does for widget configuration.
 * It checks the three tab labels against the string array and checks the cities list shown on the
 * first tab.
 */
package com.caldavik.ulticlock.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.caldavik.ulticlock.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    @Test
    public void configureIntentShowsThreeTabsAndTheCitiesList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigurationActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();

        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        String[] titles = activity.getResources().getStringArray(R.array.tabs);
        for (int i = 0; i < 3; i++) {
            // Tags run "Tag 1" to "Tag 3", and their labels must follow R.array.tabs in order.
            TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag("Tag " + (i + 1));
            assertEquals(titles[i], shadowOf(spec).getIndicatorLabel());
        }
        assertEquals(0, tabHost.getCurrentTab());

        ListView list = (ListView) activity.findViewById(R.id.listview_countries);
        // header, your location, second header, the "add" row
        assertEquals(4, list.getAdapter().getCount());
        // isShown is true only if the list and all its ancestors are visible.
        assertTrue(list.isShown());
    }
}
