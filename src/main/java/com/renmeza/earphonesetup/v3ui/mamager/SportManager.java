/*
 * Holds the app's shared workout state for the connected watch. One goal row in LitePal is edited
 * locally, pulled from or pushed to the server, and turned into progress percentages and goal
 * text. A list of live sport-data snapshots, the last snapshot and the start and end times are
 * folded by getAPPSportDataBean into one summary. Voice prompts play from raw resources when the
 * voice_broadcast preference is on, and static factories turn single readings into SportItemData
 * rows for display. startSport sends the start command to the watch and opens the exercise screen
 * matching the model. All callers share the one instance from getInstance, so the goal, lists and
 * player are global state.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.evterio.mvvmlibs.tools.NumberUtil;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.http.res.SportsTypes;
import com.renmeza.earphonesetup.v3ui.activity.sport.Exercise2Activity;
import com.renmeza.earphonesetup.v3ui.activity.sport.ExerciseActivity;
import com.renmeza.earphonesetup.v3ui.activity.sport.group.SportsGroupActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportGoal;
import com.renmeza.earphonesetup.v3ui.bean.SportItemData;
import com.renmeza.earphonesetup.v3ui.bean.SportTargets;
import com.renmeza.earphonesetup.v3ui.bean.SportType;
import com.renmeza.earphonesetup.v3ui.listener.SportsControlCallBack;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.TimeUtils;
import com.renmeza.utils.thread.ThreadPoolUtil;
import com.yc.pedometer.utils.CalendarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;
import org.litepal.LitePal;

public class SportManager {
    public static final String TAG = "SportManager";
    public static final int HEART_RATE_INTERVAL = 1;//定时心率间隔时间 - 分钟
    /**
     * Sport status codes 0 to 4; no method in this class reads them.
     */
    public static final int SPORT_STATUS_CLOSE = 0;
    public static final int SPORT_STATUS_OPEN = 1;
    public static final int SPORT_STATUS_PAUSE = 2;
    public static final int SPORT_STATUS_CONTINUE = 3;
    public static final int SPORT_STATUS_REALTIME = 4;
    /**
     * Goal type codes stored in SportGoal's type; a stored 0 counts as no goal, which makes
     * updateGoalPercentage return 0 and getGoalMsg save a default goal.
     */
    public static final int GOAL_DISTANCE = 1;
    public static final int GOAL_DURATION = 2;
    public static final int GOAL_CALORIES = 3;
    /**
     * Snapshots gathered during a workout; getAPPSportDataBean averages heart rate and collects
     * pace from them.
     */
    private List<QSportsDataInfo> mSportsModesInfoList = new ArrayList<>();
    /**
     * Latest snapshot, the source of the mode, pace, rate and calories copied into the summary.
     */
    private QSportsDataInfo lastSportsModesInfo;
    /**
     * Start and end times are kept as strings and copied into the summary as given; the calendar
     * field is stored too, but the summary takes a fresh value from CalendarUtils instead.
     */
    private String startDateTime;
    private String endDateTime;
    private String calendar;
    public SportDataBean mLastSportDataBean;
    /**
     * Set by callers; this class only stores and returns it.
     */
    private long mSportDuration=0;
    /**
     * The single persisted goal row, ID 1, loaded or created in the constructor. Distance is kept
     * as 1000 times the server's value, so 2.5 from the server is stored as 2500.
     */
    private SportGoal mSportGoal;
    /**
     * Reused for voice prompts; it is released and set to null when a prompt completes, and
     * playVoiceBroadcast builds a new one when it finds null.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Loads goal row 1 and, when it is absent, saves a new row with that ID so every later save
     * writes the same row.
     */
    private SportManager() {
        mSportGoal=LitePal.find(SportGoal.class, 1);
        if (mSportGoal==null){
            mSportGoal=new SportGoal();
            mSportGoal.setID(1);
            mSportGoal.save();
        }
    }

    /**
     * volatile so a thread that reads a non-null instance also sees the state its constructor set,
     * which double-checked locking needs.
     */
    private static volatile SportManager instance;

    //双重检验锁
    public static SportManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (SportManager.class) {
                if (instance == null) {
                    instance = new SportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Saves the goal locally only; nothing here sends it to the server.
     */
    public void updateGoal(int type, int distanceValue, int durationValue, int caloriesValue) {
        Logs.i(TAG,"updateGoal--type: " +type+",distanceValue:"+distanceValue+",durationValue:"+durationValue+",caloriesValue:"+caloriesValue);
        updateGoal2DB(type,distanceValue,durationValue,caloriesValue);
    }

    /**
     * Writes all four values even when only the type changes, then saves the same row.
     */
    private void updateGoal2DB(int type, int distanceValue, int durationValue, int caloriesValue) {
        if (mSportGoal!=null){
            mSportGoal.setType(type);
            mSportGoal.setDistance(distanceValue);
            mSportGoal.setDuration(durationValue);
            mSportGoal.setCalories(caloriesValue);
            mSportGoal.save();
            Logs.i("updateGoal2DB: "+new Gson().toJson(mSportGoal));
        }
    }

    /**
     * Converts the server's distance to the local scale by multiplying by 1000 and truncating, so
     * 2.5 becomes 2500 and 1.2345 becomes 1234.
     */
    private void updateGoal2DB(SportTargets sportTargets) {
        if (mSportGoal!=null&&sportTargets!=null){
            mSportGoal.setType(sportTargets.getType());
            mSportGoal.setDistance((int) (sportTargets.getTargetDistance()*1000));
            mSportGoal.setDuration(sportTargets.getTargetDuration());
            mSportGoal.setCalories(sportTargets.getTargetCalories());
            mSportGoal.save();
            Log.e(TAG, "updateGoal2DB:"+new Gson().toJson(mSportGoal));
        }
    }

    /**
     * Sends the current goal for the connected watch; with no watch nothing is sent, and with no
     * goal the targets carry only the MAC and model ID.
     */
    private void updateGoal2Server() {
        QCYWatchBean mWatch = QCYWatchManager.getInstance().getCurrentDevice();
        if (mWatch!=null){
            SportTargets sportTargets = new SportTargets();
            sportTargets.setMac(mWatch.getMac());
            sportTargets.setModelId(mWatch.getModelId());
            if (mSportGoal != null) {
                sportTargets.setType(mSportGoal.getType());
                // Reverses the local scale, so a stored 2500 goes out as 2.5.
                sportTargets.setTargetDistance(mSportGoal.getDistance()*0.001);
                sportTargets.setTargetDuration(mSportGoal.getDuration());
                sportTargets.setTargetCalories(mSportGoal.getCalories());
            }
            WatchHttpAPI.addWatchUserTargets(sportTargets, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int errCode, String message) {
                    // The toast is posted to the main-thread handler, so it is shown on the main
                    // thread whatever thread runs this callback.
                    ThreadPoolUtil.MainThreadHandler.getInstance().post(() -> WatchUitls.toastServerOnFailure("addWactchUserTargets", message));
                }

                @Override
                public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                    // The reply is only logged; the local goal is not changed.
                    Log.e(TAG, "addWatchUserTargets--onResponse:" + jsonObject);
                }
            });
        }
    }
    /**
     * Fetches the watch's goal from the server and overwrites the local row with it; with no
     * connected watch it does nothing.
     */
    public void findWactchUserTarget() {
        QCYWatchBean mWatch = QCYWatchManager.getInstance().getCurrentDevice();
        if (mWatch!=null){
            WatchHttpAPI.findWactchUserTarget(mWatch.getMac(),mWatch.getModelId(), new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int errCode, String message) {
                    Log.e(TAG, "findWactchUserTarget--onFailure:" + message);
                }

                @Override
                public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                    try {
                        Log.e(TAG, "findWactchUserTarget--onResponse:" + jsonObject);
                        if (jsonObject!=null){
                            // getJSONObject throws when data is missing or not an object; the
                            // catch below swallows that and the local goal stays as it was.
                            JSONObject data = jsonObject.getJSONObject("data");
                            SportTargets sportTargets = new Gson().fromJson(data.toString(), SportTargets.class);
                            if (sportTargets != null) {
                                updateGoal2DB(sportTargets);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns the shared goal object itself, so setters called on it change what the other methods
     * read.
     */
    public SportGoal getGoal() {
        return mSportGoal;
    }

    /**
     * Returns progress as a whole percentage, or 0 when no goal type is set. The goal kind comes
     * from getSportGoalType, so a distance goal on a non-run workout is measured by calories.
     */
    public int updateGoalPercentage( boolean isRun, float curDistance, long curDuration, int curCalories) {
        int percentage = 0;
        if (mSportGoal!=null&&(mSportGoal.getType()!=0)){
            int sportGoalType = getSportGoalType(isRun);
            switch (sportGoalType){
                case GOAL_DISTANCE:
                    // The stored distance is divided by 1000 to match curDistance, so a goal of
                    // 5000 and a current distance of 2.5 give 2.5 * 100 / 5 = 50.
                    percentage = (int) (curDistance * 100f / ((float) mSportGoal.getDistance() /1000f));
                    break;
                case GOAL_DURATION:
                    // This is long division, so a goal duration of 0 leaves the percentage at 0.
                    // The result is truncated and not capped, so 2700 against 1800 gives 150.
                    if (mSportGoal.getDuration()!=0)
                        percentage = (int) (curDuration * 100 / mSportGoal.getDuration());
                    break;
                case GOAL_CALORIES:
                    // This is integer division, so a goal of 0 leaves the percentage at 0. For
                    // example, 45 against 100 gives 45, not 45.9.
                    if (mSportGoal.getCalories()!=0)
                        percentage = curCalories * 100 / mSportGoal.getCalories();
                    break;
            }
        }
        return percentage;
    }

    /**
     * Calories are the default only when there is no goal object; a stored type of 0 is returned
     * as 0, which matches no case in the switches that use it.
     */
    public int getSportGoalType(boolean isRun) {
        int type = GOAL_CALORIES;
        if (mSportGoal!=null){
            type=mSportGoal.getType();
            if (isRun==false&&type==GOAL_DISTANCE){
                type=GOAL_CALORIES;
            }
        }
        return type;
    }
    /**
     * Builds the goal text: a distance with its device unit, a duration in minutes or a calorie
     * count. Returns an empty string when context is null.
     */
    public String getGoalMsg(Context context, boolean isRun) {
        String result = "";
        if (mSportGoal!=null&&mSportGoal.getType()==0){
            // An unset goal is replaced and saved as a calorie goal of 100, with distance 1000 and
            // duration 30*60 = 1800, so the switch below takes the calorie case.
            updateGoal(GOAL_CALORIES,1000,30*60,100);
        }
        if (mSportGoal!=null&&context!=null){
            int type = getSportGoalType(isRun);
            switch (type) {
                case GOAL_DISTANCE:
                    // Same 1000 scale as in updateGoalPercentage; WatchUitls then formats the
                    // value and picks the unit for the current device.
                    double distance = mSportGoal.getDistance()/1000.0;
                    QCYWatchBean deviceBean = QCYWatchManager.getInstance().getCurrentDevice();
                    result = WatchUitls.getDistanceValue(distance,deviceBean) + WatchUitls.getDistanceUnit(context,deviceBean);
                    break;
                case GOAL_DURATION:
                    result = TimeUtils.formatMins(mSportGoal.getDuration())+context.getResources().getString(R.string.minutes);
                    break;
                case GOAL_CALORIES:
                    result = mSportGoal.getCalories()+context.getResources().getString(R.string.step_kcal_unit);
                    break;
            }
        }
        return result;
    }

    public QSportsDataInfo getLastSportsModesInfo() {
        return lastSportsModesInfo;
    }

    public void setLastSportsModesInfo(QSportsDataInfo lastSportsModesInfo) {
        this.lastSportsModesInfo = lastSportsModesInfo;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this manager's
     * state.
     */
    public List<QSportsDataInfo> getSportsModesInfoList() {
        return mSportsModesInfoList;
    }

    /**
     * Empties the list in place, so holders of the list from getSportsModesInfoList see it empty
     * too.
     */
    public void clearSportsModesInfoList(){
        if (mSportsModesInfoList!=null){
            mSportsModesInfoList.clear();
        }
    }

    /**
     * Null snapshots are ignored.
     */
    public void addSportsModesInfo(QSportsDataInfo qSportsDataInfo) {
        if (mSportsModesInfoList!=null&&qSportsDataInfo!=null){
            mSportsModesInfoList.add(qSportsDataInfo);
        }
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }
    public void setSportDuration(long sportDuration) {
        mSportDuration = sportDuration;
    }

    public long getSportDuration() {
        return mSportDuration;
    }

    /**
     * Parses the numeric type string; a non-numeric value is logged and -1 returned.
     */
    public int getSportsModes(SportType mSportType) {
        int type = -1;
        try {
            type = Integer.parseInt(mSportType.getType());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return type;
    }

    //============================================音频播放 start
    public boolean getVoiceBroadcast() {
        // Prompts stay off until the voice_broadcast preference is set to true.
        return SPManager.getInstance().getBooleanValueFromSP("voice_broadcast", false);
    }
    /**
     * Plays one raw sound when context is non-null and prompts are on. Each call resets the shared
     * player, so a new prompt cuts off one still playing.
     */
    public void playVoiceBroadcast(Context context, int rawId) {
        if (context!=null){
            if (getVoiceBroadcast()){
                Log.i(TAG, "startMediaPlayer: rawId = " +rawId);
                try {
                    // The completion listener releases and nulls the player, so after a finished
                    // prompt a new one is built here.
                    if (mMediaPlayer == null) {
                        Log.i(TAG, "startMediaPlayer: mMediaPlayer == null");
                        mMediaPlayer = new MediaPlayer();
                    }
                    try {
                        mMediaPlayer.reset();
                        // The sound is addressed by an android.resource URI built from the package
                        // name and the raw ID.
                        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
                        mMediaPlayer.setDataSource(context, uri);
                    } catch (Exception e) {
                        Log.i(TAG, "startMediaPlayer reset:Exception --- " + e.toString());
                        mMediaPlayer.release();
                        mMediaPlayer=null;
                        mMediaPlayer = new MediaPlayer();
                        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
                        mMediaPlayer.setDataSource(context, uri);
                    }
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Preparation runs in the background and start is called from onPrepared, so
                    // this method returns before any sound begins.
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            Log.i(TAG, "startMediaPlayer onPrepared: MediaPlayerStart");
                            mMediaPlayer.start();
                        }
                    });
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.d(TAG,"startMediaPlayer 本地唤醒音频播放完毕");
                            // Releases the player once playback has ended, so its resources are
                            // freed between prompts.
                            if(mMediaPlayer.isPlaying()==false){
                                Log.i(TAG, "startMediaPlayer onCompletion: isNotPlaying");
                                mMediaPlayer.release();
                                mMediaPlayer =null;
                            }
                        }
                    });
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Log.i(TAG, "startMediaPlayer onError: ");
                            // Returning false makes MediaPlayer call the completion listener,
                            // which then releases the player.
                            return false;
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "startMediaPlayer: Exception ---" + e.toString());
                }
            }
        }
    }
    /**
     * Each helper here plays one fixed raw prompt through playVoiceBroadcast, so all are silent
     * while prompts are off.
     */
    public void playSportGo(Context context){
        playVoiceBroadcast(context,R.raw.sport_go);
    }
    public void playSportFinish(Context context){
        playVoiceBroadcast(context,R.raw.sport_finish);
    }
    public void playSportRestart(Context context){
        playVoiceBroadcast(context,R.raw.sport_restart);
    }
    public void playSportPause(Context context){
        playVoiceBroadcast(context,R.raw.sport_pause);
    }
    public void playSportReachGoal(Context context){
        playVoiceBroadcast(context,R.raw.sport_reach_goal);
    }
    //============================================音频播放 end

    //============================================所有运动数据 start
    //初始化心率数据
    public static SportItemData getAverageRateItem( Context context,int rate) {
        // Type codes used by these factories: 0 duration, 1 steps, 2 calories, 3 distance, 4 heart
        // rate, 5 count, 6 pace, 7 speed. With a null context every factory leaves the name unset.
        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(4);//心率
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.heart_rate));
            sportItemData.setUnit(context.getResources().getString(R.string.bpm));
        }
        // Only readings from 1 to 253 are shown; 0, negatives and values of 254 or more show as
        // --, so 72 shows 72 and 255 shows --.
        sportItemData.setValue(rate>0&&rate<254?String.valueOf(rate):"--");
        return sportItemData;
    }

    //初始化步数数据
    public static SportItemData getStepCountItem( Context context,int step) {
        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(1);//步数
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.walk));
            sportItemData.setUnit(context.getResources().getString(R.string.steps));
        }
        sportItemData.setValue(String.valueOf(step));
        return sportItemData;
    }

    //初始化时间数据
    public static SportItemData getDurationItem( Context context,long time) {
        // The unit is left empty; the displayed text comes wholly from TimeUtils.formatseconds.
        String timeValue = TimeUtils.formatseconds(time);

        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(0);//时长
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.map_duration));
        }
        sportItemData.setUnit("");
        sportItemData.setValue(timeValue);
        return sportItemData;
    }

    //初始化距离数据
    public static SportItemData getDistanceItem( Context context,float distance) {
        // Unit and value both come from WatchUitls for the current device, which is null when no
        // watch is connected.
        QCYWatchBean deviceBean = QCYWatchManager.getInstance().getCurrentDevice();
        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(3);//距离
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.distance));
        }
        sportItemData.setUnit(WatchUitls.getDistanceUnit(context,deviceBean));
        sportItemData.setValue(WatchUitls.getDistanceValue(distance,deviceBean));
        return sportItemData;
    }

    //初始化配速数据
    public static SportItemData getPaceItem( Context context,int pace, long duration, float distance, SportDataBean sportDataBean) {
        // A non-zero average pace from the watch in sportDataBean replaces the pace argument. The
        // unit goes into the name, as in Pace(/unit), and setUnit is not called.
        QCYWatchBean deviceBean = QCYWatchManager.getInstance().getCurrentDevice();
        String unitStr = WatchUitls.getDistanceUnit(context,deviceBean);
        String value = WatchUitls.getSportPaceFormat(pace,deviceBean);
        if (sportDataBean!=null){
            int blePace = sportDataBean.getBleAveragePace();
            if (blePace!=0)
                value = WatchUitls.getSportPaceFormat(blePace,deviceBean);
        }
        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(6);//配速
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.pace)+"(/"+unitStr+")");
        }
        sportItemData.setValue(value);
        return sportItemData;
    }
    /**
     * Passes zero duration and distance with the same pace and bean.
     */
    public static SportItemData getPaceItem( Context context, int pace, SportDataBean sportDataBean) {
        return getPaceItem(context,pace,0,0,sportDataBean);
    }
    //初始化速度数据
    public static SportItemData getSpeedItem( Context context,int pace, SportDataBean sportDataBean) {
        // Follows the same rule as getPaceItem, where a non-zero watch pace wins, but WatchUitls
        // turns the pace into a speed before NumberUtil.format formats it.
        QCYWatchBean deviceBean = QCYWatchManager.getInstance().getCurrentDevice();
        String unitStr = WatchUitls.getDistanceUnit(context,deviceBean);
        double value = WatchUitls.getSportSpeedFormat(pace,deviceBean);
        if (sportDataBean!=null){
            int blePace = sportDataBean.getBleAveragePace();
            if (blePace!=0)
                value = WatchUitls.getSportSpeedFormat(blePace,deviceBean);
        }
        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(7);//速度
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.map_speed)+"("+unitStr +"/"+ context.getResources().getString(R.string.common_hour) + ")");
        }
        sportItemData.setValue(NumberUtil.format(value,2,true));
        return sportItemData;
    }
    //初始化次数数据
    public static SportItemData getCountItem( Context context, int number) {
        // Shows the number as given, with no unit.
        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(5);//次数
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.times));
        }
        sportItemData.setUnit("");
        sportItemData.setValue(String.valueOf(number));
        return sportItemData;
    }
    public static SportItemData getCaloriesItem( Context context,int calories) {
        // Calories are shown as the integer given, with the step_kcal_unit string as unit.
        SportItemData sportItemData = new SportItemData();
        sportItemData.setType(2);//卡路里
        if (context!=null){
            sportItemData.setName(context.getResources().getString(R.string.consume));
            sportItemData.setUnit(context.getResources().getString(R.string.step_kcal_unit));
        }
        sportItemData.setValue(String.valueOf(calories));
        return sportItemData;
    }
    //============================================所有运动数据 end

    //============================================所有运动命令
    /*
    * 开始运动
    * S1 S2 S6 S8 S11：sportTestCommand + ExerciseActivity
    * EA手表：sportTestCommandV2 + Exercise2Activity
    * 其他设备：sportTestCommand + Exercise2Activity
    * */
    public void startSport(Context context, SportsTypes mSportType, SportsGroupActivity sportsGroupActivity) {
        // Starts a workout on the connected watch and opens the exercise screen; a null sport type
        // does nothing and an unconnected watch shows a toast. On success the group screen, when
        // given, is finished.
        if (mSportType!=null){
            QCYWatchBean deviceBean = QCYWatchManager.getInstance().getCurrentDevice();
            if (deviceBean!=null&&deviceBean.isBleConnected()){
                // Type 1 is used when the type string is not a number.
                int sportType = 1;
                try {
                    sportType = Integer.parseInt(mSportType.getType());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                boolean isEA = QCYWatchManager.getInstance().isEAWatch();
                // The useExerciseActivity models are tested before the EA check, so a watch that
                // matches both takes this branch and the older command.
                if (useExerciseActivity()){
                    // A switch status other than 0 blocks the start and shows the
                    // please_end_your_watch_first toast.
                    if (QCYWatchManager.getInstance().getSportSwitchStatus()==0){
                        // The ack code comes back synchronously: 0 opens the screen, -2 shows the
                        // device_sync_data toast, and any other code shows nothing.
                        int ackCode = QCYWatchManager.getInstance().sportTestCommand(true,sportType,1);
                        if(ackCode == 0){
                            Intent intent = new Intent(context, ExerciseActivity.class);
                            intent.putExtra("SportType", mSportType);
                            context.startActivity(intent);
                            if (sportsGroupActivity!=null)
                                sportsGroupActivity.finish();
                        }else if (ackCode ==-2) {
                            ToastManager.show(context, R.string.device_sync_data);
                        }
                    }else{
                        ToastManager.showWhiteToastCenter(context,context.getResources().getString(R.string.please_end_your_watch_first));
                    }
                }else if(isEA){
                    // The V2 command answers through a callback whose canSport flag decides
                    // whether the sport may start, so no switch-status check is made here.
                    QCYWatchManager.getInstance().sportTestCommandV2(true, sportType,1,new SportsControlCallBack(){
                        @Override
                        public void onResponse(int ackCode, boolean canSport, int vibrationTime, int vibrationLevel) {
                            if (ackCode==0){
                                if (canSport){//true--能开始  false--不能开始
                                    Intent intent = new Intent(context, Exercise2Activity.class);
                                    intent.putExtra("SportType", mSportType);//运动类型
                                    context.startActivity(intent);
                                    if (sportsGroupActivity!=null)
                                        sportsGroupActivity.finish();
                                }else{
                                    // Toasts from this callback are posted to the main handler so
                                    // they are shown on the main thread.
                                    ThreadPoolUtil.MainThreadHandler.getInstance().post(()-> {
                                        ToastManager.showWhiteToastCenter(context,context.getResources().getString(R.string.please_end_your_watch_first));
                                    });
                                }
                            }else if (ackCode ==-2) {
                                ThreadPoolUtil.MainThreadHandler.getInstance().post(()-> {
                                    ToastManager.show(context, R.string.device_sync_data);
                                });
                            }
                        }
                    });
                }else{
                    // Other watches use the same synchronous command as the first branch but open
                    // Exercise2Activity.
                    if (QCYWatchManager.getInstance().getSportSwitchStatus()==0){
                        int ackCode = QCYWatchManager.getInstance().sportTestCommand(true, sportType,1);
                        if(ackCode == 0){
                            Intent intent = new Intent(context, Exercise2Activity.class);
                            intent.putExtra("SportType", mSportType);
                            context.startActivity(intent);
                            if (sportsGroupActivity!=null)
                                sportsGroupActivity.finish();
                        }else if (ackCode ==-2) {
                            ToastManager.show(context, R.string.device_sync_data);
                        }
                    }else{
                        ToastManager.showWhiteToastCenter(context,context.getResources().getString(R.string.please_end_your_watch_first));
                    }
                }
            }else{
                ToastManager.show(context,context.getResources().getString(R.string.function_needs_connected_watch));
            }
        }
    }
    /*
     * S1 S2 不支持V2运动命令
     */
    public boolean supportSportCommandV2() {
        // Returns false only for S1 and S2.
        boolean isS1 = QCYWatchManager.getInstance().isS1();
        boolean isS2 = QCYWatchManager.getInstance().isS2();
        return !(isS1||isS2);
    }
    public boolean useExerciseActivity(){
        // True for S1, S2, S6, S8 and S11, the models that open ExerciseActivity in startSport.
        boolean isS1 = QCYWatchManager.getInstance().isS1();
        boolean isS2 = QCYWatchManager.getInstance().isS2();
        boolean isS6 = QCYWatchManager.getInstance().isS6();
        boolean isS8 = QCYWatchManager.getInstance().isS8();
        boolean isS11 = QCYWatchManager.getInstance().isS11();
        return isS1||isS2||isS8||isS6||isS11;
    }

    /**
     * Same value as the public mLastSportDataBean field; this class stores it but never reads it.
     */
    public SportDataBean getLastSportDataBean() {
        return mLastSportDataBean;
    }

    public void setLastSportDataBean(SportDataBean sportDataBean) {
        mLastSportDataBean = sportDataBean;
    }

    public SportDataBean getAPPSportDataBean(List<QSportsDataInfo> sportsModesInfoList) {
        // Builds the workout summary from the stored start and end times, a calendar value taken
        // fresh from CalendarUtils rather than the stored calendar field, the last snapshot and
        // the given list.
        String startDateTime = getStartDateTime();
        String endDateTime = getEndDateTime();
        String mCalendar = CalendarUtils.getCalendar();

        SportDataBean sportDataBean = new SportDataBean();
        sportDataBean.setStartDateTime(startDateTime);
        sportDataBean.setEndDateTime(endDateTime);
        sportDataBean.setCalendar(mCalendar);
        QSportsDataInfo qSportsDataInfo = getLastSportsModesInfo();
        if (qSportsDataInfo!=null){
            sportDataBean.setCurrentSportsModes(qSportsDataInfo.getCurrentSportsModes());
            sportDataBean.setBleAveragePace(qSportsDataInfo.getBleAveragePace());
            sportDataBean.setBleRateReal(qSportsDataInfo.getBleRateReal());
            sportDataBean.setBleSportsCalories(qSportsDataInfo.getBleSportsCalories());

            //心率平均值
            int avgRate =0;
            // Average heart rate is computed only when a last snapshot exists. Null entries add
            // nothing but still count in the divisor, so 120, 130 and null give 250 / 3 = 83 after
            // integer division.
            int allRate =0;
            if (sportsModesInfoList!=null&& sportsModesInfoList.isEmpty()==false){
                int listSize = sportsModesInfoList.size();
                for (int i = 0; i < listSize; i++) {
                    QSportsDataInfo sportInfo = sportsModesInfoList.get(i);
                    if (sportInfo!=null){
                        allRate+=sportInfo.getBleRateReal();
                    }
                }
                avgRate = allRate/listSize;
                sportDataBean.setBleAverageRate(avgRate);
            }
        }
        // Pace is collected from every non-null snapshot whether or not a last snapshot exists;
        // when none is found the pace array stays unset.
        List<Integer> allPaceList = new ArrayList<>();
        if (sportsModesInfoList!=null&&sportsModesInfoList.isEmpty()==false){
            for (int i = 0; i < sportsModesInfoList.size(); i++) {
                QSportsDataInfo sportInfo = sportsModesInfoList.get(i);
                if (sportInfo!=null){
                    allPaceList.add(sportInfo.getBleAveragePace());
                }
            }
        }
        if (allPaceList.isEmpty()==false){
            int[] allRate = new int[allPaceList.size()];
            for (int i = 0; i < allPaceList.size(); i++) {
                allRate[i]=allPaceList.get(i);
            }
            sportDataBean.setBleAllPace(allRate);
        }

        // The heart-rate list string is added only when the watch manager asks for it; SportUtil
        // builds it from the same snapshot list.
        if (QCYWatchManager.getInstance().isUpdateSportHeartRateList()){
            //获取心率列表
            String allRate = SportUtil.getBleAllRate(sportsModesInfoList);
            sportDataBean.setBleAllRate(allRate);
        }
        return sportDataBean;
    }
    //============================================所有运动命令
}
