/*
 * Asks whether to keep edits, reusing the two-message permission layout for a title and a
 * question. Both buttons report to one listener, which must be set before the dialog is created
 * and tells them apart by the which argument. SetupCityActivity passes a CityConfirmListener.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.R;

public class ConfirmChangesDialog extends DialogFragment {

    private DialogInterface.OnClickListener listener;

    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated without a parent, since the builder hosts it.
        View customView = LayoutInflater.from(activity).inflate(
                R.layout.permission_layout, null);
        builder.setView(customView);

        String titleChanges = getString(R.string.title_confirm_changes);
        TextView message1View = (TextView) customView
                .findViewById(R.id.message1);
        message1View.setText(titleChanges);

        String confirm = getString(R.string.ask_confirm_changes);
        TextView message2View = (TextView) customView
                .findViewById(R.id.message2);
        message2View.setText(confirm);

        // Yes sends BUTTON_POSITIVE and No sends BUTTON_NEGATIVE to the same listener; with a null
        // listener, both buttons just dismiss.
        builder.setPositiveButton(R.string.btn_yes, listener);
        builder.setNegativeButton(R.string.btn_no, listener);
        return builder.create();
    }
}
