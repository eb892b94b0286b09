/*
 * Hosts the setup tab: always a CountryListFragment child, and, when the layout's edit pane is
 * visible, a CityEditFragment in that pane. Choosing a city either replaces the pane with a new
 * edit fragment or, without the pane, starts SetupCityActivity. Keyboard handling is posted to the
 * pane view through ApplyVisibilityTask and RefreshSetupTask, so onActivityCreated must have found
 * that view first.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.ui.SetupCityActivity;

public class SetupTabFragment extends BaseFragment {

    /**
     * True when the layout's edit pane is not GONE; it decides whether cities open inline or in a
     * separate activity.
     */
    boolean hasSetupLayout;

    CityEditFragment cityFragment;
    CountryListFragment countryFragment;
    private View setupLayout;

    private void showCityFragment(int cityId) {
        cityFragment = CityEditFragment.newInstance(cityId);
        // The new fragment inherits this tab's visibility hint, which its populateViews checks
        // before showing the keyboard.
        cityFragment.setUserVisibleHint(getUserVisibleHint());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.setup_layout_fragment, cityFragment).commit();
    }

    private void startCityActivity(int cityId) {
        Intent intent = new Intent(getConfigActivity(), SetupCityActivity.class);
        intent.putExtra("cityId", cityId);
        // Started through the configuration activity with request code 0, so that activity
        // receives the result.
        getConfigActivity().startActivityForResult(intent, 0);
    }

    /**
     * The second argument is the list's user-click flag. With no inline pane, a pick the user
     * made opens SetupCityActivity; the list's own selection at start opens nothing.
     */
    public void onCityChosen(int id, final boolean userClick) {
        if (hasSetupLayout) {
            showCityFragment(id);
        } else if (userClick) {
            startCityActivity(id);
        }
    }

    public void applyCityState(boolean visible) {
        setupLayout.post(new ApplyVisibilityTask(this, visible));
    }

    public void refreshCountryList() {
        CountryListFragment fragment = (CountryListFragment) getChildFragmentManager()
                .findFragmentById(R.id.list_countries_fragment);
        fragment.reloadList();
    }

    public void refreshSetup() {
        setupLayout.post(new RefreshSetupTask(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupLayout = rootView.findViewById(R.id.setup_layout_fragment);
        hasSetupLayout = setupLayout.getVisibility() != View.GONE;
        if (getUserVisibleHint()) {
            refreshSetup();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.first_tab_layout, container, false);
        countryFragment = new CountryListFragment();
        countryFragment.setTargetFragment(this, 2);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.list_countries_fragment, countryFragment).commit();
        return rootView;
    }

}
