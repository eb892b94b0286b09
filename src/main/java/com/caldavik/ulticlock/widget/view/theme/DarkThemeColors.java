/*
 * Supplies the dark style's color resource IDs for each color role the clock renderer asks for,
 * with all four digit roles sharing one resource.
 */
package com.caldavik.ulticlock.widget.view.theme;

import com.caldavik.ulticlock.widget.R;

public class DarkThemeColors extends ClockRenderer {

    @Override
    public int getLabelTextColor() {
        return R.color.dark_style_label_text_color;
    }

    @Override
    public int getNoTimezoneTextColor() {
        return R.color.dark_style_no_timezone_text_color;
    }

    /**
     * Returns a resource ID, not a color value. StylePaints resolves it to an actual color with
     * Resources.getColor.
     */
    @Override
    public int getDigitColor1() {
        return R.color.dark_style_digit_black_color;
    }

    @Override
    public int getDigitColor2() {
        return R.color.dark_style_digit_black_color;
    }

    @Override
    public int getDigitColor3() {
        return R.color.dark_style_digit_black_color;
    }

    @Override
    public int getDigitColor4() {
        return R.color.dark_style_digit_black_color;
    }

    @Override
    public int getCurrentHourColor() {
        return R.color.dark_style_current_hour_color;
    }

}
