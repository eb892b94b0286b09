/*
 * Builds, once at construction, the paints and background drawables a clock widget draws with,
 * from a CityConfig and a base text size. The constructor runs loadStyle, which gets a
 * ClockRenderer from the config, loads four drawables, then the typeface, then resolves colors and
 * builds five cached paints. Cached digit and current-hour paints are fetched by id 0-4 and
 * drawables by id 0-3. Label and no-timezone paints are instead built fresh on each call.
 */
package com.caldavik.ulticlock.widget.view.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.theme.CityConfig;

import java.util.HashMap;

public class StylePaints {

    private int labelColor;
    private int noTimezoneColor;
    private int digitColor1;
    private int digitColor2;
    private int digitColor3;
    private int digitColor4;
    private int currentHourColor;
    private int shadowColor;
    /**
     * Stays bold default when the renderer gives an empty or null font path.
     */
    private Typeface typeface = Typeface.DEFAULT_BOLD;
    // Keys 0-3: digit paints, key 4: current hour paint
    private HashMap paints = new HashMap();
    /**
     * Keys 0-3 hold the working, morning, sleeping and zero-hour backgrounds, in the order
     * loadDrawables puts them.
     */
    private HashMap drawables = new HashMap();
    /**
     * Text sizes scale from this: baseSize 40 gives digits 22 (×0.55), labels 28 (×0.7) and the
     * no-timezone text 48 (×1.2).
     */
    private int baseSize;

    public StylePaints(Context context, CityConfig cityConfig, int baseSize) {
        this.baseSize = baseSize;
        this.loadStyle(context, cityConfig);
    }

    private void loadStyle(Context context, CityConfig cityConfig) {
        Resources res = context.getResources();
        ClockRenderer renderer = cityConfig.createClockRenderer();
        this.loadDrawables(res, cityConfig);
        // Must run before loadColors, because each paint copies the typeface field when it is
        // created.
        this.loadTypeface(context, renderer);
        this.loadColors(res, renderer);
    }

    private void loadTypeface(Context context, ClockRenderer renderer) {
        String fontPath = renderer.getFontPath();
        if (!TextUtils.isEmpty(fontPath)) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        }
    }

    private void loadDrawables(Resources res, CityConfig cityConfig) {
        // The cast throws ClassCastException if a configured resource is not a GradientDrawable.
        drawables.put(0, (GradientDrawable) res.getDrawable(cityConfig.getWorkingTimeDrawable()));
        drawables.put(1, (GradientDrawable) res.getDrawable(cityConfig.getMorningTimeDrawable()));
        drawables.put(2, (GradientDrawable) res.getDrawable(cityConfig.getSleepingTimeDrawable()));
        drawables.put(3, (GradientDrawable) res.getDrawable(cityConfig.getZeroHourDrawable()));
    }

    private void loadColors(Resources res, ClockRenderer renderer) {
        // The renderer returns resource IDs, and getColor turns them into ARGB ints.
        labelColor = res.getColor(renderer.getLabelTextColor());
        noTimezoneColor = res.getColor(renderer.getNoTimezoneTextColor());
        digitColor4 = res.getColor(renderer.getDigitColor4());
        digitColor1 = res.getColor(renderer.getDigitColor1());
        digitColor2 = res.getColor(renderer.getDigitColor2());
        digitColor3 = res.getColor(renderer.getDigitColor3());
        currentHourColor = res.getColor(renderer.getCurrentHourColor());
        shadowColor = res.getColor(R.color.shadow_color);
        // Paints are built only after every color field is set, since each factory reads its
        // field.
        paints.put(0, createDigitPaint1());
        paints.put(1, createDigitPaint2());
        paints.put(2, createDigitPaint3());
        paints.put(3, createDigitPaint4());
        paints.put(4, createCurrentHourPaint());
    }

    private Paint createBasePaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setTypeface(typeface);
        return p;
    }

    private Paint createTextPaint() {
        Paint p = createBasePaint();
        p.setTextAlign(Paint.Align.LEFT);
        // Label text is left-aligned at 0.7 of baseSize.
        p.setTextSize(baseSize * 0.7f);
        return p;
    }

    private Paint createCenteredPaint() {
        Paint p = createBasePaint();
        p.setTextAlign(Paint.Align.CENTER);
        // Centered text at 0.55 of baseSize is used for every cached paint.
        p.setTextSize(baseSize * 0.55f);
        return p;
    }

    private Paint createDigitPaint1() {
        Paint p = createCenteredPaint();
        p.setColor(digitColor1);
        return p;
    }

    private Paint createDigitPaint2() {
        Paint p = createCenteredPaint();
        p.setColor(digitColor2);
        return p;
    }

    private Paint createDigitPaint3() {
        Paint p = createCenteredPaint();
        p.setColor(digitColor3);
        return p;
    }

    private Paint createDigitPaint4() {
        Paint p = createCenteredPaint();
        p.setColor(digitColor4);
        return p;
    }

    private Paint createCurrentHourPaint() {
        Paint p = createCenteredPaint();
        p.setColor(currentHourColor);
        return p;
    }

    /**
     * Returns a new Paint on each call, so a caller may change it without affecting other callers.
     */
    public Paint createLabelPaint() {
        Paint p = createTextPaint();
        p.setColor(labelColor);
        return p;
    }

    /**
     * Ids 0-3 are digit paints and 4 is the current-hour paint. Any other id yields null from the
     * map.
     */
    public Paint getPaint(int paintId) {
        return (Paint)paints.get(paintId);
    }

    public Paint createNoTimezonePaint() {
        // Starts from the label paint to keep its left alignment and typeface, then overrides size
        // and color.
        Paint p = createLabelPaint();
        p.setTextSize(baseSize * 1.2f);
        p.setColor(noTimezoneColor);
        return p;
    }

    /**
     * Returns null for ids outside 0-3.
     */
    public GradientDrawable getDrawable(int paintId) {
        return (GradientDrawable)drawables.get(paintId);
    }

}
