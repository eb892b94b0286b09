/*
 * Used by CountryListFragment's drag list. onDragStart hides the row and its move handle, saves
 * the row's drawing-cache background and paints a highlight color. onDragEnd makes both visible
 * again and restores the saved color, while onItemMove does nothing.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenrelin.listview.DragListener;
import com.caldavik.ulticlock.widget.R;

/**
 * Hides the dragged row and its move handle while it is dragged.
 */
class ListDragListener implements DragListener {
    final CountryListFragment owner;
    int highlightColor;
    int savedBackground;

    ListDragListener(CountryListFragment countryListFragment) {
        owner = countryListFragment;
        // One fixed ARGB color is painted on every dragged row.
        highlightColor = 0xE0103010;
    }

    @Override
    public void onItemMove(int from, int to, ListView adapterView) {

    }

    @Override
    public void onDragStart(View view) {
        view.setVisibility(View.INVISIBLE);
        // A single field holds the saved color, so only one drag at a time is tracked.
        savedBackground = view.getDrawingCacheBackgroundColor();
        view.setBackgroundColor(highlightColor);
        ImageView v = (ImageView) view.findViewById(R.id.imageView_move);
        // Rows without a move handle are skipped.
        if (v != null)
            v.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDragEnd(View view) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(savedBackground);
        ImageView v = (ImageView) view.findViewById(R.id.imageView_move);
        if (v != null)
            v.setVisibility(View.VISIBLE);
    }


}
