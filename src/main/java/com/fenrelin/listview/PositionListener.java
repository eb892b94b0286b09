/*
 * Reports that a dragged item moved from one list position to another.
 */
package com.fenrelin.listview;

public interface PositionListener
{
    public void onPositionChanged(int originalPosition, int position);
}
