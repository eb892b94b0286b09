/*
 * Callback DragNDropListView fires for a press in position 1's right strip.
 */
package com.caldavik.ulticlock.widget.listview;

public interface OnOutsideTouchListener {
    public abstract void onOutsideTouch();
}
