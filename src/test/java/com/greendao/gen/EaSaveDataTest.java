/*
 * Robolectric tests of the stored watch records: the JSON converters for SpO2 and sleep lists, and
 * the generated greenDAO DAOs writing records to an in-memory SQLite database and reading them
 * back. Each DAO test builds its own database and schema, inserts, clears the session and loads by
 * key, so values come from the table rather than from objects kept in memory.
 */
package com.greendao.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.evvirio.bluetooth.save_data.oxygendata.BloodOxygenCache;
import com.evvirio.bluetooth.save_data.oxygendata.OxygenConvert;
import com.evvirio.bluetooth.save_data.oxygendata.Spo2RecordItem;
import com.evvirio.bluetooth.save_data.sleepdata.SleepConvert;
import com.evvirio.bluetooth.save_data.sleepdata.SleepData;
import com.evvirio.bluetooth.save_data.sleepdata.SleepDataCache;
import com.evvirio.bluetooth.save_data.tempmulti.TempMultiDataCache;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The EA watch SDK's stored records: JSON column converters and the DAOs that bind and read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EaSaveDataTest {

    /**
     * Builds an SpO2 sample with the given time and value; the tests use distinct values so a
     * reordered or mixed-up list fails.
     */
    private static Spo2RecordItem spo2(long time, int value) {
        Spo2RecordItem item = new Spo2RecordItem();
        item.setTime(time);
        item.setSpo2(value);
        return item;
    }

    @Test
    public void oxygenListGoesToJsonAndBack() {
        OxygenConvert convert = new OxygenConvert();
        String json = convert.convertToDatabaseValue(Arrays.asList(spo2(1000L, 97), spo2(2000L, 95)));
        List<Spo2RecordItem> back = convert.convertToEntityProperty(json);
        // Two items in, two out, with the second keeping both its time and value, so order and
        // fields survive the JSON trip.
        assertEquals(2, back.size());
        assertEquals(95, back.get(1).getSpo2());
        assertEquals(2000L, back.get(1).getTime());
        // An empty list is stored as null, and empty text reads back as null.
        assertNull(convert.convertToDatabaseValue(Collections.emptyList()));
        assertNull(convert.convertToEntityProperty(""));
        // A null column value also maps to a null list for the sleep converter.
        assertNull(new SleepConvert().convertToEntityProperty(null));
    }

    @Test
    public void daosStoreAndReadRecordsWithTheirLists() {
        // A null path gives an in-memory database that goes away with the test.
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        // false means plain CREATE TABLE without IF NOT EXISTS, which works on a fresh database.
        DaoMaster.createAllTables(db, false);
        DaoSession session = new DaoMaster(db).newSession();

        BloodOxygenCacheDao oxygenDao = session.getBloodOxygenCacheDao();
        oxygenDao.insert(new BloodOxygenCache(20240101L, "AA:BB", new ArrayList<>(Arrays.asList(spo2(1L, 98), spo2(2L, 94))), 98, 94));
        // Clearing the session empties its identity scope, so load builds a new object from the
        // row instead of returning the inserted one.
        session.clear();
        BloodOxygenCache day = oxygenDao.load(20240101L);
        assertEquals("AA:BB", day.getDeviceMacAddress());
        assertEquals(2, day.getBloodDataList().size());
        assertEquals(94, day.getBloodDataList().get(1).getSpo2());
        // 94 is the constructor's last argument, read back through getMinSpo2.
        assertEquals(94, day.getMinSpo2());

        SleepData node = new SleepData();
        node.setCurrentTime(5L);
        node.setSleepType(2);
        SleepDataCacheDao sleepDao = session.getSleepDataCacheDao();
        sleepDao.insert(new SleepDataCache(100L, Collections.singletonList(node), "AA:BB"));
        sleepDao.insert(new SleepDataCache(200L, null, null));
        session.clear();
        assertEquals(2, ((SleepDataCache) sleepDao.load(100L)).getDataList().get(0).getSleepType());
        // A record stored without its list or address reads back with both null.
        SleepDataCache empty = (SleepDataCache) sleepDao.load(200L);
        assertNull(empty.getDataList());
        assertNull(empty.getDeviceMacAddress());
    }

    @Test
    public void workoutSummaryKeepsEveryColumnInPlace() {
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMaster.createAllTables(db, false);
        DaoSession session = new DaoMaster(db).newSession();
        TempMultiDataCacheDao dao = session.getTempMultiDataCacheDao();
        // Every column gets a distinct value, numbered by argument position, so a swapped pair of
        // columns fails one of the assertions below.
        dao.insert(new TempMultiDataCache(1000L, 2000L, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14.5f, 15, "AA:BB",
                17, 18, 19, 20, 21, 22, 23));
        session.clear();
        TempMultiDataCache w = (TempMultiDataCache) dao.load(1000L);
        assertEquals(2000L, w.getEnd_time_stamp());
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13), Arrays.asList(w.getSteps(), w.getCalorie(),
                w.getDistance(), w.getDuration(), w.getTraining_effect_normal(), w.getTraining_effect_warmUp(),
                w.getTraining_effect_fatconsumption(), w.getTraining_effect_aerobic(), w.getTraining_effect_anaerobic(),
                w.getTraining_effect_limit(), w.getAverage_heart_rate()));
        // 14.5 is exactly representable in float, so the zero delta compares it exactly.
        assertEquals(14.5f, w.getAverage_temperature(), 0f);
        assertEquals(15, w.getAverage_altitude());
        assertEquals("AA:BB", w.getDeviceMacAddress());
        // Arguments 17 to 23, after the address at position 16.
        assertEquals(Arrays.asList(17, 18, 19, 20, 21, 22, 23), Arrays.asList(w.getAvg_velocity(), w.getAvg_pace(),
                w.getAvg_pace_frequency(), w.getE_type(), w.getAverage_stride(), w.getAverage_heart_rate_max(),
                w.getAverage_heart_rate_min()));
    }
}
