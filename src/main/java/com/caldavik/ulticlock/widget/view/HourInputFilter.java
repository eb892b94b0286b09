/*
 * An input filter that accepts an edit only when the existing text followed by the inserted text
 * parses to an hour within the configured bounds.
 */
package com.caldavik.ulticlock.widget.view;

import android.text.InputFilter;
import android.text.Spanned;

class HourInputFilter implements InputFilter {
    final TimePicker picker;
    private int maxHour;
    private int minHour;

    public HourInputFilter(TimePicker picker, int minHour, int maxHour) {
        this.picker = picker;
        this.minHour = minHour;
        this.maxHour = maxHour;
    }

    private boolean isInRange(int from, int to, int value) {
        // Accepts the bounds in either order and includes both ends.
        return to > from ? value >= from && value <= to : value >= to && value <= from;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = "";
        try {
            String hour = dest.toString() + source.toString();
            int input = Integer.parseInt(hour);
            if (isInRange(minHour, maxHour, input)) {
                // Returning null keeps the inserted text as typed; the empty string returned
                // otherwise discards it, including text that does not parse as a number.
                result = TimePicker.NULL_TEXT;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }
}
