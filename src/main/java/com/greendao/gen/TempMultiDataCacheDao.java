/*
 * Maps TempMultiDataCache objects to rows of the TEMP_MULTI_DATA_CACHE table and back, giving
 * greenDAO's AbstractDao the hooks it calls for inserts, updates and queries. The ordinals in
 * Properties fix one column order that every mapping method shares: ordinal n is read from cursor
 * position offset + n and written to statement slot n + 1. Writes go through either bindValues
 * overload and reads through either readEntity method. The begin timestamp, stored in the _id
 * column, acts as the key in getKey, readKey and updateKeyAfterInsert. A column change has to be
 * made in Properties and in all four mapping methods together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.tempmulti.TempMultiDataCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Has no fields of its own; the database and table metadata it works on come from the DaoConfig
 * handed to AbstractDao.
 */
public final class TempMultiDataCacheDao extends AbstractDao {
    public static final String TABLENAME = "TEMP_MULTI_DATA_CACHE";

    /** Properties of entity TempMultiDataCache.*/
    public static class Properties {
        /**
         * The only property whose primary-key flag is true, stored in the _id column, so the begin
         * timestamp is also the row key.
         */
        public final static Property Begin_time_stamp = new Property(0, long.class, "begin_time_stamp", true, "_id");
        public final static Property End_time_stamp = new Property(1, long.class, "end_time_stamp", false, "END_TIME_STAMP");
        public final static Property Steps = new Property(2, int.class, "steps", false, "STEPS");
        public final static Property Calorie = new Property(3, int.class, "calorie", false, "CALORIE");
        public final static Property Distance = new Property(4, int.class, "distance", false, "DISTANCE");
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property Training_effect_normal = new Property(6, int.class, "training_effect_normal", false, "TRAINING_EFFECT_NORMAL");
        public final static Property Training_effect_warmUp = new Property(7, int.class, "training_effect_warmUp", false, "TRAINING_EFFECT_WARM_UP");
        public final static Property Training_effect_fatconsumption = new Property(8, int.class, "training_effect_fatconsumption", false, "TRAINING_EFFECT_FATCONSUMPTION");
        public final static Property Training_effect_aerobic = new Property(9, int.class, "training_effect_aerobic", false, "TRAINING_EFFECT_AEROBIC");
        public final static Property Training_effect_anaerobic = new Property(10, int.class, "training_effect_anaerobic", false, "TRAINING_EFFECT_ANAEROBIC");
        public final static Property Training_effect_limit = new Property(11, int.class, "training_effect_limit", false, "TRAINING_EFFECT_LIMIT");
        public final static Property Average_heart_rate = new Property(12, int.class, "average_heart_rate", false, "AVERAGE_HEART_RATE");
        /**
         * The only float property: bindValues writes it with bindDouble, widening it to double,
         * and both readEntity methods narrow it back with getFloat.
         */
        public final static Property Average_temperature = new Property(13, float.class, "average_temperature", false, "AVERAGE_TEMPERATURE");
        public final static Property Average_altitude = new Property(14, int.class, "average_altitude", false, "AVERAGE_ALTITUDE");
        /**
         * The only property with a reference type, so it is the only one that can be null; the
         * bind and read methods handle that case specially.
         */
        public final static Property DeviceMacAddress = new Property(15, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
        public final static Property Avg_velocity = new Property(16, int.class, "avg_velocity", false, "AVG_VELOCITY");
        public final static Property Avg_pace = new Property(17, int.class, "avg_pace", false, "AVG_PACE");
        public final static Property Avg_pace_frequency = new Property(18, int.class, "avg_pace_frequency", false, "AVG_PACE_FREQUENCY");
        public final static Property E_type = new Property(19, int.class, "e_type", false, "E_TYPE");
        public final static Property Average_stride = new Property(20, int.class, "average_stride", false, "AVERAGE_STRIDE");
        public final static Property Average_heart_rate_max = new Property(21, int.class, "average_heart_rate_max", false, "AVERAGE_HEART_RATE_MAX");
        public final static Property Average_heart_rate_min = new Property(22, int.class, "average_heart_rate_min", false, "AVERAGE_HEART_RATE_MIN");
    }

    /**
     * Takes the table and database setup from config and links this DAO to the session that
     * creates it.
     */
    public TempMultiDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills slots 1 to 23 in Properties ordinal order, each slot being ordinal + 1: for example,
     * Average_temperature has ordinal 13 and goes to slot 14. clearBindings runs first because
     * greenDAO reuses the statement across entities. Without it, a slot that is skipped would keep
     * the value bound for the previous entity.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object arg) {
        TempMultiDataCache localTempMultiDataCache = (TempMultiDataCache)arg;
        stmt.clearBindings();
        stmt.bindLong(1, localTempMultiDataCache.getBegin_time_stamp());
        stmt.bindLong(2, localTempMultiDataCache.getEnd_time_stamp());
        stmt.bindLong(3, localTempMultiDataCache.getSteps());
        stmt.bindLong(4, localTempMultiDataCache.getCalorie());
        stmt.bindLong(5, localTempMultiDataCache.getDistance());
        stmt.bindLong(6, localTempMultiDataCache.getDuration());
        stmt.bindLong(7, localTempMultiDataCache.getTraining_effect_normal());
        stmt.bindLong(8, localTempMultiDataCache.getTraining_effect_warmUp());
        stmt.bindLong(9, localTempMultiDataCache.getTraining_effect_fatconsumption());
        stmt.bindLong(10, localTempMultiDataCache.getTraining_effect_aerobic());
        stmt.bindLong(11, localTempMultiDataCache.getTraining_effect_anaerobic());
        stmt.bindLong(12, localTempMultiDataCache.getTraining_effect_limit());
        stmt.bindLong(13, localTempMultiDataCache.getAverage_heart_rate());
        stmt.bindDouble(14, localTempMultiDataCache.getAverage_temperature());
        stmt.bindLong(15, localTempMultiDataCache.getAverage_altitude());
        String deviceMacAddressStr = localTempMultiDataCache.getDeviceMacAddress();
        // A null address leaves slot 16 unbound, and after clearBindings that slot is written as
        // SQL NULL. Both readEntity methods turn that NULL back into a null string.
        if (deviceMacAddressStr != null)
        {
            stmt.bindString(16, deviceMacAddressStr);
        }
        stmt.bindLong(17, localTempMultiDataCache.getAvg_velocity());
        stmt.bindLong(18, localTempMultiDataCache.getAvg_pace());
        stmt.bindLong(19, localTempMultiDataCache.getAvg_pace_frequency());
        stmt.bindLong(20, localTempMultiDataCache.getE_type());
        stmt.bindLong(21, localTempMultiDataCache.getAverage_stride());
        stmt.bindLong(22, localTempMultiDataCache.getAverage_heart_rate_max());
        stmt.bindLong(23, localTempMultiDataCache.getAverage_heart_rate_min());
    }

    /**
     * Builds a new entity whose constructor arguments follow ordinal order, reading cursor
     * position offset + ordinal for each. The offset lets the entity's columns start anywhere in
     * the row: with offset 5, the mac address comes from position 20 and the last field from
     * position 27.
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        TempMultiDataCache localTempMultiDataCache = new TempMultiDataCache(cursor.getLong(offset), cursor.getLong(offset + 1), cursor.getInt(offset + 2), cursor.getInt(offset + 3), cursor.getInt(offset + 4), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getInt(offset + 7), cursor.getInt(offset + 8), cursor.getInt(offset + 9), cursor.getInt(offset + 10), cursor.getInt(offset + 11), cursor.getInt(offset + 12), cursor.getFloat(offset + 13), cursor.getInt(offset + 14), cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), cursor.getInt(offset + 16), cursor.getInt(offset + 17), cursor.getInt(offset + 18), cursor.getInt(offset + 19), cursor.getInt(offset + 20), cursor.getInt(offset + 21), cursor.getInt(offset + 22));
        return localTempMultiDataCache;
    }

    /**
     * Returns the begin timestamp boxed as a Long, and returns null when the entity is null.
     */
    @Override
    public final Object getKey(Object entity) {
        if(entity != null) {
            return ((TempMultiDataCache)entity).getBegin_time_stamp();
        } else {
            return null;
        }
    }

    /**
     * Uses the same column mapping as the constructor form but writes into an existing entity
     * instead of creating one. The two readEntity methods must stay in step.
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        ((TempMultiDataCache)entity).setBegin_time_stamp(cursor.getLong(offset + 0));
        ((TempMultiDataCache)entity).setEnd_time_stamp(cursor.getLong(offset + 1));
        ((TempMultiDataCache)entity).setSteps(cursor.getInt(offset + 2));
        ((TempMultiDataCache)entity).setCalorie(cursor.getInt(offset + 3));
        ((TempMultiDataCache)entity).setDistance(cursor.getInt(offset + 4));
        ((TempMultiDataCache)entity).setDuration(cursor.getInt(offset + 5));
        ((TempMultiDataCache)entity).setTraining_effect_normal(cursor.getInt(offset + 6));
        ((TempMultiDataCache)entity).setTraining_effect_warmUp(cursor.getInt(offset + 7));
        ((TempMultiDataCache)entity).setTraining_effect_fatconsumption(cursor.getInt(offset + 8));
        ((TempMultiDataCache)entity).setTraining_effect_aerobic(cursor.getInt(offset + 9));
        ((TempMultiDataCache)entity).setTraining_effect_anaerobic(cursor.getInt(offset + 10));
        ((TempMultiDataCache)entity).setTraining_effect_limit(cursor.getInt(offset + 11));
        ((TempMultiDataCache)entity).setAverage_heart_rate(cursor.getInt(offset + 12));
        ((TempMultiDataCache)entity).setAverage_temperature(cursor.getFloat(offset + 13));
        ((TempMultiDataCache)entity).setAverage_altitude(cursor.getInt(offset + 14));
        ((TempMultiDataCache)entity).setDeviceMacAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        ((TempMultiDataCache)entity).setAvg_velocity(cursor.getInt(offset + 16));
        ((TempMultiDataCache)entity).setAvg_pace(cursor.getInt(offset + 17));
        ((TempMultiDataCache)entity).setAvg_pace_frequency(cursor.getInt(offset + 18));
        ((TempMultiDataCache)entity).setE_type(cursor.getInt(offset + 19));
        ((TempMultiDataCache)entity).setAverage_stride(cursor.getInt(offset + 20));
        ((TempMultiDataCache)entity).setAverage_heart_rate_max(cursor.getInt(offset + 21));
        ((TempMultiDataCache)entity).setAverage_heart_rate_min(cursor.getInt(offset + 22));
    }

    /**
     * Returning true tells AbstractDao that existing entities of this type may be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final boolean hasKey(Object entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Reads only the _id column, ordinal 0, at the given offset, so a key can be had without
     * building a whole entity.
     */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Same slot layout as the SQLiteStatement overload, but for greenDAO's DatabaseStatement
     * wrapper. The two overloads must bind identical slots, or rows will differ depending on which
     * path AbstractDao takes.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object arg) {
        TempMultiDataCache localTempMultiDataCache = (TempMultiDataCache)arg;
        stmt.clearBindings();
        stmt.bindLong(1, localTempMultiDataCache.getBegin_time_stamp());
        stmt.bindLong(2, localTempMultiDataCache.getEnd_time_stamp());
        stmt.bindLong(3, localTempMultiDataCache.getSteps());
        stmt.bindLong(4, localTempMultiDataCache.getCalorie());
        stmt.bindLong(5, localTempMultiDataCache.getDistance());
        stmt.bindLong(6, localTempMultiDataCache.getDuration());
        stmt.bindLong(7, localTempMultiDataCache.getTraining_effect_normal());
        stmt.bindLong(8, localTempMultiDataCache.getTraining_effect_warmUp());
        stmt.bindLong(9, localTempMultiDataCache.getTraining_effect_fatconsumption());
        stmt.bindLong(10, localTempMultiDataCache.getTraining_effect_aerobic());
        stmt.bindLong(11, localTempMultiDataCache.getTraining_effect_anaerobic());
        stmt.bindLong(12, localTempMultiDataCache.getTraining_effect_limit());
        stmt.bindLong(13, localTempMultiDataCache.getAverage_heart_rate());
        stmt.bindDouble(14, localTempMultiDataCache.getAverage_temperature());
        stmt.bindLong(15, localTempMultiDataCache.getAverage_altitude());
        String deviceMacAddressStr = localTempMultiDataCache.getDeviceMacAddress();
        if (deviceMacAddressStr != null)
        {
            stmt.bindString(16, deviceMacAddressStr);
        }
        stmt.bindLong(17, localTempMultiDataCache.getAvg_velocity());
        stmt.bindLong(18, localTempMultiDataCache.getAvg_pace());
        stmt.bindLong(19, localTempMultiDataCache.getAvg_pace_frequency());
        stmt.bindLong(20, localTempMultiDataCache.getE_type());
        stmt.bindLong(21, localTempMultiDataCache.getAverage_stride());
        stmt.bindLong(22, localTempMultiDataCache.getAverage_heart_rate_max());
        stmt.bindLong(23, localTempMultiDataCache.getAverage_heart_rate_min());
    }

    /**
     * AbstractDao passes in the row id returned by the insert. It is copied into the begin
     * timestamp and returned as the key, so after an insert the entity's begin timestamp holds the
     * row id.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((TempMultiDataCache)entity).setBegin_time_stamp(rowId);
        return rowId;
    }

}
