/*
 * Drives a connected watch by hand from button handlers, sending one-off commands through the
 * EABleManager singleton and the QCYWatchManager and EAWatchManager singletons, and logging
 * whatever comes back. Three listener fields receive connection events, report events and synced
 * motion data from EABleManager once initEA registers them with connectToPeripheral. The longest
 * call chain starts in syncBLETime: once the watch answers the time sync, it issues user info,
 * music state, weather, settings queries, sedentary settings and units in one burst. Dial sync
 * prepares custom dial data on an AsyncTask and then hands off to WriteCommandToBLE. Other
 * handlers render a PDF page to PNG, set an A2DP volume by reflection, and replay a fixed
 * sleep-data JSON into EAWatchManager's own callbacks in batches.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.evvirio.bluetooth.callback.BatterInfoCallback;
import com.evvirio.bluetooth.callback.CombinationCallback;
import com.evvirio.bluetooth.callback.DataReportCallback;
import com.evvirio.bluetooth.callback.DataResponseCallback;
import com.evvirio.bluetooth.callback.GeneralCallback;
import com.evvirio.bluetooth.callback.GoalCallback;
import com.evvirio.bluetooth.callback.HeartLimitCallback;
import com.evvirio.bluetooth.callback.MotionDataReportCallback;
import com.evvirio.bluetooth.callback.OtaCallback;
import com.evvirio.bluetooth.callback.PersonInfoCallback;
import com.evvirio.bluetooth.callback.RestScreenCallback;
import com.evvirio.bluetooth.callback.SedentaryCheckCallback;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.enumeration.CommonFlag;
import com.evvirio.bluetooth.enumeration.EABleSportStatus;
import com.evvirio.bluetooth.enumeration.QueryWatchInfoType;
import com.evvirio.bluetooth.enumeration.TimeZone;
import com.evvirio.bluetooth.enumeration.UnitFormat;
import com.evvirio.bluetooth.listener.EABleConnectListener;
import com.evvirio.bluetooth.model.EABleBTSwitch;
import com.evvirio.bluetooth.model.EABleBatInfo;
import com.evvirio.bluetooth.model.EABleBloodOxygen;
import com.evvirio.bluetooth.model.EABleCombination;
import com.evvirio.bluetooth.model.EABleDailyData;
import com.evvirio.bluetooth.model.EABleDailyGoal;
import com.evvirio.bluetooth.model.EABleDevUnit;
import com.evvirio.bluetooth.model.EABleGpsData;
import com.evvirio.bluetooth.model.EABleHabitRecord;
import com.evvirio.bluetooth.model.EABleHeartData;
import com.evvirio.bluetooth.model.EABleHr;
import com.evvirio.bluetooth.model.EABleMotionHr;
import com.evvirio.bluetooth.model.EABleMtu;
import com.evvirio.bluetooth.model.EABleMultiData;
import com.evvirio.bluetooth.model.EABleMusicControl;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.evvirio.bluetooth.model.EABleOta;
import com.evvirio.bluetooth.model.EABlePaceData;
import com.evvirio.bluetooth.model.EABlePersonInfo;
import com.evvirio.bluetooth.model.EABlePressureData;
import com.evvirio.bluetooth.model.EABleQueryMusic;
import com.evvirio.bluetooth.model.EABleReportMonitorData;
import com.evvirio.bluetooth.model.EABleReportSportData;
import com.evvirio.bluetooth.model.EABleRestingRateData;
import com.evvirio.bluetooth.model.EABleSedentariness;
import com.evvirio.bluetooth.model.EABleSleepData;
import com.evvirio.bluetooth.model.EABleSleepScore;
import com.evvirio.bluetooth.model.EABleSocialResponse;
import com.evvirio.bluetooth.model.EABleStepFrequencyData;
import com.evvirio.bluetooth.model.EABleSwitch;
import com.evvirio.bluetooth.model.EABleSyncTime;
import com.evvirio.bluetooth.model.EABleTimelyData;
import com.evvirio.bluetooth.model.EABleWeather;
import com.evvirio.bluetooth.utils.LogUtils;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.databinding.ActivitySdktestBinding;
import com.renmeza.earphonesetup.manager.BluetoothSPPManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.SettingUtils;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.dial.WatchFaceInfo;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKTestActivity extends BaseActivity {
    /**
     * Log tag shared by most LogToFile, Log and LogUtils calls in this class, so one filter on it
     * collects nearly all of this activity's output; the dial-progress logger and the Rgb and
     * OnlineDialUtil logs do not use it.
     */
    private static final String TAG = "sdkTest";
    /**
     * View binding inflated in onCreate; its root view becomes the activity's content.
     */
    private ActivitySdktestBinding mBinding;
    /**
     * Singleton handle fetched in onCreate. The rate, blood-pressure, oxygen, unbind and
     * call-notification handlers dereference it, so they rely on onCreate having run, which the
     * activity lifecycle ensures before any click can reach them.
     */
    private QCYWatchManager qcyWatchManager;
    /**
     * Refreshed from ClassisBluetoothManager each time onBatteryAction runs, where it is the
     * receiver of the reflective volume call; a null value there surfaces as a
     * NullPointerException from Method.invoke and ends in that method's catch.
     */
    private BluetoothA2dp mBluetoothA2dp;
    private BluetoothSPPManager sppManager;
    private AudioManager mAudioManager;

    /**
     * Slot for a MusicBroadcastReceiver; it starts as null.
     */
    MusicBroadcastReceiver mbr = null;

    /**
     * Captured once when the activity object is constructed. Most SDK commands below go through
     * this field, while initEA, the time sync in syncBLETime and the update in onGetStepAction
     * call EABleManager.getInstance() directly.
     */
    EABleManager eaBleManager = EABleManager.getInstance();

    /**
     * Report listener handed to connectToPeripheral in initEA. Only transmissionComplete acts,
     * writing a line to the file log when a history sync ends; every other report method has an
     * empty body, so those events are accepted and dropped. To react to another event, fill in its
     * stub here, because this same final instance is the one initEA registers.
     */
    public final DataReportCallback dataReportCallback = new DataReportCallback() {
        @Override
        public void transmissionComplete() {
            //历史数据同步完成回调
            LogToFile.e(TAG, "同步完成：");
        }

        @Override
        public void answerIncoming() {
        }

        @Override
        public void appSportData(EABleReportSportData eaBleReportSportData) {
        }

        @Override
        public void appSportStatus(EABleSportStatus eaBleSportStatus) {
        }

        @Override
        public void brightScreenStatus(EABleSwitch eaBleSwitch) {
        }

        @Override
        public void btStatus(EABleBTSwitch eaBleBTSwitch) {
        }

        @Override
        public void circadian() {
        }

        @Override
        public void connectCamera() {
        }

        @Override
        public void disturbStatus(EABleSwitch eaBleSwitch) {
        }

        @Override
        public void endTakePhoto() {
        }

        @Override
        public void hangUpIncoming() {
        }

        @Override
        public void mtu(EABleMtu eaBleMtu) {
        }

        @Override
        public void musicControl(EABleMusicControl eaBleMusicControl) {
        }

        // Failure codes reaching this listener are ignored, so a failed exchange leaves no trace
        // from here.
        @Override
        public void mutualFail(int errCode) {
        }

        @Override
        public void otaFail() {
        }

        @Override
        public void queryMusic(EABleQueryMusic eaBleQueryMusic) {
        }

        @Override
        public void reportMonitorData(EABleReportMonitorData eaBleReportMonitorData) {
        }

        @Override
        public void searchPhone() {
        }

        @Override
        public void socialResponse(EABleSocialResponse eaBleSocialResponse) {
        }

        @Override
        public void startBTConnect() {
        }

        @Override
        public void stopSearchPhone() {
        }

        @Override
        public void stopSearchWatch() {
        }

        @Override
        public void takePhoto() {
        }

        @Override
        public void timelyData(EABleTimelyData eaBleTimelyData) {
        }

        @Override
        public void updateAgps() {
        }

        @Override
        public void updateWeather() {
        }
    };

    /**
     * Connection listener passed to connectToPeripheral in initEA. Only deviceConnected logs; the
     * error, timeout, disconnect, not-found, location-off, Bluetooth-off and no-BLE callbacks all
     * have empty bodies, so a failed or lost connection produces no output from this activity.
     */
    public final EABleConnectListener eaBleConnectListener = new EABleConnectListener() {
        @Override
        public void deviceConnected() {
            LogToFile.w(TAG, "S4 连接成功");
        }

        @Override
        public void connectError(int errCode) {
        }

        @Override
        public void connectTimeOut() {
        }

        @Override
        public void deviceDisconnect() {
        }

        @Override
        public void deviceNotFind() {
        }

        @Override
        public void notOpenLocation() {
        }

        @Override
        public void unopenedBluetooth() {
        }

        @Override
        public void unsupportedBLE() {
        }
    };

    //运动同步数据
    public final MotionDataReportCallback motionDataReportCallback = new MotionDataReportCallback() {
        // Motion-data listener registered by initEA. Eleven of its handlers log the status flag's
        // value and the list's toString at error level; motionHr, mutualFail and sleepScore have
        // empty bodies. Every logging handler calls e_status.getValue(), so a null status flag
        // would throw inside the callback. Nothing is stored: the lists are only turned into log
        // text.
        @Override
        public void dailyExerciseData(List<EABleDailyData> list, CommonFlag e_status) {
            // String concatenation calls the list's toString, so a large sync yields a single long
            // log line per batch.
            Log.e(TAG, "日常数据放回:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void sleepData(List<EABleSleepData> list, CommonFlag e_status) {
            // Logs only; onConnectWatchAction's replay goes to EAWatchManager's own
            // motionDataReportCallback, not to this instance.
            Log.e(TAG, "睡眠数据返回:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void heartData(List<EABleHeartData> list, CommonFlag e_status) {
            Log.e(TAG, "心率数据返回:" + e_status.getValue() + "，" + list);
        }

        @Override
        public void gpsData(List<EABleGpsData> list, CommonFlag e_status) {
            Log.e(TAG, "GPS数据回调:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void multiMotionData(List<EABleMultiData> list, CommonFlag e_status) {
            Log.e(TAG, "多运动数据回调:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void bloodOxygenData(List<EABleBloodOxygen> list, CommonFlag e_status) {
            Log.e(TAG, "血氧数据回调:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void pressureData(List<EABlePressureData> list, CommonFlag e_status) {
            Log.e(TAG, "压力数据回调:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void stepFrequencyData(List<EABleStepFrequencyData> list, CommonFlag e_status) {
            Log.e(TAG, "步频数据回调:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void speedData(List<EABlePaceData> list, CommonFlag e_status) {
            Log.e(TAG, "配速数据回调:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void restingHeartRateData(List<EABleRestingRateData> list, CommonFlag e_status) {
            Log.e(TAG, "静息数据回调:" + e_status.getValue() + "， " + list);
        }

        @Override
        public void getHabitData(List<EABleHabitRecord> list, CommonFlag e_status) {
            Log.e(TAG, "习惯数据回调:" + e_status.getValue() + "， " + list);
        }

        // Motion heart-rate batches, failure codes and sleep-score batches arrive here and are
        // discarded without any logging.
        @Override
        public void motionHr(List<EABleMotionHr> list, CommonFlag e_status) {
        }

        @Override
        public void mutualFail(int errCode) {
        }

        @Override
        public void sleepScore(List<EABleSleepScore> list, CommonFlag e_status) {
        }
    };

    /**
     * Inflates the binding, installs its root as the content view, then fetches the
     * QCYWatchManager singleton. No watch connection is opened here; initEA, which connects and
     * registers the three listener fields, is not called from this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySdktestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        qcyWatchManager = QCYWatchManager.getInstance();
    }

    /**
     * Connects EABleManager to one fixed MAC address, passing this activity's connection, report
     * and motion listeners with the numeric and boolean options exactly as written. Until this
     * registration happens, the three listener fields above receive nothing from the SDK.
     */
    private void initEA() {
        EABleManager.getInstance().connectToPeripheral("45:41:D5:F4:FB:C0", mContext, eaBleConnectListener, 128, dataReportCallback, motionDataReportCallback, false);
    }


    /**
     * Starts a firmware update through EABleManager.otaUpdate from one local .bin file. The single
     * EABleOta is marked pop, typed apollo, and given a version string that matches the file name.
     * Progress percentages go to LogUtils; success and failure each post a bare message code to
     * mHandler, and the null checks keep a missing handler from throwing inside the SDK callback.
     */
    public void onGetStepAction(View view) {
        LogToFile.e(TAG, "开始同步手表数据");

        // Built as a list because otaUpdate takes one; it carries a single entry.
        List<EABleOta> list = new ArrayList<>();
        EABleOta eaBleOta = new EABleOta();
        eaBleOta.setPop(true);
        eaBleOta.setOtaType(EABleOta.OtaType.apollo);
        // Absolute path into the app-specific cache directory on external storage, so the image
        // must already be there before this handler runs.
        eaBleOta.setFilePath("/storage/emulated/0/Android/data/com.renmeza.earphonesetup/cache/AP0.1B2.9.bin");
        eaBleOta.setVersion("AP0.1B2.9");
        list.add(eaBleOta);

        EABleManager.getInstance().otaUpdate(list, new OtaCallback() {
            @Override
            public void success() {
                // Success posts code 64 and failure code 65; whatever processes mHandler tells the
                // two outcomes apart only by that number.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(64);
                }
            }

            @Override
            public void progress(int progress) {
                // Progress is logged only; no UI element is updated from this callback.
                LogUtils.e(TAG, "当前进度:" + progress + "%");
            }

            @Override
            public void mutualFail(int errcode) {
                Log.e(TAG, "失败:" + errcode);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(65);
                }
            }
        });
    }

    /**
     * Maps val to a unit format: exactly 1 selects metric, and any other value, including 0 or a
     * negative, selects british. Both callback methods are empty, so the caller gets no
     * confirmation either way. syncBLETime calls this with 1 at the end of its chain, so every
     * time sync also forces metric units.
     */
    public void setWatchUnit(int val) {
        EABleDevUnit eaBleDevUnit = new EABleDevUnit();
        if (val == 1) {
            eaBleDevUnit.setE_format(UnitFormat.metric);
        } else {
            eaBleDevUnit.setE_format(UnitFormat.british);
        }

        eaBleManager.setUnifiedUnit(eaBleDevUnit, new GeneralCallback() {
            @Override
            public void result(boolean b, int i) {
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });
    }

    /**
     * Builds a seven-entry forecast, today followed by six more days, plus a current temperature,
     * and sends it through setWeather. Every figure comes from its own WatchUitls.getTempValue(1,
     * 10) call, and each item sets only a maximum and a minimum. setS_day receives the entries in
     * add order, today first and day6 last.
     */
    public void syncWeatherToBle() {
        EABleWeather eaBleWeather = new EABleWeather();
        ArrayList<EABleWeather.EABleWeatherItem> s_day = new ArrayList<>();
        EABleWeather.EABleWeatherItem today = new EABleWeather.EABleWeatherItem();
        EABleWeather.EABleWeatherItem day1 = new EABleWeather.EABleWeatherItem();
        EABleWeather.EABleWeatherItem day2 = new EABleWeather.EABleWeatherItem();
        EABleWeather.EABleWeatherItem day3 = new EABleWeather.EABleWeatherItem();
        EABleWeather.EABleWeatherItem day4 = new EABleWeather.EABleWeatherItem();
        EABleWeather.EABleWeatherItem day5 = new EABleWeather.EABleWeatherItem();
        EABleWeather.EABleWeatherItem day6 = new EABleWeather.EABleWeatherItem();

        //当前气温
        eaBleWeather.setCurrent_temperature(WatchUitls.getTempValue(1, 10));
        // The unit is fixed to fahrenheit, and nothing here converts the getTempValue results, so
        // they go out exactly as that helper returns them.
        eaBleWeather.setTemperatureUnit(EABleWeather.TemperatureUnit.fahrenheit);

        today.setMax_temperature(WatchUitls.getTempValue(1, 10));
        today.setMin_temperature(WatchUitls.getTempValue(1, 10));

        day1.setMax_temperature(WatchUitls.getTempValue(1, 10));
        day1.setMin_temperature(WatchUitls.getTempValue(1, 10));

        day2.setMax_temperature(WatchUitls.getTempValue(1, 10));
        day2.setMin_temperature(WatchUitls.getTempValue(1, 10));

        day3.setMax_temperature(WatchUitls.getTempValue(1, 10));
        day3.setMin_temperature(WatchUitls.getTempValue(1, 10));

        day4.setMax_temperature(WatchUitls.getTempValue(1, 10));
        day4.setMin_temperature(WatchUitls.getTempValue(1, 10));

        day5.setMax_temperature(WatchUitls.getTempValue(1, 10));
        day5.setMin_temperature(WatchUitls.getTempValue(1, 10));

        day6.setMax_temperature(WatchUitls.getTempValue(1, 10));
        day6.setMin_temperature(WatchUitls.getTempValue(1, 10));

        s_day.add(today);
        s_day.add(day1);
        s_day.add(day2);
        s_day.add(day3);
        s_day.add(day4);
        s_day.add(day5);
        s_day.add(day6);


        // The list is attached whole after all seven items are filled in, so the items' order is
        // fixed by the add calls above.
        eaBleWeather.setS_day(s_day);

        LogToFile.i(TAG, "设置天气");
        // The completion log fires whenever result is called, whichever value b carries;
        // mutualFail is empty, so a failed exchange leaves no log line.
        eaBleManager.setWeather(eaBleWeather, new GeneralCallback() {
            @Override
            public void result(boolean b, int i) {
                LogToFile.e(TAG, "设置天气信息完成");
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });
    }


    /**
     * Sends a music-state response to the watch: isPlaying selects playing or stop_play, and the
     * volume comes from SettingUtils.getCurVolume for this context. syncBLETime always passes
     * true, so after a time sync the watch is told playing regardless of the phone's actual
     * playback. Both callback outcomes are ignored.
     */
    public void controlBandMusic(boolean isPlaying) {
        EABleMusicRespond eaBleMusicRespond = new EABleMusicRespond();
        eaBleMusicRespond.setE_status(isPlaying ? EABleMusicRespond.MusicStatus.playing : EABleMusicRespond.MusicStatus.stop_play);
        eaBleMusicRespond.setVolume(SettingUtils.getCurVolume(mContext));

        LogToFile.i(TAG, "音乐播放控制");
        eaBleManager.musicQueryResponse(eaBleMusicRespond, new DataResponseCallback() {
            @Override
            public void mutualSuccess() {
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });
    }

    /**
     * Queries battery_info; on a reply it logs the info and stores its level through SPUtil,
     * obtained with the application context rather than this activity. A failure only logs the
     * error code, and the stored level keeps whatever value it last held.
     */
    public void sendToReadBLEBattery() {
        LogToFile.i(TAG, "读取电量");
        eaBleManager.queryWatchInfo(QueryWatchInfoType.battery_info, new BatterInfoCallback() {
            @Override
            public void batterInfo(EABleBatInfo eaBleBatInfo) {
                LogToFile.e(TAG, "读取电量成功 " + eaBleBatInfo.toString());
                SPUtil.getInstance(MyApplication.getContext()).setBleBatteryValue(eaBleBatInfo.getLevel());
            }

            @Override
            public void mutualFail(int errCode) {
                LogToFile.e(TAG, "读取电量error " + errCode);
            }
        });
    }

    //获取手表 常规设置信息
    public void requestWatchInfoSetting() {
        //获取屏幕设置
        LogToFile.i(TAG, "获取手表信息");
        // Fires four queries back to back without waiting for any reply in between: black-screen
        // timeout, daily goal, heart-rate limit, then the combination query via
        // requestWatchCombinationInfo. The order in which replies arrive is left to the SDK. The
        // first three callbacks have empty bodies, so their answers are discarded; only the
        // combination reply gets logged.
        eaBleManager.queryWatchInfo(QueryWatchInfoType.black_screen_time, new RestScreenCallback() {
            @Override
            public void restScreen(int timeout) {
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });

        //获取日常目标
        LogToFile.i(TAG, "获取今日咪目标");
        eaBleManager.queryWatchInfo(QueryWatchInfoType.daily_goal, new GoalCallback() {
            @Override
            public void goalInfo(EABleDailyGoal eaBleDailyGoal) {
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });

        //获取心率预警
        LogToFile.i(TAG, "获取心率预警");
        eaBleManager.queryWatchInfo(QueryWatchInfoType.heart_rate_limit, new HeartLimitCallback() {
            @Override
            public void heartLimitInfo(EABleHr eaBleHr) {
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });

        // Passing null means a failed combination query is not forwarded anywhere.
        requestWatchCombinationInfo(null);
    }

    //获取手表的组合数据
    public void requestWatchCombinationInfo(CombinationCallback combinationCallback) {
        // The caller's callback receives failures only: a successful combination reply is logged
        // here and never handed to combinationCallback, so a caller never sees combinationInfo
        // through it. With null, as requestWatchInfoSetting passes, failures are dropped as well.
        eaBleManager.queryWatchInfo(QueryWatchInfoType.combination, new CombinationCallback() {
            @Override
            public void combinationInfo(EABleCombination eaBleCombination) {
                Log.e(TAG, "获取组合数据：" + eaBleCombination.toString());
            }

            @Override
            public void mutualFail(int errCode) {
                if (combinationCallback != null) {
                    combinationCallback.mutualFail(errCode);
                }
            }
        });
    }

    //读取久坐提醒设置
    public void requestSitSetting() {
        // Queries the sit_check setting and logs the returned object at debug level; failure codes
        // are ignored. syncBLETime calls this after requestWatchInfoSetting has issued its
        // queries.
        LogToFile.d(TAG, "读取久坐提醒设置");
        eaBleManager.queryWatchInfo(QueryWatchInfoType.sit_check, new SedentaryCheckCallback() {
            @Override
            public void sedentaryInfo(EABleSedentariness eaBleSedentariness) {
                LogToFile.d(TAG, "读取设置久坐提醒：" + eaBleSedentariness);
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });
    }


    //请求人员信息
    private void refreshUserInfo() {
        // Queries user_info and logs the reply's toString at warning level; failure codes are
        // dropped. It is the first call in syncBLETime's follow-up chain.
        eaBleManager.queryWatchInfo(QueryWatchInfoType.user_info, new PersonInfoCallback() {
            @Override
            public void personInfo(EABlePersonInfo eaBlePersonInfo) {
                //返回人员信息
                LogToFile.w(TAG, "个人信息返回：" + eaBlePersonInfo.toString());
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });
    }

    //请求同步时间给手表
    public void syncBLETime() {
        // Sends the phone's local date, time and time-zone offset to the watch, then, once the
        // watch answers, issues the rest of the setup in one burst. Every field comes from a
        // single Calendar snapshot, so date, time and offset all describe the same instant even if
        // the method runs across a minute boundary.
        EABleSyncTime eaBleSyncTime = new EABleSyncTime();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January comes back as 0 and is sent as 1; DAY_OF_MONTH
        // is already one-based.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        eaBleSyncTime.setYear(year);
        eaBleSyncTime.setMonth(month);
        eaBleSyncTime.setDay(day);

        // HOUR_OF_DAY yields 0 to 23, which matches the hour_24 system set below.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        eaBleSyncTime.setHour(hour);
        eaBleSyncTime.setMinute(minute);
        eaBleSyncTime.setSecond(second);


        // getOffset at this exact instant includes any daylight saving in force, so a UTC+1 zone
        // in summer time reports 7200000 ms and goes out as east, 2, 0.
        long nowTime = calendar.getTime().getTime();
        int nowTimeZoneOffset = calendar.getTimeZone().getOffset(nowTime);
        // The sign only picks the direction enum; the setters below take an unsigned hour and
        // minute, so the magnitude is split from the absolute value.
        if (nowTimeZoneOffset > 0) {
            eaBleSyncTime.setE_time_zone(TimeZone.east);
        } else if (nowTimeZoneOffset < 0) {
            eaBleSyncTime.setE_time_zone(TimeZone.west);
        } else {
            eaBleSyncTime.setE_time_zone(TimeZone.zero);
        }
        // Integer division truncates: for UTC+5:30 the offset is 19800000 ms, and 19800000 / 1000
        // / 60 / 60 is 5.5, truncated to 5.
        int timzeZoneHour = Math.abs(nowTimeZoneOffset) / 1000 / 60 / 60;
        eaBleSyncTime.setTime_zone_hour(timzeZoneHour);

        // Leftover minutes: (19800000 - 5 * 3600000) = 1800000 ms, / 1000 / 60 = 30, so UTC+5:30
        // goes out as east, 5, 30. For UTC-3:30 (-12600000 ms) the absolute value gives west, 3,
        // 30, and for UTC the result is zero, 0, 0. Since the hour was truncated from the same
        // absolute value, the difference is never negative and Math.max leaves it unchanged.
        int diffMin = (Math.max((Math.abs(nowTimeZoneOffset) - (timzeZoneHour * 60 * 60 * 1000)), 0)) / 1000 / 60;
        eaBleSyncTime.setTime_zone_minute(diffMin);

        // Normal sync mode and 24-hour display are fixed here, not read from the phone's own
        // settings.
        eaBleSyncTime.setE_sync_mode(EABleSyncTime.SyncMode.normal);
        eaBleSyncTime.setE_hour_system(EABleSyncTime.HourSystem.hour_24);


        LogToFile.d(TAG, "同步当前时间：" + eaBleSyncTime.toString());
        // The follow-ups run only from result, and neither b nor i is checked, so a negative
        // result still triggers the whole chain. mutualFail is empty, so a failed time sync stops
        // everything after it without any log.
        EABleManager.getInstance().setTimeSync(eaBleSyncTime, new GeneralCallback() {
            @Override
            public void result(boolean b, int i) {
                LogToFile.d(TAG, "同步当前时间完成");

                // The calls below are issued one after another without waiting for each other's
                // replies; only the order in which they are sent is fixed. Moving a call ahead of
                // the time-sync reply would send it before the watch has the current time.
                refreshUserInfo();
                //音乐相关
                controlBandMusic(true);

                syncWeatherToBle();
                requestWatchInfoSetting();

                requestSitSetting();
                setWatchUnit(1);
            }

            @Override
            public void mutualFail(int errCode) {
            }
        });
    }


    //设置表盘路径
    private void initDial() {
        // Points the shared PicUtils singleton at a fixed custom-dial folder with dial type "1"
        // and path status 1, resets its background, colour and custom view positions, and then
        // builds a default preview. syncDial's status-1 step and AsyncTaskDealWithSyncData call
        // into the same singleton.
        PicUtils.getInstance().setDialType("1");
        PicUtils.getInstance().setFolderDial("/data/data/com.renmeza.earphonesetup/files/dial_custom/testdial");
        PicUtils.getInstance().setPathStatus(1);


        // The resets come after the folder and type are set, and the preview is built last, so it
        // reflects the configuration made just above.
        PicUtils.getInstance().resetDialBackgroundAndColor();
        PicUtils.getInstance().resetCustomViewPosition();

        PicUtils.getInstance().getDialDefaultPreview(mContext);
    }

    /**
     * Starts a custom dial transfer: hooks a status listener on the BLE service, marks the dial
     * mode as CustomDial, launches AsyncTaskDealWithSyncData to prepare the data in the
     * background, and installs a progress logger. When this runs on the main thread, the task's
     * onPostExecute cannot run before this method returns, so the progress listener is already in
     * place when prepareSendOnlineDialData is called.
     */
    public void syncDial() {
        BluetoothLeService bluetoothLeService = BLEServiceOperate.getInstance(mContext).getBleService();
        // With no service available, the status listener is not installed, and nothing here then
        // reacts to status 1, the step that pushes the prepared dial data.
        if (bluetoothLeService != null) {
            bluetoothLeService.setOnlineDialListener(new OnlineDialListener() {
                @Override
                public void onlineDialStatus(int status) {
                    // Only status 1 does work: it pushes the prepared custom dial through
                    // syncCustomDialData and logs the returned code. Statuses 0, 2, 3 and 4 only
                    // log, and any other value falls through the switch untouched.
                    switch (status) {
                        case 0:
                            OnlineDialUtil.LogI("Custom获取手环的表盘配置ok");
                            break;
                        case 1:
                            int result = PicUtils.getInstance().syncCustomDialData(mContext);
                            OnlineDialUtil.LogI("Custom发送表盘数据 =" + result);
                            break;
                        case 2:
                            OnlineDialUtil.LogI("Custom发送完成，成功");
                            break;
                        case 3:
                            OnlineDialUtil.LogI("Custom发送完成，校验失败");
                            break;
                        case 4:
                            OnlineDialUtil.LogI("Custom发送完成，表盘数据太大");
                            break;
                    }
                }

                // Dial info reports from the watch are accepted and ignored.
                @Override
                public void onlineDialInfo(WatchFaceInfo watchFaceInfo) {
                }
            });
        }

        // The dial mode is set before dealWithSyncDialData starts the preparation task.
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.CustomDial);
        dealWithSyncDialData();

        // Progress values are logged only; nothing on screen is updated.
        WriteCommandToBLE.getInstance(mContext).setWatchSyncProgressListener(new WatchSyncProgressListener() {
            @Override
            public void WatchSyncProgress(int cur) {
                com.renmeza.earphonesetup.utils.LogUtils.e("progress----" + cur);
            }
        });

    }

    /**
     * Each call creates a new task object because an AsyncTask instance may be executed only once;
     * execute() uses the platform's serial executor, so overlapping calls queue one behind another
     * rather than run in parallel.
     */
    private void dealWithSyncDialData() {
        new AsyncTaskDealWithSyncData().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onMessageReceive(EventBusMessage message) {
        super.onMessageReceive(message);
    }

    public void onAnswerAction(View view) {
    }

    /**
     * Connects through EAWatchManager to a watch identified only by the fixed MAC set in the bean;
     * no other bean field is filled in.
     */
    public void onRateTestAction(View view) {
        QCYWatchBean qcyWatchBean = new QCYWatchBean();
        qcyWatchBean.setMac("45:41:38:43:33:74");
        EAWatchManager.getInstance().connectWatch(qcyWatchBean);
    }

    /**
     * Sends rateTestCommand(false) through QCYWatchManager and logs the value it returns.
     */
    public void onRateStopTestAction(View view) {
        com.renmeza.earphonesetup.utils.LogUtils.e(TAG, "result = " + qcyWatchManager.rateTestCommand(false));
    }

    /**
     * Runs dealWithCustomDialData off the main thread, then on the main thread starts the BLE send
     * only if that step reported it can start. As a non-static inner class it holds a reference to
     * the activity, which stays reachable until the task finishes.
     */
    private class AsyncTaskDealWithSyncData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Timing covers only dealWithCustomDialData; the elapsed milliseconds and the returned
         * flag go to the Rgb debug log before the flag is returned.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            long currentTime = System.currentTimeMillis();
            // The null second argument is passed through unchanged, and mContext comes from the
            // enclosing activity.
            boolean isCanStart = PicUtils.getInstance().dealWithCustomDialData(mContext, null);
            Rgb.LogD(" 处理数据完成耗时 " + (System.currentTimeMillis() - currentTime) + " 豪秒" + ",isCanStart =" + isCanStart);
            return isCanStart;
        }

        /**
         * isComplete is the boxed value from doInBackground, which always returns an autoboxed
         * primitive, so unboxing it in the if cannot meet null.
         */
        @Override
        protected void onPostExecute(Boolean isComplete) {
            super.onPostExecute(isComplete);
            // Only true starts prepareSendOnlineDialData; on false nothing is sent and only the
            // failure is logged.
            if (isComplete) {
                WriteCommandToBLE.getInstance(mContext).prepareSendOnlineDialData();
                Rgb.LogD("处理数据完成 isCanStart = " + isComplete);
            } else {
                Rgb.LogD("处理数据失败 isCanStart = " + isComplete);
            }
        }
    }

    /**
     * Packs bytes big-endian into an int: each step shifts the total left by 8 and ORs in the next
     * byte. For {0x01, 0x02} the result is 0x0102 = 258, and no bytes at all give 0. With more
     * than four bytes the earliest ones are shifted out, so only the last four count; with exactly
     * four and a high first byte the result is negative, as {0x80, 0, 0, 0} gives
     * Integer.MIN_VALUE.
     */
    public static int getIntValue(byte... a) {
        int temp = 0;
        for (byte b : a) {
            temp <<= 8;
            // Masking with 0xff stops sign extension: byte -1 contributes 255 rather than
            // 0xFFFFFFFF, which would overwrite every bit already collected.
            temp |= b & 0xff;
        }
        return temp;
    }


    /**
     * Reads artist, album, track, playing, duration and position extras from an incoming broadcast
     * but uses only the playing flag, which it shows in a short Toast. As an inner class it
     * reaches the enclosing activity for the Toast's context.
     */
    class MusicBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String artist = intent.getStringExtra("artist");
            String album = intent.getStringExtra("album");
            String track = intent.getStringExtra("track");
            // A missing playing extra reads as false; missing duration and position fall back to
            // 3000 and 1000, though neither value is used afterwards.
            boolean isPlaying = intent.getBooleanExtra("playing", false);
            long duration = intent.getLongExtra("duration", 3000);
            long position = intent.getLongExtra("position", 1000);

            Toast.makeText(SDKTestActivity.this, "playing:" + isPlaying, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This handler and the ones down to onSportStop have empty bodies, so a button bound to any of
     * them does nothing.
     */
    public void onCallAction(View view) {
    }

    public void onContestAction(View view) {
    }

    public void onCannelSMSAction(View view) {
    }

    public void onStartSportAction(View view) {
    }

    public void onStartSportAction2(View view) {
    }

    public void onSportStop(View view) {
    }

    /**
     * Parses a fixed list of sleep records, shifts every time_stamp forward by eight hours (8 *
     * 3600 = 28800 s) in place, and logs the modified array; nothing is sent to the watch or
     * stored. The literal holds 118 entries in two blocks of 59, and the second block's timestamps
     * equal the first block's plus 28800, for example 1677542580 plus 28800 is 1677571380.
     */
    public void onSyncDataAction(View view) {
        // Declared outside the try only so that the assignment inside it compiles; it is used only
        // within the try.
        JSONArray array = null;
        try {
            array = new JSONArray("[\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677542580,\n" +
                    "        \"e_sleep_node\": 6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677542100,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677541740,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677541500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540900,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540720,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540300,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540060,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539940,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539700,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539460,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539100,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538980,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538560,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538440,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538080,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537480,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537360,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537180,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537000,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677536520,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677535800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677534840,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677534060,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677533880,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677533460,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677532920,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677532380,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677532080,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677531660,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677531540,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677531120,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677530400,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677529380,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677529200,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677528840,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677528600,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677528300,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677527640,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677527340,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677527040,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677526740,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677526080,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677525660,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677525180,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677524700,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677524040,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523680,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523260,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677522900,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677522240,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677522000,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677521880,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677521580,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677521280,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677520860,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677520860,\n" +
                    "        \"e_sleep_node\": 1\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677571380,\n" +
                    "        \"e_sleep_node\": 6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677570900,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677570540,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677570300,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677569700,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677569520,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677569100,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568860,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568740,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568260,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567900,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567780,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567360,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567240,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677566880,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677566280,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677566160,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677565980,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677565800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677565320,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677564600,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677563640,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677562860,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677562680,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677562260,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677561720,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677561180,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677560880,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677560460,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677560340,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677559920,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677559200,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677558180,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677558000,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677557640,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677557400,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677557100,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677556440,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677556140,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677555840,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677555540,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677554880,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677554460,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677553980,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677553500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552840,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552600,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552480,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552300,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552060,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677551700,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677551040,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550680,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550380,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550080,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677549660,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677549660,\n" +
                    "        \"e_sleep_node\": 1\n" +
                    "    }\n" +
                    "]");

            // optLong yields 0 for a missing or non-numeric time_stamp, so such an entry would
            // come out as 28800. put replaces the value inside the same JSONObject, so the array
            // itself is changed rather than copied.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                //时间戳加8小时
                jsonObject.put("time_stamp", jsonObject.optLong("time_stamp") + 8 * 3600);
            }
            // The whole modified array is logged as a single string through Logs.d.
            Logs.d(array.toString());

        } catch (JSONException e) {
            // A malformed literal lands here, and the method ends with nothing logged except the
            // stack trace.
            e.printStackTrace();
        }

    }

    /**
     * Queries getProfileConnectionState for profile 13 and discards the result, then tries to set
     * an absolute AVRCP volume of 10 on the current A2DP proxy. setAvrcpAbsoluteVolume is looked
     * up by reflection because it is not part of the public BluetoothA2dp surface in the SDK. No
     * battery value is read or shown.
     */
    public void onBatteryAction(View view) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            // Without BLUETOOTH_CONNECT on Android 12 and later the method returns here, which also
            // skips the A2DP volume step below. With no adapter at all, the check is skipped and the
            // volume step still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(SDKTestActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The returned connection state is not kept, so it has no influence on the volume step
            // that follows.
            bluetoothAdapter.getProfileConnectionState(13);
        }

        // The proxy is whatever ClassisBluetoothManager holds at this moment; if it is null,
        // Method.invoke throws NullPointerException for this instance method and the catch below
        // logs it.
        mBluetoothA2dp = ClassisBluetoothManager.getInstance().getmBluetoothA2dp();
        try {
            // A missing method (NoSuchMethodException), an access error, or an exception thrown
            // inside the method itself, wrapped in InvocationTargetException, all end in this
            // catch, so none of them escapes the click handler.
            BluetoothA2dp.class.getMethod("setAvrcpAbsoluteVolume", Integer.TYPE).invoke(mBluetoothA2dp, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the second page of a PDF in the app's files directory onto a full-size ARGB bitmap
     * with a white background, and writes it as a PNG alongside it. If the PDF cannot be opened or
     * parsed, the method returns before any page is touched.
     */
    public void onVersionAction(View view) {

        ParcelFileDescriptor parcelFileDescriptor = null;
        PdfRenderer renderer = null;
        try {
            // 打开PDF文件
            parcelFileDescriptor = ParcelFileDescriptor.open(new File("/data/data/com.renmeza.earphonesetup/files/custom_dial.pdf"), ParcelFileDescriptor.MODE_READ_ONLY);

            // 创建PDF渲染器
            renderer = new PdfRenderer(parcelFileDescriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        // openPage is zero-based, so index 1 is the second page; a one-page document makes it
        // throw IllegalArgumentException, which nothing here catches.
        PdfRenderer.Page page = renderer.openPage(1);

        // 创建Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // PdfRenderer draws the page over the bitmap's existing pixels, so filling with white
        // first gives areas the page leaves transparent a white background in the PNG.
        canvas.drawColor(Color.WHITE);
        // Null clip and null transform render the whole page scaled to the bitmap, which here has
        // the page's own width and height.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        FileOutputStream out = null;
        try {
            // FileNotFoundException must be caught before IOException because it is a subclass;
            // both only print the trace, so a failed write still continues to the cleanup below.
            out = new FileOutputStream(new File("/data/data/com.renmeza.earphonesetup/files/custom_dial.png"));
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 释放资源
        page.close();
        // The page is closed first because PdfRenderer.close throws IllegalStateException while a
        // page is still open.
        renderer.close();
        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the blood-pressure test through QCYWatchManager; onBPVStopTestAction sends false to
     * stop it, and neither reads a result.
     */
    public void onBPVTestAction(View view) {
        qcyWatchManager.bloodPressureTestCommand(true);
    }

    public void onBPVStopTestAction(View view) {
        qcyWatchManager.bloodPressureTestCommand(false);
    }

    /**
     * Starts the oxygen test; onOxygenStopTestAction sends false to stop it, and no result is
     * read.
     */
    public void onOxygenTestAction(View view) {
        qcyWatchManager.oxygenTestCommand(true);
    }

    public void onOxygenStopTestAction(View view) {
        qcyWatchManager.oxygenTestCommand(false);
    }

    /**
     * Asks QCYWatchManager to unbind the current device; both outcomes are only logged, and the
     * JSON reply body is ignored.
     */
    public void onUnbindAction(View view) {
        qcyWatchManager.unBindCurDevice(new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String errorMsg) {
                com.renmeza.earphonesetup.utils.LogUtils.e(TAG, "取消绑定失败");
            }

            @Override
            public void onResponse(Call call, JSONObject json) throws IOException {
                com.renmeza.earphonesetup.utils.LogUtils.e(TAG, "取消绑定成功");
            }
        });
    }

    /**
     * Turns call notification on through QCYWatchManager; onCloseCallAction below sends false to
     * turn it off.
     */
    public void onOpenCallAction(View view) {
        qcyWatchManager.setCallNotification(true);
    }

    public void onCloseCallAction(View view) {
        qcyWatchManager.setCallNotification(false);
    }

    /**
     * Replays a canned sleep list into EAWatchManager as if the watch had reported it. The 118
     * parsed entries become EABleSleepData objects and go to EAWatchManager's
     * motionDataReportCallback.sleepData in three batches of 40, 40 and 38, each flagged
     * CommonFlag.end, followed by that manager's transmissionComplete. This activity's own
     * listener fields take no part.
     */
    public void onConnectWatchAction(View view) {
        try {
            // The literal is the same 118-entry list that onSyncDataAction parses, here used
            // without the eight-hour shift.
            JSONArray array = null;
            array = new JSONArray("[\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677542580,\n" +
                    "        \"e_sleep_node\": 6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677542100,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677541740,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677541500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540900,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540720,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540300,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677540060,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539940,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539700,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539460,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677539100,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538980,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538560,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538440,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677538080,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537480,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537360,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537180,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677537000,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677536520,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677535800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677534840,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677534060,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677533880,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677533460,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677532920,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677532380,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677532080,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677531660,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677531540,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677531120,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677530400,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677529380,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677529200,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677528840,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677528600,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677528300,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677527640,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677527340,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677527040,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677526740,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677526080,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677525660,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677525180,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677524700,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677524040,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523680,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677523260,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677522900,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677522240,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677522000,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677521880,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677521580,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677521280,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677520860,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677520860,\n" +
                    "        \"e_sleep_node\": 1\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677571380,\n" +
                    "        \"e_sleep_node\": 6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677570900,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677570540,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677570300,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677569700,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677569520,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677569100,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568860,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568740,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677568260,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567900,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567780,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567360,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677567240,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677566880,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677566280,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677566160,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677565980,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677565800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677565320,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677564600,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677563640,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677562860,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677562680,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677562260,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677561720,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677561180,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677560880,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677560460,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677560340,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677559920,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677559200,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677558180,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677558000,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677557640,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677557400,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677557100,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677556440,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677556140,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677555840,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677555540,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677554880,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677554460,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677553980,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677553500,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552840,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552600,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552480,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552300,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677552060,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677551700,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677551040,\n" +
                    "        \"e_sleep_node\": 5\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550800,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550680,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550380,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677550080,\n" +
                    "        \"e_sleep_node\": 3\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677549660,\n" +
                    "        \"e_sleep_node\": 4\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"time_stamp\": 1677549660,\n" +
                    "        \"e_sleep_node\": 1\n" +
                    "    }\n" +
                    "]");


            // 每批数据条数
            int skipInterval = 40;

            // 存储一批睡眠数据
            List<EABleSleepData> sleepDataList = new ArrayList<>();

            // First batch, indices 0 to 39, bounded by both 40 and the array length.
            for (int i = 0; i < skipInterval && i < array.length(); i++) {

                EABleSleepData test1 = new EABleSleepData();
                test1.setTime_stamp(array.getJSONObject(i).optLong("time_stamp"));
                test1.setTime_stamp(test1.getTime_stamp());
                int val2 = array.getJSONObject(i).optInt("e_sleep_node");
                // e_sleep_node is used as an index into SleepMode.values(), so it maps by
                // declaration order. The literal uses 1, 3, 4, 5 and 6, so SleepMode needs at
                // least seven constants; an out-of-range value would throw
                // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
                // optInt gives 0 for a missing field, which selects the first constant.
                test1.setE_sleep_node(EABleSleepData.SleepMode.values()[val2]);
                sleepDataList.add(test1);
            }

            // Each batch is delivered as a separate call flagged CommonFlag.end. The same list
            // object is then cleared and refilled, so a receiver that kept the list reference
            // itself would see it emptied.
            EAWatchManager.getInstance().motionDataReportCallback.sleepData(sleepDataList, CommonFlag.end);
            sleepDataList.clear();

            // Second batch, indices 40 to 79, bounded the same way as the first.
            for (int i = skipInterval; i < 2 * skipInterval && i < array.length(); i++) {
                EABleSleepData test2 = new EABleSleepData();
                test2.setTime_stamp(array.getJSONObject(i).optLong("time_stamp"));
                test2.setTime_stamp(test2.getTime_stamp());
                int val2 = array.getJSONObject(i).optInt("e_sleep_node");
                test2.setE_sleep_node(EABleSleepData.SleepMode.values()[val2]);
                sleepDataList.add(test2);
            }

            EAWatchManager.getInstance().motionDataReportCallback.sleepData(sleepDataList, CommonFlag.end);
            sleepDataList.clear();

            // Third batch, indices 80 to 117: a fixed count of 38 with no length check, which
            // matches the 118 entries in the literal. A shorter literal makes getJSONObject throw
            // JSONException, caught below, so this batch and transmissionComplete are skipped.
            // Keep 40 + 40 + 38 in step with the entry count when editing the data.
            for (int i = 2 * skipInterval; i < (2 * skipInterval + 38) ; i++) {
                EABleSleepData test3 = new EABleSleepData();
                test3.setTime_stamp(array.getJSONObject(i).optLong("time_stamp"));
                test3.setTime_stamp(test3.getTime_stamp());
                int val3 = array.getJSONObject(i).optInt("e_sleep_node");
                test3.setE_sleep_node(EABleSleepData.SleepMode.values()[val3]);
                sleepDataList.add(test3);
            }

            // No clear after the last batch; the list is local and is dropped when the method
            // returns.
            EAWatchManager.getInstance().motionDataReportCallback.sleepData(sleepDataList, CommonFlag.end);
            // Signals the end of the replay to EAWatchManager's report listener, only after all
            // three sleep batches have been delivered.
            EAWatchManager.getInstance().dataReportCallback.transmissionComplete();

        } catch (JSONException e) {
            // Reached on a malformed literal or an index past the end; batches delivered before
            // the failure stay delivered.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
