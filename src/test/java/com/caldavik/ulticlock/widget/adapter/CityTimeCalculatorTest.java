/*
 * Robolectric test of CityTimeCalculator. It stores a placeholder and two real cities, loads the
 * display items and checks that each item's offset counts from the first shown city, at the
 * current instant.
 */
package com.caldavik.ulticlock.widget.adapter;

import static com.caldavik.ulticlock.widget.StoredCities.city;
import static com.caldavik.ulticlock.widget.StoredCities.store;
import static org.junit.Assert.assertEquals;

import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.view.CityDisplayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CityTimeCalculatorTest {

    private static float hours(String zone) {
        // getOffset includes daylight saving at the current instant, and dividing by 3,600,000 ms
        // gives hours; for example, 19,800,000 ms for Asia/Kolkata gives 5.5.
        return TimeZone.getTimeZone(zone).getOffset(System.currentTimeMillis()) / 3600000f;
    }

    @Test
    public void offsetsCountFromTheFirstShownCitySkippingTheDefaultItem() {
        // The placeholder comes first in sequence, so Berlin becomes the first shown city and the
        // base for the offsets.
        store(new SelectedCity().createFirstInSequence(),
                city("Germany", "Berlin", "Europe/Berlin", 2),
                city("India", "New Delhi", "Asia/Kolkata", 3));

        CityTimeCalculator calculator = new CityTimeCalculator();
        List<CityDisplayItem> items = calculator.loadDisplayItems(RuntimeEnvironment.getApplication());

        assertEquals(2, items.size());
        assertEquals(2, calculator.getItemCount());
        assertEquals("Berlin", items.get(0).getCity());
        assertEquals(0f, items.get(0).getOffset(), 0f);
        // Uses the same instant as the calculator, so the value follows Berlin's daylight saving:
        // 5.5 − 2 = 3.5 in summer and 5.5 − 1 = 4.5 in winter.
        float expected = hours("Asia/Kolkata") - hours("Europe/Berlin");
        assertEquals(expected, items.get(1).getOffset(), 0.001f);
        // The half hour is kept, not rounded away.
        assertEquals(0.5f, items.get(1).getOffset() % 1, 0.001f);
    }
}
