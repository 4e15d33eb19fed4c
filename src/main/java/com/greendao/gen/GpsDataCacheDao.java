/*
 * Maps GpsDataCache objects to GPS_DATA_CACHE rows and back for greenDAO. The primary key is
 * currentTime, which sits at ordinal 2 after latitude and longitude, so readKey, getKey and
 * updateKeyAfterInsert all work on that field and not on the first column. No field needs a
 * converter, and deviceMacAddress is the only one that can be stored as NULL.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.gpsdata.GpsDataCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** @noinspection ALL*/
public final class GpsDataCacheDao extends AbstractDao<GpsDataCache, Long> {
    public static final String TABLENAME = "GPS_DATA_CACHE";

    public static class Properties {
        public static final Property Latitude = new Property(0, Double.TYPE, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(1, Double.TYPE, "longitude", false, "LONGITUDE");
        /**
         * As the key column, ordinal 2 is bind parameter 3 and cursor column offset+2, and readKey
         * depends on that position.
         */
        public static final Property CurrentTime = new Property(2, Long.TYPE, "currentTime", true, "_id");
        public static final Property DeviceMacAddress = new Property(3, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
    }


    public GpsDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GpsDataCache entity) {
        // Clears old bindings so that a null deviceMacAddress becomes NULL instead of the value
        // left from the previous entity on a reused statement.
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getLatitude());
        stmt.bindDouble(2, entity.getLongitude());
        stmt.bindLong(3, entity.getCurrentTime());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(4, deviceMacAddress);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement; keep the two
     * in step when columns change.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GpsDataCache entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getLatitude());
        stmt.bindDouble(2, entity.getLongitude());
        stmt.bindLong(3, entity.getCurrentTime());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(4, deviceMacAddress);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is the third column, so with offset 4 it is read from column 6, not column 4.
        return cursor.getLong(offset + 2);
    }    

    @Override
    public final GpsDataCache readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset+0 to offset+3 in Properties order; a NULL
        // deviceMacAddress becomes null.
        GpsDataCache entity = new GpsDataCache( //
            cursor.getDouble(offset + 0), // latitude
            cursor.getDouble(offset + 1), // longitude
            cursor.getLong(offset + 2), // currentTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // deviceMacAddress
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, GpsDataCache entity, int offset) {
        entity.setLatitude(cursor.getDouble(offset + 0));
        entity.setLongitude(cursor.getDouble(offset + 1));
        entity.setCurrentTime(cursor.getLong(offset + 2));
        entity.setDeviceMacAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(GpsDataCache entity, long rowId) {
        // The insert's row id replaces currentTime, the key field, not latitude; rowId 1000 sets
        // currentTime to 1000.
        entity.setCurrentTime(rowId);
        return rowId;
    }
    
    @Override
    public final Long getKey(GpsDataCache entity) {
        if(entity != null) {
            return entity.getCurrentTime();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(GpsDataCache entity) {
        // Always throws; currentTime is a primitive long, so a missing key cannot be expressed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
