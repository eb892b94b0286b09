/*
 * A WebView that, on each touch-down, reports a scroll change whose old and new positions are the
 * current position, then passes the event to normal WebView handling, so scroll-change handling
 * also runs on a tap with no movement.
 */
package com.caldavik.ulticlock.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class AboutWebView extends WebView {
	/**
	 * Holds the fully qualified class name.
	 */
	public static String CLASS_NAME = AboutWebView.class.getName();

	public AboutWebView(Context context) {
		super (context);
	}

	public AboutWebView (Context context, AttributeSet attrs) {
		super (context, attrs);
	}

	public AboutWebView (Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
		}
		return super .onTouchEvent(event);
	}
}
