/*
 * Plain JUnit tests of LanguageManager, with no Robolectric runner. Each test sets the JVM default
 * locale to check how "default" resolves.
 */
package com.caldavik.ulticlock.widget.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class LanguageManagerTest {

    /**
     * Saved when each test instance is built and restored after the test, so a changed default
     * locale does not leak into later tests in the JVM.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void defaultFollowsTheDeviceAndFallsBackToEnglish() {
        LanguageManager languages = new LanguageManager();
        Locale.setDefault(Locale.GERMAN);
        assertEquals("de", languages.getLanguage("default").getLanguageCode());
        assertEquals("de", languages.resolveLanguageCode(0));
        Locale.setDefault(Locale.FRENCH);
        // Input is trimmed and matched without regard to case; with a French default the result
        // falls back to English.
        assertEquals("en", languages.getLanguage(" Default ").getLanguageCode());
        assertEquals("uk", languages.getLanguage("UK").getLanguageCode());
    }

    @Test
    public void unknownCodesGiveNoSourceAndTheEnglishIndex() {
        LanguageManager languages = new LanguageManager();
        // An unknown code gives no language but still maps to index 1, the English entry.
        assertNull(languages.getLanguage("fr"));
        assertEquals(1, languages.getLanguageIndex("fr"));
        assertEquals(4, languages.getLanguageIndex("de"));
    }
}
