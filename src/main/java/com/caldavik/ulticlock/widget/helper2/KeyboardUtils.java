/*
 * Shows or hides the soft keyboard by posting a task to the view. The work then runs later on the
 * view's UI thread instead of during the call.
 */
package com.caldavik.ulticlock.widget.helper2;

import android.app.Activity;
import android.view.View;

public class KeyboardUtils {

	public static final String TAG = KeyboardUtils.class.getName();

	public static void showKeyboard(Activity activity, View view) {
        Runnable showKeyboard = new ShowKeyboardTask(view, activity);
        view.post(showKeyboard);
	}

	public static void hideKeyboard(Activity activity, View view) {
        Runnable showKeyboard = new HideKeyboardTask(activity, view);
        view.post(showKeyboard);
	}
}
