/*
 * Robolectric tests of the cities tab in ConfigurationActivity. The list's row 3 is the "add" row,
 * and clicking it opens the city editor: in portrait as SetupCityActivity, in landscape inside the
 * same screen. A long press on the add row shows a dialog instead. The helpers idle and
 * pickCountry are shared with CityRulesTest.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import static com.caldavik.ulticlock.widget.StoredCities.storedCities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.ListViewItem;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;
import com.caldavik.ulticlock.widget.ui.SetupCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CitiesTabTest {

    /**
     * Advances the main looper by 100 ms of virtual time and runs every task that falls due.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Types a country prefix into the editor's country field and picks the single suggestion. */
    static void pickCountry(Activity activity, String prefix) throws InterruptedException {
        AutoCompleteTextView country = (AutoCompleteTextView) activity.findViewById(R.id.textCountry_Edit);
        country.setText(prefix);
        // Polls up to 100 rounds until the filter leaves exactly one suggestion; if it never does,
        // position 0 is still picked.
        for (int i = 0; i < 100 && country.getAdapter().getCount() != 1; i++) {
            idle();
            Thread.sleep(20);
        }
        // The throwaway ListView only supplies the AdapterView argument, so the listener runs
        // without opening the dropdown.
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter(country.getAdapter());
        country.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
    }

    @Test
    public void addingACityInTheEditorStoresItAndListsIt() throws InterruptedException {
        ConfigurationActivity config = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        idle();
        ListView list = (ListView) config.findViewById(R.id.listview_countries);
        // Row 3 is the add row, after the header, your location and the second header.
        list.performItemClick(list.getChildAt(3), 3, 3);
        ShadowActivity.IntentForResult request = shadowOf(config).getNextStartedActivityForResult();
        assertEquals(SetupCityActivity.class.getName(), request.intent.getComponent().getClassName());

        // The editor is built from the very intent the screen started, so it gets the same extras.
        SetupCityActivity editor = Robolectric.buildActivity(SetupCityActivity.class, request.intent).setup().get();
        idle();
        pickCountry(editor, "Austral");
        Spinner cities = (Spinner) editor.findViewById(R.id.spinnerCity_Edit);
        // Index 1 of the Australian cities is expected to be Adelaide.
        cities.setSelection(1);
        idle();
        editor.findViewById(R.id.btn_save_actionbar).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not route results between separately built activities, so the editor's
        // result is handed back to the screen by hand.
        shadowOf(config).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Index 0 already holds the home entry, so the new city is second with sequence order 2.
        SelectedCity added = (SelectedCity) storedCities().get(1);
        assertEquals("Australia", added.getSelectedCountry());
        assertEquals("Adelaide", added.getSelectedCity());
        assertEquals("Australia/Adelaide", added.getSelectedTimezone());
        assertEquals(2, added.getSequenceOrder());
        // The list grows from 4 to 5 rows, with the new city at row 3 and the add row moved to row
        // 4.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Adelaide", ((ListViewItem) list.getAdapter().getItem(3)).getCity().getSelectedCity());
    }

    @Test
    @Config(qualifiers = "land")
    public void aCityAddedInTheLandscapeEditorIsUpdatedBySavingAgain() throws InterruptedException {
        ConfigurationActivity config = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        idle();
        ListView list = (ListView) config.findViewById(R.id.listview_countries);
        list.performItemClick(list.getChildAt(3), 3, 3);
        idle();
        pickCountry(config, "Austral");
        idle();
        TextView contact = (TextView) config.findViewById(R.id.contactNameEdit);
        contact.setText("Anna");
        config.findViewById(R.id.btn_save_setup).performClick();
        contact.setText("Ben");
        // The second save updates the city added by the first save instead of adding another, so
        // the store keeps two cities and the latest contact name.
        config.findViewById(R.id.btn_save_setup).performClick();

        assertEquals(2, storedCities().size());
        assertEquals("Ben", ((SelectedCity) storedCities().get(1)).getSelectedContactName());
    }

    @Test
    public void aLongPressOnTheAddRowAsksAndOpensNoEditor() {
        ConfigurationActivity config = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        idle();
        ListView list = (ListView) config.findViewById(R.id.listview_countries);
        View addRow = list.getChildAt(3);
        float x = addRow.getWidth() / 2f;
        float y = addRow.getTop() + addRow.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A synthetic press: down, one second of looper time so the long-press timeout fires, then
        // up.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The long press shows the "Add Location" dialog, and no editor is started.
        assertNotNull(config.getSupportFragmentManager().findFragmentByTag("Add Location"));
        assertNull(shadowOf(config).getNextStartedActivityForResult());
    }
}
