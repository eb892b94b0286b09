package com.caldavik.ulticlock.widget.ui;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The action-bar fragment activity that the configuration screens run in.
 */
public class ConfigurationHost extends SherlockFragmentActivity {
}
