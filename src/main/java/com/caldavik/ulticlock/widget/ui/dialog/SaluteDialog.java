/*
 * Shows a greeting dialog built from the salute layout with the launcher icon. Back press and
 * outside touches cannot close it, so only its OK button does.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.caldavik.ulticlock.widget.R;

public class SaluteDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder salutBuilder = new AlertDialog.Builder(getConfigActivity());
        LayoutInflater inflater = LayoutInflater.from(getConfigActivity());
        View customLayout = inflater.inflate(R.layout.salute_layout, null);
        // A null listener on the positive button is enough, because AlertDialog buttons dismiss
        // the dialog themselves.
        salutBuilder.setView(customLayout)
                .setCancelable(false)
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton(android.R.string.ok, null);
        return salutBuilder.create();
    }
}
