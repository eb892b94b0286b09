/*
 * Works out the widget's pixel grid from the default display's density. createWidgetLayout scales
 * a fixed dp size by density and subtracts a chrome height summed from dimension resources. It
 * stores the sizes in a new TimeSettings, then derives column width and row height from them.
 * applyGridSize reads the grid width and height back, so it must run after both are set.
 */
package com.caldavik.ulticlock.widget.helper2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.TimeSettings;

public class DisplayUtils {

	private final static String TAG = DisplayUtils.class.getSimpleName();

	public static DisplayMetrics getDisplayMetrics(Context context){
	    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);

	    Log.e(TAG, " width (px) = " + metrics.widthPixels + " height (px) = "+  metrics.heightPixels + 
	    			" density = " + metrics.density + " densityDpi = " + metrics.densityDpi);

	    return metrics;

	} 
	
	/**
	 * Takes its input only from settings and writes back into the same object, so callers see the
	 * column and row sizes on the instance they passed in.
	 */
	private static void applyGridSize(TimeSettings settings) {
	    // Subtracts 8 px from the grid width and splits the rest into 25 columns. For example, 808
	    // px gives 32 px. The height is split into 8 rows.
	    int dayColumnWidth = (settings.getGridWidth() - 8) / 25;

	    // Integer division drops the remainder: a 300 px grid gives 37 px rows and leaves 4 px
	    // unassigned.
	    int dayRowHeight = settings.getGridHeight() / 8;

	    settings.setColumnWidth(dayColumnWidth);
	    settings.setRowHeight(dayRowHeight);
	}
	
	/**
	 * The base size is 320 x 200 dp, scaled by density. With density 1.5 that gives 480 x 300 px.
	 * Pre-Honeycomb landscape uses 148 dp of height instead. The chrome height is stored and
	 * subtracted from the height.
	 */
	public static TimeSettings createWidgetLayout(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		int hRes = 100;

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
			// Landscape is judged only by width being greater than height in pixels, so a square
			// display counts as portrait.
			if(metrics.widthPixels>metrics.heightPixels)
			{
				Log.e("VERSION CHECK", "VERSION < 3.0 (HONEYCOMB) AND LANDSCAPE");
				hRes = 74;
			}
		}
		
	    int wRes = 320;

	    float vDensity = metrics.density;

	    // The cast truncates rather than rounds: density 1.33 gives 320 × 1.33 = 425.6, stored as
	    // 425.
	    int w = (int) ( wRes * vDensity);
	    int h = (int) ( hRes * 2 * vDensity);
	    
	    Log.v("debug", String.format("your %d x %d appwidget is %d x %d physical pixels."
	        , 4, 2, w, h )); 

	    TimeSettings settings = new TimeSettings();
	    int offset = getWidgetChromeHeight(context);
	    settings.setChromeHeight(offset);
	    // The grid gets only what is left after the chrome: 300 px with 60 px of chrome leaves 240
	    // px, which applyGridSize splits into 30 px rows.
	    settings.setGridHeight(h - offset);
	    settings.setGridWidth(w);
	    applyGridSize(settings);
	    
		
		return settings;
	}
	  /**
	   * Adds three dimension resources, each converted to whole pixels. The margin resource
	   * switches to an ICS-specific one from API 14 on, so the chrome height can differ between
	   * platform versions on the same screen.
	   */
	  private static int getWidgetChromeHeight(Context context) {
	      Resources res = context.getResources();
	      int vMarginId = R.dimen.margin_widget_layout;

	      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	          vMarginId = R.dimen.margin_widget_layout_ics;
	      }

	      
	      return res
	                 .getDimensionPixelSize(R.dimen.visible_button_widget_height)
	                 + res.getDimensionPixelSize(vMarginId)
	                 + res
	                 .getDimensionPixelSize(R.dimen.paddingtopbottom_widget_layout);

	    
	  }
	  
}
