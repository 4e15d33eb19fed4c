/*
 * Maps SleepDataCache entities to rows of the SLEEP_DATA_CACHE table for greenDAO, keyed by the
 * start time in the _id column. bindValues fills statement slots 1 to 3 in Property ordinal order,
 * and both readEntity methods read columns in that same order, starting at cursor offset i. The
 * SleepData list is kept in one string column: on write and on read it passes through the shared
 * eastDo converter. updateKeyAfterInsert and getKey keep the entity's start time equal to the row
 * key.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.sleepdata.SleepConvert;
import com.evvirio.bluetooth.save_data.sleepdata.SleepData;
import com.evvirio.bluetooth.save_data.sleepdata.SleepDataCache;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class SleepDataCacheDao extends AbstractDao {
    public static final String TABLENAME = "SLEEP_DATA_CACHE";
    /**
     * One converter instance serves every read and write of this DAO. It turns the SleepData list
     * into the DATA_LIST string and turns that string back into a list.
     */
    public final SleepConvert eastDo = new SleepConvert();

    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset from i and one less than its bind slot, so
         * adding a column means keeping the Properties, readEntity and bindValues in step.
         */
        public static final Property StartTime = new Property(0, Long.TYPE, "startTime", true, "_id");
        public static final Property DataList = new Property(1, String.class, "dataList", false, "DATA_LIST");
        public static final Property DeviceMacAddress = new Property(2, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    public SleepDataCacheDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * Only the first column is read because the key is the start time itself.
     */
    public final Object readKey(Cursor cursor, int i) {
        return Long.valueOf(cursor.getLong(i + 0));
    }

    public final Object readEntity(Cursor cursor, int i) {
        List<SleepData> dataList;

        long startTime = cursor.getLong(i + 0);
        // A NULL DATA_LIST becomes a null list without calling the converter, which matches
        // bindValues leaving slot 2 unbound for a null list.
        if (cursor.isNull(i + 1)) {
            dataList = null;
        } else {
            dataList = eastDo.convertToEntityProperty(cursor.getString(i + 1));
        }
        int i3 = i + 2;
        return new SleepDataCache(startTime, dataList, cursor.isNull(i3) ? null : cursor.getString(i3));
    }

    public final void readEntity(Cursor cursor, Object obj, int i) {
        SleepDataCache cache = (SleepDataCache) obj;
        cache.setStartTime(cursor.getLong(i + 0));
        String deviceMacAddress = null;
        List<SleepData> dataList;
        if (cursor.isNull(i + 1)) {
            dataList = null;
        } else {
            dataList = eastDo.convertToEntityProperty(cursor.getString(i + 1));
        }
        cache.setDataList(dataList);
        if (!cursor.isNull(i + 2)) {
            deviceMacAddress = cursor.getString(i + 2);
        }
        cache.setDeviceMacAddress(deviceMacAddress);
    }

    /**
     * Writes the key reported after insert back into startTime, so getKey returns the same value
     * for later updates and deletes.
     */
    public final Object updateKeyAfterInsert(Object obj, long key) {
        ((SleepDataCache) obj).setStartTime(key);
        return Long.valueOf(key);
    }

    public final Object getKey(Object obj) {
        SleepDataCache cache = (SleepDataCache) obj;
        return cache != null ? Long.valueOf(cache.getStartTime()) : null;
    }

    public final boolean hasKey(Object obj) {
        SleepDataCache sleepDataCache = (SleepDataCache) obj;
        // The key is a primitive long with no null state to test, so every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    public final void bindValues(SQLiteStatement statement, Object obj) {
        SleepDataCache cache = (SleepDataCache) obj;
        // Clearing first makes slots 2 and 3 NULL when the list or the address is null, instead of
        // keeping values bound by an earlier call on the same statement.
        statement.clearBindings();
        statement.bindLong(1, cache.getStartTime());
        List<SleepData> dataList = cache.getDataList();
        if (dataList != null) {
            statement.bindString(2, eastDo.convertToDatabaseValue(dataList));
        }
        String deviceMacAddress = cache.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            statement.bindString(3, deviceMacAddress);
        }
    }

    /**
     * Does the same binding as the SQLiteStatement version, for greenDAO's statement wrapper, so
     * the two must change together.
     */
    public final void bindValues(DatabaseStatement databaseStatement, Object obj) {
        SleepDataCache sleepDataCache = (SleepDataCache) obj;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, sleepDataCache.getStartTime());
        List<SleepData> dataList = sleepDataCache.getDataList();
        if (dataList != null) {
            databaseStatement.bindString(2, eastDo.convertToDatabaseValue(dataList));
        }
        String deviceMacAddress = sleepDataCache.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            databaseStatement.bindString(3, deviceMacAddress);
        }
    }
}
