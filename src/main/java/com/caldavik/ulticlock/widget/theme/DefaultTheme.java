/*
 * Supplies the default widget style as a CityConfig: its name, layout, time-band drawables,
 * pointer and clock renderer. The slider and clock face are borrowed from the dark theme.
 */
package com.caldavik.ulticlock.widget.theme;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.view.theme.ClockRenderer;
import com.caldavik.ulticlock.widget.view.theme.DefaultThemeColors;

public class DefaultTheme extends CityConfig {

    private static final String TAG = DefaultTheme.class.getSimpleName();

    @Override
    public String getName() {
        return "default";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_widget_default;
    }

    @Override
    public int getWorkingTimeDrawable() {
        return R.drawable.default_style_working_time;
    }

    @Override
    public int getMorningTimeDrawable() {
        return R.drawable.default_style_morning_time;
    }

    @Override
    public int getSleepingTimeDrawable() {
        return R.drawable.default_style_sleeping_time;
    }

    @Override
    public int getZeroHourDrawable() {
        return R.drawable.default_style_zero_hour;
    }

    @Override
    public int getSliderDrawable() {
        // Same slider drawable as DarkTheme; only the layout, bands and pointer differ from it.
        return R.drawable.dark_theme_slider;
    }

    @Override
    public int getCurrentHourPointerDrawable() {
        return R.drawable.default_style_current_hour_pointer;
    }

    @Override
    public int getClockDrawable() {
        // Same clock face as DarkTheme.
        return R.drawable.dark_theme_clock;
    }

    @Override
    public ClockRenderer createClockRenderer() {
        // A new DefaultThemeColors instance is created on each call rather than shared.
        return new DefaultThemeColors();
    }

}
