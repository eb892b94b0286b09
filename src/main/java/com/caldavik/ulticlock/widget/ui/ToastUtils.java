/*
 * Shows the app's two toasts. Only the length-limit toast is tracked, so it can be cancelled early
 * and replaced.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.caldavik.ulticlock.widget.R;

public class ToastUtils {

    private static Toast toast;
    
    public static String className = ToastUtils.class.getName();

    /**
     * Created when the class loads, so it posts to the looper of the thread that first uses
     * ToastUtils.
     */
    private static Handler handler = new Handler();

    private static Runnable dismissTask = new ToastCancelRunnable();

    public static void cancelToast() {
        handler.removeCallbacks(dismissTask);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showLimitToast(Context context) {
        cancelToast();
        String message = context.getString(R.string.message_limit_edittext_size_achived);
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
        // Hides the toast after 1500 ms, sooner than LENGTH_LONG would; the earlier cancelToast
        // call drops any timer still pending.
        handler.postDelayed(dismissTask, 1500);
    }

    public static void showIntersectToast(Context context) {
        String message = context.getString(R.string.message_ranges_intersected);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
