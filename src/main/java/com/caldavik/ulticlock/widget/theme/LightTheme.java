/*
 * Supplies the light widget style as a CityConfig: its name, layout, the light drawables for each
 * time band, slider, current-hour pointer and clock face, and its clock renderer.
 */
package com.caldavik.ulticlock.widget.theme;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.view.theme.ClockRenderer;
import com.caldavik.ulticlock.widget.view.theme.LightThemeColors;

public class LightTheme extends CityConfig {

    @Override
    public String getName() {
        return "light";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_widget_light;
    }

    @Override
    public int getWorkingTimeDrawable() {
        return R.drawable.light_style_working_time;
    }

    @Override
    public int getMorningTimeDrawable() {
        return R.drawable.light_style_morning_time;
    }

    @Override
    public int getSleepingTimeDrawable() {
        return R.drawable.light_style_sleeping_time;
    }

    @Override
    public int getZeroHourDrawable() {
        return R.drawable.light_style_zero_hour;
    }

    @Override
    public int getSliderDrawable() {
        // Unlike DefaultTheme, the slider and clock face here come from the light resources.
        return R.drawable.light_theme_slider;
    }

    @Override
    public int getCurrentHourPointerDrawable() {
        return R.drawable.light_style_current_hour_pointer;
    }

    @Override
    public int getClockDrawable() {
        return R.drawable.light_theme_clock;
    }

    @Override
    public ClockRenderer createClockRenderer() {
        // A new LightThemeColors instance is created on each call rather than shared.
        return new LightThemeColors();
    }

}
