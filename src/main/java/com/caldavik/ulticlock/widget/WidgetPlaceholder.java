/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldavik.ulticlock.widget;

class WidgetPlaceholder {
}
