/*
 * Abstract description of one widget theme. A subclass supplies a display name, a layout,
 * drawables for the working, morning, sleeping and zero-hour cells, the slider, the current-hour
 * pointer and the clock face. It also creates the ClockRenderer that holds the theme's text
 * colours and font.
 */
package com.caldavik.ulticlock.widget.theme;

import com.caldavik.ulticlock.widget.view.theme.ClockRenderer;

/**
 * A widget theme: its name, layout, cell drawables, slider, highlight and clock, and its colours.
 */
public abstract class CityConfig {

    public abstract String getName();

    public abstract int getLayoutResId();

    public abstract int getWorkingTimeDrawable();

    public abstract int getMorningTimeDrawable();

    public abstract int getSleepingTimeDrawable();

    public abstract int getZeroHourDrawable();

    public abstract int getSliderDrawable();

    public abstract int getCurrentHourPointerDrawable();

    public abstract int getClockDrawable();

    public abstract ClockRenderer createClockRenderer();
}
