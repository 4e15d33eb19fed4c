/*
 * Maps TempMotionHeart entities to TEMP_MOTION_HEART rows for greenDAO, keyed by the current time
 * in the _id column, with the rate and device address as further columns. bindValues writes slots
 * 1 to 3 in Property ordinal order, and both readEntity methods read that order from cursor offset
 * i. updateKeyAfterInsert and getKey keep currentTime equal to the row key, so entities that share
 * a current time map to one row.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.tempmotionheart.TempMotionHeart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public final class TempMotionHeartDao extends AbstractDao {
    public static final String TABLENAME = "TEMP_MOTION_HEART";

    public static class Properties {
        /**
         * The ordinal is the column's cursor offset from i and one less than its bind slot, so the
         * column order here fixes both.
         */
        public static final Property CurrentTime = new Property(0, Long.TYPE, "currentTime", true, "_id");
        public static final Property Rate = new Property(1, Integer.TYPE, "rate", false, "RATE");
        public static final Property DeviceMacAddress = new Property(2, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    public TempMotionHeartDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    public final Object readKey(Cursor cursor, int i) {
        return Long.valueOf(cursor.getLong(i + 0));
    }

    public final Object readEntity(Cursor cursor, int i) {
        long currentTime = cursor.getLong(i + 0);
        // Rate is read as an int, and bindValues widens it to long on write.
        int rate = cursor.getInt(i + 1);
        int i3 = i + 2;
        return new TempMotionHeart(currentTime, rate, cursor.isNull(i3) ? null : cursor.getString(i3));
    }

    /**
     * Refreshes an existing entity in place. A NULL address column sets the address back to null
     * rather than keeping the old one.
     */
    public final void readEntity(Cursor cursor, Object obj, int i) {
        TempMotionHeart heart = (TempMotionHeart) obj;
        String deviceMacAddress = null;
        heart.setCurrentTime(cursor.getLong(i + 0));
        heart.setRate(cursor.getInt(i + 1));
        if (!cursor.isNull(i + 2)) {
            deviceMacAddress = cursor.getString(i + 2);
        }
        heart.setDeviceMacAddress(deviceMacAddress);
    }

    /**
     * Copies the key reported after insert into currentTime, so getKey returns it afterwards.
     */
    public final Object updateKeyAfterInsert(Object obj, long key) {
        ((TempMotionHeart) obj).setCurrentTime(key);
        return Long.valueOf(key);
    }

    public final Object getKey(Object obj) {
        TempMotionHeart heart = (TempMotionHeart) obj;
        return heart != null ? Long.valueOf(heart.getCurrentTime()) : null;
    }

    public final boolean hasKey(Object obj) {
        // The key is a primitive long with no null state to test, so any call throws.
        TempMotionHeart tempMotionHeart = (TempMotionHeart) obj;
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    public final void bindValues(SQLiteStatement statement, Object obj) {
        TempMotionHeart heart = (TempMotionHeart) obj;
        // Clearing first leaves slot 3 NULL for a null address, instead of an address bound by an
        // earlier call.
        statement.clearBindings();
        statement.bindLong(1, heart.getCurrentTime());
        statement.bindLong(2, (long) heart.getRate());
        String deviceMacAddress = heart.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            statement.bindString(3, deviceMacAddress);
        }
    }

    /**
     * Mirrors the SQLiteStatement version, so change both together.
     */
    public final void bindValues(DatabaseStatement databaseStatement, Object obj) {
        TempMotionHeart tempMotionHeart = (TempMotionHeart) obj;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, tempMotionHeart.getCurrentTime());
        databaseStatement.bindLong(2, (long) tempMotionHeart.getRate());
        String deviceMacAddress = tempMotionHeart.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            databaseStatement.bindString(3, deviceMacAddress);
        }
    }
}
