/*
 * Callbacks a time dialog sends once a time has been set and once it has closed.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

public interface OnTimeDialogListener {
    public void onTimeSet();

    public void onDismissed();
}
