/*
 * Runnable that hides the soft keyboard for the window holding the given view. It reaches the
 * input method service through the activity's application context, and does nothing when the view
 * is null.
 */
package com.caldavik.ulticlock.widget.helper2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTask implements Runnable {

    final Activity activity;
    final View view;

    HideKeyboardTask(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        final InputMethodManager imm =
                (InputMethodManager) activity.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            // Flag 0 puts no restriction on the hide, so the keyboard is closed however it was
            // opened.
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
