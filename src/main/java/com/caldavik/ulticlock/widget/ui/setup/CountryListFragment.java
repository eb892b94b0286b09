/*
 * Shows the selected cities in a drag-and-drop list and reports the chosen city to the hosting
 * ConfigurationActivity through SetupCallback. Rows come from ListItemBuilder and are displayed by
 * CityListAdapter. The selected position is restored from SettingsStore on start and saved back in
 * onStop. Helper listeners share this fragment's package-level fields. Drops reorder rows, and a
 * touch on the location area opens a permission dialog. An allowed request starts LocationFinder,
 * whose fix leads to a time zone lookup and a result dialog. Long presses open the add or delete
 * dialogs, and a deletion goes to the city database before the parent tab refreshes the list.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.app.Activity;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrelin.listview.DragListener;
import com.fenrelin.listview.PositionListener;
import com.fenrelin.listview.RemoveListener;
import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.adapter.CityListAdapter;
import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.cities.SelectedCityTable;
import com.caldavik.ulticlock.widget.helper.LocationFinder;
import com.caldavik.ulticlock.widget.helper2.KeyboardUtils;
import com.caldavik.ulticlock.widget.listview.DragNDropListView;
import com.caldavik.ulticlock.widget.listview.ListItemBuilder;
import com.caldavik.ulticlock.widget.listview.OnOutsideTouchListener;
import com.caldavik.ulticlock.widget.model.ListViewItem;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;
import com.caldavik.ulticlock.widget.ui.dialog.AddCountriesDialog;
import com.caldavik.ulticlock.widget.ui.dialog.DeleteCityDialog;
import com.caldavik.ulticlock.widget.ui.dialog.DeleteCityListener;
import com.caldavik.ulticlock.widget.ui.dialog.PermissionDialog;
import com.caldavik.ulticlock.widget.ui.dialog.PermissionListener;
import com.caldavik.ulticlock.widget.ui.dialog.SaluteDialog;

import java.util.List;

/**
 * Exchanges city selection logic in the ConfigurationActivity.
 * Handles click events and populates their objects according to what a type of click it was.
 */
public class CountryListFragment
        extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, DeleteCityListener, PermissionListener {

    /**
     * Passed to the host on item clicks; false while a click is performed programmatically.
     */
    boolean userClick = true;

    /**
     * Receives the location found after the user has allowed the lookup.
     */
    public final LocationListener locationListener = new LocationUpdateListener(this);

    /**
     * Moves a row when it is dropped.
     */
    private PositionListener dropListener = new ListMoveListener(this);

    /**
     * Remove listener, currently no-op.
     */
    private RemoveListener removeListener = new ListRemoveListener(this);

    /**
     * A parent Activity should receive callback events from this Fragment.
     */
    private SetupCallback callback;

    /**
     * ListView dedicated to work in the lists of selected and suggested cities
     */
    ListView listView;

    /**
     * Rows shown in the list.
     */
    private List countries;

    /**
     * An object to carry on with our ListView's content.
     */
    ListItemBuilder itemBuilder;

    /**
     * a custom logic for implementation of list shown to user {@code countries}
     */
    private CityListAdapter cityAdapter;

    /**
     * Variable keeps selection at specific item.
     * Initially {@code selectedPosition} is set to 0, i.e. it's first element of an array.
     */
    private int selectedPosition;

    /**
     * The home city's id from {@link ListItemBuilder}, passed on to the location lookup and its
     * dialogs.
     */
    int selectedId = 1;

    /**
     * Created in onActivityCreated. It supplies the saved selection and the first-launch flag, and
     * receives the selection again in onStop.
     */
    private SettingsStore settings;

    /**
     * The root view of this fragment.
     */
    private View rootView;

    /**
     * The fragment manager of the parent fragment's activity, used for every dialog. It is set in
     * onActivityCreated, so no dialog can be shown before then.
     */
    FragmentManager fragmentManager;

    /**
     * Kept after onPermit so that LocationLookupTask can cancel it once a result arrives.
     */
    LocationFinder locationHelper;

    /**
     * Reaches the list only if it is a DragNDropListView (see attachDragListeners).
     */
    private DragListener dragListener = new ListDragListener(this);

    private OnOutsideTouchListener ourLocationListener = new LocationRequestListener(this);

    /**
     * A plain ListView gets none of these listeners, so dragging, removal and the location touch
     * then do nothing.
     */
    private void attachDragListeners(ListView listView) {
        if (listView instanceof DragNDropListView) {
            ((DragNDropListView) listView).setDropListener(dropListener);
            ((DragNDropListView) listView).setRemoveListener(removeListener);
            ((DragNDropListView) listView).setDragListener(dragListener);
            ((DragNDropListView) listView).setOnOurLocationListener(ourLocationListener);
        }
    }

    /**
     * Selects a row by simulating a click, which runs onItemClick and so notifies the host.
     * userClick is cleared first so the host sees a programmatic click, and onItemClick sets it
     * back to true.
     */
    final void selectItem(int position) {
        selectedPosition = position;
        userClick = false;
        listView.performItemClick(listView.getChildAt(position), position,
                listView.getAdapter().getItemId(position));
    }

    /**
     * Shows the first-launch dialogs if this is the first time the application runs.
     */
    private void showPendingDialogs() {
        // The flag is cleared as soon as the dialogs are shown, so they appear only on the first
        // run, even if the user closes them without answering.
        if (settings.isFirstLaunch()) {
            new PermissionDialog().setListener(this).show(fragmentManager,
                    "Find Our Location");
            new SaluteDialog().show(fragmentManager, "Salute");
            settings.setFirstLaunch(false);
        }
    }

    /**
     * Starts the location lookup once the user has allowed it.
     */
    @Override
    public void onPermit() {
        // Uses the parent fragment's activity. The home city id in selectedId is handed to the
        // finder as well.
        locationHelper = new LocationFinder(getParentFragment().getActivity(), locationListener,
                selectedId);
        locationHelper.start();
    }

    @Override
    public void onPositionReset(int position) {
        // If the reset row is 1, row 1 is selected. Any other position moves the selection to the
        // last row: for example, position 3 in a 6-row list selects row 5.
        int whichElement = (1 != position) ? listView.getCount() - 1 : 1;
        selectItem(whichElement);
    }

    @Override
    public void onCityDeleted(SelectedCity selectedCity, int position, int cityId) {
        // The database is opened for this one change and closed right after it.
        CityDatabase cityDatabase = new CityDatabase(getParentFragment().getActivity()).open();
        SelectedCityTable selectedCityDatabase = cityDatabase.getSelectedTable();

        // Row 1 is never deleted. It is overwritten with a fresh first entry holding cityId, so
        // the list always keeps a first city.
        if (1 == position) {
            // For the first row, store a new first entry with the chosen city ID.
            SelectedCity newCity = new SelectedCity().createFirstInSequence();
            newCity.setCityId(cityId);
            selectedCityDatabase.update(newCity);
        } else {
            // In other cases regular deletion occurs.
            selectedCityDatabase.delete(selectedCity);
        }
        cityDatabase.close();

        // Ask the parent fragment to refresh the list.
        final SetupTabFragment setupTabFragment = (SetupTabFragment) getParentFragment();
        setupTabFragment.refreshCountryList();
    }

    public void hideKeyboard() {
        // Does nothing before onCreateView has found the list.
        if (listView != null) KeyboardUtils.hideKeyboard(getActivity(), listView);
    }

    /**
     * Rebuilds the rows and refreshes the adapter.
     */
    public void reloadList() {
        // Rows are rebuilt from stored data, so any change must be stored before this call. The
        // new list then replaces the old one in the adapter.
        countries.clear();
        countries = itemBuilder.buildRows();
        cityAdapter.setCities(countries);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listView already exists. The adapter is attached before
        // selectItem, which reads rows through it.
        itemBuilder = new ListItemBuilder(getActivity());
        countries = itemBuilder.buildRows();
        cityAdapter = new CityListAdapter(getActivity(), countries);
        listView.setAdapter(cityAdapter);
        attachDragListeners(listView);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        // Dialogs go to the activity's fragment manager, not to this child fragment's own manager.
        fragmentManager = getParentFragment().getActivity()
                .getSupportFragmentManager();
        settings = new SettingsStore(getActivity());
        selectedId = itemBuilder.getSelectedId();
        // Restores the position stored by onStop, and selectItem then tells the host which city is
        // active.
        selectedPosition = settings.getCountryCursor();
        selectItem(selectedPosition);
        // Runs last because it needs settings and fragmentManager, which are set above.
        showPendingDialogs();
    }

    /**
     * Makes sure the host activity implements {@link SetupCallback},
     * otherwise an exception is thrown.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails for any activity other than ConfigurationActivity. The exception is
            // then rethrown with the activity's string in its message.
            callback = (ConfigurationActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement countrySelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.list_countries_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_countries);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Keeps the tapped row so that onStop can store it.
        selectedPosition = position;
        //get the item's city id and pass it to callback method defined in a host activity
        ListViewItem currentItem = (ListViewItem) adapterView.getItemAtPosition(position);
        int city = currentItem.getCity().getCityId();
        // userClick tells the host whether the user tapped the row or selectItem simulated the
        // tap. It is reset afterward so later taps count as user clicks.
        callback.onCityChosen(city, userClick);
        userClick = true;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long l) {
        ListViewItem item = (ListViewItem) adapterView.getItemAtPosition(position);
        SelectedCity city = item.getCity();
        int cityId = city.getCityId();
        // The long-pressed row is selected first, so the host sees that city as chosen before any
        // dialog opens.
        selectItem(position);

        // There are three cases. A type 1 row with no country is left unhandled. The row whose
        // text equals the add button label opens the add dialog. Every other row opens the delete
        // dialog with its city, position and id.
        if (item.getTypeItem() == 1 && TextUtils.isEmpty(city.getSelectedCountry())) {
            return false;
        } else if (item.getDescription().equals(getString(R.string.btn_add))) {
            new AddCountriesDialog().show(fragmentManager, "Add Location");
            return true;
        } else {
            DeleteCityDialog.newInstance(city, position, cityId)
                    .setListener(this).show(fragmentManager, "Delete Location");
            return true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the last selected row for the next onActivityCreated.
        settings.setCountryCursor(selectedPosition);
    }


}
