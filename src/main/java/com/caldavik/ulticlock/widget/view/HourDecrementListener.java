/*
 * A click handler that focuses the hour field, moves the picker's calendar back one hour and
 * redraws it; hour 0 rolls to 23 of the day before, which also flips AM/PM.
 */
package com.caldavik.ulticlock.widget.view;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class HourDecrementListener implements OnClickListener {
    final TimePicker picker;

    HourDecrementListener(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.hourDisplay.requestFocus();
        picker.calendar.add(Calendar.HOUR_OF_DAY, -1);
        picker.updateDisplay();
    }
}
