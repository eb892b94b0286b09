/*
 * Shows a spinner-style progress dialog with a message passed through the arguments bundle, so the
 * text survives the fragment being recreated.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

public class ProgressMessageDialog extends BaseDialogFragment {

    private static final String MESSAGE_KEY = "message_key";

    /**
     * Read from the arguments each time the dialog is built.
     */
    String message;

    public static ProgressMessageDialog newInstance(String statusMessageToShow) {

        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, statusMessageToShow);
        ProgressMessageDialog dialog = new ProgressMessageDialog();
        dialog.setArguments(args);

        return dialog;
    }

    private void readArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            message = args.getString(MESSAGE_KEY);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        // Outside touches don't close it; back can still cancel it, because cancelability is not
        // changed here.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
