/*
 * Edits one selected city: a country typed into an autocomplete field, a city picked from a
 * spinner whose time zone is looked up, a contact name, and working and sleeping hours. onCreate
 * reads the id argument, onCreateView binds the views, and onActivityCreated loads the stored or
 * default city, fills the views and only then attaches listeners. Edits first land in package
 * fields such as countryName and cityName, which the helper listener classes write directly;
 * copyFormToCity moves them into editedCity, and comparing that with originalCity switches the
 * save button. Each database use opens a new CityDatabase and closes it before returning.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.cities.CityTable;
import com.caldavik.ulticlock.widget.cities.SelectedCityTable;
import com.caldavik.ulticlock.widget.adapter.CitySearchAdapter;
import com.caldavik.ulticlock.widget.adapter.TimezoneSpinnerAdapter;
import com.caldavik.ulticlock.widget.model.KeyValue;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.helper.TimeFormatter;
import com.caldavik.ulticlock.widget.helper2.DrawableLoader;
import com.caldavik.ulticlock.widget.helper2.KeyboardUtils;
import com.caldavik.ulticlock.widget.ui.SetupCityActivity;
import com.caldavik.ulticlock.widget.ui.ToastUtils;
import com.caldavik.ulticlock.widget.ui.dialog.OnTimeDialogListener;
import com.caldavik.ulticlock.widget.ui.dialog.TimePickerDialog;

public class CityEditFragment extends Fragment implements
        View.OnClickListener, OnTimeDialogListener {

    /**
     * Arguments key for the city id; an id of 0 means a new city with no stored row.
     */
    private static final String ARG_CITY_ID = "cityId";
    String countryName;
    String flagName;
    String cityName;
    String timeZone;
    String offsetText;
    String contactName;
    /**
     * Cached copies of editedCity's hours that hasWorkingTimeOverlap reads; refreshTimeViews and
     * onClick reload them, so the check sees editedCity's current values only after one of those
     * has run.
     */
    private int workingFromHour;
    private int workingToHour;
    private int sleepingFromHour;
    private int sleepingToHour;
    /**
     * Text of the spinner's first entry; CitySelectedListener2 compares the chosen key with it to
     * tell this entry from a real city.
     */
    String cityHint;
    ImageView flagImage;
    AutoCompleteTextView countryInput;
    private Spinner citySpinner;
    private CheckBox defaultCheck;
    TextView timeZoneView;
    TextView offsetView;
    private TextView workingLabel;
    private TextView workingFromView;
    private TextView separator1View;
    private TextView workingToView;
    private TextView sleepingLabel;
    private TextView sleepingFromView;
    private TextView separator2View;
    private TextView sleepingToView;
    EditText contactNameEdit;
    private LinearLayout workingLayout;
    private LinearLayout sleepingLayout;
    private Button saveButton;
    CityDatabase database;
    CityTable cityQuery;
    private SelectedCityTable cityStore;
    /**
     * originalCity is assigned only in loadCityData; editedCity is its copy that all edits write
     * into, and the two are compared to decide whether anything changed.
     */
    private SelectedCity originalCity;
    SelectedCity editedCity;
    private CitySearchAdapter countryAdapter;
    private Cursor cursor;
    /**
     * Id of the city being edited; it becomes the new row id after an insert and returns to 0 when
     * the row is deleted or was not found.
     */
    private int cityId;

    /**
     * The id goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static CityEditFragment newInstance(int cityId) {
        CityEditFragment fragment = new CityEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CITY_ID, cityId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the city spinner for a country and sets cityName, timeZone and offsetText to match
     * the selection. The current city, looked up as a KeyValue of name and offset, stays selected
     * only at a position above 0: getPosition gives -1 for no match, and 0 is the first entry. In
     * both of those cases the first entry is selected and the time zone is looked up for its key.
     * The city name in effect is returned.
     */
    String loadCities(String countryValue) {
        cityHint = getString(R.string.hint_choose_city);
        database = new CityDatabase(getActivity()).open();
        cityQuery = database.getCityTable();
        cityStore = database.getSelectedTable();
        KeyValue[] cityItems = cityQuery.getCityItems(countryValue, cityHint);
        ArrayAdapter<KeyValue> adapter = new TimezoneSpinnerAdapter(
                getActivity(), R.layout.spinner_layout, cityItems);
        citySpinner.setAdapter(adapter);
        int position = adapter.getPosition(KeyValue.create(cityName, offsetText));
        if (position > 0) {
            citySpinner.setSelection(position);
            timeZoneView.setText(timeZone);
            offsetView.setText(offsetText);
        } else {
            citySpinner.setSelection(0);
            cityName = ((KeyValue) citySpinner.getSelectedItem()).getKey();
            timeZone = cityQuery.findTimezoneId(countryValue, cityName);
            offsetText = TimeFormatter.formatUtcOffset(timeZone);
            timeZoneView.setText(timeZone);
            offsetView.setText(offsetText);
        }
        database.close();
        return cityName;
    }

    private void bindViews(View root) {
        flagImage = (ImageView) root.findViewById(R.id.imageFlag_Edit);
        countryInput = (AutoCompleteTextView) root.findViewById(R.id.textCountry_Edit);
        citySpinner = (Spinner) root.findViewById(R.id.spinnerCity_Edit);
        timeZoneView = (TextView) root.findViewById(R.id.textIdTimezone);
        offsetView = (TextView) root.findViewById(R.id.textOffset);
        defaultCheck = (CheckBox) root.findViewById(R.id.checkBoxDefault_Edit);
        workingLabel = (TextView) root.findViewById(R.id.labelWorkingTime);
        workingFromView = (TextView) root.findViewById(R.id.wTimeFrom_Edit);
        separator1View = (TextView) root.findViewById(R.id.textSeparator1_Edit);
        workingToView = (TextView) root.findViewById(R.id.wTimeTo_Edit);
        sleepingLabel = (TextView) root.findViewById(R.id.labelSlippingTime);
        sleepingFromView = (TextView) root.findViewById(R.id.sTimeFrom_Edit);
        separator2View = (TextView) root.findViewById(R.id.textSeparator2_Edit);
        sleepingToView = (TextView) root.findViewById(R.id.sTimeTo_Edit);
        contactNameEdit = (EditText) root.findViewById(R.id.contactNameEdit);
        workingLayout = (LinearLayout) root.findViewById(R.id.linearWorking);
        sleepingLayout = (LinearLayout) root.findViewById(R.id.linearSlipping);
        bindSaveButton(root);
    }

    /**
     * saveButton stays null when the inflated layout has no view with this id, which is why this
     * method, disableSave and enableSave all check for null.
     */
    private void bindSaveButton(View root) {
        saveButton = (Button) root.findViewById(R.id.btn_save_setup);
        if (saveButton != null) {
            saveButton.setOnClickListener(new SaveClickListener(this));
        }
    }

    /**
     * A true argument makes every working and sleeping hour view inactive and unclickable.
     */
    void setTimeFieldsDisabled(boolean disabled) {
        // setOnClickListener makes a view clickable again, so this must run after
        // onActivityCreated attaches the row listeners, as it does through populateViews and
        // refreshTimeViews.
        workingLayout.setClickable(!disabled);
        sleepingLayout.setClickable(!disabled);
        workingLabel.setEnabled(!disabled);
        workingFromView.setEnabled(!disabled);
        separator1View.setEnabled(!disabled);
        workingToView.setEnabled(!disabled);
        sleepingLabel.setEnabled(!disabled);
        sleepingFromView.setEnabled(!disabled);
        separator2View.setEnabled(!disabled);
        sleepingToView.setEnabled(!disabled);
    }

    /**
     * Switches the inputs that need a country; populateViews and CountryInputWatcher turn them off
     * while the country field is empty.
     */
    final void setCityEnabled(boolean enabled) {
        citySpinner.setEnabled(enabled);
        defaultCheck.setEnabled(enabled);
        contactNameEdit.setEnabled(enabled);
        contactNameEdit.setFocusable(enabled);
        contactNameEdit.setFocusableInTouchMode(enabled);
    }

    /**
     * Runs last in onActivityCreated, so the append and setText calls made while populating reach
     * none of these watchers; one CountryInputWatcher serves both dropdown picks and typing.
     */
    private void bindListeners() {
        defaultCheck.setOnCheckedChangeListener(new DefaultCheckListener(this));
        citySpinner.setOnItemSelectedListener(new CitySelectedListener2(this));
        CountryInputWatcher watcher = new CountryInputWatcher(this);
        countryInput.setOnItemClickListener(watcher);
        countryInput.addTextChangedListener(watcher);
        contactNameEdit.addTextChangedListener(new ContactNameWatcher(this));
    }

    /**
     * Sets originalCity: a default city for id 0, the stored row when it exists, and otherwise a
     * default with cityId reset to 0 so the city is handled as new. editedCity is a copy, so edits
     * leave originalCity as loaded.
     */
    private void loadCityData() {
        if (cityId == 0) {
            originalCity = new SelectedCity().createDefault();
        } else {
            database = new CityDatabase(getActivity()).open();
            cityStore = database.getSelectedTable();
            if (cityStore.exists(cityId)) {
                originalCity = cityStore.findById(cityId);
            } else {
                cityId = 0;
                originalCity = new SelectedCity().createDefault();
            }
            database.close();
        }
        try {
            editedCity = originalCity.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies originalCity into the form fields and derives offsetText from its time zone, then
     * fills the country adapter before the text, the city spinner, the flag, the hours and the
     * contact name.
     */
    private void populateViews() {
        countryName = originalCity.getSelectedCountry();
        cityName = originalCity.getSelectedCity();
        timeZone = originalCity.getSelectedTimezone();
        flagName = originalCity.getSelectedFlag();
        offsetText = TimeFormatter.formatUtcOffset(timeZone);
        contactName = originalCity.getSelectedContactName();
        loadCountryAdapter();
        countryInput.append(countryName);
        // Posted to run on a later pass of the UI thread, after the append has been applied, to
        // place the caret at the end.
        countryInput.post(new SelectCountryTextTask(this));
        if (TextUtils.isEmpty(countryName)) {
            setCityEnabled(false);
        }
        loadCities(countryName);
        flagImage.setImageDrawable(DrawableLoader.loadDrawable(getActivity(), flagName));
        refreshTimeViews();
        contactNameEdit.setText(contactName);
        // The visibility hint is copied from SetupTabFragment before this fragment is attached.
        if (getUserVisibleHint()) {
            showKeyboard();
        }
    }

    /**
     * Any cursor left from an earlier call is closed before querying again; the new cursor is
     * handed to the adapter and then closed along with the database.
     */
    private void loadCountryAdapter() {
        database = new CityDatabase(getActivity()).open();
        CityTable countryTable = database.getCityTable();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = countryTable.searchCountries("");
        countryAdapter = new CitySearchAdapter(getActivity(), cursor);
        countryInput.setAdapter(countryAdapter);
        cursor.close();
        database.close();
    }

    final void disableSave() {
        if (saveButton != null) {
            saveButton.setClickable(false);
            saveButton.setBackgroundResource(R.drawable.done_grey);
            saveButton.setTextColor(getResources().getColor(R.color.color_black));
        }
    }

    private void enableSave() {
        if (saveButton != null) {
            saveButton.setClickable(true);
            saveButton.setBackgroundResource(R.drawable.button_done_drawable_selector);
            saveButton.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    /**
     * Reloads the four cached hours from editedCity, ticks the default box to match, locks or
     * unlocks the hour rows and formats each hour. Once listeners are bound, setChecked reaches
     * DefaultCheckListener whenever the box's state flips.
     */
    final void refreshTimeViews() {
        workingFromHour = editedCity.getWorkingTimeFrom();
        workingToHour = editedCity.getWorkingTimeTo();
        sleepingFromHour = editedCity.getSleepingTimeFrom();
        sleepingToHour = editedCity.getSleepingTimeTo();
        boolean defaultHours = editedCity.hasDefaultHours();
        defaultCheck.setChecked(defaultHours);
        defaultCheck.invalidate();
        setTimeFieldsDisabled(defaultHours);
        FragmentActivity activity = getActivity();
        workingFromView.setText(TimeFormatter.formatOffsetHour(activity, workingFromHour));
        workingToView.setText(TimeFormatter.formatOffsetHour(activity, workingToHour));
        sleepingFromView.setText(TimeFormatter.formatOffsetHour(activity, sleepingFromHour));
        sleepingToView.setText(TimeFormatter.formatOffsetHour(activity, sleepingToHour));
    }

    /**
     * Refreshing first puts editedCity's current hours into the cached fields that the overlap
     * check reads; an overlap only shows a toast and keeps the hours.
     */
    @Override
    public void onDismissed() {
        refreshTimeViews();
        if (hasWorkingTimeOverlap()) {
            ToastUtils.showIntersectToast(getActivity());
        }
    }

    /**
     * With save true, the city is saved only when the hours don't overlap; on overlap the toast
     * shows and the screen stays. With save false, saving is skipped and a hosting
     * SetupCityActivity is just finished.
     */
    public void saveCity(boolean save) {
        if (!save || !hasWorkingTimeOverlap()) {
            if (save && !(hasWorkingTimeOverlap())) {
                // The form fields are copied in before writing, so the stored row holds the latest
                // country, city, zone, flag and contact.
                copyFormToCity();
                saveToStore();
            }
            if (getActivity() instanceof SetupCityActivity) {
                ((SetupCityActivity) getActivity()).finishWithResult();
            }
        } else {
            ToastUtils.showIntersectToast(getActivity());
        }
    }

    /**
     * Every field listener calls this after an edit, not only time changes: the form is copied
     * into editedCity and save is enabled only while SelectedCity.equals reports a difference from
     * originalCity, so undoing an edit can grey the button again.
     */
    @Override
    public void onTimeSet() {
        copyFormToCity();
        if (isCityChanged()) {
            enableSave();
        } else {
            disableSave();
        }
    }

    /**
     * The id the fragment was created with; getCityId gives the current one, which saveToStore can
     * change.
     */
    public int getCityIdArg() {
        return getArguments().getInt(ARG_CITY_ID);
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * The keyboard opens only while the country field is empty, so a filled form starts without
     * it.
     */
    public void showKeyboard() {
        if (countryInput != null) {
            if (TextUtils.isEmpty(countryInput.getText().toString())) {
                KeyboardUtils.showKeyboard(getActivity(), countryInput);
            } else {
                KeyboardUtils.hideKeyboard(getActivity(), countryInput);
            }
        }
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity(), countryInput);
    }

    /**
     * When originalCity has sequence order 1 the row is always updated. Otherwise a city equal to
     * a fresh default is deleted and cityId drops to 0. A changed city with cityId 0 is inserted
     * while fewer than 4 rows are stored, ordered one above the current maximum: rows at orders 1,
     * 2 and 3 give it order 4, and the returned id goes into cityId and editedCity. Other cases
     * update.
     */
    public void saveToStore() {
        database = new CityDatabase(getActivity()).open();
        cityStore = database.getSelectedTable();
        if (originalCity.getSequenceOrder() == 1) {
            cityStore.update(editedCity);
        } else if (!editedCity.equals(new SelectedCity().createDefault())) {
            if (cityId == 0 && cityStore.findAll().size() < 4) {
                int maxOrder = cityStore.maxOrder();
                editedCity.setSequenceOrder(maxOrder + 1);
                cityId = cityStore.insert(editedCity);
                editedCity.setCityId(cityId);
            } else {
                cityStore.update(editedCity);
            }
        } else {
            cityStore.delete(editedCity);
            cityId = 0;
        }
        cursor.close();
        database.close();
    }

    // True when the sleeping interval starts or ends inside the working interval, or holds its
    // start; either interval may wrap past midnight.
    public boolean hasWorkingTimeOverlap() {
        // Start checks count the working start as inside and its end as outside, end checks the
        // reverse, so intervals that only touch do not overlap. Example: working 9 to 18 with
        // sleeping 1 to 9 is false in every check; sleeping 17 to 2 starts inside 9 to 18 and
        // gives true.
        boolean workingTimeOverlap = false;
        boolean sleepingTimeOverlap = false;
        if (workingToHour > workingFromHour) {
            if (sleepingFromHour < workingFromHour || sleepingFromHour >= workingToHour) {
                workingTimeOverlap = false;
            } else {
                workingTimeOverlap = true;
            }
        } else if (sleepingFromHour >= workingFromHour || sleepingFromHour < workingToHour) {
            workingTimeOverlap = true;
        } else {
            workingTimeOverlap = false;
        }
        if (workingToHour > workingFromHour) {
            if (sleepingToHour <= workingFromHour || sleepingToHour > workingToHour) {
                sleepingTimeOverlap = false;
            } else {
                sleepingTimeOverlap = true;
            }
        } else if (sleepingToHour > workingFromHour || sleepingToHour <= workingToHour) {
            sleepingTimeOverlap = true;
        } else {
            sleepingTimeOverlap = false;
        }
        // A sleeping interval that holds the whole working interval overlaps as well.
        boolean enclosingOverlap = sleepingToHour >= sleepingFromHour
                ? workingFromHour >= sleepingFromHour && workingFromHour < sleepingToHour
                : workingFromHour >= sleepingFromHour || workingFromHour < sleepingToHour;
        // Example: sleeping 8 to 20 around working 9 to 18 fails both start and end checks, since
        // 8 is before 9 and 20 is past 18, and is caught only by enclosingOverlap.
        return workingTimeOverlap || sleepingTimeOverlap || enclosingOverlap;
    }

    /**
     * Hours are not copied here: they exist only in editedCity, which the time dialogs receive and
     * applyDefaultHours changes.
     */
    public void copyFormToCity() {
        editedCity.setSelectedCountry(countryName);
        editedCity.setSelectedCity(cityName);
        editedCity.setSelectedTimezone(timeZone);
        editedCity.setSelectedFlag(flagName);
        editedCity.setSelectedContactName(contactName);
    }

    public boolean isCityChanged() {
        return (!editedCity.equals(originalCity));
    }

    /**
     * loadCityData must run first because populateViews reads originalCity and refreshTimeViews
     * reads editedCity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCityData();
        workingLayout.setOnClickListener(this);
        sleepingLayout.setOnClickListener(this);
        populateViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // Each row reloads its cached pair from editedCity and opens the same dialog with 0 for
        // working or 1 for sleeping, passing editedCity and this fragment as listener; the child
        // fragment manager ties the dialog to this fragment.
        switch (v.getId()) {
            case R.id.linearWorking:
                workingFromHour = editedCity.getWorkingTimeFrom();
                workingToHour = editedCity.getWorkingTimeTo();
                TimePickerDialog.newInstance(workingFromHour,
                        workingToHour, 0, editedCity)
                        .setListener(this)
                        .show(getChildFragmentManager(),
                                "TimeSet Dialog Tag");
                break;
            case R.id.linearSlipping:
                sleepingFromHour = editedCity.getSleepingTimeFrom();
                sleepingToHour = editedCity.getSleepingTimeTo();
                TimePickerDialog.newInstance(sleepingFromHour,
                        sleepingToHour, 1, editedCity)
                        .setListener(this)
                        .show(getChildFragmentManager(),
                                "TimeSet Dialog Tag");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityId = getCityIdArg();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setup_fragment_layout,
                container, false);
        bindViews(root);
        return root;
    }

    /**
     * Cancels any toast and closes the database and cursor fields if set, so neither stays open
     * while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        ToastUtils.cancelToast();
        if (database != null) {
            database.close();
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
