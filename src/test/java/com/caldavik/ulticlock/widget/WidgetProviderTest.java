/*
 * Robolectric tests of WidgetProvider. Each test stores cities, places a widget through the shadow
 * widget manager, which runs the provider's update, and then checks the drawn views. The tests
 * also cover the click that opens configuration and how slider broadcasts move the hour kept in
 * SettingsStore.
 */
package com.caldavik.ulticlock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.caldavik.ulticlock.widget.StoredCities.city;
import static com.caldavik.ulticlock.widget.StoredCities.store;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

    /**
     * Robolectric builds a new application for every test, so these fields are set anew each time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void placedWidgetDrawsStoredCitiesAndOpensItsSettings() {
        // The cities are stored before the widget is placed, because placing it runs the update
        // that reads them.
        store(city("Germany", "Berlin", "Europe/Berlin", 1), city("India", "New Delhi", "Asia/Kolkata", 2));
        int id = home.createWidget(WidgetProvider.class, R.layout.layout_widget_default);

        View widget = home.getViewFor(id);
        BitmapDrawable picture = (BitmapDrawable) ((android.widget.ImageView) widget.findViewById(R.id.custom_view)).getDrawable();
        // A positive height shows that the provider put a real bitmap into custom_view.
        assertTrue(picture.getBitmap().getHeight() > 0);
        // With two real cities stored, both arrow buttons are shown.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.btn_prev).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.btn_next).getVisibility());

        // performClick fires the PendingIntent set on the view, and the shadow application records
        // the activity it starts.
        widget.findViewById(R.id.custom_view).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigurationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(opened.getBooleanExtra("update", false));
    }

    @Test
    public void onlyTheDefaultItemHidesTheButtons() {
        // Only the placeholder item from createFirstInSequence is stored, and the assertions below
        // expect both buttons to be GONE.
        store(new SelectedCity().createFirstInSequence());
        int id = home.createWidget(WidgetProvider.class, R.layout.layout_widget_default);

        View widget = home.getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.btn_prev).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.btn_next).getVisibility());
    }

    /**
     * Builds the explicit broadcast the arrow buttons send; a null id leaves out
     * EXTRA_APPWIDGET_ID.
     */
    private void slide(String direction, Integer id) {
        Intent intent = new Intent("com.caldavik.ulticlock.widget." + direction).setClass(app, WidgetProvider.class);
        if (id != null) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        }
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sliderBroadcastsMoveTheStoredHourAndWrap() {
        store(city("Germany", "Berlin", "Europe/Berlin", 1));
        int id = home.createWidget(WidgetProvider.class, R.layout.layout_widget_default);
        SettingsStore settings = new SettingsStore(app);

        // After the widget is placed, one step right reads 12.
        slide("SLIDER_GO_RIGHT", id);
        assertEquals(12, settings.getSliderPosition());
        settings.setSliderPosition(23);
        // Stepping right from 23 wraps to 0.
        slide("SLIDER_GO_RIGHT", id);
        assertEquals(0, settings.getSliderPosition());
        slide("SLIDER_GO_LEFT", id);
        // Two steps left from 0 wrap through 23 to 22.
        slide("SLIDER_GO_LEFT", id);
        assertEquals(22, settings.getSliderPosition());

        // Without a widget id nothing is drawn, so the stored hour stays.
        slide("SLIDER_GO_LEFT", null);
        assertEquals(22, settings.getSliderPosition());
    }
}
