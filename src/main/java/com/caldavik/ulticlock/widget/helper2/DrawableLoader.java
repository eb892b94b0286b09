/*
 * Loads images from app resources. A free-text city code becomes a drawable resource name by
 * turning spaces and the punctuation marks ( ) . ' - , into underscores and lowercasing.
 * loadDrawable falls back to the launcher icon when no resource matches, and loadBitmap unwraps
 * the result as a BitmapDrawable.
 */
package com.caldavik.ulticlock.widget.helper2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.caldavik.ulticlock.widget.R;

public class DrawableLoader {

    public static Bitmap decodeBitmap(Context context, int id) {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, id);
    }

    public static Drawable loadDrawable(Context context, String cityCode) {
        String res = toResourceName(cityCode);
        Resources resources = context.getResources();
        // The type is given inside the name as "drawable/...", so the type argument is null. A
        // result of 0 means no resource has that name.
        int resId = resources.getIdentifier(res, null, context.getPackageName());
        if (resId == 0) {
            return resources.getDrawable(R.drawable.ic_launcher);
        } else {
            return resources.getDrawable(resId);
        }
    }

    /**
     * Example trace: "St. John's" becomes "drawable/st__john_s". Characters not listed, such as
     * accents or slashes, are kept unchanged.
     */
    private static String toResourceName(String location) {
        String res = "drawable/" + location;
        res = res.replace(" ", "_");
        res = res.replace("(", "_");
        res = res.replace(")", "_");
        res = res.replace(".", "_");
        res = res.replace("'", "_");
        res = res.replace("-", "_");
        res = res.replace(",", "_");
        res = res.toLowerCase();
        return res;
    }

    public static Bitmap loadBitmap(Context context, String cityCode) {
        // The cast throws ClassCastException if the matched resource, or the fallback icon, is not
        // a bitmap drawable.
        return ((BitmapDrawable) loadDrawable(context, cityCode)).getBitmap();
    }

}
