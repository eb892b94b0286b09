/*
 * A text watcher that copies a typed hour into the picker's calendar after each edit; empty or
 * non-numeric text leaves the calendar unchanged.
 */
package com.caldavik.ulticlock.widget.view;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class HourTextWatcher implements TextWatcher {
    final TimePicker picker;

    HourTextWatcher(TimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s.toString().length() > 0) {
                int hour = Integer.parseInt(s.toString());
                if (picker.timeFormat == 12) {
                    // Calendar.HOUR counts 0 to 11 within the current half-day, so a typed 12 is
                    // stored as 0; other values keep the half, so 3 during PM gives 15:00.
                    if (hour == 12) {
                        picker.calendar.set(Calendar.HOUR, 0);
                    } else {
                        picker.calendar.set(Calendar.HOUR, hour);
                    }
                } else {
                    // In 24-hour mode, the number becomes the hour of day directly.
                    picker.calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(s.toString()));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
