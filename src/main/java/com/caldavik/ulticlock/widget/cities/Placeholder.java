package com.caldavik.ulticlock.widget.cities;

/**
 * Package-private and has no fields or methods of its own.
 */
class Placeholder {
    // empty class
}
