/*
 * One Robolectric test that walks the app from start-up to a configured widget and saves two
 * screenshots as PNG files. The steps run in a fixed order: the proxy must point at the local
 * server before anything looks up a location, the service and widget must exist before the
 * configure screen opens, and the update broadcast must be handled before the widget's picture is
 * read.
 */
package com.caldavik.ulticlock.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timezoneservice.TimeZoneServer;

/**
 * Starts the app as a phone's home screen does, under Robolectric: Robolectric creates
 * InitApplication from the manifest; this starts the time-zone service's replacement (stubs/) and
 * points the JVM's proxy setting at it, so that finding your location works, starts
 * ServiceWidgetUpdate, places one widget, delivers its update, opens ConfigurationActivity for it,
 * and writes target/launch/widget.png and target/launch/configuration.png. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws IOException {
        // The proxy port is read back from the running server rather than fixed, so it always
        // matches the port start chose.
        TimeZoneServer timeZones = TimeZoneServer.start(0);
        // System properties are JVM-wide, so every later plain-http connection in this process
        // goes through the local server, including connections made by other tests in the same
        // JVM.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(timeZones.port()));

        Application app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, ServiceWidgetUpdate.class));

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager home = shadowOf(manager);
        // createWidget inflates the given layout for a new id and runs the provider's update for
        // it, so the widget already has views here.
        int widgetId = home.createWidget(WidgetProvider.class, R.layout.layout_widget_default);

        Intent configure = new Intent(app, ConfigurationActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // decor view is laid out before the screenshot.
        ConfigurationActivity screen = Robolectric.buildActivity(ConfigurationActivity.class, configure)
                .setup().get();
        // Runs the tasks the screen posted, so its first stored item exists before the update
        // broadcast reads it.
        ShadowLooper.idleMainLooper();

        // The update the widget gets once its configuration has stored the first item.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, WidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        // The broadcast is delivered on the main looper, so the provider has not seen it until the
        // looper is idled.
        ShadowLooper.idleMainLooper();

        File dir = new File("target/launch");
        dir.mkdirs();
        // getViewFor gives the views as the provider last applied them; the widget's picture is a
        // bitmap in custom_view, so the cast holds only while the provider sets it as a bitmap.
        ImageView picture = (ImageView) home.getViewFor(widgetId).findViewById(R.id.custom_view);
        write(((BitmapDrawable) picture.getDrawable()).getBitmap(), new File(dir, "widget.png"));

        View decor = screen.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a zero width or height, so this relies
        // on setup having laid out the decor.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        write(shot, new File(dir, "configuration.png"));
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        // try-with-resources closes the stream even when compress throws; PNG is lossless, so the
        // quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
