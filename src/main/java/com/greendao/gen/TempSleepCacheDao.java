/*
 * Maps TempSleepCache objects to rows of the TEMP_SLEEP_CACHE table and back for greenDAO, using
 * four columns. Ordinal n in Properties means cursor position offset + n and bind slot n + 1, and
 * both bindValues overloads and both readEntity methods follow that order. The time field is the
 * primary key, stored in _id, and is what getKey, readKey and updateKeyAfterInsert work with.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.tempsleep.TempSleepCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class TempSleepCacheDao extends AbstractDao {
    public static final String TABLENAME = "TEMP_SLEEP_CACHE";

    /** Properties of entity TempSleepCache.*/
    public static class Properties {
        /**
         * Marked as the primary key and stored in the _id column, so time is both a data field and
         * the row key.
         */
        public final static Property Time = new Property(0, long.class, "time", true, "_id");
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "START_TIME");
        public final static Property SleepType = new Property(2, int.class, "sleepType", false, "SLEEP_TYPE");
        public final static Property DeviceMacAddress = new Property(3, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
    }

    public TempSleepCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds slots 1 to 4 after clearBindings. A null mac address skips slot 4, which is then
     * written as SQL NULL instead of keeping the address from the entity bound before.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object arg) {
        TempSleepCache localTempSleepCache = (TempSleepCache)arg;
        stmt.clearBindings();
        stmt.bindLong(1, localTempSleepCache.getTime());
        stmt.bindLong(2, localTempSleepCache.getStartTime());
        stmt.bindLong(3, localTempSleepCache.getSleepType());
        String deviceMacAddressStr = localTempSleepCache.getDeviceMacAddress();
        if (deviceMacAddressStr != null)
        {
            stmt.bindString(4, deviceMacAddressStr);
        }
    }

    /**
     * Reads the four columns starting at offset: with offset 2, time comes from position 2 and the
     * mac address from position 5. A NULL address becomes a null string.
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        TempSleepCache localTempSleepCache = new TempSleepCache(cursor.getLong(offset), cursor.getLong(offset + 1), cursor.getInt(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        return localTempSleepCache;
    }

    @Override
    public final Object getKey(Object entity) {
        if(entity != null) {
            return ((TempSleepCache)entity).getTime();
        } else {
            return null;
        }
    }

    /**
     * Refills an existing entity using the same positions as the constructor form above.
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        ((TempSleepCache)entity).setTime(cursor.getLong(offset + 0));
        ((TempSleepCache)entity).setStartTime(cursor.getLong(offset + 1));
        ((TempSleepCache)entity).setSleepType(cursor.getInt(offset + 2));
        ((TempSleepCache)entity).setDeviceMacAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final boolean hasKey(Object entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Reads only the key column at offset, without building an entity.
     */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Must bind exactly the same slots as the SQLiteStatement overload, since AbstractDao may use
     * either path.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object arg) {
        TempSleepCache localTempSleepCache = (TempSleepCache)arg;
        stmt.clearBindings();
        stmt.bindLong(1, localTempSleepCache.getTime());
        stmt.bindLong(2, localTempSleepCache.getStartTime());
        stmt.bindLong(3, localTempSleepCache.getSleepType());
        String deviceMacAddressStr = localTempSleepCache.getDeviceMacAddress();
        if (deviceMacAddressStr != null)
        {
            stmt.bindString(4, deviceMacAddressStr);
        }
    }

    /**
     * Overwrites time with the row id from the insert and returns it as the entity's key.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((TempSleepCache)entity).setTime(rowId);
        return rowId;
    }

}
