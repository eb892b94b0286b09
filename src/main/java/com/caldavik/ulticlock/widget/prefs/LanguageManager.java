/*
 * Maps language codes to TimeZoneDataSource objects built once in a static block for "en", "ru",
 * "uk", "de" and "it". LANGUAGE_CODES puts "default" at index 0 before those five, so a list
 * position can be turned into a code and back. The code "default" resolves to the device's
 * language when the map has it, otherwise to "en".
 */
package com.caldavik.ulticlock.widget.prefs;

import com.caldavik.ulticlock.widget.timezone.TimeZoneDataDe;
import com.caldavik.ulticlock.widget.timezone.TimeZoneDataEn;
import com.caldavik.ulticlock.widget.timezone.TimeZoneDataIt;
import com.caldavik.ulticlock.widget.timezone.TimeZoneDataRu;
import com.caldavik.ulticlock.widget.timezone.TimeZoneDataSource;
import com.caldavik.ulticlock.widget.timezone.TimeZoneDataUk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class LanguageManager {
    /**
     * The order sets the positions that getLanguageIndex, getLanguageCode and resolveLanguageCode
     * exchange; index 0 means follow the device.
     */
    public static final String[] LANGUAGE_CODES = new String[]{"default", "en", "ru", "uk", "de", "it"};
    public static String TAG = LanguageManager.class.getSimpleName();
    /**
     * Shared by every instance and filled only in the static block, so instances themselves hold
     * no state.
     */
    private static final HashMap languages = new HashMap();

    static {
        languages.put("en", new TimeZoneDataEn());
        languages.put("ru", new TimeZoneDataRu());
        languages.put("uk", new TimeZoneDataUk());
        languages.put("de", new TimeZoneDataDe());
        languages.put("it", new TimeZoneDataIt());
    }

    private String getDeviceLanguage() {
        Set<String> langKeys = languages.keySet();
        // A device set to a language the map lacks, for example "fr", gets "en".
        String language = Locale.getDefault().getLanguage().toLowerCase();
        if (!langKeys.contains(language)) {
            return "en";
        }
        return language;
    }

    public TimeZoneDataSource getLanguage(String code) {
        // Trimming and lowercasing let " DE " find "de"; a code that is not in the map after this
        // gives null, and a null code throws NullPointerException.
        String validCode = code.toLowerCase().trim();
        if ("default".equals(validCode)) {
            validCode = getDeviceLanguage();
        }
        return (TimeZoneDataSource) languages.get(validCode);
    }

    public int getLanguageIndex(String code) {
        // The lookup is exact, without the trimming and lowercasing that getLanguage applies; an
        // unknown code such as "fr" gives 1, which is "en".
        int position = Arrays.asList(LANGUAGE_CODES).indexOf(code);
        if (position == -1) {
            return 1;
        }
        return position;
    }

    public String getLanguageCode(int position) {
        // No range check: a position outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return LANGUAGE_CODES[position];
    }

    public String resolveLanguageCode(int position) {
        // Position 0 yields the resolved device language, for example "ru" on a Russian device,
        // instead of the literal "default".
        if (position != 0) {
            return LANGUAGE_CODES[position];
        }
        return getDeviceLanguage();
    }
}
