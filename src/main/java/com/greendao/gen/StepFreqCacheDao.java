/*
 * Maps StepFreqCache entities to STEP_FREQ_CACHE rows for greenDAO, keyed by the current time in
 * the _id column, with the step frequency and device address as further columns. bindValues fills
 * slots 1 to 3 in Property ordinal order, and both readEntity methods read that same order from
 * cursor offset i, so the three must stay aligned. Because the time is the primary key, entities
 * with the same current time map to one row.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.freqdata.StepFreqCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class StepFreqCacheDao extends AbstractDao {
    public static final String TABLENAME = "STEP_FREQ_CACHE";

    public static class Properties {
        /**
         * The ordinal is the column's cursor offset from i and one less than its bind slot.
         */
        public static final Property CurrentTime = new Property(0, Long.TYPE, "currentTime", true, "_id");
        public static final Property StepFreq = new Property(1, Integer.TYPE, "stepFreq", false, "STEP_FREQ");
        public static final Property DeviceMacAddress = new Property(2, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    public StepFreqCacheDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    public final Object readKey(Cursor cursor, int i) {
        return Long.valueOf(cursor.getLong(i + 0));
    }

    public final Object readEntity(Cursor cursor, int i) {
        long currentTime = cursor.getLong(i + 0);
        // Step frequency is read as an int and widened to long when bound.
        int stepFreq = cursor.getInt(i + 1);
        int i3 = i + 2;
        return new StepFreqCache(currentTime, stepFreq, cursor.isNull(i3) ? null : cursor.getString(i3));
    }

    /**
     * Refreshes an existing entity in place. A NULL address column resets the address to null.
     */
    public final void readEntity(Cursor cursor, Object obj, int i) {
        StepFreqCache cache = (StepFreqCache) obj;
        String deviceMacAddress = null;
        cache.setCurrentTime(cursor.getLong(i + 0));
        cache.setStepFreq(cursor.getInt(i + 1));
        if (!cursor.isNull(i + 2)) {
            deviceMacAddress = cursor.getString(i + 2);
        }
        cache.setDeviceMacAddress(deviceMacAddress);
    }

    /**
     * Copies the key reported after insert into currentTime, so getKey returns it from then on.
     */
    public final Object updateKeyAfterInsert(Object obj, long key) {
        ((StepFreqCache) obj).setCurrentTime(key);
        return Long.valueOf(key);
    }

    public final Object getKey(Object obj) {
        StepFreqCache cache = (StepFreqCache) obj;
        return cache != null ? Long.valueOf(cache.getCurrentTime()) : null;
    }

    public final boolean hasKey(Object obj) {
        StepFreqCache stepFreqCache = (StepFreqCache) obj;
        // The key is a primitive long with no null state to test, so every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    public final void bindValues(SQLiteStatement statement, Object obj) {
        StepFreqCache cache = (StepFreqCache) obj;
        // Clearing first leaves slot 3 NULL for a null address, instead of an address bound by an
        // earlier call.
        statement.clearBindings();
        statement.bindLong(1, cache.getCurrentTime());
        statement.bindLong(2, (long) cache.getStepFreq());
        String deviceMacAddress = cache.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            statement.bindString(3, deviceMacAddress);
        }
    }

    /**
     * Mirrors the SQLiteStatement version, so change both together.
     */
    public final void bindValues(DatabaseStatement databaseStatement, Object obj) {
        StepFreqCache stepFreqCache = (StepFreqCache) obj;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, stepFreqCache.getCurrentTime());
        databaseStatement.bindLong(2, (long) stepFreqCache.getStepFreq());
        String deviceMacAddress = stepFreqCache.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            databaseStatement.bindString(3, deviceMacAddress);
        }
    }
}
