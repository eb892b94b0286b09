/*
 * Shows the widget display settings: four checkboxes for showing city names, flags, hours and
 * contact names, plus spinners for language and theme. onCreateView inflates the layout, binds the
 * views and attaches listeners; onActivityCreated then creates the language and theme managers and
 * loads the stored values from dataSource into the boxes and spinners. Because listeners are
 * attached first, loading stored values can reach them: setChecked calls a box's listener whenever
 * its state changes.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.prefs.LanguageManager;
import com.caldavik.ulticlock.widget.prefs.ThemeManager;

public class PreferencesFragment extends BaseFragment {

    CheckBox nameCheck;
    CheckBox flagCheck;
    CheckBox hourCheck;
    CheckBox contactCheck;
    private LinearLayout nameLayout;
    private LinearLayout flagLayout;
    private LinearLayout hourLayout;
    private LinearLayout contactLayout;
    private Spinner languageSpinner;
    private Spinner themeSpinner;
    LanguageManager languageManager;
    ThemeManager themeManager;

    /**
     * Each checkbox sits in a row layout; both are kept so the row and the box can share one
     * listener.
     */
    private void bindViews(View view) {
        nameCheck = (CheckBox) view
                .findViewById(R.id.checkBoxNameIsVisible);
        flagCheck = (CheckBox) view
                .findViewById(R.id.checkBoxFlagIsVisible);
        hourCheck = (CheckBox) view
                .findViewById(R.id.checkBoxHourIsVisible);
        contactCheck = (CheckBox) view
                .findViewById(R.id.checkBoxContactNameIsVisible);
        nameLayout = (LinearLayout) view
                .findViewById(R.id.checkboxName);
        flagLayout = (LinearLayout) view
                .findViewById(R.id.checkboxFlag);
        hourLayout = (LinearLayout) view
                .findViewById(R.id.checkboxHour);
        contactLayout = (LinearLayout) view
                .findViewById(R.id.checkboxContactName);
        languageSpinner = (Spinner) view.
                findViewById(R.id.spinner_language_choice);
        themeSpinner = (Spinner) view.
                findViewById(R.id.spinner_theme_choice);
    }

    /**
     * Each checkbox and its row get the same listener instance, so a tap on either goes to one
     * handler. The numbered listener classes do not follow view order: name uses the first,
     * contact the second, flag the third and hour the fourth.
     */
    private void bindListeners() {
        FirstOptionToggleListener firstListener = new FirstOptionToggleListener(this);
        nameCheck.setOnCheckedChangeListener(firstListener);
        nameLayout.setOnClickListener(firstListener);
        ThirdOptionToggleListener thirdListener = new ThirdOptionToggleListener(this);
        flagCheck.setOnCheckedChangeListener(thirdListener);
        flagLayout.setOnClickListener(thirdListener);
        FourthOptionToggleListener fourthListener = new FourthOptionToggleListener(this);
        hourCheck.setOnCheckedChangeListener(fourthListener);
        hourLayout.setOnClickListener(fourthListener);
        SecondOptionToggleListener secondListener = new SecondOptionToggleListener(this);
        contactCheck.setOnCheckedChangeListener(secondListener);
        contactLayout.setOnClickListener(secondListener);
        languageSpinner.setOnItemSelectedListener(new WidgetSettingsFragment(this));
        themeSpinner.setOnItemSelectedListener(new CitySelectedListener(this));
    }

    private void loadCheckStates() {
        nameCheck.setChecked(dataSource.isShowCities());
        flagCheck.setChecked(dataSource.isShowFlags());
        hourCheck.setChecked(dataSource.isShowHours());
        contactCheck.setChecked(dataSource.isShowContactName());
    }

    /**
     * Fills the language spinner from the languages string array and selects the index
     * LanguageManager gives for the stored language, which must be a position in that same array.
     */
    private void loadLanguages() {
        String[] items = getActivity().getResources().getStringArray(R.array.languages);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getConfigActivity(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        languageSpinner.setAdapter(adapter);
        int position = languageManager.getLanguageIndex(dataSource.getLanguage());
        languageSpinner.setSelection(position);
    }

    /**
     * Same as loadLanguages for themes, with the position from the shared ThemeManager instance.
     */
    private void loadThemes() {
        String[] items = getActivity().getResources().getStringArray(R.array.themes);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getConfigActivity(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        themeSpinner.setAdapter(adapter);
        int position = themeManager.getThemeIndex(dataSource.getTheme());
        themeSpinner.setSelection(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The managers are created before loadLanguages and loadThemes, which use them.
        languageManager = new LanguageManager();
        themeManager = ThemeManager.getInstance();
        loadCheckStates();
        loadLanguages();
        loadThemes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_preferences, container, false);
        bindViews(rootView);
        bindListeners();
        return rootView;
    }

}
