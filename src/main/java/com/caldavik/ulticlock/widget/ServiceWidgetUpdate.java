/*
 * A started service whose only job is to redraw every widget through WidgetHelper.updateWidgets
 * each time it is started; binding is not offered.
 */
package com.caldavik.ulticlock.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caldavik.ulticlock.widget.helper.WidgetHelper;

/**
 * Started by InitApplication and stopped by WidgetProvider.onDisabled; each start redraws the
 * widgets.
 */
public class ServiceWidgetUpdate extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WidgetHelper.updateWidgets(this);
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so redraws once more.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
