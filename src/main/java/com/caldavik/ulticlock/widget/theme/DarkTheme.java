/*
 * Supplies the dark widget style as a CityConfig: its name, its widget layout, and the drawables
 * for the working, morning, sleeping and zero-hour bands. It also supplies the slider,
 * current-hour pointer and clock face drawables, and its clock renderer.
 */
package com.caldavik.ulticlock.widget.theme;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.view.theme.ClockRenderer;
import com.caldavik.ulticlock.widget.view.theme.DarkThemeColors;

public class DarkTheme extends CityConfig {

    @Override
    public String getName() {
        return "dark";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_widget_dark;
    }

    @Override
    public int getWorkingTimeDrawable() {
        return R.drawable.dark_style_working_time;
    }

    @Override
    public int getMorningTimeDrawable() {
        return R.drawable.dark_style_morning_time;
    }

    @Override
    public int getSleepingTimeDrawable() {
        return R.drawable.dark_style_sleeping_time;
    }

    @Override
    public int getZeroHourDrawable() {
        return R.drawable.dark_style_zero_hour;
    }

    @Override
    public int getSliderDrawable() {
        // The slider and clock face use dark_theme_ resources, while the bands and pointer use
        // dark_style_ ones.
        return R.drawable.dark_theme_slider;
    }

    @Override
    public int getCurrentHourPointerDrawable() {
        return R.drawable.dark_style_current_hour_pointer;
    }

    @Override
    public int getClockDrawable() {
        return R.drawable.dark_theme_clock;
    }

    @Override
    public ClockRenderer createClockRenderer() {
        // A new DarkThemeColors instance is created on each call, so callers do not share a
        // renderer.
        return new DarkThemeColors();
    }

}
