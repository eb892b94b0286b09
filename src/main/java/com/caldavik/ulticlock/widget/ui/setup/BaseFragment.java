/*
 * Base for the setup fragments. It gives each one a SettingsStore with the stored locale applied,
 * and access to the hosting activity as a ConfigurationHost.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.os.Bundle;
import android.view.View;

import com.caldavik.ulticlock.widget.prefs.SettingsStore;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;
import com.caldavik.ulticlock.widget.ui.ConfigurationHost;

public class BaseFragment extends android.support.v4.app.Fragment {

    protected SettingsStore dataSource;
    protected View rootView;

    /**
     * Returns the hosting ConfigurationActivity.
     */
    public ConfigurationHost getConfigActivity() {
        // The host must be a ConfigurationActivity, or this cast throws.
        return (ConfigurationActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so subclasses can use dataSource from onCreateView onward.
        dataSource = new SettingsStore(getConfigActivity());
        dataSource.applyLocale();
    }
}
