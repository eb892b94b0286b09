/*
 * A click handler that focuses the hour field, moves the picker's calendar forward one hour and
 * redraws it; hour 23 rolls to 0 of the next day, which also flips AM/PM.
 */
package com.caldavik.ulticlock.widget.view;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class HourIncrementListener implements OnClickListener {
    final TimePicker picker;

    HourIncrementListener(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.hourDisplay.requestFocus();
        picker.calendar.add(Calendar.HOUR_OF_DAY, 1);
        picker.updateDisplay();
    }
}
