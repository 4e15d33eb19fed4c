/*
 * Turns connection-state changes and device notifications from the wearable protocol SDK into app
 * actions. These actions are status codes sent to a WatchInfoCallback, calls on QcWearWatchManager
 * and QCYWatchManager, database writes, activity launches, and replies through WearExternalManager
 * components. onStateChange acts only when the device builder reports a BLE device: it updates the
 * shared QcWearWatchManager.isConnecting flag and, on connect, pushes several settings to the
 * watch. onNotify logs each notification as JSON, then branches on its type and reads notify.data
 * as the payload that type carries. A few fields carry state between notifications, such as the
 * last real-time workout sample and the menstrual and ephemeris timestamps.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import android.content.Intent
import android.os.Build

import com.evvirio.bluetooth.model.EABleMusicRespond
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logg
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.DeviceStateEnum
import com.quataza.protocol.api.component.location.EphemerisRequest
import com.quataza.protocol.api.component.menstrual.MenstrualNotify
import com.quataza.protocol.api.component.music.MusicInfoNotify
import com.quataza.protocol.api.component.ota.VersionConfig
import com.quataza.protocol.api.component.setting.Battery
import com.quataza.protocol.api.component.setting.HandSetInfo
import com.quataza.protocol.api.component.setting.RejectMessage
import com.quataza.protocol.api.component.watchface.ImageWatchFaceRequest
import com.quataza.protocol.api.component.workout.DeviceOperatorNotify
import com.quataza.protocol.api.component.workout.WorkoutFinishDataNotify
import com.quataza.protocol.api.component.workout.WorkoutRealTimeDataNotify
import com.quataza.protocol.api.data.Notify
import com.quataza.protocol.api.data.NotifyType
import com.quataza.protocol.api.device.Device
import com.quataza.protocol.api.device.DeviceNotifyListener
import com.quataza.protocol.api.device.DeviceStateListener
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.activity.WatchOTAActivity
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.QCWearCustomPresenter
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean
import com.renmeza.earphonesetup.v3ui.bean.SyncStartTime
import com.renmeza.earphonesetup.v3ui.listener.OnElpoCallBack
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.mamager.gps.Elpo
import com.renmeza.earphonesetup.v3ui.mamager.gps.GPSEphemerisManager
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear.QcWatchUtils
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear.WearDataTool
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.utils.MusicControlUtils
import com.renmeza.utils.SettingUtils
import com.yc.pedometer.info.CustomizeSMSInfo

import java.io.IOException

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

/**
 * Implements both listener interfaces, so one instance receives both connection states and data
 * notifications. Both constructor values are public vars and can be replaced after construction.
 * Most branches call infoCallBack through ?., so a null callback just drops those status reports.
 * The reject-SMS branch needs infoCallBack to be non-null, and the sport-sync branch needs
 * curWatchBean to be non-null.
 */
class QCWearCallback(
    //手表的各种回调监听
    //手表连接状态的信息回调
    var infoCallBack: WatchInfoCallback? = null,
    // 当前连接的手表信息，数据库
    var curWatchBean: QCYWatchBean? = null
) : DeviceNotifyListener, DeviceStateListener {

    /**
     * Timestamp from QcWatchUtils.getTimeStamp2() of the last ephemeris upload, used to drop
     * repeated file requests. It starts at 0, so the first request passes the gap check unless the
     * timestamp itself is below 300.
     */
    private var uploadEphemerisTime = 0
    /**
     * Set when the device asks for the menstrual modify time, and reused when it later asks for
     * the menstrual data. If the data request comes first, 0 is passed on.
     */
    private var menstrualUpdateTime = 0
    /**
     * Latest real-time workout sample, kept so the finish record can be merged with it. This class
     * never clears it.
     */
    private var lastWorkoutRealTimeData: WorkoutRealTimeDataNotify? = null
    private var lastPace = 0 //设备每公里配速（秒）

    /**
     * isBleDevice is a nullable Boolean. With null nothing happens, with false the call only logs,
     * and only true reaches the state switch.
     */
    override fun onStateChange(device: Device, state: DeviceStateEnum) {
        val bleDevice = device.builder.isBleDevice
        if (bleDevice == null) {
        } else if (bleDevice) {
            // States other than the four handled here fall into the empty else branch and leave
            // isConnecting as it was.
            when (state) {
                DeviceStateEnum.CONNECTING -> {
                    //正在连接
                    Logg.d("DeviceStateEnum.CONNECTING")
                    // isConnecting lives on QcWearWatchManager and is shared app-wide. It becomes
                    // true here and is cleared again by FAILED, CONNECTED and DISCONNECTED.
                    QcWearWatchManager.isConnecting = true
                }

                DeviceStateEnum.FAILED -> {
                    //失败
                    Logg.d("DeviceStateEnum.FAILED")
                    QcWearWatchManager.isConnecting = false
                    // FAILED and DISCONNECTED both go through sendDisconnectStatus, so listeners
                    // see one disconnect path whichever way the link ended.
                    QcWearWatchManager.instance.sendDisconnectStatus()
                }

                DeviceStateEnum.CONNECTED -> {
                    //已连接
                    val mWearDevice: Device? = QcWearWatchManager.mWearDevice
                    // mWearDevice is read only for this log line. The connection work below does
                    // not depend on it.
                    Logg.d("DeviceStateEnum.CONNECTED " + mWearDevice?.isConnected)
                    QcWearWatchManager.isConnecting = false
                    // Three status codes go to the callback in this order as raw numbers. Their
                    // meaning is defined by the WatchInfoCallback implementation.
                    infoCallBack?.onStatusResult(true, 141)
                    infoCallBack?.onStatusResult(true, 20)
                    infoCallBack?.onStatusResult(true, 6)
                    // Right after connecting, the watch language is queried and the heart-rate
                    // zone is sent. The quick-reply switch is then pushed from the "quick_reply"
                    // preference, which defaults to false when it was never stored.
                    QcWearWatchManager.instance.getWatchLanguage()
                    QcWearWatchManager.instance.setHeartRateZone()
                    QcWearWatchManager.instance.sendEndCallReplySmsStatus(
                        SPUtils.getInstance().getBoolean(
                            "quick_reply", false
                        )
                    )
                }

                DeviceStateEnum.DISCONNECTED -> {
                    //断开连接
                    Logg.d("DeviceStateEnum.DISCONNECTED")
                    QcWearWatchManager.isConnecting = false
                    QcWearWatchManager.instance.sendDisconnectStatus()

                }

                else -> {}
            }
        } else {
            Logg.d("isBleDevice == false")
        }
    }

    @Throws(
        InterruptedException::class
    )
    /**
     * The first try block only guards the debug log. If Gson cannot serialize the notification,
     * the exception is logged and dispatch still goes on with the type read again below.
     */
    override fun onNotify(device: Device, notify: Notify<*>) {
        try {
            val type = notify.type
            val s = Gson().toJson(notify)
            Logs.d("onNotify notify.type:$type ,notify: $s")
        } catch (e: Exception) {
            Logs.e("onNotify:Exception$e")
        }
        val type = notify.type
        when (type) {
            NotifyType.SETTING_BATTERY -> {
                // Assumes the battery payload is a Battery. The level is only logged and is not
                // passed on.
                val battery = notify.data as Battery
                Logs.d("SETTING_BATTERY == " + battery.battery)
            }

            NotifyType.ACCOUNT_RESET_NOTIFY -> {
                Logs.d("设备上报用户点击取消配对/恢复出厂确认")
                // Only a payload of 0 unbinds the watch and reports status 146. Any other Int
                // value is ignored.
                val data = notify.data as Int
                if (data == 0) {
                    QcWearWatchManager.instance.unbindWatch()
                    infoCallBack?.onStatusResult(true, 146)
                }
            }

            NotifyType.SETTING_PHONE_CONFIG -> {
                Logs.d("设备请求手机信息")
                // Replies to the device's phone-info request with a HandSetInfo holding 1, the
                // Android SDK level and the app version code. If getSettingComponent returns null,
                // no reply is sent.
                WearExternalManager.getSettingComponent()?.setHandSetInfo(
                    HandSetInfo(
                        1,
                        Build.VERSION.SDK_INT,
                        AppUtils.getAppVersionCode()
                    )
                )
            }

            NotifyType.SETTING_CAMERA_CONTROL -> {
                Logs.i("SETTING_CAMERA_CONTROL")
                // Payload 1 reports status 181 and any other value reports 180. The same value is
                // then echoed back to the device as the camera status.
                val intValue = notify.data as Int
                if (intValue == 1) {
                    infoCallBack?.onStatusResult(true, 181)
                } else {
                    infoCallBack?.onStatusResult(true, 180)
                }
                WearExternalManager.getSettingComponent()?.setCameraStatus(intValue)
            }

            // Each shutter press reports status 60. The payload is not read.
            NotifyType.SETTING_CAMERA_TAKE -> infoCallBack?.onStatusResult(
                true,
                60
            )

            NotifyType.FITNESS_DATA_REFRESH ->  //设备上报需要同步Hf数据
                QCYWatchManager.getInstance().syncAllWatchData()

            NotifyType.WATCH_FACE_IMAGE_UPLOAD -> {
                val request = notify.data as ImageWatchFaceRequest
                // The device names the image it wants. The presenter is fetched with a null
                // argument and uploads that image.
                QCWearCustomPresenter.getInstance(null).uploadImageToWear(request.name)
            }

            NotifyType.WATCH_FACE_IMAGE_UPLOAD_ALL_COMPLETE ->  //图片批量上传完成
                QCWearCustomPresenter.getInstance(null).uploadImageComplete()

            NotifyType.MENSTRUAL_UPDATE_TIME -> {
                //设备请求下发生理周期最新修改时间戳
                menstrualUpdateTime = QcWatchUtils.getTimeStamp2()
                val appMenstrualModifyTimeResp =
                    WearExternalManager.getMenstrualComponent()?.setAppMenstrualModifyTime(
                        menstrualUpdateTime
                    )
                Logs.i(
                    "MENSTRUAL_UPDATE_TIME, 设备请求下发生理周期最新修改时间戳,notify: " + Gson().toJson(
                        notify
                    ) + ", appMenstrualModifyTimeResp: " + Gson().toJson(appMenstrualModifyTimeResp)
                )
            }

            NotifyType.MENSTRUAL_UPDATE_DATA -> {
                //设备请求下发生理周期数据
                Logs.i(
                    "MENSTRUAL_UPDATE_DATA, 设备请求下发生理周期数据, notify: " + Gson().toJson(
                        notify
                    )
                )
                // The type check guards the cast, so other payloads are ignored. The future and
                // history cycle counts decide how much period data QcWatchUtils sends.
                if (notify.data is MenstrualNotify) {
                    val notify1 = notify.data as MenstrualNotify
                    QcWatchUtils.setPhysiologicalPeriod(
                        curWatchBean, notify1.futureCycleSize,
                        notify1.historyCycleSize, menstrualUpdateTime
                    )
                }
            }

            NotifyType.SPORT_REAL_TIME_DATA -> {
                Logs.i("设备实时上报运动数据 ,notify: " + Gson().toJson(notify))
                if (notify.data is WorkoutRealTimeDataNotify) {
                    val realTimeData: WorkoutRealTimeDataNotify = notify.data as WorkoutRealTimeDataNotify
                    // The sample is stored before it is reported, so a following SPORT_FINISH_DATA
                    // can merge it into the saved record. The data is also wrapped with the sport
                    // type last set on QcWearWatchManager.
                    lastWorkoutRealTimeData = realTimeData
                    val data =
                        QSportsDataInfo(realTimeData, QcWearWatchManager.lastSportType)
                    infoCallBack?.OnResultSportsModes(true, 
                        89, 4, 0, data)

                    QcWearWatchManager.instance
                        .setWorkoutRealTimeData(realTimeData)

                }
            }

            NotifyType.SPORT_STATE_CHANGE_NOTIFY -> {
                Logs.i("设备上报执行状态 ,notify: " + Gson().toJson(notify))
                if (notify.data is DeviceOperatorNotify) {
                    val notify1 = notify.data as DeviceOperatorNotify
                    // Start, pause and stop operations done on the watch are handed to
                    // QcWearWatchManager, which keeps the sport status.
                    QcWearWatchManager.instance.updateSportStatus(notify1)
                }
            }

            NotifyType.SPORT_FINISH_DATA -> {
                Logs.i(
                    "运动完--设备上报单次运动记录统计数据 ,notify: " + Gson().toJson(notify)
                )
                // Finish records are saved only for workouts flagged as started from the app. The
                // flag is cleared only after a save, so a record that fails the threshold leaves
                // it set.
                if (QcWearWatchManager.isSportByAPP && notify.data is WorkoutFinishDataNotify) {
                    val data = notify.data as WorkoutFinishDataNotify
                    val list =
                        SportManager.getInstance().getSportsModesInfoList()
                    val sportDataBean = SportDataBean(data, lastWorkoutRealTimeData, list)
                    // 判断当前运动的距离步数是否满足保存条件
                    if (SportUtil.getNoSaveDataFlag(
                            sportDataBean.time, sportDataBean.bleSportsDistance,
                            sportDataBean.bleSportsCalories, QcWearWatchManager
                                .lastSportType, sportDataBean.bleStepCount,
                            sportDataBean.bleSportsCount
                        )
                    ) {
                        Logs.i(
                            "运动完--没有达到保存数据条件，不保存"
                        )
                        return
                    }
                    // save() persists the merged bean built from the finish data, the last
                    // real-time sample and the current sports-mode list.
                    sportDataBean.save()
                    Logs.i(
                        "运动完保存数据: sportDataBean: " + Gson().toJson(
                            sportDataBean
                        )
                    )
                    QcWearWatchManager.isSportByAPP = false
                }
            }

            NotifyType.SPORT_DATA_SYNC -> {
                //设备上报通知手机同步运动记录
                Logs.i("设备上报通知手机同步运动记录 ,notify: " + Gson().toJson(notify))
                // Runs on ThreadUtils' single-thread executor, so the database lookup and the
                // sport read do not run on the caller's thread. The SyncStartTime row matching the
                // current watch MAC gives the start point for reading sport records, and onSuccess
                // does nothing.
                ThreadUtils.executeBySingle(object :
                    ThreadUtils.SimpleTask<Boolean>() {
                    override fun doInBackground(): Boolean {
                        val syncStartTime = LitePal.where("mac = ?", curWatchBean!!.mac)
                            .findFirst(SyncStartTime::class.java)
                        WearDataTool.getInstance()
                            .readDataListMultiSport(syncStartTime.sportWatch)
                        return true
                    }

                    override fun onSuccess(result: Boolean) {}
                })
            }

            NotifyType.LOCATION_ENABLE_REQUEST -> {
                //设备请求下发GPS数据
                Logs.i(" 设备请求下发GPS数据,notify: " + Gson().toJson(notify))
                // A payload of 1 sets isRequestGpsParams and registers for phone location. Any
                // other Int clears the flag and unregisters.
                if (notify.data is Int) {
                    if (notify.data as Int == 1) {
                        QcWearWatchManager.isRequestGpsParams = true
                        QcWearWatchManager.instance.registerLocation()
                    } else {
                        QcWearWatchManager.isRequestGpsParams = false
                        QcWearWatchManager.instance.unRegisterLocation()
                    }
                }
            }

            NotifyType.LOCATION_EPHEMERIS_REQUEST -> {
                //设备请求/查询星历准备状态
                Logs.i(" 设备请求/查询星历准备状态 ,notify: " + Gson().toJson(notify))
                if (notify.data is EphemerisRequest) {
                    val ephemerisRequest: EphemerisRequest = notify.data as EphemerisRequest
                    val timestamp = ephemerisRequest.timestamp
                    // Only request type 1 starts an ephemeris download. The request's timestamp is
                    // captured here and sent back in setEphemerisRequiredResult(1, timestamp, 3)
                    // once the download callback fires. Other types get no reply.
                    if (ephemerisRequest.type == 1) {
                        GPSEphemerisManager.downloadEphemeris(object :OnElpoCallBack{
                            override fun onResponse(elpoList: MutableList<Elpo>?) {
                                Logs.i(
                                    "GPSEphemerisManager",
                                    "下载星历文件完成，result:" + Gson().toJson(elpoList)
                                )
                                QcWearWatchManager.instance
                                    .setEphemerisRequiredResult(1, timestamp, 3)

                            }
                        })


                    }
                }
            }

            NotifyType.LOCATION_FILE_MANAGER_REQUIRED -> {
                //设备请求下发星历文件
                try {
                    Logs.i("1.设备请求下发星历文件,notify: " + Gson().toJson(notify))
                    val timestamp = QcWatchUtils.getTimeStamp2()
                    // Drops repeat requests within 300 timestamp units of the last upload. For
                    // example, with a last upload at 1000, a request at 1200 gives 200, which is
                    // below 300, so it is ignored. A request at 1300 gives 300, so it uploads and
                    // stores 1300.
                    if (timestamp - uploadEphemerisTime < 300) {
                        Logs.i("重复请求，设备请求下发星历文件，不发送指令")
                        return
                    }
                    uploadEphemerisTime = timestamp
                    // Sends whatever ephemeris list GPSEphemerisManager holds from an earlier
                    // download. Exceptions from this branch are caught and dropped.
                    val elpoList = GPSEphemerisManager.elpoList
                    QcWearWatchManager.instance.uploadEphemeris(elpoList)
                } catch (e: Exception) {

                }
            }

            NotifyType.SETTING_FIND_PHONE -> {
                Logs.i("找手机,notify: " + Gson().toJson(notify))
                if (notify.data is Int) {
                    // Payload 1 reports status 62 and any other Int reports 184.
                    if (notify.data as Int == 1) {
                        infoCallBack?.onStatusResult(true, 62)
                    } else {
                        infoCallBack?.onStatusResult(true, 184)
                    }
                }
            }

            NotifyType.SETTING_SCREEN_AUTO_LIGHT -> {
                Logs.i("设备上报抬腕亮屏开关状态,notify: " + Gson().toJson(notify))
                if (notify.data is Int) {
                    if (notify.data as Int == 1) {
                        // Changes only the in-memory bean and is not saved here. Event EVENT_WATCH_SCREENAUTOLIGHT is
                        // still posted when curWatchBean is null.
                        if (curWatchBean != null) {
                            curWatchBean!!.isHandBrightScreenSwitchOpen = true
                        }
                    } else {
                        if (curWatchBean != null) {
                            curWatchBean!!.isHandBrightScreenSwitchOpen = false
                        }
                    }
                    // The event is posted for any Int payload, whether or not a watch bean was
                    // present to update.
                    EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_WATCH_SCREENAUTOLIGHT))
                }
            }

            NotifyType.MUSIC_APP_STATUS -> {
                Logs.d("音乐状态 MUSIC_APP_STATUS")
                // The stored music info's status follows whether the phone is currently playing.
                // It is then sent to the watch, and a null lastMusicInfo is passed through
                // unchanged.
                val musicActivity = MusicControlUtils.isMusicActivity()
                if (QCYWatchManager.getInstance().lastMusicInfo != null) {
                    if (musicActivity) {
                        QCYWatchManager.getInstance().lastMusicInfo.e_status =
                            EABleMusicRespond.MusicStatus.playing
                    } else {
                        QCYWatchManager.getInstance().lastMusicInfo.e_status =
                            EABleMusicRespond.MusicStatus.stop_play
                    }
                }
                WearExternalManager.getMusicComponent()?.setMusicAppStatus(0)
                QcWearWatchManager.instance
                    .sendSongInformationToBle(QCYWatchManager.getInstance().lastMusicInfo)
            }

            NotifyType.MUSIC_DEVICE_CONTROL -> {
                Logs.i("设备控制音乐,notify: " + Gson().toJson(notify))
                if (notify.data is MusicInfoNotify) {
                    val notify1 = notify.data as MusicInfoNotify
                    // Codes 2 and 7 both pause, and codes 5 and 6 both set the volume from
                    // notify1.volume. Codes outside 1 to 7 are ignored.
                    when (notify1.control) {
                        1 ->                             //播放
                            MusicControlUtils.startMusic()

                        2 ->                             //暂停
                            MusicControlUtils.pauseMusic()

                        3 ->                             //上一首
                            MusicControlUtils.previousMusic()

                        4 ->                             //下一首
                            MusicControlUtils.nextMusic()

                        5, 6 ->                             //调声大小
                            SettingUtils.setVolumeStepByStep(
                                MyApplication.getContext(),
                                notify1.volume
                            )

                        7 ->                             //停止播放
                            MusicControlUtils.pauseMusic()

                        else -> {}
                    }
                }
            }

            NotifyType.OTA_REQUEST_DOWNLOAD_ON_WIFI, NotifyType.OTA_REQUEST_DOWNLOAD_ON_MOBILE -> {
                //请求固件下载
                val curWatchBean: QCYWatchBean? = QCYWatchManager.getInstance().curWatchBean
                if (curWatchBean != null) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity != null) {
                        val intent =
                            Intent(MyApplication.getContext(), WatchOTAActivity::class.java)
                        intent.putExtra("curVersion", curWatchBean.firmwareVersion)
                        intent.putExtra("s9Auto", true)
                        // Starting from the top activity keeps the OTA screen in the current task.
                        // Without a top activity, the application context is used, and Android
                        // then requires FLAG_ACTIVITY_NEW_TASK.
                        topActivity.startActivity(intent)
                    } else {
                        val intent =
                            Intent(MyApplication.getContext(), WatchOTAActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("curVersion", curWatchBean.firmwareVersion)
                        intent.putExtra("s9Auto", true)
                        MyApplication.getContext().startActivity(intent)
                    }
                }
            }

            NotifyType.OTA_REQUEST_NEW_VERSION -> {
                //设备查询是否有新版本
                val curWatchBean2: QCYWatchBean? = QCYWatchManager.getInstance().curWatchBean
                if (curWatchBean2 != null) {
                    // The server check answers the device in all three cases. On failure it sends
                    // the current shown firmware version with last field 0. On a data object it
                    // sends currentVersion with last field 1. On a response without data it sends
                    // an empty version with last field 0.
                    WatchHttpAPI.checkWatchNewVersion(
                        curWatchBean2,
                        object : WatchHttpAPI.JsonCallback {
                            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                                val versionConfig = VersionConfig(
                                    0,
                                    curWatchBean2.showFirmwareVersionString,
                                    (System.currentTimeMillis() / 1000).toInt(),
                                    0
                                )
                                WearExternalManager.getOtaComponent()?.notifyNewVersion(
                                    versionConfig
                                )
                            }

                            @Throws(IOException::class)
                            override fun onResponse(call: Call, jsonObject: JSONObject) {
                                val data = jsonObject.optJSONObject("data")
                                if (data != null) {
                                    try {
                                        // getString throws JSONException if currentVersion is
                                        // missing. The exception is only printed, so the device
                                        // gets no version reply in that case.
                                        val version = data.getString("currentVersion")
                                        val versionConfig =
                                            VersionConfig(
                                                0, version,
                                                (System.currentTimeMillis() / 1000).toInt(), 1
                                            )

                                        WearExternalManager.getOtaComponent()
                                            ?.notifyNewVersion(versionConfig)

                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    val versionConfig = VersionConfig(
                                        0,
                                        "",
                                        (System.currentTimeMillis() / 1000).toInt(), 0
                                    )
                                    WearExternalManager
                                        .getOtaComponent()
                                        ?.notifyNewVersion(versionConfig)
                                }
                            }
                        }
                    )
                }
            }

            NotifyType.SETTING_INCOMING_CALL_REJECT -> {
                Logs.i("来电拒接短信通知手机 ,notify: " + Gson().toJson(notify))
                if (notify.data is RejectMessage) {
                    val rejectMessage = notify.data as RejectMessage
                    val message = rejectMessage.message
                    val phone = rejectMessage.phone
                    // The reject message and phone number from the watch are copied into a
                    // CustomizeSMSInfo and handed to the callback with code 219. The callback must
                    // be set here.
                    val customizeSMSInfo = CustomizeSMSInfo()
                    customizeSMSInfo.smsContent = message
                    customizeSMSInfo.phoneNumber = phone
                    infoCallBack!!.onSmsCallback(
                        219, customizeSMSInfo
                    )
                }
            }

            NotifyType.WEATHER_REQUEST -> {
                // 请求更新天气
                Logs.i("设备请求更新天气")
                // Asks QCYWatchManager to fetch weather and push it. The arguments are passed
                // through as given.
                QCYWatchManager.getInstance()
                    .getWeatherFromLocalation(false, true, 2, null)
            }

            else -> {}
        }
    }
}
