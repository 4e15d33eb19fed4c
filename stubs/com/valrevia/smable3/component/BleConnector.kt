// Stands in for the JL watch SDK's connector (com.valrevia.smable3.component.BleConnector) and for the watch:
// a plain stand-in watch that connects, keeps what the app sends per key, answers reads with what it holds
// (its languages, English, Chinese, German, French and Spanish, from the start); the session opening and the
// answers to reads come after the call returns, on the main thread, as over a radio link;
// hands over the records a test gives it (putRecords) on a read, ending it with the sync-end report (onSyncData 0),
// answers a live measurement the app starts (REALTIME_MEASUREMENT) with the reading a test gave it (putReading),
// follows a workout the app leads (APP_SPORT_STATE): reports its state, the figures a test gave it as live data each
// second while the workout runs, and at its end keeps it as a workout record (WORKOUT2) from its start to its end,
// and takes a stream reporting progress to the end.
// It reports through the SDK's own handler pieces of this package.
package com.valrevia.smable3.component

import android.content.Context
import com.brinomex.baseble.data.BleWritable
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.*
import java.io.File

object BleConnector {
    private val mCallbacks = mutableListOf<BleHandleCallback>()
    private val mRecords = HashMap<BleKey, MutableList<Any>>()
    private val mReadings = HashMap<BleKey, Any>()
    /** Start of the workout the app leads, in the watch's clock (seconds since 2000-01-01 local); -1 when none. */
    private var mSportStart = -1
    /** Counts the workout's state changes; live figures go out only while the state they were started in holds. */
    private var mSportStates = 0
    private var mAddress: String? = null
    private var mBound = false
    private var mConnected = false
    /** The languages the watch has (the SDK's language codes). */
    private val mLanguages = BleDeviceLanguages(5, listOf(1, 0, 9, 10, 5).map { BleDeviceLanguagesItem(it, "1.0") })
    /** Last bytes of each object sent, by key. */
    val mSent = LinkedHashMap<BleKey, ByteArray>()

    class Builder(val context: Context) {
        fun supportLauncher(support: Boolean) = this
        fun supportFilterEmpty(support: Boolean) = this
        fun build() = BleConnector
    }

    fun setAddress(address: String): BleConnector {
        mAddress = address
        BleCache.mBleAddress = address
        return this
    }

    fun connect(connect: Boolean) {
        if (!connect) return closeConnection(false)
        if (mAddress == null) return
        mConnected = true
        standin.watch.WatchLinks.set(mAddress, true)
        mBound = true
        if (BleCache.mDeviceInfo == null) BleCache.mDeviceInfo = BleDeviceInfo(mBleAddress = mAddress!!)
        // The session opens over the link after connect returns.
        android.os.Handler(android.os.Looper.getMainLooper()).post { if (mConnected) notifyHandlers(SessionStateActive) }
    }

    fun launch() {
        if (mBound) connect(true)
    }

    fun connectClassic() {}

    fun isAvailable() = mConnected

    fun isBound() = mBound

    fun login(id: Int) {
        BleCache.mDeviceInfo?.mId = id
        notifyHandlers(IdentityCreateSuccess)
    }

    fun unbind() {
        mBound = false
        closeConnection(true)
        BleCache.mObjects.clear()
        BleCache.mDeviceInfo = null
    }

    fun closeConnection(stopReconnecting: Boolean) {
        if (!mConnected) return
        mConnected = false
        standin.watch.WatchLinks.set(mAddress, false)
        mCallbacks.toList().forEach { it.onSessionStateChange(false) }
    }

    fun addHandleCallback(callback: BleHandleCallback) {
        if (callback !in mCallbacks) mCallbacks.add(callback)
    }

    fun removeHandleCallback(callback: BleHandleCallback) {
        mCallbacks.remove(callback)
    }

    /** The watch's stored records of a kind (activity, heart rate, sleep, ...), handed over on the next read. */
    fun putRecords(key: BleKey, records: List<Any>) {
        mRecords.getOrPut(key) { mutableListOf() }.addAll(records)
    }

    /**
     * What the watch measures when the app next starts a live measurement of that kind (BLOOD_OXYGEN, PRESSURE), or
     * during the next workout the app leads (APP_SPORT_STATE: a BleDeviceSportData of its figures).
     */
    fun putReading(key: BleKey, reading: Any) {
        mReadings[key] = reading
    }

    /**
     * The watch reports the state it went into (2 measuring, 1 stopped); a started measurement with a reading to
     * give ends with state 0, the reading stored as a record for the app to read.
     */
    private fun answerMeasurement(asked: BleRealTimeMeasurement) {
        val key = if (asked.mBOSwitch == 1) BleKey.BLOOD_OXYGEN else if (asked.mStressSwitch == 1) BleKey.PRESSURE else return
        fun state(state: Int) = BleRealTimeMeasurement(asked.mHRSwitch, asked.mBOSwitch, asked.mBPSwitch, asked.mStressSwitch, state)
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            notifyHandlers { it.onRealTimeMeasurement(state(asked.mState.toInt())) }
            val reading = if (asked.mState.toInt() == 2) mReadings.remove(key) else null
            if (reading != null) {
                putRecords(key, listOf(reading))
                notifyHandlers { it.onRealTimeMeasurement(state(0)) }
            }
        }
    }

    private fun watchClock(): Int {
        val y2000 = java.util.Calendar.getInstance()
        y2000.set(2000, 0, 1, 0, 0, 0)
        return ((System.currentTimeMillis() - y2000.timeInMillis) / 1000).toInt()
    }

    /** States the app sends: 1 start, 2 resume, 3 pause, 4 end. */
    private fun followWorkout(state: BleAppSportState) {
        val figures = mReadings[BleKey.APP_SPORT_STATE] as? BleDeviceSportData
        when (state.mState.toInt()) {
            1 -> mSportStart = watchClock()
            4 -> if (mSportStart >= 0) {
                val end = watchClock()
                val f = figures ?: BleDeviceSportData()
                mReadings.remove(BleKey.APP_SPORT_STATE)
                putRecords(BleKey.WORKOUT2, listOf(BleWorkout2(mStart = mSportStart, mEnd = end,
                    mDuration = if (f.mDuration > 0) f.mDuration else end - mSportStart, mMode = state.mMode,
                    mStep = f.mStep, mDistance = f.mDistance, mCalorie = f.mCalorie, mPace = f.mPace,
                    mAvgBpm = f.mBpm, mMaxBpm = f.mBpm, mMinBpm = f.mBpm)))
                mSportStart = -1
            }
        }
        val echo = BleAppSportState(state.mMode, state.mState.toInt())
        val run = ++mSportStates
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            notifyHandlers { it.onUpdateAppSportState(echo) }
            if (echo.mState.toInt() == 1 || echo.mState.toInt() == 2) sendFigures(echo.mMode, run)
        }
    }

    /** The running workout's figures, sent now and each second until its state changes. */
    private fun sendFigures(mode: Int, run: Int) {
        val figures = mReadings[BleKey.APP_SPORT_STATE] as? BleDeviceSportData ?: return
        if (run != mSportStates || !mConnected) return
        notifyHandlers { it.onDeviceSportDataUpdate(figures.copy(mMode = mode)) }
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ sendFigures(mode, run) }, 1000)
    }

    private fun notifyHandlers(action: (BleHandleCallback) -> Unit) {
        mCallbacks.toList().forEach(action)
    }

    fun sendData(key: BleKey, flag: BleKeyFlag): Boolean {
        if (!mConnected) return false
        when (flag) {
            // The watch's answer comes back over the air after the request has gone out.
            BleKeyFlag.READ -> android.os.Handler(android.os.Looper.getMainLooper()).post { if (mConnected) answerRead(key) }
            BleKeyFlag.DELETE -> {
                BleCache.mObjects.remove(key)
                if (key == BleKey.IDENTITY) notifyHandlers(IdentityDelete(true))
                else notifyHandlers(CommandReplySuccess(key, flag))
            }
            else -> notifyHandlers(CommandReplySuccess(key, flag))
        }
        return true
    }

    fun sendInt8(key: BleKey, flag: BleKeyFlag, value: Int) = sendValue(key, flag, value)

    fun sendInt32(key: BleKey, flag: BleKeyFlag, value: Int) = sendValue(key, flag, value)

    private fun sendValue(key: BleKey, flag: BleKeyFlag, value: Int): Boolean {
        if (!mConnected) return false
        if (key == BleKey.IDENTITY && flag == BleKeyFlag.CREATE) {
            BleCache.mDeviceInfo?.mId = value
            notifyHandlers(IdentityCreateSuccess)
            return true
        }
        if (flag == BleKeyFlag.DELETE) {
            (BleCache.mObjects[key] as? MutableList<*>)?.removeAll { (it as? BleAlarm)?.mId == value }
        } else {
            BleCache.mObjects[key] = value
        }
        notifyHandlers(CommandReplyStatus(key, flag, true))
        return true
    }

    fun sendObject(key: BleKey, flag: BleKeyFlag, obj: BleWritable?): Boolean {
        if (!mConnected || obj == null) return false
        mSent[key] = obj.toByteArray()
        when (flag) {
            BleKeyFlag.CREATE -> {
                @Suppress("UNCHECKED_CAST")
                val list = BleCache.mObjects.getOrPut(key) { mutableListOf<Any>() } as MutableList<Any>
                if (obj is BleAlarm) obj.mId = (list.maxOfOrNull { (it as BleAlarm).mId } ?: -1) + 1
                list.add(obj)
            }
            BleKeyFlag.UPDATE -> {
                val old = BleCache.mObjects[key]
                if (old is MutableList<*> && obj is BleAlarm) {
                    @Suppress("UNCHECKED_CAST")
                    (old as MutableList<Any>).replaceAll { if ((it as BleAlarm).mId == obj.mId) obj else it }
                } else {
                    BleCache.mObjects[key] = obj
                }
            }
            else -> {}
        }
        notifyHandlers(CommandReplyStatus(key, flag, true))
        if (obj is BleRealTimeMeasurement) answerMeasurement(obj)
        if (obj is BleAppSportState) followWorkout(obj)
        return true
    }

    fun sendStream(key: BleKey, bytes: ByteArray): Boolean {
        if (!mConnected) return false
        val total = bytes.size
        var offset = 0
        while (offset < total) {
            offset = minOf(total, offset + STREAM_PACKET)
            mCallbacks.toList().forEach { it.onStreamProgress(true, 0, total, offset) }
        }
        mSent[key] = bytes
        return true
    }

    fun sendStream(key: BleKey, path: String): Boolean {
        val file = File(path)
        if (!file.isFile) {
            mCallbacks.toList().forEach { it.onStreamProgress(false, -1, 0, 0) }
            return false
        }
        return sendStream(key, file.readBytes())
    }

    @Suppress("UNCHECKED_CAST")
    private fun answerRead(key: BleKey) {
        val records = mRecords.remove(key) ?: mutableListOf()
        when (key) {
            BleKey.ACTIVITY -> notifyHandlers(ReadActivity(records as List<BleActivity>))
            BleKey.HEART_RATE -> notifyHandlers(ReadHeartRate(records as List<BleHeartRate>))
            BleKey.BLOOD_PRESSURE -> notifyHandlers(ReadBloodPressure(records as List<BleBloodPressure>))
            BleKey.SLEEP -> notifyHandlers(ReadSleep(records as List<BleSleep>))
            BleKey.WORKOUT -> notifyHandlers(ReadWorkout(records as List<BleWorkout>))
            BleKey.WORKOUT2 -> mCallbacks.toList().forEach { it.onReadWorkout2(records as List<BleWorkout2>) }
            BleKey.BLOOD_OXYGEN -> mCallbacks.toList().forEach { it.onReadBloodOxygen(records as List<BleBloodOxygen>) }
            // A watch holding no stress records sends none (the app reads the first one it is sent).
            BleKey.PRESSURE -> if (records.isNotEmpty()) mCallbacks.toList().forEach { it.onReadPressure(records as List<BlePressure>) }
            BleKey.TEMPERATURE_UNIT -> mCallbacks.toList().forEach { it.onReadTemperatureUnit(BleCache.mObjects[key] as? Int ?: 0) }
            BleKey.DEVICE_INFO -> BleCache.mDeviceInfo?.let { notifyHandlers(ReadDeviceInfo(it)) }
            BleKey.ALARM -> mCallbacks.toList().forEach { it.onReadAlarm(BleCache.getList(key, BleAlarm::class.java)) }
            BleKey.STEP_GOAL -> mCallbacks.toList().forEach { it.onReadStepGoal(BleCache.mObjects[key] as? Int ?: 0) }
            BleKey.CALORIES_GOAL -> mCallbacks.toList().forEach { it.onReadCaloriesGoal(BleCache.mObjects[key] as? Int ?: 0) }
            BleKey.DISTANCE_GOAL -> mCallbacks.toList().forEach { it.onReadDistanceGoal(BleCache.mObjects[key] as? Int ?: 0) }
            BleKey.POWER -> mCallbacks.toList().forEach { it.onReadPower(BleCache.mObjects[key] as? Int ?: 100) }
            BleKey.FIRMWARE_VERSION -> mCallbacks.toList().forEach { it.onReadFirmwareVersion(BleCache.mObjects[key] as? String ?: "") }
            BleKey.STANDBY_WATCH_FACE_SET -> BleCache.getObject(key, BleStandbyWatchFaceSet::class.java)
                ?.let { notifyHandlers(ReadStandbyWatchFaceSet(it)) }
            BleKey.GIRL_CARE -> BleCache.getObject(key, BleGirlCareSettings::class.java)?.let { notifyHandlers(ReadGirlCareSettings(it)) }
            BleKey.BLOOD_OXYGEN_SET -> BleCache.getObject(key, BleBloodOxyGenSettings::class.java)
                ?.let { notifyHandlers(ReadBloodOxyGenSettings(it)) }
            BleKey.PRESSURE_TIMING_MEASUREMENT -> BleCache.getObject(key, BlePressureTimingMeasurement::class.java)
                ?.let { notifyHandlers(ReadPressureTimingMeasurement(it)) }
            BleKey.DEVICE_LANGUAGES -> notifyHandlers(ReadDeviceLanguages(BleCache.getObject(key, BleDeviceLanguages::class.java) ?: mLanguages))
            else -> notifyHandlers(CommandReplySuccess(key, BleKeyFlag.READ))
        }
        if (key in RECORD_KEYS) mCallbacks.toList().forEach { it.onSyncData(0, key) }
    }

    private val RECORD_KEYS = setOf(BleKey.ACTIVITY, BleKey.HEART_RATE, BleKey.BLOOD_PRESSURE, BleKey.SLEEP,
        BleKey.WORKOUT, BleKey.WORKOUT2, BleKey.BLOOD_OXYGEN, BleKey.PRESSURE)

    private const val STREAM_PACKET = 4096
}
