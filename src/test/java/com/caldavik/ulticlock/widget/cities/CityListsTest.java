/*
 * Robolectric tests of the city lists. The first test follows the English list loaded at
 * application start, then a switch to German, which reloads the list, rewrites stored city names
 * and restarts the configuration screen. The second test feeds a test XML to TimeZoneParser and
 * checks which entries survive.
 */
package com.caldavik.ulticlock.widget.cities;

import static com.caldavik.ulticlock.widget.StoredCities.city;
import static com.caldavik.ulticlock.widget.StoredCities.store;
import static com.caldavik.ulticlock.widget.StoredCities.storedCities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.City;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityListsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks a city up by zone in the city table and returns its country, its city name and the row
     * count of the whole table, all as strings.
     */
    private String[] cityIn(String zone) {
        CityDatabase db = new CityDatabase(app).open();
        SelectedCity found = new SelectedCity();
        db.getCityTable().loadCityInto(found, zone);
        long count = db.getCityTable().count();
        db.close();
        return new String[] {found.getSelectedCountry(), found.getSelectedCity(), String.valueOf(count)};
    }

    /** Runs the main looper until a city list load in that language has finished. */
    private void waitForLoad(String code) throws InterruptedException {
        // Polls at most 200 times, each round advancing the looper 50 ms and sleeping 20 ms of
        // real time; if the language never matches, the loop just ends and the assertions after it
        // fail.
        for (int i = 0; i < 200 && !code.equals(new SettingsStore(app).getLocaleDb()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void firstLaunchLoadsEnglishAndChoosingDeutschReloadsInGerman() throws InterruptedException {
        // The application's first launch has loaded the list before any test code runs.
        waitForLoad("en");
        // The English list holds 46 rows.
        assertEquals("46", cityIn("Europe/Rome")[2]);
        assertEquals("Italy", cityIn("Europe/Rome")[0]);
        assertEquals("en", new SettingsStore(app).getLocaleDb());
        // Rome is stored in English, so the German reload has to translate the stored row.
        store(city("Italy", "Rome", "Europe/Rome", 1));

        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Spinner languages = (Spinner) activity.findViewById(R.id.spinner_language_choice);
        // Position 4 is German, the same index that LanguageManager.getLanguageIndex gives for
        // "de".
        languages.setSelection(4);
        waitForLoad("de");

        assertEquals("de", new SettingsStore(app).getLanguage());
        assertEquals("Italien", cityIn("Europe/Rome")[0]);
        assertEquals("Rom", cityIn("Europe/Rome")[1]);
        SelectedCity stored = (SelectedCity) storedCities().get(0);
        assertEquals("Italien", stored.getSelectedCountry());
        assertEquals("Rom", stored.getSelectedCity());
        // After the reload the screen finishes itself and starts a fresh copy whose only flag is
        // FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue(activity.isFinishing());
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigurationActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, reopened.getFlags());
    }

    @Test
    public void parserTakesTheCountryFromCommentsAndDropsUnknownZones() {
        // The expected values depend on the test asset: three cities remain, two consecutive ones
        // share a country, and the last has an empty country rather than null.
        List<City> cities = new TimeZoneParser(app).parseCities("time_zones_test.xml");

        assertEquals(3, cities.size());
        assertEquals("One", cities.get(0).getNameCity());
        assertEquals("Atlantis, Lost Land", cities.get(0).getNameCountry());
        assertEquals("Three", cities.get(1).getNameCity());
        assertEquals("Atlantis, Lost Land", cities.get(1).getNameCountry());
        assertEquals("at2", cities.get(1).getNameFlag());
        assertEquals("Four", cities.get(2).getNameCity());
        assertEquals("", cities.get(2).getNameCountry());
    }
}
