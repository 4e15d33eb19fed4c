/*
 * Maps BloodOxygenCache objects to rows of the BLOOD_OXYGEN_CACHE table and back, as greenDAO's
 * AbstractDao requires. The ordinals in Properties fix the column order. bindValues fills
 * statement parameters 1 to 5 in that order, and readKey and both readEntity methods read cursor
 * columns at offset plus the same ordinal. The bloodDataList field is kept in one string column
 * and goes through the shared OxygenConvert instance in both directions. recordDate is the primary
 * key.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvirio.bluetooth.save_data.oxygendata.BloodOxygenCache;
import com.evvirio.bluetooth.save_data.oxygendata.OxygenConvert;
import com.evvirio.bluetooth.save_data.oxygendata.Spo2RecordItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** @noinspection ALL*/
public final class BloodOxygenCacheDao extends AbstractDao<BloodOxygenCache, Long> {
    public static final String TABLENAME = "BLOOD_OXYGEN_CACHE";
    /**
     * One converter instance serves both writing and reading, so any string it produces in
     * bindValues must be one that convertToEntityProperty can turn back into the list.
     */
    public final OxygenConvert converter = new OxygenConvert();

    public static class Properties {
        /**
         * Ordinal 0 means bind parameter 1 and cursor column offset+0; the true flag marks
         * recordDate as the primary key, stored in column _id.
         */
        public static final Property RecordDate = new Property(0, Long.TYPE, "recordDate", true, "_id");
        public static final Property DeviceMacAddress = new Property(1, String.class, "deviceMacAddress", false, "DEVICE_MAC_ADDRESS");
        public static final Property BloodDataList = new Property(2, String.class, "bloodDataList", false, "BLOOD_DATA_LIST");
        public static final Property MaxSpo2 = new Property(3, Integer.TYPE, "maxSpo2", false, "MAX_SPO2");
        public static final Property MinSpo2 = new Property(4, Integer.TYPE, "minSpo2", false, "MIN_SPO2");
    }


    public BloodOxygenCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BloodOxygenCache entity) {
        // A reused statement keeps its old bindings, so clearing comes first; without it, an
        // entity with a null deviceMacAddress or list would be stored with the previous entity's
        // values instead of NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordDate());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(2, deviceMacAddress);
        }
 
        List<Spo2RecordItem> bloodDataList = entity.getBloodDataList();
        if (bloodDataList != null) {
            // A null list leaves parameter 3 unbound, so the column is stored as NULL, and
            // readEntity maps that back to null without calling the converter.
            stmt.bindString(3, converter.convertToDatabaseValue(bloodDataList));
        }
        stmt.bindLong(4, entity.getMaxSpo2());
        stmt.bindLong(5, entity.getMinSpo2());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BloodOxygenCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordDate());
 
        String deviceMacAddress = entity.getDeviceMacAddress();
        if (deviceMacAddress != null) {
            stmt.bindString(2, deviceMacAddress);
        }
 
        List<Spo2RecordItem> bloodDataList = entity.getBloodDataList();
        if (bloodDataList != null) {
            stmt.bindString(3, converter.convertToDatabaseValue(bloodDataList));
        }
        stmt.bindLong(4, entity.getMaxSpo2());
        stmt.bindLong(5, entity.getMinSpo2());
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public final BloodOxygenCache readEntity(Cursor cursor, int offset) {
        // All columns are read relative to offset, so the entity may start partway through a row;
        // with offset 3, recordDate comes from column 3 and minSpo2 from column 7.
        BloodOxygenCache entity = new BloodOxygenCache( //
            cursor.getLong(offset + 0), // recordDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceMacAddress
            cursor.isNull(offset + 2) ? null : converter.convertToEntityProperty(cursor.getString(offset + 2)), // bloodDataList
            cursor.getInt(offset + 3), // maxSpo2
            cursor.getInt(offset + 4) // minSpo2
        );
        return entity;
    }
     
    @Override
    public final void readEntity(Cursor cursor, BloodOxygenCache entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // path above; the two must stay aligned.
        entity.setRecordDate(cursor.getLong(offset + 0));
        entity.setDeviceMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBloodDataList(cursor.isNull(offset + 2) ? null : converter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setMaxSpo2(cursor.getInt(offset + 3));
        entity.setMinSpo2(cursor.getInt(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BloodOxygenCache entity, long rowId) {
        // Copies the row id returned by the insert into recordDate and returns it as the key; for
        // rowId 42 the entity's recordDate becomes 42.
        entity.setRecordDate(rowId);
        return rowId;
    }
    
    @Override
    public final Long getKey(BloodOxygenCache entity) {
        if(entity != null) {
            return entity.getRecordDate();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(BloodOxygenCache entity) {
        // Every call fails with this exception; the key is a primitive long, so there is no null
        // state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
