/*
 * Supplies the custom Done button shown in ConfigurationActivity's action bar. Its click listener
 * reaches the activity through the activity field to save the settings and close.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.caldavik.ulticlock.widget.R;

class DoneActionProvider extends ActionProvider {

    final ConfigurationActivity activity;

    private final Context context;

    public DoneActionProvider(ConfigurationActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the action bar attaches the returned view itself.
        View view = inflater.inflate(R.layout.button_done_layout, null);
        view.findViewById(R.id.btn_done_actionbar).setOnClickListener(new DoneClickListener(this));
        return view;
    }
}
