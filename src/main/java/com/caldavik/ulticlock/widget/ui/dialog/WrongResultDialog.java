/*
 * Reports that the automatic location result looks wrong and offers two ways forward. The user can
 * enter the place by hand, which calls onCityChosen with the stored location id as a user click,
 * or open the location settings. The id travels through the arguments and is read back in
 * onCreateDialog, which also stores the activity that onClick later uses.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.helper.WidgetHelper;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

public class WrongResultDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private static final String LOCATION_ID_KEY = "location_id_key";

    private int locationId;

    /**
     * Set in onCreateDialog; onClick relies on it being set there first.
     */
    private ConfigurationActivity activity;

    public static WrongResultDialog newInstance(int id) {

        Bundle args = new Bundle();
        args.putInt(LOCATION_ID_KEY, id);
        WrongResultDialog dialog = new WrongResultDialog();
        dialog.setArguments(args);

        return dialog;
    }

    private void readArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            locationId = args.getInt(LOCATION_ID_KEY);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both buttons share this listener. Any which other than BUTTON_POSITIVE, here the Verify
        // settings button, opens the settings.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            activity.onCityChosen(locationId, true);
        } else {
            WidgetHelper.openLocationSettings(activity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();
        activity = getConfigActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View customView = LayoutInflater.from(activity).inflate(R.layout.permission_layout, null);

        TextView message1View = (TextView) customView.findViewById(R.id.message1);
        TextView message2View = (TextView) customView.findViewById(R.id.message2);

        message1View.setText(R.string.message_wrong_result);
        message2View.setText(R.string.message_check_or_onyourown);

        // Marked not cancelable, so the user picks one of the two buttons.
        builder.setCancelable(false);
        builder.setView(customView).setPositiveButton(R.string.btn_enter_yourself, this)
                .setNegativeButton(R.string.btn_verify_settings, this);

        return builder.create();
    }
}
