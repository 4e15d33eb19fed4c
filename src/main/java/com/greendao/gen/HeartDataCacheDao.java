/*
 * Maps HeartDataCache objects to HEART_DATA_CACHE rows and back for greenDAO. Properties fixes six
 * columns: field n is bind parameter n+1 and cursor column offset+n, and the binding and reading
 * methods all rely on that order. The dataList field is stored as one string through the shared
 * HeartConvert instance. The three int heart-rate values are plain integer columns. recordDate is
 * the primary key and takes the row id after an insert.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.heartdata.HeartConvert;
import com.evvirio.bluetooth.save_data.heartdata.HeartData;
import com.evvirio.bluetooth.save_data.heartdata.HeartDataCache;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** @noinspection ALL*/
public final class HeartDataCacheDao extends AbstractDao<HeartDataCache, Long> {
    public static final String TABLENAME = "HEART_DATA_CACHE";
    /**
     * Shared by bindValues and readEntity, so its string form of a HeartData list must parse back
     * through convertToEntityProperty.
     */
    public final HeartConvert converter = new HeartConvert();

    public static class Properties {
        /**
         * The true flag makes recordDate the primary key, stored in _id, bound as parameter 1 and
         * read at offset+0.
         */
        public static final Property RecordDate = new Property(0, Long.TYPE, "recordDate", true, "_id");
        public static final Property DeviceMacAddress = new Property(1, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
        public static final Property DataList = new Property(2, String.class, "dataList", false, "DATA_LIST");
        public static final Property MaxHeartRate = new Property(3, Integer.TYPE, "maxHeartRate", false, "MAX_HEART_RATE");
        public static final Property MinHeartRate = new Property(4, Integer.TYPE, "minHeartRate", false, "MIN_HEART_RATE");
        public static final Property AverageHeartRate = new Property(5, Integer.TYPE, "averageHeartRate", false, "AVERAGE_HEART_RATE");
    }


    public HeartDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HeartDataCache entity) {
        // A reused statement still holds earlier bindings; clearing them means a skipped null
        // field is written as NULL and not as the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordDate());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(2, deviceMacAddress);
        }
 
        List<HeartData> dataList = entity.getDataList();
        if (dataList != null) {
            // When dataList is null, parameter 3 stays unbound and the column is NULL, which the
            // read path turns back into null.
            stmt.bindString(3, converter.convertToDatabaseValue(dataList));
        }
        // The max, min and average ints are widened to long for binding and read back with getInt
        // from offsets 3, 4 and 5, so values in int range round-trip unchanged.
        stmt.bindLong(4, entity.getMaxHeartRate());
        stmt.bindLong(5, entity.getMinHeartRate());
        stmt.bindLong(6, entity.getAverageHeartRate());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HeartDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordDate());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(2, deviceMacAddress);
        }
 
        List<HeartData> dataList = entity.getDataList();
        if (dataList != null) {
            stmt.bindString(3, converter.convertToDatabaseValue(dataList));
        }
        stmt.bindLong(4, entity.getMaxHeartRate());
        stmt.bindLong(5, entity.getMinHeartRate());
        stmt.bindLong(6, entity.getAverageHeartRate());
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final HeartDataCache readEntity(Cursor cursor, int offset) {
        // Reads relative to offset; with offset 2, recordDate comes from column 2 and
        // averageHeartRate from column 7.
        HeartDataCache entity = new HeartDataCache( //
            cursor.getLong(offset + 0), // recordDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceMacAddress
            cursor.isNull(offset + 2) ? null : converter.convertToEntityProperty(cursor.getString(offset + 2)), // dataList
            cursor.getInt(offset + 3), // maxHeartRate
            cursor.getInt(offset + 4), // minHeartRate
            cursor.getInt(offset + 5) // averageHeartRate
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, HeartDataCache entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // path; the two readEntity methods must stay aligned.
        entity.setRecordDate(cursor.getLong(offset + 0));
        entity.setDeviceMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataList(cursor.isNull(offset + 2) ? null : converter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setMaxHeartRate(cursor.getInt(offset + 3));
        entity.setMinHeartRate(cursor.getInt(offset + 4));
        entity.setAverageHeartRate(cursor.getInt(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HeartDataCache entity, long rowId) {
        // Writes the insert's row id into recordDate and returns it as the key; rowId 15 makes
        // recordDate 15.
        entity.setRecordDate(rowId);
        return rowId;
    }
    
    @Override
    public final Long getKey(HeartDataCache entity) {
        // Returns null only for a null entity; otherwise the primitive recordDate is boxed.
        if(entity != null) {
            return entity.getRecordDate();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(HeartDataCache entity) {
        // Always throws; recordDate is a primitive long and cannot be absent, so there is no case
        // to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this table may be updated through this DAO.
        return true;
    }
    
}
