/*
 * Declares no fields or methods, so it carries no state.
 */
package com.caldavik.ulticlock.widget.ui;

class EmptyPlaceholder {
}
