/*
 * Renders the clock image and pushes it to home-screen widgets. The constructor reads the current
 * widget ids and whether only the default item is stored, then loads theme drawables, layout and
 * paints, which CityRenderer reads back through the getters. Each refresh renders one bitmap and
 * builds fresh RemoteViews for the theme layout. It then sets the image and button visibility,
 * attaches click intents and sends the result to AppWidgetManager. A pending slider direction is
 * applied to one render and then cleared.
 */
package com.caldavik.ulticlock.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.caldavik.ulticlock.widget.helper2.DisplayUtils;
import com.caldavik.ulticlock.widget.helper2.ItemSync;
import com.caldavik.ulticlock.widget.model.TimeSettings;
import com.caldavik.ulticlock.widget.prefs.ThemeManager;
import com.caldavik.ulticlock.widget.theme.CityConfig;
import com.caldavik.ulticlock.widget.ui.ConfigurationActivity;
import com.caldavik.ulticlock.widget.view.CityRenderer;
import com.caldavik.ulticlock.widget.view.theme.StylePaints;

public class WidgetUpdater {

    private static final String TAG = WidgetUpdater.class.getName();
    /**
     * текущий контекст приложения
     */
    private Context context;

    private RemoteViews remoteViews;

    private TimeSettings widgetLayout;

    private int clockDrawable;
    private int sliderDrawable;
    private int currentHourPointerDrawable;
    private Paint paint;
    private StylePaints stylePaints;
    /**
     * id отображаемого layout
     */
    private int layoutId;
    /**
     * True when only the default item is stored. It hides the previous and next buttons and is
     * passed to the renderer.
     */
    private boolean noTimezone;
    /**
     * Snapshot of widget ids taken in the constructor, so widgets added later are missed until a
     * new updater is built.
     */
    private int[] appWidgetIds;
    // 0 - no slide, 1 - slide to the right, 2 - slide to the left
    private int sliderDirection = 0;
    private AppWidgetManager appWidgetManager;

    /**
     * Конструктор для создания обьекта класса
     *
     * @param context - текущий контекст приложения
     */
    public WidgetUpdater(Context context) {
        this.context = context;
        loadWidgetState(context);
        loadSettings(context);
    }

    private void loadWidgetState(Context context) {
        appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponentName = new ComponentName(context.getPackageName(), WidgetProvider.class.getName());
        appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponentName);
        noTimezone = ItemSync.hasOnlyDefaultItem(context);
    }

    /**
     * When a slider direction is pending, renders with a one-hour shift and then resets the
     * direction to 0, so the next render shows the current hour again.
     */
    private Bitmap renderBitmap(Context context) {
        CityRenderer cr = new CityRenderer(this);
        cr.setNoTimezone(noTimezone);
        if (sliderDirection == 1) {
            cr.incrementHour();
            sliderDirection = 0;
        } else if (sliderDirection == 2) {
            cr.decrementHour();
            sliderDirection = 0;
        }
        return cr.render();
    }

    /**
     * Remembers the layout id so later refreshes can rebuild RemoteViews from the same layout.
     */
    private void createRemoteViews(int id) {
        layoutId = id;
        remoteViews = new RemoteViews(context.getPackageName(), id);
    }

    private void bindClickIntents(int appWidgetId) {
        // Intent to launch ConfigurationActivity
        Intent intent = new Intent(context, ConfigurationActivity.class);

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("update", true);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        // Putting the intent's own URI into its data makes intents for different widget ids
        // compare as distinct. PendingIntent then does not merge them under request code 0, and
        // each widget opens configuration with its own id.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.custom_view, pendingIntent);

        Intent prevIntent = new Intent(context, WidgetProvider.class);
        prevIntent.setAction("com.caldavik.ulticlock.widget.SLIDER_GO_LEFT");
        prevIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        prevIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetId);

        // The request code is the widget id, so each widget gets its own broadcast PendingIntent
        // and FLAG_UPDATE_CURRENT refreshes only that widget's extras.
        PendingIntent pendingPrevIntent = PendingIntent.getBroadcast(context, appWidgetId, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_prev, pendingPrevIntent);

        Intent nextIntent = new Intent(context, WidgetProvider.class);
        nextIntent.setAction("com.caldavik.ulticlock.widget.SLIDER_GO_RIGHT");
        nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetId);

        PendingIntent pendingNextIntent = PendingIntent.getBroadcast(context, appWidgetId, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_next, pendingNextIntent);

        // Sends the finished views, image plus click handlers, to the host for this one widget.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * A value of 1 makes the next render call incrementHour and 2 makes it call decrementHour. Any
     * other value leaves the hour unshifted.
     */
    public void setSliderDirection(int direction) {
        sliderDirection = direction;
    }

    public void updateWidgetBitmap(int appWidgetId, Bitmap bitmap) {
        // Starts from a new RemoteViews on each call so actions from an earlier update do not pile
        // up in the view being sent.
        remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setImageViewBitmap(R.id.custom_view, bitmap);
        int visibility = noTimezone ? View.GONE : View.VISIBLE;
        remoteViews.setViewVisibility(R.id.btn_next, visibility);
        remoteViews.setViewVisibility(R.id.btn_prev, visibility);
        bindClickIntents(appWidgetId);
    }

    /**
     * загрузка настроек отображения виджета
     *
     * @param context - текущий контекст приложения
     */
    public void loadSettings(Context context) {
        CityConfig config = ThemeManager.getInstance().getCurrentTheme(context);
        createRemoteViews(config.getLayoutResId());
        clockDrawable = config.getClockDrawable();
        sliderDrawable = config.getSliderDrawable();
        currentHourPointerDrawable = config.getCurrentHourPointerDrawable();
        widgetLayout = DisplayUtils.createWidgetLayout(context);
        // Depends on widgetLayout from the line above; the label paint below depends on
        // stylePaints.
        stylePaints = new StylePaints(context, config, widgetLayout.getRowHeight());

        paint = stylePaints.createLabelPaint();
    }

    public int[] getWidgetIds() {
        return appWidgetIds;
    }

    /**
     * Renders one bitmap and sends the same image to every widget id; with no widgets it still
     * renders but updates nothing. Any pending slider shift is consumed by this single render.
     */
    public void refreshAll() {
        Bitmap bitmap = renderBitmap(context);
        for (int id : appWidgetIds) {
            updateWidgetBitmap(id, bitmap);
        }
    }

    /**
     * Redraws one widget. The RemoteViews built here is replaced again inside updateWidgetBitmap.
     */
    public void refreshWidget(int appWidgetId) {
        remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        Bitmap bitmap = renderBitmap(context);
        updateWidgetBitmap(appWidgetId, bitmap);
    }

    /**
     * возвращаем указатель на текущий контекст приложения
     *
     * @return указатель на текущий контекст приложения
     */
    public Context getContext() {
        return context;
    }

    public TimeSettings getWidgetLayout() {
        return widgetLayout;
    }

    public int getClockDrawable() {
        return clockDrawable;
    }

    public int getCurrentHourPointerDrawable() {
        return currentHourPointerDrawable;
    }

    /**
     * Обьект для отображения label блоков виджета
     *
     * @return обьект Paint для отображения label блоков виджета
     */
    public Paint getPaint() {
        return paint;
    }

    public int getSliderDrawable() {
        return sliderDrawable;
    }

    public StylePaints getStylePaints() {
        return stylePaints;
    }

}
