/*
 * Asks whether to add countries. OK calls the configuration activity's onCityChosen with id 0 as a
 * user click, and the activity forwards that to the cities page.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.caldavik.ulticlock.widget.R;

public class AddCountriesDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        getConfigActivity().onCityChosen(0, true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getConfigActivity());
        // The No button has no listener, so it just closes the dialog.
        builder.setMessage(getString(R.string.label_add_countries))
                .setPositiveButton(R.string.btn_ok, this).setNegativeButton(R.string.btn_no, null);

        return builder.create();
    }
}
