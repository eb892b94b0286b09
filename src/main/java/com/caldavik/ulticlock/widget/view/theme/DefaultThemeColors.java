/*
 * Supplies the default style's color resource IDs for each clock color role, with the same digit
 * resource used for all four digit roles.
 */
package com.caldavik.ulticlock.widget.view.theme;

import com.caldavik.ulticlock.widget.R;

public class DefaultThemeColors extends ClockRenderer {

    @Override
    public int getLabelTextColor() {
        return R.color.def_style_label_text_color;
    }

    @Override
    public int getNoTimezoneTextColor() {
        return R.color.def_style_no_timezone_text_color;
    }

    /**
     * All four digit getters return one ID, so any per-digit distinction must come from a
     * different resource here.
     */
    @Override
    public int getDigitColor1() {
        return R.color.def_style_digit_black_color;
    }

    @Override
    public int getDigitColor2() {
        return R.color.def_style_digit_black_color;
    }

    @Override
    public int getDigitColor3() {
        return R.color.def_style_digit_black_color;
    }

    @Override
    public int getDigitColor4() {
        return R.color.def_style_digit_black_color;
    }

    @Override
    public int getCurrentHourColor() {
        return R.color.def_style_current_hour_color;
    }
}
