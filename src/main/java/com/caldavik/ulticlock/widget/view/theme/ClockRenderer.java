/*
 * Per-theme text styling. A subclass returns colours for labels, for the no-timezone message, for
 * four digit positions and for the current hour. Only the font path has a default.
 */
package com.caldavik.ulticlock.widget.view.theme;

/**
 * A theme's text colours, as colour resource ids, and its font.
 */
public abstract class ClockRenderer {

    public abstract int getLabelTextColor();

    public abstract int getNoTimezoneTextColor();

    public abstract int getDigitColor1();

    public abstract int getDigitColor2();

    public abstract int getDigitColor3();

    public abstract int getDigitColor4();

    public abstract int getCurrentHourColor();

    /**
     * An asset path of the font; null keeps StylePaints' default bold typeface.
     */
    public String getFontPath() {
        // A subclass overrides this to give its own font asset.
        return null;
    }
}
