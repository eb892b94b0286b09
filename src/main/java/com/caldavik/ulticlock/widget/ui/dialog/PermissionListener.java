/*
 * Called by PermissionDialog when the user taps Permit.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

public interface PermissionListener {
    public void onPermit();
}
