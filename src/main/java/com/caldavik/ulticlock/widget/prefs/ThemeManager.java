/*
 * A single shared instance maps the theme names "default", "dark" and "light" to CityConfig
 * classes and builds a new theme object by reflection on each request. getCurrentTheme reads the
 * stored theme name through SettingsStore and passes it to createTheme. Unknown names fall back to
 * "default", and a reflection failure prints the stack trace and returns null. The order of
 * THEME_NAMES gives the index of each theme in a list.
 */
package com.caldavik.ulticlock.widget.prefs;

import android.content.Context;

import com.caldavik.ulticlock.widget.theme.CityConfig;
import com.caldavik.ulticlock.widget.theme.DarkTheme;
import com.caldavik.ulticlock.widget.theme.DefaultTheme;
import com.caldavik.ulticlock.widget.theme.LightTheme;

import java.util.Arrays;
import java.util.HashMap;

public class ThemeManager {
    /**
     * Created once when the class loads; the constructor is private, so getInstance is the only
     * way to reach it.
     */
    private static ThemeManager instance = new ThemeManager();
    public static String className = ThemeManager.class.getName();
    private static final String[] THEME_NAMES = new String[]{"default", "dark", "light"};
    private HashMap themeClasses = new HashMap();

    private ThemeManager() {
        this.themeClasses.put("default", DefaultTheme.class);
        this.themeClasses.put("dark", DarkTheme.class);
        this.themeClasses.put("light", LightTheme.class);
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    public CityConfig getCurrentTheme(Context context) {
        return createTheme(new SettingsStore(context).getTheme());
    }

    public CityConfig createTheme(String theme) {
        // newInstance needs a no-argument constructor the call can reach; otherwise one of the two
        // caught exceptions leads to null. Each call returns a new object, not a cached one.
        Class clazz = (Class) this.themeClasses.get(theme);
        try {
            if (clazz == null) {
                clazz = (Class) this.themeClasses.get("default");
                return (CityConfig) clazz.newInstance();
            }
            return (CityConfig) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public String getThemeName(int themeCursor) {
        // No range check: a cursor outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return THEME_NAMES[themeCursor];
    }

    public int getThemeIndex(String theme) {
        // An unknown name gives index 0, the "default" theme, matching the fallback in
        // createTheme.
        int position = Arrays.asList(THEME_NAMES).indexOf(theme);
        if (position == -1) {
            return 0;
        }
        return position;
    }
}
