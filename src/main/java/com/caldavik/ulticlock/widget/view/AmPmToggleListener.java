/*
 * A click handler that flips the picker's calendar between AM and PM while keeping the hour within
 * the half-day, then refreshes the display; for example, 3 AM becomes 15:00.
 */
package com.caldavik.ulticlock.widget.view;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class AmPmToggleListener implements OnClickListener {
    final TimePicker picker;

    AmPmToggleListener(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.calendar.get(Calendar.AM_PM) == Calendar.AM) {
            picker.calendar.set(Calendar.AM_PM, Calendar.PM);
        } else {
            picker.calendar.set(Calendar.AM_PM, Calendar.AM);
        }
        picker.updateDisplay();
    }
}
