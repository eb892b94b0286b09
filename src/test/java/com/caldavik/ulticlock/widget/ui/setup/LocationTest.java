/*
 * Robolectric tests for the configuration screen's "find my location" flow. Each test enables the
 * network and GPS providers as it needs, builds ConfigurationActivity, and accepts the "Find Our
 * Location" dialog. It then feeds a simulated fix, or none, and waits for the result dialog that
 * the activity adds by tag. A local TimeZoneServer is started before each test and reached through
 * the JVM proxy properties, so the app's time-zone lookup is answered from its small table of
 * places.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import static com.caldavik.ulticlock.widget.ui.setup.CitiesTabTest.idle;
import static com.caldavik.ulticlock.widget.StoredCities.storedCities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;
import com.caldavik.ulticlock.widget.ui.dialog.ProvidersDisabledDialog;
import com.caldavik.ulticlock.widget.ui.dialog.WrongResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import timezoneservice.TimeZoneServer;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is shared by permit and fix: providers are enabled and fixes are
     * delivered on the same instance the activity queries.
     */
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private TimeZoneServer server;
    private ConfigurationActivity activity;

    @Before
    public void startService() throws IOException {
        // Port 0 makes the server pick a free port, and the proxy properties are then set to it.
        // They must be in place before permit builds the activity, or the lookup would leave the
        // JVM.
        server = TimeZoneServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Without these grants the activity's location request would be refused, and no provider
        // test could reach the result dialogs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopService() {
        server.stop();
        // The proxy properties are global to the JVM, so they are cleared here, or later test
        // classes would send HTTP to a port that no longer listens.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Providers must be set before the activity is built, because setup() runs the whole start-up
     * and the location request reads their state from then on.
     */
    private void permit(boolean network, boolean gps) {
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        idle();
        // Accepting this start-up dialog is what starts the location search that each test then
        // observes.
        press("Find Our Location", DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Polls up to 200 times: each pass advances 50 ms of main-looper time and sleeps 10 ms of real
     * time, so the lookup's HTTP call can finish on its own thread. That is at most 10 s of looper
     * time; the assert fails with the tag as its message.
     */
    private Fragment waitFor(String tag) throws InterruptedException {
        Fragment found = null;
        for (int i = 0; i < 200 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found = activity.getSupportFragmentManager().findFragmentByTag(tag);
            Thread.sleep(10);
        }
        assertNotNull(tag, found);
        return found;
    }

    private void press(String tag, int button) {
        // Assumes the fragment exists and holds an AlertDialog; a missing tag fails with a
        // NullPointerException instead of an assertion.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idle();
    }

    private void fix(double lat, double lng) {
        // The fix is tagged with the network provider, the only one the tests enable.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
    }

    @Test
    public void aFixNearACityBecomesYourLocation() throws InterruptedException {
        permit(true, false);
        // This point is about 24 km from the server's Berlin entry, well inside 1500 km, so the
        // answer carries Germany and Europe/Berlin.
        fix(52.4, 13.1);
        waitFor("Positive Result");
        press("Positive Result", DialogInterface.BUTTON_POSITIVE);

        // The accepted result becomes the first stored city, with sequence order 1.
        SelectedCity home = (SelectedCity) storedCities().get(0);
        assertEquals(1, home.getSequenceOrder());
        assertEquals("Germany", home.getSelectedCountry());
        assertEquals("Berlin", home.getSelectedCity());
        assertEquals("Europe/Berlin", home.getSelectedTimezone());
    }

    @Test
    public void noFixBeforeTheTimeoutAsksToEnterItYourself() throws InterruptedException {
        permit(true, false);
        // Advances 31 s of looper time with no fix delivered, which must pass the activity's wait
        // for a location.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(WrongResultDialog.class, waitFor("Negative Result Dialog Tag").getClass());
    }

    @Test
    public void noProviderEnabledShowsTheSettingsDialog() throws InterruptedException {
        permit(false, false);
        assertEquals(ProvidersDisabledDialog.class, waitFor("No Providers Dialog Tag").getClass());
    }

    @Test
    public void anAnswerWithoutAZoneAsksToEnterItYourself() throws InterruptedException {
        permit(true, false);
        // This point is more than 5000 km from every place in the server's table, so the answer
        // holds only lat and lng and no timezoneId.
        fix(-60, -120);
        // The zone-less answer is looked up under a different tag from the timeout case above.
        assertEquals(WrongResultDialog.class, waitFor("Negative Result").getClass());
    }
}
