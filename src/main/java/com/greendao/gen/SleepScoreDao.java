/*
 * Maps SleepScore entities to SLEEP_SCORE rows for greenDAO, with the start time as the _id key
 * and end time, score and device address as plain columns. bindValues writes these to slots 1 to 4
 * in Property ordinal order, and both readEntity methods read them back in that order, starting at
 * cursor offset i. Only the address can be NULL, because the other three are primitives and are
 * bound on every call. updateKeyAfterInsert and getKey keep the entity's start time equal to the
 * row key, so scores that share a start time map to one row.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.scoredata.SleepScore;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 睡眠评分
 */
public final class SleepScoreDao extends AbstractDao {
    /**
     * 表名
     */
    public static final String TABLENAME = "SLEEP_SCORE";

    /**
     * Properties of entity SleepScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * 开始时间
         */
        public static final Property StartTime = new Property(0, Long.TYPE, "startTime", true, "_id");
        /**
         * 结束时间
         */
        public static final Property EndTime = new Property(1, Long.TYPE, "endTime", false, "END_TIME");
        /**
         * 分数
         */
        public static final Property Score = new Property(2, Integer.TYPE, "score", false, "SCORE");
        /**
         * 设备 MAC 地址
         */
        public static final Property DeviceMacAddress = new Property(3, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
    }

    public final boolean isEntityUpdateable() {
        return true;
    }

    public SleepScoreDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * Reads only the key column at offset i, which is where this entity's columns begin in the
     * cursor.
     */
    public final Object readKey(Cursor cursor, int i) {
        return Long.valueOf(cursor.getLong(i + 0));
    }

    public final Object readEntity(Cursor cursor, int i) {
        long startTime = cursor.getLong(i + 0);
        long endTime = cursor.getLong(i + 1);
        // Score is an int column. bindValues widens it to long on write, and getInt narrows it
        // back here.
        int score = cursor.getInt(i + 2);
        int i3 = i + 3;
        return new SleepScore(startTime, endTime, score, cursor.isNull(i3) ? null : cursor.getString(i3));
    }

    /**
     * Refreshes an existing entity in place. A NULL address column resets the address to null
     * rather than keeping the old value.
     */
    public final void readEntity(Cursor cursor, Object obj, int i) {
        SleepScore score = (SleepScore) obj;
        String deviceMacAddress = null;
        score.setStartTime(cursor.getLong(i + 0));
        score.setEndTime(cursor.getLong(i + 1));
        score.setScore(cursor.getInt(i + 2));
        if (!cursor.isNull(i + 3)) {
            deviceMacAddress = cursor.getString(i + 3);
        }
        score.setDeviceMacAddress(deviceMacAddress);
    }

    /**
     * Writes the key reported after insert back into startTime, so the entity and its row agree
     * from then on.
     */
    public final Object updateKeyAfterInsert(Object obj, long key) {
        ((SleepScore) obj).setStartTime(key);
        return Long.valueOf(key);
    }

    public final Object getKey(Object obj) {
        SleepScore score = (SleepScore) obj;
        return score != null ? Long.valueOf(score.getStartTime()) : null;
    }

    public final boolean hasKey(Object obj) {
        SleepScore sleepScore = (SleepScore) obj;
        // The start time is a primitive long with no null state to test, so every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    public final void bindValues(SQLiteStatement statement, Object obj) {
        SleepScore score = (SleepScore) obj;
        // Clearing first makes slot 4 NULL when the address is null, instead of keeping an address
        // bound by an earlier call on the same statement.
        statement.clearBindings();
        statement.bindLong(1, score.getStartTime());
        statement.bindLong(2, score.getEndTime());
        statement.bindLong(3, (long) score.getScore());
        String deviceMacAddress = score.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            statement.bindString(4, deviceMacAddress);
        }
    }

    /**
     * Mirrors the SQLiteStatement version for greenDAO's statement wrapper, so the two must change
     * together.
     */
    public final void bindValues(DatabaseStatement databaseStatement, Object obj) {
        SleepScore sleepScore = (SleepScore) obj;
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, sleepScore.getStartTime());
        databaseStatement.bindLong(2, sleepScore.getEndTime());
        databaseStatement.bindLong(3, (long) sleepScore.getScore());
        String deviceMacAddress = sleepScore.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            databaseStatement.bindString(4, deviceMacAddress);
        }
    }
}
