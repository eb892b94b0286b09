/*
 * Posted by ConfigurationActivity after tab setup. Switches to the preferences tab only when the
 * launching intent's whole flags value equals FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Intent;

class SelectSecondTabRunnable implements Runnable {

    final ConfigurationActivity activity;

    SelectSecondTabRunnable(ConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    	if(Intent.FLAG_ACTIVITY_CLEAR_TOP == activity.getIntent().getFlags()){
    		
    		activity.tabHost.setCurrentTabByTag("Tag 2");
    		
    	}
    }

}
