/*
 * Supplies the light style's color resource IDs for each clock color role, with all four digit
 * getters sharing a single digit resource.
 */
package com.caldavik.ulticlock.widget.view.theme;

import com.caldavik.ulticlock.widget.R;

public class LightThemeColors extends ClockRenderer {

    @Override
    public int getLabelTextColor() {
        return R.color.light_style_label_text_color;
    }

    @Override
    public int getNoTimezoneTextColor() {
        return R.color.light_style_no_timezone_text_color;
    }

    /**
     * Each value is an R.color ID that StylePaints passes to Resources.getColor, so returning a
     * raw ARGB int here would be misread as a resource ID.
     */
    @Override
    public int getDigitColor1() {
        return R.color.light_style_digit_black_color;
    }

    @Override
    public int getDigitColor2() {
        return R.color.light_style_digit_black_color;
    }

    @Override
    public int getDigitColor3() {
        return R.color.light_style_digit_black_color;
    }

    @Override
    public int getDigitColor4() {
        return R.color.light_style_digit_black_color;
    }

    @Override
    public int getCurrentHourColor() {
        return R.color.light_style_current_hour_color;
    }

}
