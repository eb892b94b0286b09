/*
 * Hosts the widget setup screen as three tabs (cities, preferences, about), which TabPagerAdapter
 * keeps in step with a ViewPager. onCreate reads the widget id and update flag, builds the tabs
 * and posts a task that may jump to the preferences tab. The Done action and the back key both run
 * saveSettings and then exit. City choices and returned results are forwarded to the fragment on
 * page 0, which is found by its pager tag.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.actionbarsherlock.view.Menu;
import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.helper.WidgetHelper;
import com.caldavik.ulticlock.widget.helper2.ItemSync;
import com.caldavik.ulticlock.widget.ui.setup.AboutFragment;
import com.caldavik.ulticlock.widget.ui.setup.PreferencesFragment;
import com.caldavik.ulticlock.widget.ui.setup.SetupCallback;
import com.caldavik.ulticlock.widget.ui.setup.SetupTabFragment;

public class ConfigurationActivity extends ConfigurationHost implements SetupCallback {

    private TabPagerAdapter tabAdapter;

    private String[] tabTitles;

    private ViewPager viewPager;

    /**
     * Package-visible so SelectSecondTabRunnable can switch tabs by tag.
     */
    TabHost tabHost;

    private int widgetId;

    private boolean autoUpdate;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that any exit before saveSettings reports a cancelled result.
        setResult(RESULT_CANCELED);

        ItemSync.syncIfLocaleChanged(this);
        // saveSettings passes the widget id on unchanged.
        widgetId = WidgetHelper.getWidgetId(this);
        autoUpdate = WidgetHelper.isUpdateRequested(this);

        setContentView(R.layout.tabs_fragment_layout);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabAdapter = new TabPagerAdapter(this, tabHost, viewPager,
                getSupportFragmentManager(), getResources());

        // TabHost needs setup before setupTabs adds tabs, since the host is not inside a
        // TabActivity.
        tabHost.setup();

        setupTabs();
        scheduleTabSelect();
    }

    private TabHost.TabSpec createTabSpec(String tag, int iconId, String label) {
        TabHost.TabSpec result = tabHost.newTabSpec(tag);
        result.setIndicator(label, getResources().getDrawable(iconId));
        return result;
    }

    private void setupTabs() {
        // The order of the tabs here fixes the pager positions. Index 0 is the cities page that
        // onCityChosen and onActivityResult look up, and index 1 carries the tag Tag 2 that
        // SelectSecondTabRunnable selects. The string array needs at least three entries.
        tabTitles = getResources().getStringArray(R.array.tabs);
        tabAdapter.addTab(createTabSpec("Tag 1", R.drawable.ic_action_countries,
                tabTitles[0]), SetupTabFragment.class, null);
        tabAdapter.addTab(createTabSpec("Tag 2", R.drawable.ic_action_settings_dark,
                tabTitles[1]), PreferencesFragment.class, null);
        tabAdapter.addTab(createTabSpec("Tag 3", R.drawable.ic_action_about,
                tabTitles[2]), AboutFragment.class, null);
    }

    private void scheduleTabSelect() {
        // Posted to the pager so the tab switch runs after the current creation pass has finished.
        viewPager.post(new SelectSecondTabRunnable(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        com.actionbarsherlock.view.MenuItem item = menu.add(getString(R.string.btn_done));
        item.setActionProvider(new DoneActionProvider(this, this)).setShowAsAction(
                com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS
                        | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    final void saveSettings() {
        WidgetHelper.finishConfiguration(this, widgetId, autoUpdate);
    }

    final void exit() {
        finish();
    }

    @Override
    public void onCityChosen(int id, boolean userClick) {
        // Expects page 0 to have been added by the pager already; otherwise findFragment yields
        // null.
        SetupTabFragment target = (SetupTabFragment) tabAdapter
                .findFragment(viewPager, 0);
        target.onCityChosen(id, userClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            SetupTabFragment target = (SetupTabFragment) tabAdapter.findFragment(
                    viewPager, 0);
            target.refreshCountryList();
        }
    }

    @Override
    public void onBackPressed() {
        saveSettings();
        exit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Compares the new configuration's orientation with the requested orientation. When they
        // differ, the adapter is notified, and because getItemPosition returns POSITION_NONE,
        // every page is re-instantiated.
        int orientation = getRequestedOrientation();

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != orientation) {
            tabAdapter.notifyDataSetChanged();
        }
    }
}
