/*
 * Builds the Cancel and Save buttons for SetupCityActivity's action bar and serves as the click
 * listener for both, handing the choice to the city edit fragment.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.caldavik.ulticlock.widget.R;

class SetupActionProvider extends ActionProvider implements View.OnClickListener {

    final SetupCityActivity activity;

    private final Context context;

    public SetupActionProvider(SetupCityActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the action bar attaches the view.
        View view = inflater.inflate(R.layout.actionbar_setup_layout, null);
        view.findViewById(R.id.btn_cancel_actionbar).setOnClickListener(this);
        view.findViewById(R.id.btn_save_actionbar).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The button id decides the flag: Save passes true to saveCity and Cancel passes false.
        activity.cityFragment.saveCity(R.id.btn_save_actionbar == view.getId());
    }
}
