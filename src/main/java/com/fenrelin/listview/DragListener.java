/*
 * Callbacks for a drag in a list: its start, each move, and its end.
 */
package com.fenrelin.listview;

import android.view.View;
import android.widget.ListView;

public interface DragListener {
    public void onDragStart(View view);
    public void onDragEnd(View view);
    public void onItemMove(int originalPosition, int currentPosition, ListView list);
}
