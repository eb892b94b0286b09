/*
 * Handles a click on Done: saves the widget settings through the provider's activity, then
 * finishes it, in that order.
 */
package com.caldavik.ulticlock.widget.ui;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

    final DoneActionProvider provider;

    DoneClickListener(DoneActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View view) {
        provider.activity.saveSettings();
        provider.activity.exit();
    }

}
