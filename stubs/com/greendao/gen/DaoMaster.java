// Stands in for greenDAO's generated master of the EA watch SDK (com.greendao.gen.DaoMaster): registers the DAOs
// and creates their tables from each DAO's properties (the DAOs here carry no createTable of their own).
package com.greendao.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    @SuppressWarnings("unchecked")
    private static final Class<? extends AbstractDao<?, ?>>[] DAOS = new Class[]{BloodOxygenCacheDao.class, DailySportDataCacheDao.class, GpsDataCacheDao.class, HeartDataCacheDao.class, SleepDataCacheDao.class, SleepScoreDao.class, StepFreqCacheDao.class, StressDataCacheDao.class, TempMotionHeartDao.class, TempMultiDataCacheDao.class, TempSleepCacheDao.class};

    public static void createAllTables(Database db, boolean ifNotExists) {
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            DaoConfig config = new DaoConfig(db, dao);
            StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + config.tablename + "\" (");
            for (int i = 0; i < config.properties.length; i++) {
                Property p = config.properties[i];
                sql.append(i == 0 ? "" : ",").append('"').append(p.columnName).append("\" ").append(columnType(p.type));
                if (p.primaryKey) sql.append(" PRIMARY KEY");
            }
            db.execSQL(sql.append(");").toString());
        }
    }

    /**
     * Only String maps to TEXT and float or double to REAL; every other type, byte arrays
     * included, becomes INTEGER, whereas greenDAO gives byte[] columns BLOB.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
        return "INTEGER";
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            registerDaoClass(dao);
        }
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
