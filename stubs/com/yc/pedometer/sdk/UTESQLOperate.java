// Stands in for the UTE pedometer SDK's local store (com.yc.pedometer.sdk.UTESQLOperate): the records a sync
// brought over from the stand-in watch, read by day (calendar "yyyyMMdd"); the workouts also go to the SDK's
// database (databases/pedometer.db, sports_modes_table), which the app sums by SQL.
package com.yc.pedometer.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.BreatheInfo;
import com.yc.pedometer.info.CyweeSleepTimeInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class UTESQLOperate {
    private static UTESQLOperate instance;
    private static Context context;

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (instance == null) {
            instance = new UTESQLOperate();
        }
        UTESQLOperate.context = context.getApplicationContext();
        database(context).close();
        return instance;
    }

    private static SQLiteDatabase database(Context context) {
        java.io.File file = context.getDatabasePath("pedometer.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS sports_modes_table (calendar TEXT, current_sports_modes INTEGER,"
                + " duration INTEGER, ble_step_count INTEGER, ble_sports_calories INTEGER, ble_sports_distance INTEGER)");
        return db;
    }

    static void keepSports(Context context, List<SportsModesInfo> synced) {
        SQLiteDatabase db = database(context);
        for (SportsModesInfo s : synced) {
            db.execSQL("INSERT INTO sports_modes_table VALUES (?, ?, ?, ?, ?, ?)", new Object[]{s.getCalendar(),
                    s.getCurrentSportsModes(), s.getDuration(), s.getBleStepCount(), s.getBleSportsCalories(), s.getBleSportsDistance()});
        }
        db.close();
    }

    private static <T> List<T> ofDay(Class<T> type, String calendar, Function<T, String> day) {
        List<T> out = new ArrayList<>();
        for (T t : UtePedWatch.stored(type)) {
            if (calendar != null && calendar.equals(day.apply(t))) out.add(t);
        }
        return out;
    }

    private static <T> T firstOfDay(Class<T> type, String calendar, Function<T, String> day) {
        List<T> list = ofDay(type, calendar, day);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public StepOneDayAllInfo queryRunWalkInfo(String calendar) {
        return firstOfDay(StepOneDayAllInfo.class, calendar, StepOneDayAllInfo::getCalendar);
    }

    public List<StepOneDayAllInfo> queryRunWalkAllDay() {
        return UtePedWatch.stored(StepOneDayAllInfo.class);
    }

    public SleepTimeInfo querySleepInfo(String calendar) {
        return firstOfDay(SleepTimeInfo.class, calendar, SleepTimeInfo::getCalendar);
    }

    public List<SleepTimeInfo> queryAllSleepInfo() {
        return UtePedWatch.stored(SleepTimeInfo.class);
    }

    public CyweeSleepTimeInfo queryCyweeSleepInfo(String calendar) {
        return firstOfDay(CyweeSleepTimeInfo.class, calendar, CyweeSleepTimeInfo::getCalendar);
    }

    public List<CyweeSleepTimeInfo> queryAllCyweeSleepInfo() {
        return UtePedWatch.stored(CyweeSleepTimeInfo.class);
    }

    public List<Rate24HourDayInfo> query24HourRateDayInfo(String calendar) {
        return ofDay(Rate24HourDayInfo.class, calendar, Rate24HourDayInfo::getCalendar);
    }

    public List<Rate24HourDayInfo> query24HourRateAllInfo() {
        return UtePedWatch.stored(Rate24HourDayInfo.class);
    }

    public List<RateOneDayInfo> queryRateAllInfo() {
        return UtePedWatch.stored(RateOneDayInfo.class);
    }

    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String calendar) {
        return ofDay(BPVOneDayInfo.class, calendar, BPVOneDayInfo::getCalendar);
    }

    public List<BPVOneDayInfo> queryAllBloodPressureInfo() {
        return UtePedWatch.stored(BPVOneDayInfo.class);
    }

    public List<OxygenInfo> queryOxygenDate(String calendar) {
        return ofDay(OxygenInfo.class, calendar, OxygenInfo::getCalendar);
    }

    public List<OxygenInfo> queryOxygenAll() {
        return UtePedWatch.stored(OxygenInfo.class);
    }

    public void saveOxygen(OxygenInfo info) {
        UtePedWatch.put(OxygenInfo.class, java.util.Collections.singletonList(info));
        UtePedWatch.sync(OxygenInfo.class);
    }

    public List<BreatheInfo> queryBreatheDate(String calendar) {
        return ofDay(BreatheInfo.class, calendar, BreatheInfo::getCalendar);
    }

    public List<BreatheInfo> queryBreatheAll() {
        return UtePedWatch.stored(BreatheInfo.class);
    }

    public void saveBreathe(BreatheInfo info) {
        UtePedWatch.put(BreatheInfo.class, java.util.Collections.singletonList(info));
        UtePedWatch.sync(BreatheInfo.class);
    }

    public List<SportsModesInfo> querySportsModes(String calendar) {
        return ofDay(SportsModesInfo.class, calendar, SportsModesInfo::getCalendar);
    }

    public List<SportsModesInfo> querySportsModes() {
        return UtePedWatch.stored(SportsModesInfo.class);
    }

    public boolean isDeleteAllSQLTable() {
        UtePedWatch.clearStore();
        if (context != null) {
            SQLiteDatabase db = database(context);
            db.execSQL("DELETE FROM sports_modes_table");
            db.close();
        }
        return true;
    }
}
