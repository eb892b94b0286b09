/*
 * Draws the widget bitmap of city rows. The constructor reads the grid size from the updater's
 * layout, the paints and drawable ids from the updater, and the saved slider column from settings.
 * render loads the city items and sizes the bitmap from their count. For each city it draws a
 * label line (flag, city, contact), a strip of hour cells shifted by the city's offset, and its
 * local time with a clock icon. The helpers share the cursors baseX, baseY and textX, which render
 * advances and resets per row. incrementHour and decrementHour move and save the slider column for
 * the next render.
 */
package com.caldavik.ulticlock.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;

import com.caldavik.ulticlock.widget.CornerRadii;
import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.WidgetUpdater;
import com.caldavik.ulticlock.widget.adapter.CityTimeCalculator;
import com.caldavik.ulticlock.widget.helper.TimeFormatter;
import com.caldavik.ulticlock.widget.helper2.DrawableLoader;
import com.caldavik.ulticlock.widget.model.TimeSettings;
import com.caldavik.ulticlock.widget.prefs.SettingsStore;
import com.caldavik.ulticlock.widget.view.theme.StylePaints;

import java.util.ArrayList;

public class CityRenderer {
    private static final String TAG = CityRenderer.class.getSimpleName();

    /**
     * Holds the last rendered bitmap; each render creates a new one.
     */
    private Bitmap bitmap;
    private Resources resources;
    private SettingsStore preferences;
    private StylePaints stylePaints;
    private Paint textPaint;
    private WidgetUpdater updater;

    private boolean noTimezone;
    private boolean showNumbers;
    private boolean useComma;
    private Context context;
    private int rowCount;
    private int width;
    private int height;
    private int rowHeight; //declare height of row
    private int extraHeight;
    private int lineHeight;
    private int hourWidth; //declare width of square
    private int textSize;
    private int textBaseline;
    /**
     * The slider column, 0 to 23, restored from and saved to settings.
     */
    private int currentHour;
    private int startHour;
    /**
     * Equals startHour - 11, the base hour in column 0, so adding it to a column index gives that
     * column's base hour.
     */
    private int hourOffset;
    private int padding;
    private int currentHourPointerDrawable;
    private int sliderDrawable;
    private int bitmapHeight;
    private int clockDrawable;
    private int textX;
    /**
     * baseX and baseY are the cursor for hour cells and textX the cursor for label text; startX
     * equals hourWidth, leaving one column of left margin.
     */
    private int baseX;
    private int baseY;
    private int startX;
    private int topY;


    public CityRenderer(WidgetUpdater updater) {
        this.updater = updater;
        this.context = updater.getContext();

        loadResources(context);
        applyDimensions(updater.getWidgetLayout());
        loadSettings();
    }

    /**
     * Convert the fractional part of an offset to a pixel shift.
     */
    private int fractionToPixels(float offset) {
        // Java's % keeps the sign: offset 5.5 with hourWidth 40 gives 20, and -3.5 gives -20,
        // which render passes through Math.abs.
        return (int) ((offset % 1) * hourWidth);
    }

    /**
     * Keep hour values in [0, 23].
     */
    private static int normalizeHour(int hour) {
        // Handles a single wrap only, so input must lie between -24 and 47.
        if (hour >= 24) return hour - 24;
        if (hour < 0) return hour + 24;
        return hour;
    }

    /**
     * Format label with a leading space and guard width.
     */
    private String formatLabel(String title, boolean forceEllipsizeEnd) {
        int length = title.length();
        // Shortening happens only when a contact name follows: a 20-character title becomes a
        // space, its first 17 characters and "...".
        if (forceEllipsizeEnd && length > 18) {
            return String.format(" %1$s...", title.substring(0, 17));
        }
        return String.format(" %1$s", title);
    }

    private void loadResources(Context context) {
        resources = context.getResources();

        preferences = new SettingsStore(context);

        // Restoring the saved column keeps the slider where the user left it across renders.
        currentHour = preferences.getSliderPosition();
        showNumbers = preferences.isShowHours();
    }

    private void drawHighlight(Canvas canvas) {
        // Column 11 sits at hourWidth * 12 because of the one-column left margin.
        int left = hourWidth + hourWidth * 11;
        int top = topY + lineHeight - padding;
        int right = left + hourWidth;
        // Spans every row plus the label lines between them and padding at both ends; for example,
        // rowHeight 40, 3 rows and padding 8 give 120 + 80 + 16 = 216.
        int bottom = top + ((rowHeight * rowCount) + ((rowCount - 1) * lineHeight)) + (padding * 2);

        Drawable localDrawable = context.getResources().getDrawable(currentHourPointerDrawable);
        localDrawable.setBounds(left, top, right, bottom);
        localDrawable.draw(canvas);
    }

    private void drawIcon(Canvas canvas, int columnIndex) {
        // Uses the same column formula as the highlight but for the slider column, widened by 4
        // pixels on each side.
        int left = hourWidth + hourWidth * columnIndex - 4;
        int top = topY + lineHeight - padding;
        int right = left + hourWidth + 8;
        int bottom = top + ((rowHeight * rowCount) + ((rowCount - 1) * lineHeight)) + (padding * 2);

        Rect rect = new Rect(left, top, right, bottom);

        Bitmap bitmap = DrawableLoader.decodeBitmap(context, sliderDrawable);
        canvas.drawBitmap(bitmap, null, rect, null);
    }

    private void drawHourLabel(Canvas canvas, int hourIndex, float offset,
                               int baseHour, Paint textPaint, Paint hourTextPaint) {
        float textY = baselineFor(true);
        // A fractional offset puts a cell between two base hours; for example, offset 5.5 and city
        // hour 10 give leftHour 5 and rightHour 4.
        int leftHour = normalizeHour(hourIndex - (int) Math.floor(offset));
        int rightHour = normalizeHour(hourIndex - (int) Math.ceil(offset));
        int currentHourOffset = normalizeHour(currentHour + hourOffset);

        // The label is emphasised when either neighbouring base hour is under the slider, or when
        // the cell shows the city's current hour.
        boolean shouldHighlight = leftHour == currentHourOffset
                || rightHour == currentHourOffset
                || hourIndex == baseHour;

        if (shouldHighlight) {
            canvas.drawText(String.valueOf(hourIndex), baseX + hourWidth / 2, textY + baseY, hourTextPaint);
        } else if (showNumbers) {
            canvas.drawText(String.valueOf(hourIndex), baseX + hourWidth / 2, textY + baseY, textPaint);
        }
    }

    private void drawLeftIcon(Canvas canvas, int x, int textSize) {
        // The variable named top holds the lower edge, so the Rect is built as left, top -
        // textSize, x, top, ending the icon right at x.
        int top = baseY - padding + 2;
        int left = x - textSize;
        int right = x;
        int bottom = top - textSize;

        Rect rect = new Rect(left, bottom, right, top); //draw rectangle of icon size and position

        // Draw icon
        Bitmap bitmap = DrawableLoader.decodeBitmap(context, clockDrawable);
        canvas.drawBitmap(bitmap, null, rect, null);
    }

    private void drawHourText(Canvas canvas, int hourIndex, int offset, int currentHourOffset,
                              Paint textPaint, Paint hourTextPaint) {
        // # text for hours
        int hourIndexWithOffset = normalizeHour(hourIndex - offset);
        float textY = baselineFor(true);

        // # draw hour number
        if (hourIndexWithOffset == normalizeHour(currentHour + hourOffset) || hourIndex == currentHourOffset) {
            canvas.drawText(String.valueOf(hourIndex), baseX + hourWidth / 2, textY + baseY, hourTextPaint);
        } else if (showNumbers) {
            canvas.drawText(String.valueOf(hourIndex), baseX + hourWidth / 2, textY + baseY, textPaint);
        }
    }

    private void applyCorners(GradientDrawable drawable, int columnIndex,
                              int lastIndex) {
        float[] corners;
        if (columnIndex == 0) {
            corners = CornerRadii.FIRST_CELL;
        } else if (columnIndex == lastIndex) {
            corners = CornerRadii.LAST_CELL;
        } else {
            corners = CornerRadii.INNER_CELL;
        }
        // mutate lets the corner change avoid spreading to other drawables that share this
        // drawable's constant state; the same drawable is reshaped for every cell.
        drawable.mutate();
        drawable.setCornerRadii(corners);
    }

    private void applyDimensions(TimeSettings layout) {
        width = layout.getGridWidth();   //set measurements
        height = layout.getGridHeight();
        hourWidth = layout.getColumnWidth();   //set measurements
        rowHeight = layout.getRowHeight();

        Log.d(TAG, "width = " + width + " height = " + height);
    }

    private float baselineFor(boolean hourBaseline) {
        int scale = 4, dif = 3;
        if (hourBaseline) {
            // Hour text sits at three quarters of the row and other text at two thirds; for
            // example, rowHeight 40 gives 30 and 27 by integer division, and both callers here
            // pass true.
            return rowHeight - (rowHeight / scale);
        }
        return rowHeight - (rowHeight / dif);
    }

    private void drawSuffixText(Canvas canvas, String displayText) {
        // useComma holds the show-cities setting, so a contact name reads "City, Name" after a
        // city, and otherwise follows a plain space.
        String suffix = useComma ? ", %1$s" : " %1$s";
        String text = String.format(suffix, displayText);

        float width = textPaint.measureText(text);

        canvas.drawText(text, textX, baseY - padding, textPaint);

        textX += width;
    }

    private boolean isWhole(float currentOffset) {
        // Chooses the drawing path: 5.0 is whole, while 5.5 and -3.5 are not.
        return currentOffset % 1 == 0;
    }

    private void drawRightText(Canvas canvas, String localTime) {
        String text = String.format(" %1$s", localTime);
        float width = textPaint.measureText(text);

        int textSize = (int) textPaint.getTextSize();
        // Right-aligns the time to the edge of the margin column plus 24 cells.
        int columnWidth = hourWidth * 25;
        int textX = (int) (columnWidth - width);

        canvas.drawText(text, textX, baseY - padding, textPaint);

        // The clock icon ends where the time text begins.
        drawLeftIcon(canvas, textX, textSize - 1);
    }

    private void loadSettings() {
        this.clockDrawable = updater.getClockDrawable();
        this.sliderDrawable = updater.getSliderDrawable();
        this.currentHourPointerDrawable = updater.getCurrentHourPointerDrawable();
        this.textPaint = updater.getPaint();
        this.stylePaints = updater.getStylePaints();
    }

    private void computeLayout() {
        // This must run after rowCount is set, since computeBitmapHeight uses it; a row of 40
        // gives a padding of 8 and an extraHeight of 60.
        lineHeight = rowHeight;
        extraHeight = lineHeight * 3 / 2;
        padding = (int) (rowHeight * 0.2f);
        bitmapHeight = computeBitmapHeight();

        baseX = startX = hourWidth;
        baseY = topY = 0;
        textX = startX;

        textSize = (int) updater.getPaint().getTextSize();
        // Centres text of the paint's size vertically within a label line.
        textBaseline = (lineHeight + textSize) / 2;
    }

    private int computeBitmapHeight() {
        if (noTimezone) {
            // Without a timezone, only the message line is drawn.
            return rowHeight + lineHeight + padding;
        }
        // Each city takes a label line plus a cell row; for example, rows of 40 with 3 cities,
        // padding 8 and extraHeight 60 give 240 + 8 + 60 = 308.
        return (rowHeight + lineHeight) * rowCount + padding
                + extraHeight;
    }

    public void decrementHour() {
        // Wraps 0 to 23 and saves the result; the change shows on the next render.
        currentHour = normalizeHour(currentHour - 1);
        preferences.setSliderPosition(currentHour);
    }

    public void setNoTimezone(boolean noTimezone) {
        this.noTimezone = noTimezone;
    }

    public void incrementHour() {
        currentHour = normalizeHour(currentHour + 1);
        preferences.setSliderPosition(currentHour);
    }

    public Bitmap render() {
        CityTimeCalculator timeCalculator = new CityTimeCalculator();
        ArrayList<CityDisplayItem> list = timeCalculator.loadDisplayItems(context);

        // The row count must be known before computeLayout sizes the bitmap.
        rowCount = timeCalculator.getItemCount();

	    // # line and paddings
        computeLayout();

        // # create bitmap for drawing
        bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888);

        // # create canvas
        Canvas canvas = new Canvas(bitmap);


        if (noTimezone) {
            canvas.drawText(resources
                            .getString(R.string.message_no_timezone),
                    baseX, lineHeight * 3 / 2,
                    stylePaints.createNoTimezonePaint());
        } else {
            startHour = timeCalculator.getBaseHour();
            // Centres the base hour in column 11; for example, base 14 gives hourOffset 3, so
            // column 0 shows hour 3.
            hourOffset = startHour - 11;

            // Drawn before the rows, so the cells and text are painted on top of it.
            drawHighlight(canvas);

            boolean showFlags = preferences.isShowFlags();
            useComma = preferences.isShowCities();
            boolean showName = preferences.isShowContactName();

            for (CityDisplayItem data : list) {
                // Moves down one label line first, so the labels drawn at baseY - padding sit
                // above this city's cell row.
                baseY += lineHeight;
                float offset = data.getOffset();
                int hour = (int) offset;

                // Shifts the strip left by the fractional part; offset 5.5 with width 40 starts
                // the strip 20 pixels earlier.
                baseX -= Math.abs(fractionToPixels(offset));
                if (showFlags) {
                    drawBitmapLabel(canvas, data.getFlag());

                }

                boolean shouldDrawContactName = showName && !TextUtils.isEmpty(data.getContactName());

                // The city label is drawn only when cities are shown, and is shortened when a
                // contact name follows it.
                if (useComma) {
                    drawText(canvas, data.getCity(), shouldDrawContactName);
                }

                if (shouldDrawContactName) {
                    drawSuffixText(canvas, data.getContactName());
                }

                if(isWhole(offset)){
                    drawHours(canvas, data, hour);
                } else {
                    drawHoursFractional(canvas, data, offset);
                }
                drawRightText(canvas, data.getLocalTime());
                // Steps past the cell row, then resets the horizontal cursors for the next city.
                baseY += rowHeight;
                baseX = textX = startX;
            }
            // Drawn last, so the slider icon sits on top of the cells.
            drawIcon(canvas, currentHour);

        }
        return bitmap;
    }

    private void drawHoursFractional(Canvas canvas, CityDisplayItem data, float offset) {
        int hour = (int) offset;
        HourCell[] hoursArray = data.getHourCells();
        int hourIndex;
        // The (int) cast truncates toward zero, so a negative offset subtracts one more to act as
        // a floor; with startHour 14, offset -3.5 gives 3 - 3 - 1 = -1, and each cell wraps it
        // through normalizeHour.
        if (hour > 0) {
            hourIndex = hour + (startHour - 11);
        } else {
            hourIndex = ((hour + (startHour - 11)) - 1);
        }

        int baseHour = TimeFormatter.getCurrentHour(data.getTimezone());
        int size = hoursArray.length;
        // Draws 25 cells, so the strip shifted left still reaches the right edge; index size gets
        // the last-cell corners.
        for (int i = 0; i <= size; i++) { //draw hours
            int hourIndexWithOffset = normalizeHour(i + hourIndex);
            HourCell localObject = hoursArray[hourIndexWithOffset];

            drawHourCell(canvas, localObject, i, size);

            int type = localObject.getState();
            drawHourLabel(canvas, localObject.getHour(), offset, baseHour,
                    stylePaints.getPaint(type), stylePaints.getPaint(4));

            baseX += hourWidth;
        }
    }

    private void drawHours(Canvas canvas, CityDisplayItem data, int hour) {
        HourCell[] hoursArray = data.getHourCells();
        // Cell i shows city hour normalizeHour(i + startHour - 11 + hour); with startHour 14 and
        // offset 2, column 11 shows hour 16.
        int hourIndex = startHour - 11 + hour;
        int currentHourFromTimezone = TimeFormatter.getCurrentHour(data.getTimezone());
        int size = hoursArray.length;
        for (int i = 0; i < hoursArray.length; i++) {
            int hourIndexWithOffset = normalizeHour(i + hourIndex);
            HourCell localObject = hoursArray[hourIndexWithOffset];

            // With 24 cells, the last index is size - 1.
            drawHourCell(canvas, localObject, i, size - 1);

            int type = localObject.getState();
            drawHourText(canvas, localObject.getHour(), hour, currentHourFromTimezone, stylePaints.getPaint(type), stylePaints.getPaint(4));
            baseX += hourWidth;
        }
    }

    private void drawHourCell(Canvas canvas, HourCell localObject, int i, int maxPosition) {
        // The type chooses the background drawable, while the state chooses the text paint in the
        // callers, with paint 4 used for emphasis.
        int hourState = localObject.getType();
        GradientDrawable drawable = stylePaints.getDrawable(hourState);
        applyCorners(drawable, i, maxPosition);
        drawable.setBounds(
                baseX,
                baseY,
                baseX + hourWidth,
                baseY + rowHeight);
        drawable.draw(canvas);
    }

    // draw the detail label
    private void drawText(Canvas canvas, String title, boolean shouldDrawContactName) {
        String text = formatLabel(title, shouldDrawContactName);
        float width = textPaint.measureText(text);
        canvas.drawText(text, textX, baseY - padding, textPaint);
        textX += width;
    }

    private void drawBitmapLabel(Canvas canvas, String title) {
        int left = textX;
        // The flag is a square the size of the text, placed using the same baseline as the label,
        // and textX moves past it.
        int top = baseY - textBaseline;
        int right = textX + textSize;
        int bottom = baseY + textSize - textBaseline;

        Rect rect = new Rect(left, top, right, bottom);// left top right bottom

        Bitmap bitmap = DrawableLoader.loadBitmap(context, title);

        canvas.drawBitmap(bitmap, null, rect, null);

        textX += textSize;
    }
}
