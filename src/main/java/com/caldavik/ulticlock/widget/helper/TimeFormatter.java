/*
 * Formats and measures times for named time zones, choosing a 24-hour or AM/PM pattern from the
 * device setting. Offsets are taken at the current instant, so daylight saving time is included.
 */
package com.caldavik.ulticlock.widget.helper;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {

    public static String formatOffsetHour(Context context, int offsetHour) {
        SimpleDateFormat sdf;
        if (DateFormat.is24HourFormat(context)) {
            sdf = new SimpleDateFormat("HH:00", Locale.US);
        } else {
            sdf = new SimpleDateFormat("hh:00 aaa", Locale.US);
        }
        // Formatting an epoch-based Date in UTC turns the hour count into a clock hour: 13 gives
        // 13:00 or 01:00 PM, and -1 gives 23:00.
        sdf.setTimeZone(TimeZone.getTimeZone("Zulu"));
        int offsetMillis = offsetHour * 3600000;
        return sdf.format(new Date(offsetMillis));
    }

    public static String formatLocalTime(Context context, String timeZoneId) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        SimpleDateFormat sdf;
        if (DateFormat.is24HourFormat(context)) {
            sdf = new SimpleDateFormat("HH:mm", Locale.US);
        } else {
            sdf = new SimpleDateFormat("hh:mm aaa", Locale.US);
        }
        sdf.setTimeZone(timeZone);
        Date now = new Date();
        return sdf.format(now);
    }

    public static String formatUtcOffset(String timeZoneId) {
        if ("".equals(timeZoneId)) {
            return "";
        }
        // Example: an offset of -12600000 ms gives 3 hours and 210 % 60 = 30 minutes, so "-3:30";
        // an offset of zero gives "+0:00".
        int utcOffsetMillis = getOffsetMillis(timeZoneId);
        int utcOffsetMillisAbs = Math.abs(utcOffsetMillis);
        StringBuilder sb = new StringBuilder();
        if (utcOffsetMillis < 0) {
            sb.append("-");
        } else {
            sb.append("+");
        }
        sb.append(utcOffsetMillisAbs / (60 * 60 * 1000));
        sb.append(":");
        // Minutes are padded to two digits; hours are not padded.
        if (utcOffsetMillisAbs / (60 * 1000) % 60 < 10) {
            sb.append("0");
        }
        sb.append(utcOffsetMillisAbs / (60 * 1000) % 60);
        return sb.toString();
    }

    public static float getOffsetHours(String timeZoneId) {
        return ((float) getOffsetMillis(timeZoneId)) / (60f * 60f * 1000f);
    }

    public static int getCurrentHour(String timeZoneId) {
        // A null id yields 0, the same value as midnight.
        int result = 0;
        if (timeZoneId != null) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            result = calendar.get(Calendar.HOUR_OF_DAY);
        }
        return result;
    }

    private static int getOffsetMillis(String timeZoneId) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // TimeZone.getTimeZone resolves unknown ids to GMT, which gives an offset of 0.
        return TimeZone.getTimeZone(timeZoneId).getOffset(currentTime);
    }

}
