/*
 * Robolectric tests of the rules that guard the city list. They cover overlapping working and
 * sleeping hours, which block saving, and the cap of four stored cities. They also check deleting
 * the home row against deleting another row, and drag moves that are limited to rows of the same
 * type.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import static com.caldavik.ulticlock.widget.StoredCities.city;
import static com.caldavik.ulticlock.widget.StoredCities.store;
import static com.caldavik.ulticlock.widget.ui.setup.CitiesTabTest.idle;
import static com.caldavik.ulticlock.widget.StoredCities.storedCities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.adapter.CityListAdapter;
import com.caldavik.ulticlock.widget.listview.ListItemBuilder;
import com.caldavik.ulticlock.widget.model.ListViewItem;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;
import com.caldavik.ulticlock.widget.ui.SetupCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityRulesTest {

    /**
     * Opens SetupCityActivity with the given cityId extra and returns the edit fragment placed in
     * android.R.id.content; the tests pass 0 when they add a new city.
     */
    private static CityEditFragment editor(int cityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetupCityActivity.class).putExtra("cityId", cityId);
        SetupCityActivity activity = Robolectric.buildActivity(SetupCityActivity.class, intent).setup().get();
        idle();
        return (CityEditFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Sets the four hours directly on editedCity, refreshes the views and asks the form for an
     * overlap.
     */
    private static boolean overlap(CityEditFragment form, int workFrom, int workTo, int sleepFrom, int sleepTo) {
        form.editedCity.setWorkingTimeFrom(workFrom);
        form.editedCity.setWorkingTimeTo(workTo);
        form.editedCity.setSleepingTimeFrom(sleepFrom);
        form.editedCity.setSleepingTimeTo(sleepTo);
        form.refreshTimeViews();
        return form.hasWorkingTimeOverlap();
    }

    @Test
    public void overlappingHoursAreFoundAndBlockSaving() {
        CityEditFragment form = editor(0);
        // Work 9–18 against sleep 22–6 does not overlap.
        assertFalse(overlap(form, 9, 18, 22, 6));
        // Sleep 18–9 only touches work 9–18 at its ends, which does not count as an overlap.
        assertFalse(overlap(form, 9, 18, 18, 9));
        // Sleep from 17 falls inside work until 18, so it overlaps.
        assertTrue(overlap(form, 9, 18, 17, 6));
        // Sleep 22–10 wraps past midnight to 10 and covers 9–10 of work.
        assertTrue(overlap(form, 9, 18, 22, 10));
        // Work can wrap too: 22–6 against sleep 7–21 does not overlap, while sleep 23–7 overlaps.
        assertFalse(overlap(form, 22, 6, 7, 21));
        assertTrue(overlap(form, 22, 6, 23, 7));

        // The form still holds the overlapping hours from the last check, so this save must be
        // refused.
        form.countryName = "Japan";
        form.cityName = "Tokyo";
        form.timeZone = "Asia/Tokyo";
        int before = storedCities().size();
        form.saveCity(true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_ranges_intersected),
                ShadowToast.getTextOfLatestToast());
        // The refused save leaves the store unchanged.
        assertEquals(before, storedCities().size());
    }

    @Test
    public void atMostFourCitiesAreStored() {
        store(city("Germany", "Berlin", "Europe/Berlin", 1), city("Japan", "Tokyo", "Asia/Tokyo", 2),
                city("Kenya", "Nairobi", "Africa/Nairobi", 3));
        // With three cities the last row is type 3, the add row.
        List<?> rows = new ListItemBuilder(RuntimeEnvironment.getApplication()).buildRows();
        assertEquals(3, ((ListViewItem) rows.get(rows.size() - 1)).getTypeItem());

        store(city("Nepal", "Kathmandu", "Asia/Kathmandu", 4));
        rows = new ListItemBuilder(RuntimeEnvironment.getApplication()).buildRows();
        // With four cities there are six rows and the last is type 2, so no add row is offered.
        assertEquals(6, rows.size());
        assertEquals(2, ((ListViewItem) rows.get(5)).getTypeItem());

        CityEditFragment form = editor(0);
        form.countryName = "India";
        form.cityName = "New Delhi";
        form.timeZone = "Asia/Kolkata";
        // A fifth save is refused, and the store keeps four cities.
        form.saveCity(true);
        assertEquals(4, storedCities().size());
    }

    private static void deleteRow(ConfigurationActivity activity, ListView list, int position) {
        // The long-click listener is called directly, and then the "Delete Location" dialog is
        // confirmed with its positive button.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Delete Location");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deletingTheHomeRowEmptiesItAndAnotherRowRemovesIt() {
        store(city("Germany", "Berlin", "Europe/Berlin", 1), city("Japan", "Tokyo", "Asia/Tokyo", 2));
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        idle();
        ListView list = (ListView) activity.findViewById(R.id.listview_countries);
        int homeId = ((SelectedCity) storedCities().get(0)).getCityId();

        // Row 1 is the home row: deleting it resets the row to the placeholder but keeps its row
        // and cityId.
        deleteRow(activity, list, 1);
        SelectedCity home = (SelectedCity) storedCities().get(0);
        assertEquals(2, storedCities().size());
        assertEquals(homeId, home.getCityId());
        assertEquals(new SelectedCity().createFirstInSequence(), home);

        // Row 3 is Tokyo, which is removed outright, leaving four list rows.
        deleteRow(activity, list, 3);
        assertEquals(1, storedCities().size());
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void aDropMovesRowsOnlyAmongRowsOfTheSameType() {
        store(new SelectedCity().createFirstInSequence(), city("Germany", "Berlin", "Europe/Berlin", 2),
                city("Japan", "Tokyo", "Asia/Tokyo", 3));
        List<?> rows = new ListItemBuilder(RuntimeEnvironment.getApplication()).buildRows();
        CityListAdapter adapter = new CityListAdapter(RuntimeEnvironment.getApplication(), rows);

        // Rows 3 and 4 are both cities, so the drop swaps them in the store.
        adapter.onPositionChanged(3, 4);
        assertEquals("Tokyo", ((SelectedCity) storedCities().get(1)).getSelectedCity());
        assertEquals("Berlin", ((SelectedCity) storedCities().get(2)).getSelectedCity());

        // Row 5 is the add row and row 1 is the home row, so neither drop moves anything, in the
        // adapter or in the store.
        adapter.onPositionChanged(4, 5);
        adapter.onPositionChanged(1, 3);
        assertEquals("Tokyo", adapter.getCity(3).getCity().getSelectedCity());
        assertEquals("Berlin", adapter.getCity(4).getCity().getSelectedCity());
        assertEquals(3, adapter.getCity(5).getTypeItem());
        assertEquals("Berlin", ((SelectedCity) storedCities().get(2)).getSelectedCity());
    }
}
