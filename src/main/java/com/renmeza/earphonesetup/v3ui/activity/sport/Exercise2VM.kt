/*
 * Drives an active workout. A one-second Rx interval counts seconds and posts each value over
 * EventBus. A single lazily built SportsModesControlInfo is reused and mutated for every command
 * sent to the watch: status 44 for time and data syncs, 22 for pause and 33 for resume. The
 * seconds counter is the shared state behind the pause and resume commands. Heart-rate samples are
 * stored at most once every ten seconds.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport

import android.app.Application
import android.util.Log
import com.evterio.mvvmlibs.BaseViewModel
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.yc.pedometer.info.SportsModesControlInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class Exercise2VM(app: Application) : BaseViewModel(app) {
    private var mCheckDisposable: Disposable? = null
    private var lastUpdateTimeMillis: Long = 0
    private var mSportsModesControlInfo: SportsModesControlInfo? = null
    fun startIntervalLocation() {
        // Stopping first means a repeated start never leaves two intervals running, which would
        // double the tick rate.
        stopIntervalLocation()
        Log.e("LocatTrackUtils","startCheckDisposable----------")
       // Flowable.interval emits on RxJava's computation scheduler, and observeOn moves each tick
       // to the main thread before it is posted.
       mCheckDisposable = Flowable.interval(1, TimeUnit.SECONDS)
            .doOnNext {
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateTime2Watch()
            }
    }

    fun stopIntervalLocation() {
        // Disposing is idempotent, so repeated calls or a call before any start are harmless.
        mCheckDisposable?.dispose()

    }

    /**
     * Advanced by updateTime2Watch and read by pauseSportCMD and restartSportCMD as the duration
     * sent to the watch.
     */
    var seconds:Long = 0
    fun getSportsModesControlInfo(duration: Int): SportsModesControlInfo {
        return SportsModesControlInfo(44, duration, 0f, 0, 0.1f, true, true)
    }

    fun synsTime2Watch(duration: Int, bleStepCount: Int, sportsModes: Int) {
        // EA watches get no sync command at all.
        if (WatchUitls.isEAWatch()) {
            return
        }
        // Built once and then mutated on every call, so fields not rewritten here keep their last
        // values, including those set by synsPause2Watch.
        if (mSportsModesControlInfo == null) {
            mSportsModesControlInfo = getSportsModesControlInfo(duration)
        }
        mSportsModesControlInfo?.let {
            it.duration = duration
            it.switchStatus = 44
            // For modes that skip this branch, distance, calories and pace keep whatever values
            // the object already held.
            if (SportUtil.needDistanceSpeedPace(sportsModes)) {
                val calories = WatchUitls.calculateCalories(bleStepCount, sportsModes).toInt()
                val distance = WatchUitls.calculateDistance(bleStepCount, sportsModes)
                // Distance is scaled by 1000 before it is sent, so 1.5 becomes 1500.
                it.distance = distance * 1000
                it.calories = calories
                it.pace = WatchUitls.getSportsModesControlInfoPace(duration.toLong(), distance)
            }
        }

        QCYWatchManager.getInstance().controlMultipleSportsModes(mSportsModesControlInfo)
    }
    fun updateTime2Watch() {
        // Post-increment: the first event carries 0, the next carries 1, and so on.
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_UPDATE_EXERCISE_DURATION,seconds++))
    }
    // 10s插入数据
    fun addSportsModesInfo(bleRateReal:Int, sportsModesInfo: QSportsDataInfo){
        // Samples with a zero rate are skipped and do not move the throttle timestamp.
        if(bleRateReal != 0) {
            val currentTimeMillis = System.currentTimeMillis()
            // lastUpdateTimeMillis starts at 0, so the first nonzero sample is stored at once;
            // samples at t, t+5s and t+11s store only t and t+11s.
            if (currentTimeMillis - lastUpdateTimeMillis > (10*1000)) {
                SportManager.getInstance().addSportsModesInfo(sportsModesInfo)
                // 更新上次插入数据的时间
                lastUpdateTimeMillis = currentTimeMillis
            }
        }
    }

    fun synsPause2Watch(duration: Int, pause: Boolean) {
        val status: Int = if (pause) {
            22
        } else {
            33
        }
        if (mSportsModesControlInfo == null) {
            mSportsModesControlInfo = getSportsModesControlInfo(duration)
        }
        mSportsModesControlInfo?.let {
            it.duration = duration
            it.switchStatus = status
            QCYWatchManager.getInstance().controlMultipleSportsModes(it)
        }
    }

    fun pauseSportCMD() {
        Log.e("ExerciseActivity", "同步暂停到表")
        // The Long counter is narrowed to Int for the command's duration.
        synsPause2Watch(seconds.toInt(), true)
    }

    fun restartSportCMD() {
        Log.e("ExerciseActivity", "同步恢复到表")
        synsPause2Watch(seconds.toInt(), false)
    }
    fun stopSportCMD(sportsModes: Int) {
        // Sends only the stop command; the seconds interval keeps running until
        // stopIntervalLocation is called.
        QCYWatchManager.getInstance().sportTestCommand(false, sportsModes, 1)
    }
}
