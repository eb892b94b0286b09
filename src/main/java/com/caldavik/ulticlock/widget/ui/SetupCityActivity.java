/*
 * Edits one city in a CityEditFragment that fills the whole content area, chosen by the cityId
 * extra. Leaving with back first checks for overlapping working-time ranges, then copies the form
 * into the city and asks for confirmation only when something changed. CityConfirmListener and
 * finishWithResult complete the exit. finishWithResult returns RESULT_OK with the fragment's city
 * id under cityId.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.ui.dialog.ConfirmChangesDialog;
import com.caldavik.ulticlock.widget.ui.setup.CityEditFragment;

public class SetupCityActivity extends ConfigurationHost {

    /**
     * Package-visible so the action provider and the confirm listener can reach the fragment.
     */
    CityEditFragment cityFragment;

    private static final String classTag = SetupCityActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, which is passed to the fragment unchanged.
        int id = getIntent().getIntExtra("cityId", 0);
        cityFragment = CityEditFragment.newInstance(id);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, cityFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        boolean overlap = cityFragment.hasWorkingTimeOverlap();

        if (overlap) {
            ToastUtils.showIntersectToast(this);
        } else {
            // Copying the form first makes isCityChanged see edits that are not yet saved.
            cityFragment.copyFormToCity();
            boolean changed = cityFragment.isCityChanged();

            if (changed) {
                ConfirmChangesDialog dialog = new ConfirmChangesDialog();
                dialog.setListener(new CityConfirmListener(this));
                dialog.show(getSupportFragmentManager(), "Confirm Changes Dialog Tag");
            } else {
                finishWithResult();
            }
        }
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityFragment.getCityId());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the fragment visible before asking it to show the keyboard.
        cityFragment.setUserVisibleHint(true);
        cityFragment.showKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Cancel title stands for the whole item; the provider's view draws both buttons.
        com.actionbarsherlock.view.MenuItem item = menu.add(R.string.btn_cancel);
        item.setActionProvider(new SetupActionProvider(this, this))
                .setShowAsAction(
                        com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS
                                | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }
}
