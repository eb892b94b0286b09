/*
 * Robolectric tests for ConfigurationActivity's preference and about tabs. open() builds the
 * activity either as a widget configure request carrying a widget id or as a plain launch. One
 * test changes the settings, presses Done and checks what SettingsStore holds, what the shadow
 * AppWidgetManager drew and the activity's result. The other checks the about page's HTML and the
 * intents its website button and mail link start.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import static com.caldavik.ulticlock.widget.ui.setup.CitiesTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.WidgetProvider;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTabsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null id gives a plain launch with no configure action, so no widget id is passed; setup()
     * drives the activity to resumed and idle() runs whatever it posted.
     */
    private ConfigurationActivity open(Integer widgetId) {
        Intent intent = new Intent(app, ConfigurationActivity.class);
        if (widgetId != null) {
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        }
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void hourNumbersAndTheDarkThemeAreStoredAndDrawnOnDone() {
        // Seeding true before the activity opens shows that the checkbox state comes from the
        // stored setting.
        new SettingsStore(app).setShowHours(true);
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        // Registers a widget instance with the shadow manager, so the view the provider draws for
        // this id can be read back after Done.
        int widgetId = home.createWidget(WidgetProvider.class, R.layout.layout_widget_default);
        ConfigurationActivity activity = open(widgetId);

        assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxHourIsVisible)).isChecked());
        // The asserts below expect this click on checkboxHour, a different id from the checkbox
        // read above, to turn the stored show-hours setting off.
        activity.findViewById(R.id.checkboxHour).performClick();
        ((Spinner) activity.findViewById(R.id.spinner_theme_choice)).setSelection(1);
        idle();
        activity.findViewById(R.id.btn_done_actionbar).performClick();

        assertFalse(new SettingsStore(app).isShowHours());
        assertEquals("dark", new SettingsStore(app).getTheme());
        // The dark theme must draw the widget background as a ColorDrawable with alpha 0xDD over
        // 0x212121.
        assertEquals(0xDD212121, ((ColorDrawable) home.getViewFor(widgetId).getBackground()).getColor());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent must echo the widget id given at launch; 0 is the fallback if the
        // extra is missing.
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheWebsiteAndMail() {
        ConfigurationActivity activity = open(null);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        idle();

        WebView page = (WebView) activity.findViewById(R.id.web_view_about);
        // The about text is loaded with loadDataWithBaseURL, so the shadow's last data holds the
        // HTML.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Version 1.0"));

        activity.findViewById(R.id.button_visit_website).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call gets the one
        // started by the mail link.
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse("http://www.developer.example"), website.getData());

        // Returning true means the client handles the mailto link itself and starts an intent
        // whose EXTRA_INTENT holds the SEND intent.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support@developer.example"));
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject must begin with the app name followed by " (".
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(app.getString(R.string.name_app) + " ("));
    }
}
