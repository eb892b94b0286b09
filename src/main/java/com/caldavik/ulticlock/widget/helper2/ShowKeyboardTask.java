/*
 * Runnable that makes the view focusable, including in touch mode, and requests focus. It then
 * asks the input method service to force the keyboard open for that view.
 */
package com.caldavik.ulticlock.widget.helper2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {

    final View view;
    final Activity activity;

    ShowKeyboardTask(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Focus comes first because showSoftInput acts on the view that currently holds input
        // focus.
        view.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) activity.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
