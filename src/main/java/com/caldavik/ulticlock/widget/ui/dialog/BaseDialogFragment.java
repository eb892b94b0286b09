/*
 * Base for dialogs that need their host screen, which they reach by casting the fragment's
 * activity.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.support.v4.app.DialogFragment;

import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

/**
 * A dialog shown over ConfigurationActivity.
 */
public class BaseDialogFragment extends DialogFragment {

    public ConfigurationActivity getConfigActivity() {
        // Returns null while the fragment is detached, and throws ClassCastException if another
        // activity hosts it.
        return (ConfigurationActivity) getActivity();
    }
}
