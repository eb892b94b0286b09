/*
 * Asks permission to find the location automatically. Permit calls the listener's onPermit, while
 * Not permit only closes the dialog. Only the first message view is filled, so the second keeps
 * its content from the layout.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldavik.ulticlock.widget.R;

public class PermissionDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private PermissionListener listener;

    private View buildView(Activity activity) {
        // Inflated without a parent; the builder hosts it.
        View customView = LayoutInflater.from(activity).inflate(R.layout.permission_layout, null);

        TextView message1View = (TextView) customView.findViewById(R.id.message1);
        message1View.setText(R.string.message_permission_auto_location);
        return customView;
    }

    public PermissionDialog setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A dialog shown without a listener still closes on Permit and does nothing else.
        if (listener != null) {
            listener.onPermit();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getConfigActivity());
        // Not cancelable and, below, set to ignore outside touches, so the user has to pick a
        // button.
        builder.setView(buildView(getConfigActivity())).setCancelable(false)
                .setPositiveButton(R.string.btn_permit, this)
                .setNegativeButton(R.string.btn_not_permit, null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
