/*
 * Maps DailySportDataCache objects to rows of the DAILY_SPORT_DATA_CACHE table and back for
 * greenDAO. The ordinals in Properties set the layout: field n is bind parameter n+1 and cursor
 * column offset+n, and the two bindValues overloads and the two readEntity methods all follow it.
 * The dataList field is serialized to one string column by the shared DailySportDataConvert and
 * parsed back on read. recordDate is the primary key and receives the row id after an insert.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.dailydata.DailySportData;
import com.evvirio.bluetooth.save_data.dailydata.DailySportDataCache;
import com.evvirio.bluetooth.save_data.dailydata.DailySportDataConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** @noinspection ALL*/
public final class DailySportDataCacheDao extends AbstractDao<DailySportDataCache, Long> {
    public static final String TABLENAME = "DAILY_SPORT_DATA_CACHE";
    /**
     * Used for dataList in both directions, so what convertToDatabaseValue writes must parse back
     * through convertToEntityProperty.
     */
    public final DailySportDataConvert converter = new DailySportDataConvert();

    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes recordDate the primary key in column _id, bound as
         * parameter 1 and read at offset+0.
         */
        public static final Property RecordDate = new Property(0, Long.TYPE, "recordDate", true, "_id");
        public static final Property DeviceMacAddress = new Property(1, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
        public static final Property DataList = new Property(2, String.class, "dataList", false, "DATA_LIST");
        public static final Property TotalSteps = new Property(3, Integer.TYPE, "totalSteps", false, "TOTAL_STEPS");
        public static final Property TotalDur = new Property(4, Integer.TYPE, "totalDur", false, "TOTAL_DUR");
        public static final Property TotalDistance = new Property(5, Integer.TYPE, "totalDistance", false, "TOTAL_DISTANCE");
        public static final Property TotalKcal = new Property(6, Integer.TYPE, "totalKcal", false, "TOTAL_KCAL");
    }


    public DailySportDataCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DailySportDataCache entity) {
        // Clearing stops a reused statement from carrying over the previous entity's
        // deviceMacAddress or dataList when this entity's value is null and the bind is skipped.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordDate());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(2, deviceMacAddress);
        }
 
        List<DailySportData> dataList = entity.getDataList();
        if (dataList != null) {
            // A null list is left unbound and stored as NULL; on read, isNull catches that before
            // the converter is called.
            stmt.bindString(3, converter.convertToDatabaseValue(dataList));
        }
        // The four int totals are widened to long for binding, so no value is lost; readEntity
        // reads them back with getInt from columns offset+3 to offset+6.
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindLong(5, entity.getTotalDur());
        stmt.bindLong(6, entity.getTotalDistance());
        stmt.bindLong(7, entity.getTotalKcal());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DailySportDataCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordDate());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(2, deviceMacAddress);
        }
 
        List<DailySportData> dataList = entity.getDataList();
        if (dataList != null) {
            stmt.bindString(3, converter.convertToDatabaseValue(dataList));
        }
        stmt.bindLong(4, entity.getTotalSteps());
        stmt.bindLong(5, entity.getTotalDur());
        stmt.bindLong(6, entity.getTotalDistance());
        stmt.bindLong(7, entity.getTotalKcal());
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final DailySportDataCache readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset; with offset 0, recordDate is column 0 and
        // totalKcal column 6, and with offset 2 they shift to 2 and 8.
        DailySportDataCache entity = new DailySportDataCache( //
            cursor.getLong(offset + 0), // recordDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceMacAddress
            cursor.isNull(offset + 2) ? null : converter.convertToEntityProperty(cursor.getString(offset + 2)), // dataList
            cursor.getInt(offset + 3), // totalSteps
            cursor.getInt(offset + 4), // totalDur
            cursor.getInt(offset + 5), // totalDistance
            cursor.getInt(offset + 6) // totalKcal
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, DailySportDataCache entity, int offset) {
        entity.setRecordDate(cursor.getLong(offset + 0));
        entity.setDeviceMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same null check as the constructor path: a NULL column gives a null list, and only a
        // present string reaches the converter.
        entity.setDataList(cursor.isNull(offset + 2) ? null : converter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTotalSteps(cursor.getInt(offset + 3));
        entity.setTotalDur(cursor.getInt(offset + 4));
        entity.setTotalDistance(cursor.getInt(offset + 5));
        entity.setTotalKcal(cursor.getInt(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DailySportDataCache entity, long rowId) {
        // Stores the insert's row id in recordDate and returns it, so entity and key agree; rowId
        // 7 sets recordDate to 7.
        entity.setRecordDate(rowId);
        return rowId;
    }
    
    @Override
    public final Long getKey(DailySportDataCache entity) {
        // A null entity has no key and yields null; otherwise the primitive recordDate is boxed
        // into a Long.
        if(entity != null) {
            return entity.getRecordDate();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(DailySportDataCache entity) {
        // Always throws; recordDate is a primitive long and cannot be null, so this check has
        // nothing to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports to AbstractDao that rows of this table can be updated through this DAO.
        return true;
    }
    
}
