/*
 * Fixed corner-radius arrays for the hour cells, one for each position in a row. All three are
 * built from the single radius R, so changing R reshapes every rounded corner at once.
 */
package com.caldavik.ulticlock.widget;

/**
 * Corner radii of the hour cells, eight values as GradientDrawable.setCornerRadii takes them
 * (top-left, top-right, bottom-right, bottom-left, an x and a y each).
 */
public class CornerRadii {

    private static final float R = 6f;

    /** The first cell of a row: its left corners rounded. */
    public static final float[] FIRST_CELL = {R, R, 0, 0, 0, 0, R, R};

    /** The last cell of a row: its right corners rounded. */
    public static final float[] LAST_CELL = {0, 0, R, R, R, R, 0, 0};

    /** Every other cell: square corners. */
    public static final float[] INNER_CELL = {0, 0, 0, 0, 0, 0, 0, 0};
}
