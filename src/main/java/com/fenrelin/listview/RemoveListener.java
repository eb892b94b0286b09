package com.fenrelin.listview;

/**
 * Told when an item is removed from the list; it has no callbacks yet.
 */
public interface RemoveListener {
}
