/*
 * Holds the single text view of a label row for reuse.
 */
package com.caldavik.ulticlock.widget.adapter;

import android.widget.TextView;

class LabelViewHolder {
  public TextView labelText;
}
