/*
 * Maps StressDataCache entities to STRESS_DATA_CACHE rows for greenDAO, keyed by the record date
 * in the _id column. The StressRecordItem list is turned into one DATA_LIST string by the shared
 * eastDo converter on write, and back into a list on read. After it come the device address and
 * then max and min. bindValues fills slots 1 to 5 in Property ordinal order, and both readEntity
 * methods read columns i to i+4 in the same order, so a new column must be added to all three.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.stressdata.PressConvert;
import com.evvirio.bluetooth.save_data.stressdata.StressDataCache;
import com.evvirio.bluetooth.save_data.stressdata.StressRecordItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 压力缓存
 */
public final class StressDataCacheDao extends AbstractDao {
    public static final String TABLENAME = "STRESS_DATA_CACHE";
    /**
     * One converter instance serves every read and write of this DAO, in both the list-to-string
     * and string-to-list directions.
     */
    public final PressConvert eastDo = new PressConvert();

    /**
     * Properties of entity StressDataCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * 当前记录的时间
         */
        public static final Property RecordDate = new Property(0, Long.TYPE, "recordDate", true, "_id");
        /**
         * 压力数据描述列表
         */
        public static final Property DataList = new Property(1, String.class, "dataList", false, "DATA_LIST");
        /**
         * 设备的 MAC 地址
         */
        public static final Property DeviceMacAddress = new Property(2, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
        /**
         * Max and min follow the address, so ordinals 3 and 4 fix their cursor offsets at i+3 and
         * i+4 and their bind slots at 4 and 5.
         */
        public static final Property Max = new Property(3, Integer.TYPE, "max", false, "MAX");
        public static final Property Min = new Property(4, Integer.TYPE, "min", false, "MIN");
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    public StressDataCacheDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    public final Object readKey(Cursor cursor, int i) {
        return Long.valueOf(cursor.getLong(i + 0));
    }

    public final Object readEntity(Cursor cursor, int i) {
        List<StressRecordItem> dataList;
        long recordDate = cursor.getLong(i + 0);
        int i3 = i + 1;
        // A NULL DATA_LIST gives a null list without calling the converter, which matches
        // bindValues leaving slot 2 unbound for a null list.
        if (cursor.isNull(i3)) {
            dataList = null;
        } else {
            dataList = eastDo.convertToEntityProperty(cursor.getString(i3));
        }
        int i4 = i + 2;
        return new StressDataCache(recordDate, dataList, cursor.isNull(i4) ? null : cursor.getString(i4), cursor.getInt(i + 3), cursor.getInt(i + 4));
    }

    public final void readEntity(Cursor cursor, Object obj, int i) {
        StressDataCache cache = (StressDataCache) obj;
        String deviceMacAddress = null;
        cache.setRecordDate(cursor.getLong(i + 0));
        int i2 = i + 1;
        // This uses the same null rule as the constructor path, so the converter only ever
        // receives a non-null string.
        List<StressRecordItem> dataList = cursor.isNull(i2) ? null : eastDo.convertToEntityProperty(cursor.getString(i2));
        cache.setDataList(dataList);
        if (!cursor.isNull(i + 2)) {
            deviceMacAddress = cursor.getString(i + 2);
        }
        cache.setDeviceMacAddress(deviceMacAddress);
        cache.setMax(cursor.getInt(i + 3));
        cache.setMin(cursor.getInt(i + 4));
    }

    /**
     * Writes the key reported after insert back into recordDate, so getKey returns it for later
     * updates and deletes.
     */
    public final Object updateKeyAfterInsert(Object obj, long key) {
        ((StressDataCache) obj).setRecordDate(key);
        return Long.valueOf(key);
    }

    public final Object getKey(Object obj) {
        StressDataCache cache = (StressDataCache) obj;
        return cache != null ? Long.valueOf(cache.getRecordDate()) : null;
    }

    public final boolean hasKey(Object obj) {
        StressDataCache stressDataCache = (StressDataCache) obj;
        // The record date is a primitive long with no null state to test, so every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    public final void bindValues(SQLiteStatement statement, Object obj) {
        StressDataCache cache = (StressDataCache) obj;
        // Clearing first makes slots 2 and 3 NULL when the list or the address is null, instead of
        // keeping values bound by an earlier call on the same statement.
        statement.clearBindings();
        statement.bindLong(1, cache.getRecordDate());
        List<StressRecordItem> dataList = cache.getDataList();
        if (dataList != null) {
            statement.bindString(2, eastDo.convertToDatabaseValue(dataList));
        }
        String deviceMacAddress = cache.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            statement.bindString(3, deviceMacAddress);
        }
        // Max and min are primitives, so they are bound on every call, widened from int to long.
        statement.bindLong(4, (long) cache.getMax());
        statement.bindLong(5, (long) cache.getMin());
    }

    /**
     * Mirrors the SQLiteStatement version for greenDAO's statement wrapper. Slot numbers and null
     * checks must match it exactly.
     */
    public final void bindValues(DatabaseStatement databaseStatement, Object obj) {
        StressDataCache stressDataCache = (StressDataCache) obj;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, stressDataCache.getRecordDate());
        List<StressRecordItem> dataList = stressDataCache.getDataList();
        if (dataList != null) {
            databaseStatement.bindString(2, eastDo.convertToDatabaseValue(dataList));
        }
        String deviceMacAddress = stressDataCache.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            databaseStatement.bindString(3, deviceMacAddress);
        }
        databaseStatement.bindLong(4, (long) stressDataCache.getMax());
        databaseStatement.bindLong(5, (long) stressDataCache.getMin());
    }
}
