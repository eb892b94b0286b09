/*
 * Shows a looked-up location's latitude, longitude, country and time-zone id, and lets the user
 * accept it. Callers chain setLocation and setOnAccept before showing the dialog. onCreateDialog
 * reads the stored location, and Accept runs the stored task.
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
import com.caldavik.ulticlock.widget.model.ContactInfo;

public class LocationResultDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private ContactInfo location;

    /**
     * Runs when the user accepts the shown location.
     */
    private Runnable onAccept;

    public LocationResultDialog setLocation(ContactInfo location) {
        this.location = location;
        return this;
    }

    public LocationResultDialog setOnAccept(Runnable onAccept) {
        this.onAccept = onAccept;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only Accept reaches here; Cancel has no listener and just dismisses.
        onAccept.run();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getConfigActivity());
        // Inflated without a parent, since the builder places it in the dialog body.
        View view = LayoutInflater.from(getConfigActivity())
                .inflate(R.layout.result_location_layout, null);
        TextView fieldLatitude = (TextView) view.findViewById(R.id.resultLat);
        TextView fieldLongitude = (TextView) view.findViewById(R.id.resultLon);
        TextView fieldCountry = (TextView) view.findViewById(R.id.resultCountry);
        TextView fieldIdTimezone = (TextView) view.findViewById(R.id.resultIdTimezone);

        // Each TextView is filled straight from the matching ContactInfo getter.
        fieldLatitude.setText(location.getLatitude());
        fieldLongitude.setText(location.getLongitude());
        fieldCountry.setText(location.getCountryName());
        fieldIdTimezone.setText(location.getTimeZoneId());

        // Uses the platform map icon for the title.
        builder.setIcon(android.R.drawable.ic_dialog_map).setTitle(R.string.title_result_location)
                .setView(view).setPositiveButton(R.string.btn_accept, this)
                .setNegativeButton(R.string.btn_cancel, null);

        return builder.create();
    }
}
