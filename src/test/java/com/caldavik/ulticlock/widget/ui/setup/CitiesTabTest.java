package com.caldavik.ulticlock.widget.ui.setup;

import static com.caldavik.ulticlock.widget.StoredCities.storedCities;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.ListViewItem;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;
import com.caldavik.ulticlock.widget.ui.SetupCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CitiesTabTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void addingACityInTheEditorStoresItAndListsIt() throws InterruptedException {
        ConfigurationActivity config = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        idle();
        ListView list = (ListView) config.findViewById(R.id.listview_countries);
        list.performItemClick(list.getChildAt(3), 3, 3);
        ShadowActivity.IntentForResult request = shadowOf(config).getNextStartedActivityForResult();
        assertEquals(SetupCityActivity.class.getName(), request.intent.getComponent().getClassName());

        SetupCityActivity editor = Robolectric.buildActivity(SetupCityActivity.class, request.intent).setup().get();
        idle();
        AutoCompleteTextView country = (AutoCompleteTextView) editor.findViewById(R.id.textCountry_Edit);
        country.setText("Austral");
        for (int i = 0; i < 100 && country.getAdapter().getCount() != 1; i++) {
            idle();
            Thread.sleep(20);
        }
        ListView suggestions = new ListView(editor);
        suggestions.setAdapter(country.getAdapter());
        country.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        Spinner cities = (Spinner) editor.findViewById(R.id.spinnerCity_Edit);
        cities.setSelection(1);
        idle();
        editor.findViewById(R.id.btn_save_actionbar).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(config).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        SelectedCity added = (SelectedCity) storedCities().get(1);
        assertEquals("Australia", added.getSelectedCountry());
        assertEquals("Adelaide", added.getSelectedCity());
        assertEquals("Australia/Adelaide", added.getSelectedTimezone());
        assertEquals(2, added.getSequenceOrder());
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Adelaide", ((ListViewItem) list.getAdapter().getItem(3)).getCity().getSelectedCity());
    }
}
