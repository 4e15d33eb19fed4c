/*
 * Checks StringUtils and TimeUtils under Robolectric with worked values for each rule. It covers
 * part-by-part version comparison, MAC validation, stepping a yyyyMMdd date by a cycle length, and
 * the week, month and time-range overlap helpers.
 */
package com.renmeza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** Rules the watch and firmware screens rely on: version comparison, MAC check, cycle dates, week/month pages. */
@RunWith(RobolectricTestRunner.class)
public class WatchDateAndVersionRulesTest {

    @Test
    public void firmwareVersionIsNewOnlyWhenAHigherPartComesFirst() {
        // 95 and 100 compare as numbers, so 1.0.100 counts as newer even though it sorts lower as
        // text; an empty current version counts as older than any real one.
        assertTrue(StringUtils.isAppNewVersion("1.0.95", "1.0.100"));
        assertFalse(StringUtils.isAppNewVersion("1.1.0", "1.0.99"));
        assertFalse(StringUtils.isAppNewVersion("0.0.0.1", "0.0.0.1"));
        assertTrue(StringUtils.isAppNewVersion("", "0.0.1"));
        assertFalse(StringUtils.isBleMac("00:00:00:00:00:00"));
        assertTrue(StringUtils.isBleMac("45:41:D5:F4:FB:C0"));
    }

    @Test
    public void menstrualCycleStepsAcrossMonthsAndYears() {
        // 2024 is a leap year, so 28 days after 2 February lands on 1 March rather than 2 March.
        // Stepping back 28 days from 2 January crosses into December 2023.
        assertEquals("20240301", TimeUtils.getNext("20240202", 28));
        assertEquals("20231205", TimeUtils.getPrevious("20240102", 28));
        // A date that cannot be parsed comes back unchanged instead of throwing.
        assertEquals("bad", TimeUtils.getNext("bad", 5));
    }

    @Test
    public void weekPagesStartOnSundayAndEndWithTheCurrentWeek() {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MAY, 15);
        List<List<Calendar>> weeks = TimeUtils.get8Week(day.getTime());
        assertEquals(8, weeks.size());
        Calendar lastSunday = weeks.get(7).get(0);
        // 15 May 2024 is a Wednesday, so the eighth and last page starts on Sunday 12 May.
        assertEquals(Calendar.SUNDAY, lastSunday.get(Calendar.DAY_OF_WEEK));
        assertEquals("20240512", TimeUtils.TimeFormat(lastSunday, null));
        Calendar may = Calendar.getInstance();
        may.set(2024, Calendar.MAY, 20);
        // 1 May 2024 is a Wednesday, which makes 5 May the month's first Sunday.
        assertEquals(5, TimeUtils.getFirstSundayNumberOfMonth(may));
        // 8:30 falls inside 8:00 to 9:00, so the ranges overlap. In the next line the second range
        // starts at 9:30, after the first has ended.
        assertTrue(TimeUtils.hasMixed("2024-05-15 08:00:00", "2024-05-15 09:00:00", "2024-05-15 08:30:00", "2024-05-15 10:00:00"));
        assertFalse(TimeUtils.hasMixed("2024-05-15 08:00:00", "2024-05-15 09:00:00", "2024-05-15 09:30:00", "2024-05-15 10:00:00"));
    }
}
