package org.litepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.LitePalSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LitePalStandInTest {

    public static class DayRecord extends LitePalSupport {
        private long id;
        private String calendar;
        private int index;
        private boolean synced;
        private ArrayList<HourRecord> hours;
        private List<Integer> marks;
    }

    public static class HourRecord extends LitePalSupport {
        private int time;
        private int step;

        HourRecord(int time, int step) {
            this.time = time;
            this.step = step;
        }
    }

    private static DayRecord day(String calendar, int index) {
        DayRecord d = new DayRecord();
        d.calendar = calendar;
        d.index = index;
        return d;
    }

    @Test
    public void savedModelWithItsListIsFoundAfterReopening() {
        Context context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
        DayRecord d = day("20260101", 1);
        d.synced = true;
        d.marks = Arrays.asList(3, 5);
        d.hours = new ArrayList<>(Arrays.asList(new HourRecord(60, 120), new HourRecord(120, 80)));
        LitePal.saveAll(d.hours);
        d.save();

        LitePal.initialize(context);
        DayRecord found = LitePal.where("calendar = ?", "20260101").findFirst(DayRecord.class, true);
        assertEquals(d.id, found.id);
        assertEquals(true, found.synced);
        assertEquals(Arrays.asList(3, 5), found.marks);
        assertEquals(2, found.hours.size());
        assertEquals(80, found.hours.get(1).step);
        assertNull(LitePal.where("calendar = ?", "20260101").findFirst(DayRecord.class).hours);
    }

    @Test
    public void conditionsTakeParametersAndKeywordColumns() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        day("20260102", 2).save();
        day("20260103", 3).save();
        day("x' OR '1'='1", 4).save();

        List<DayRecord> desc = LitePal.where("calendar >= ?", "20260102").order("index desc").find(DayRecord.class);
        assertEquals(4, desc.get(0).index);
        assertEquals(1, LitePal.where("calendar = ?", "x' OR '1'='1").count(DayRecord.class));
        assertEquals(1, LitePal.deleteAll(DayRecord.class, "index = ?", "3"));
        assertEquals(2, LitePal.findAll(DayRecord.class).size());

        DayRecord upsert = day("20260102", 9);
        upsert.saveOrUpdate("calendar = ?", "20260102");
        assertEquals(9, LitePal.where("calendar = ?", "20260102").findFirst(DayRecord.class).index);
        assertEquals(2, LitePal.count(DayRecord.class));
    }

    @Test
    public void deletingAnOwnerDeletesItsListRows() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        DayRecord d = day("20260104", 1);
        d.hours = new ArrayList<>(Arrays.asList(new HourRecord(60, 10)));
        LitePal.saveAll(d.hours);
        d.save();
        assertEquals(1, LitePal.where("dayrecord_id = ?", "" + d.id).count(HourRecord.class));
        d.delete();
        assertEquals(0, LitePal.count(HourRecord.class));
    }
}
