/*
 * Checks the shared date, date-time and number formats against one fixed time and one number.
 */
package com.brilano.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class) // Robolectric sets the en-US locale
public class DateFormatsTest
{
    @Test
    public void formatsDatesAndGroupsThousands()
    {
        // GregorianCalendar months count from zero, so 11 is December and the expected text starts
        // with 12-16.
        GregorianCalendar time = new GregorianCalendar(2026, 11, 16, 9, 5);
        assertEquals("12-16-2026 09:05", DateFormats.dateTimeFormat.format(time.getTime()));
        assertEquals("12-16-2026", DateFormats.dateFormat.format(time.getTime()));
        assertEquals("1,234,567", DateFormats.numberFormat.format(1234567));
    }
}
