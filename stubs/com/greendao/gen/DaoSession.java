// Stands in for greenDAO's generated session of the EA watch SDK (com.greendao.gen.DaoSession): one DAO per
// stored record, as greenDAO 3 generates it.
package com.greendao.gen;

import com.evvirio.bluetooth.save_data.oxygendata.BloodOxygenCache;
import com.evvirio.bluetooth.save_data.dailydata.DailySportDataCache;
import com.evvirio.bluetooth.save_data.gpsdata.GpsDataCache;
import com.evvirio.bluetooth.save_data.heartdata.HeartDataCache;
import com.evvirio.bluetooth.save_data.sleepdata.SleepDataCache;
import com.evvirio.bluetooth.save_data.scoredata.SleepScore;
import com.evvirio.bluetooth.save_data.freqdata.StepFreqCache;
import com.evvirio.bluetooth.save_data.stressdata.StressDataCache;
import com.evvirio.bluetooth.save_data.tempmotionheart.TempMotionHeart;
import com.evvirio.bluetooth.save_data.tempmulti.TempMultiDataCache;
import com.evvirio.bluetooth.save_data.tempsleep.TempSleepCache;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bloodOxygenCacheDaoConfig;
    private final DaoConfig dailySportDataCacheDaoConfig;
    private final DaoConfig gpsDataCacheDaoConfig;
    private final DaoConfig heartDataCacheDaoConfig;
    private final DaoConfig sleepDataCacheDaoConfig;
    private final DaoConfig sleepScoreDaoConfig;
    private final DaoConfig stepFreqCacheDaoConfig;
    private final DaoConfig stressDataCacheDaoConfig;
    private final DaoConfig tempMotionHeartDaoConfig;
    private final DaoConfig tempMultiDataCacheDaoConfig;
    private final DaoConfig tempSleepCacheDaoConfig;

    private final BloodOxygenCacheDao bloodOxygenCacheDao;
    private final DailySportDataCacheDao dailySportDataCacheDao;
    private final GpsDataCacheDao gpsDataCacheDao;
    private final HeartDataCacheDao heartDataCacheDao;
    private final SleepDataCacheDao sleepDataCacheDao;
    private final SleepScoreDao sleepScoreDao;
    private final StepFreqCacheDao stepFreqCacheDao;
    private final StressDataCacheDao stressDataCacheDao;
    private final TempMotionHeartDao tempMotionHeartDao;
    private final TempMultiDataCacheDao tempMultiDataCacheDao;
    private final TempSleepCacheDao tempSleepCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        bloodOxygenCacheDaoConfig = daoConfigMap.get(BloodOxygenCacheDao.class).clone();
        bloodOxygenCacheDaoConfig.initIdentityScope(type);
        bloodOxygenCacheDao = new BloodOxygenCacheDao(bloodOxygenCacheDaoConfig, this);
        registerDao(BloodOxygenCache.class, bloodOxygenCacheDao);

        dailySportDataCacheDaoConfig = daoConfigMap.get(DailySportDataCacheDao.class).clone();
        dailySportDataCacheDaoConfig.initIdentityScope(type);
        dailySportDataCacheDao = new DailySportDataCacheDao(dailySportDataCacheDaoConfig, this);
        registerDao(DailySportDataCache.class, dailySportDataCacheDao);

        gpsDataCacheDaoConfig = daoConfigMap.get(GpsDataCacheDao.class).clone();
        gpsDataCacheDaoConfig.initIdentityScope(type);
        gpsDataCacheDao = new GpsDataCacheDao(gpsDataCacheDaoConfig, this);
        registerDao(GpsDataCache.class, gpsDataCacheDao);

        heartDataCacheDaoConfig = daoConfigMap.get(HeartDataCacheDao.class).clone();
        heartDataCacheDaoConfig.initIdentityScope(type);
        heartDataCacheDao = new HeartDataCacheDao(heartDataCacheDaoConfig, this);
        registerDao(HeartDataCache.class, heartDataCacheDao);

        sleepDataCacheDaoConfig = daoConfigMap.get(SleepDataCacheDao.class).clone();
        sleepDataCacheDaoConfig.initIdentityScope(type);
        sleepDataCacheDao = new SleepDataCacheDao(sleepDataCacheDaoConfig, this);
        registerDao(SleepDataCache.class, sleepDataCacheDao);

        sleepScoreDaoConfig = daoConfigMap.get(SleepScoreDao.class).clone();
        sleepScoreDaoConfig.initIdentityScope(type);
        sleepScoreDao = new SleepScoreDao(sleepScoreDaoConfig, this);
        registerDao(SleepScore.class, sleepScoreDao);

        stepFreqCacheDaoConfig = daoConfigMap.get(StepFreqCacheDao.class).clone();
        stepFreqCacheDaoConfig.initIdentityScope(type);
        stepFreqCacheDao = new StepFreqCacheDao(stepFreqCacheDaoConfig, this);
        registerDao(StepFreqCache.class, stepFreqCacheDao);

        stressDataCacheDaoConfig = daoConfigMap.get(StressDataCacheDao.class).clone();
        stressDataCacheDaoConfig.initIdentityScope(type);
        stressDataCacheDao = new StressDataCacheDao(stressDataCacheDaoConfig, this);
        registerDao(StressDataCache.class, stressDataCacheDao);

        tempMotionHeartDaoConfig = daoConfigMap.get(TempMotionHeartDao.class).clone();
        tempMotionHeartDaoConfig.initIdentityScope(type);
        tempMotionHeartDao = new TempMotionHeartDao(tempMotionHeartDaoConfig, this);
        registerDao(TempMotionHeart.class, tempMotionHeartDao);

        tempMultiDataCacheDaoConfig = daoConfigMap.get(TempMultiDataCacheDao.class).clone();
        tempMultiDataCacheDaoConfig.initIdentityScope(type);
        tempMultiDataCacheDao = new TempMultiDataCacheDao(tempMultiDataCacheDaoConfig, this);
        registerDao(TempMultiDataCache.class, tempMultiDataCacheDao);

        tempSleepCacheDaoConfig = daoConfigMap.get(TempSleepCacheDao.class).clone();
        tempSleepCacheDaoConfig.initIdentityScope(type);
        tempSleepCacheDao = new TempSleepCacheDao(tempSleepCacheDaoConfig, this);
        registerDao(TempSleepCache.class, tempSleepCacheDao);
    }

    public void clear() {
        bloodOxygenCacheDaoConfig.clearIdentityScope();
        dailySportDataCacheDaoConfig.clearIdentityScope();
        gpsDataCacheDaoConfig.clearIdentityScope();
        heartDataCacheDaoConfig.clearIdentityScope();
        sleepDataCacheDaoConfig.clearIdentityScope();
        sleepScoreDaoConfig.clearIdentityScope();
        stepFreqCacheDaoConfig.clearIdentityScope();
        stressDataCacheDaoConfig.clearIdentityScope();
        tempMotionHeartDaoConfig.clearIdentityScope();
        tempMultiDataCacheDaoConfig.clearIdentityScope();
        tempSleepCacheDaoConfig.clearIdentityScope();
    }

    public BloodOxygenCacheDao getBloodOxygenCacheDao() {
        return bloodOxygenCacheDao;
    }

    public DailySportDataCacheDao getDailySportDataCacheDao() {
        return dailySportDataCacheDao;
    }

    public GpsDataCacheDao getGpsDataCacheDao() {
        return gpsDataCacheDao;
    }

    public HeartDataCacheDao getHeartDataCacheDao() {
        return heartDataCacheDao;
    }

    public SleepDataCacheDao getSleepDataCacheDao() {
        return sleepDataCacheDao;
    }

    public SleepScoreDao getSleepScoreDao() {
        return sleepScoreDao;
    }

    public StepFreqCacheDao getStepFreqCacheDao() {
        return stepFreqCacheDao;
    }

    public StressDataCacheDao getStressDataCacheDao() {
        return stressDataCacheDao;
    }

    public TempMotionHeartDao getTempMotionHeartDao() {
        return tempMotionHeartDao;
    }

    public TempMultiDataCacheDao getTempMultiDataCacheDao() {
        return tempMultiDataCacheDao;
    }

    public TempSleepCacheDao getTempSleepCacheDao() {
        return tempSleepCacheDao;
    }
}
