/*
 * Tells the user that all location providers are off and offers to open the location settings. It
 * extends DialogFragment directly and uses getActivity, so any FragmentActivity can show it.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.helper.WidgetHelper;

public class ProvidersDisabledDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Only OK reaches here; Cancel has no listener and just closes the dialog.
        WidgetHelper.openLocationSettings(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Reuses the two-line permission layout: the first line states the problem and the second
        // suggests checking the settings.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.permission_layout,
                null);

        TextView message1View = (TextView) customView.findViewById(R.id.message1);
        TextView message2View = (TextView) customView.findViewById(R.id.message2);

        message1View.setText(R.string.message_all_providers_disabled);
        message2View.setText(R.string.message_check_settings);

        builder.setView(customView).setPositiveButton(R.string.btn_ok, this)
                .setNegativeButton(R.string.btn_cancel, null);

        return builder.create();
    }
}
