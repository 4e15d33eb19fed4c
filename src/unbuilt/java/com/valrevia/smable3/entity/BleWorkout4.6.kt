/*
 * Holds one workout record decoded from a BLE byte payload and builds a single debug string from
 * it. Values are read in sequence through the read methods inherited from BleReadable, with
 * readDynamicIntData choosing a read by the field's byte width. Every 2- and 4-byte read uses the
 * byte order in the companion object. That byte order is lateinit, so it must be assigned before
 * the first multi-byte read, or Kotlin throws UninitializedPropertyAccessException. toString
 * formats every stored field, and floatArrayListToString flattens the GPS-style path point list
 * for it.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

/**
 * Subclassing BleReadable provides readUInt8, readInt8, readUInt16, readInt16, readInt32 and
 * readBytes, which readDynamicIntData uses to consume the payload.
 */
class BleWorkout4 : BleReadable() {
    /**
     * mByteOrder sits in the companion, so one byte order is shared by every BleWorkout4 instance.
     * Setting it for one record changes how all records read 2- and 4-byte values.
     */
    companion object {
        // Byte order used when reading multi-byte values from the payload.
        private lateinit var mByteOrder: ByteOrder }

    /**
     * Every field below starts at 0, 0f or null, so any value the payload does not set still shows
     * in toString as its default.
     */
    private var mStart: Int = 0
    private var mEnd: Int = 0
    private var mMode: Int = 0
    private var mDuration: Int = 0
    private var mAvgBpm: Int = 0
    private var mMaxBpm: Int = 0
    private var mMinBpm: Int = 0
    private var mStep: Int = 0
    private var mDistance: Int = 0
    private var mCalorie: Int = 0
    private var mAltitude: Int = 0
    private var mMaxAltitude: Int = 0
    private var mMinAltitude: Int = 0
    private var mAirPressure: Int = 0
    private var mSpeed: Float = 0f
    private var mSpm: Int = 0
    private var mMaxSpm: Int = 0
    private var mMinSpm: Int = 0
    private var mPace: Int = 0
    private var mMaxPace: Int = 0
    private var mMinPace: Int = 0
    private var mAvgStress: Int = 0
    private var mMinStress: Int = 0
    private var mMaxStress: Int = 0
    private var mMaxSpeed: Float = 0f
    private var mMinSpeed: Float = 0f
    private var mAvgSpeed: Float = 0f
    private var mStamina: Float = 0f
    private var mAerobic: Float = 0f
    private var mAnaerobic: Float = 0f
    private var mMetTotal: Float = 0f
    private var mRecoveryTime: Int = 0
    private var mTrainingLoad: Int = 0
    private var mMaxVO2: Int = 0
    private var mCnt: Int = 0
    private var mCadence: Float = 0f
    private var mMaxCadence: Int = 0
    /**
     * Stays null until assigned; toString uses the null-safe contentToString, which prints the
     * text "null" instead of throwing.
     */
    private var mBpmZoneCount: IntArray? = null
    private var mLactateThresholdHr: Int = 0
    private var mLactateThresholdPace: Int = 0
    private var mPathCount: Int = 0
    private var mPathSampleInterval: Int = 0
    /**
     * Each FloatArray is one path sample, and toString prints them all through
     * floatArrayListToString. It starts as an empty list rather than null, so that helper always
     * has a list to iterate.
     */
    private var mPathPoints: List<FloatArray> = mutableListOf()
    private var mHrPathCount: Int = 0
    private var mHrPathSampleInterval: Int = 0
    /**
     * This and the other nullable per-sample lists print as "null" in toString until a list is
     * assigned.
     */
    private var mHrPathPoints: List<Int>? = null
    private var mPacePathCount: Int = 0
    private var mPacePathSampleInterval: Int = 0
    private var mPacePathPoints: List<Int>? = null
    private var mSpeedPathCount: Int = 0
    private var mSpeedPathSampleInterval: Int = 0
    private var mSpeedPathPoints: List<Int>? = null
    private var mCadencePathCount: Int = 0
    private var mCadencePathSampleInterval: Int = 0
    private var mCadencePathPoints: List<Int>? = null
    private var mAltitudePathCount: Int = 0
    private var mAltitudePathSampleInterval: Int = 0
    private var mAltitudePathPoints: List<Int>? = null
    /**
     * These two fields have no m prefix but are formatted in toString like the rest.
     */
    private var realTimeAerobic: Float = 0f
    private var realTimeAnaerobic: Float = 0f
    private var mCalorieTotal: Float = 0f
    private var mFatTotal: Float = 0f
    private var mCarboTotal: Float = 0f
    private var mPowerCount: Int = 0
    private var mPowerInterval: Int = 0
    private var mPowerPoints: List<Int>? = null
    private var mNavigatorTargetTime: Int = 0
    private var mNavigatorActualTime: Int = 0
    private var mNavigatorDifferenceTime: Int = 0
    private var mNavigatorStatusTime: Int = 0
    private var mNavigatorTargetDistance: Int = 0
    private var mNavigatorActualDistance: Int = 0
    private var mNavigatorDifferenceDistance: Int = 0
    private var mNavigatorStatusDistance: Int = 0
    private var mNavigatorTargetPace: Int = 0
    private var mNavigatorActualPace: Int = 0
    private var mNavigatorDifferencePace: Int = 0
    private var mNavigatorStatusPace: Int = 0
    private var mNavigatorTargetSpeed: Float = 0f
    private var mNavigatorActualSpeed: Float = 0f
    private var mNavigatorDifferenceSpeed: Int = 0
    private var mNavigatorStatusSpeed: Int = 0
    private var mMaxOxygenPower: Float = 0f
    private val mTrendWeek: FloatArray? = null
    private val mCyclingIndex: FloatArray? = null
    private var mSwimSwolf: Int = 0
    private var mCntLap: Int = 0
    private var mFrontCrawlPerc: Int = 0
    private var mBreaststrokePerc: Int = 0
    private var mButterflyPerc: Int = 0
    private var mEllipticalSteps: Int = 0
    private var mWorkoutFlag: Int = 0
    private var mChildSwimStartTime: Int = 0
    private var mChildSwimDuration: Int = 0
    private var mChildSwimDistance: Int = 0
    private var mChildCyclingStartTime: Int = 0
    private var mChildCyclingDuration: Int = 0
    private var mChildCyclingDistance: Int = 0
    private var mChildRunStartTime: Int = 0
    private var mChildRunDuration: Int = 0
    private var mChildRunDistance: Int = 0
    private var mChildSwimMode: Int = 0
    private var mChildCyclingMode: Int = 0
    private var mChildRunMode: Int = 0
    private var mPersonalZone: IntArray? = null// 个人心率分区

    /**
     * 读取动态Int类型数据
     *
     * @param isUInt 是否是无符号类型
     */
    private fun readDynamicIntData(len: Int, isUInt: Boolean = true): Int =
        when (len) {
            // With one byte the result is 0..255 when unsigned and -128..127 when signed.
            1 -> if (isUInt) readUInt8().toInt() else readInt8().toInt()
            2 -> {
                // With two bytes the result is 0..65535 when unsigned and -32768..32767 when
                // signed, with byte order taken from the shared mByteOrder.
                if (isUInt) readUInt16(mByteOrder).toInt() else readInt16(mByteOrder).toInt()
            }
            4 -> {
                // isUInt has no effect at width 4, because the value is always read as a signed
                // Int. An unsigned count above Int.MAX_VALUE therefore comes back negative.
                readInt32(mByteOrder)
            }

            // 默认需要把字节读完
            else -> {
                // Any width other than 1, 2 or 4 still advances past len bytes, so later reads
                // stay aligned. For example, len 3 skips three bytes and the method returns 0, so
                // such a field always reads as zero.
                readBytes(len)
                0
            }
        }

    override fun toString(): String {
        // Arrays are printed with contentToString so their elements appear rather than an object
        // identity. The path list goes through floatArrayListToString, and nullable lists use
        // their own toString. Some pieces are joined without a separator, so neighbouring entries
        // can run together in the output.
        return "BleWorkout4(mStart=$mStart" +
                ",  mEnd=$mEnd, mDuration=$mDuration, mAltitude=$mAltitude, mAirPressure=$mAirPressure, mSpm=$mSpm, mMode=$mMode, mStep=$mStep,mDistance=$mDistance, mCalorie=$mCalorie, mSpeed=" +
                "$mSpeed, mPace=$mPace, mAvgBpm=$mAvgBpm, mMaxBpm=$mMaxBpm, mMinBpm=$mMinBpm, mMaxSpm=$mMaxSpm, mMinSpm=$mMinSpm, mMaxPace=$mMaxPace  mMinPace=$mMinPace," +
                " mMaxAltitude=$mMaxAltitude, mMinAltitude=$mMinAltitude, mMinStress=$mMinStress, mMaxStress=$mMaxStress, mAvgStress=$mAvgStress" +
                ", mMaxSpeed=$mMaxSpeed, mMinSpeed=$mMinSpeed" +
                " , mMetTotal=$mMetTotal, mAerobic=$mAerobic, mAnaerobic=$mAnaerobic, mStamina=$mStamina, mAvgSpeed=$mAvgSpeed, mCadence=$mCadence, mMaxCadence=$mMaxCadence," +
                " mCnt=$mCnt" +
                " mBpmZoneCount=${mBpmZoneCount.contentToString()}, mPersonalZone=${mPersonalZone.contentToString()}" + ", mLactateThresholdPace=$mLactateThresholdPace" +
                ", mRecoveryTime=$mRecoveryTime, mTrainingLoad=$mTrainingLoad, mMaxVO2=$mMaxVO2, mLactateThresholdHr=$mLactateThresholdHr, mWorkoutFlag=$mWorkoutFlag," +
                "mPathCount=$mPathCount, mPathSampleInterval=$mPathSampleInterval, mPathPoints=${floatArrayListToString(mPathPoints)}" +
                ", mHrPathCount=$mHrPathCount, mHrPathSampleInterval=$mHrPathSampleInterval, mHrPathPoints=${mHrPathPoints}" +
                " mPacePathCount=$mPacePathCount, mPacePathSampleInterval=$mPacePathSampleInterval, mPacePathPoints=${mPacePathPoints}" +
                " mSpeedPathCount=$mSpeedPathCount, mSpeedPathSampleInterval=$mSpeedPathSampleInterval, mSpeedPathPoints=${mSpeedPathPoints}" +
                "  mCadencePathCount=$mCadencePathCount, mCadencePathSampleInterval=$mCadencePathSampleInterval,mCadencePathPoints=$mCadencePathPoints" +
                ", mAltitudePathCount=$mAltitudePathCount, mAltitudePathSampleInterval=$mAltitudePathSampleInterval,mAltitudePathPoints=$mAltitudePathPoints，" +
                " realTimeAerobic=$realTimeAerobic, realTimeAnaerobic=$realTimeAnaerobic, mCalorieTotal=$mCalorieTotal" +
                "mFatTotal=$mFatTotal,mCarboTotal=$mCarboTotal,mPowerCount=$mPowerCount,mPowerInterval=$mPowerInterval,mPowerPoints=$mPowerPoints" +
                "mNavigatorTargetTime=$mNavigatorTargetTime, mNavigatorActualTime=$mNavigatorActualTime, mNavigatorDifferenceTime=$mNavigatorDifferenceTime" +
                "mNavigatorStatusTime=$mNavigatorStatusTime, mNavigatorTargetDistance=$mNavigatorTargetDistance, mNavigatorActualDistance=$mNavigatorActualDistance" +
                "mNavigatorDifferenceDistance=$mNavigatorDifferenceDistance, mNavigatorStatusDistance=$mNavigatorStatusDistance, mNavigatorTargetPace=$mNavigatorTargetPace" +
                "mNavigatorActualPace=$mNavigatorActualPace, mNavigatorDifferencePace=$mNavigatorDifferencePace, mNavigatorStatusPace=$mNavigatorStatusPace" +
                "mNavigatorTargetSpeed=$mNavigatorTargetSpeed, mNavigatorActualSpeed=$mNavigatorActualSpeed, mNavigatorDifferenceSpeed=$mNavigatorDifferenceSpeed" +
                "mNavigatorStatusSpeed=$mNavigatorStatusSpeed, mMaxOxygenPower=$mMaxOxygenPower, mCyclingIndex = ${mCyclingIndex}" + ",mTrendWeek = ${mTrendWeek}" + ", mSwimSwolf =$mSwimSwolf" +
                ", mCntLap = $mCntLap" + ", mFrontCrawlPerc=${mFrontCrawlPerc}" + ",mBreaststrokePerc = $mBreaststrokePerc" +
                ", mButterflyPerc=${mButterflyPerc}" + ", mEllipticalSteps=${mEllipticalSteps}" + ",mChildSwimStartTime=${mChildSwimStartTime}" +
                ",mChildSwimDuration=${mChildSwimDuration}" + ",mChildSwimDistance=${mChildSwimDistance}" + ",mChildCyclingStartTime=${mChildCyclingStartTime}" +
                ",mChildCyclingDuration=${mChildCyclingDuration}" + ",mChildCyclingDistance=$mChildCyclingDistance" + ",mChildRunStartTime=${mChildRunStartTime}" +
                ",mChildRunDuration=${mChildRunDuration}" + ",mChildRunDistance=$mChildRunDistance" + ",mChildSwimMode=${mChildSwimMode}" + ",mChildCyclingMode=${mChildCyclingMode}" + ",mChildRunMode=${mChildRunMode}"
    }
    /**
     * Joins each array's contentToString with no separator between arrays. For example, [[1.0,
     * 2.0], [3.0]] becomes "[1.0, 2.0][3.0]", and an empty list gives an empty string.
     */
    fun floatArrayListToString(list: List<FloatArray>): String {
        var ret = ""
        list.forEach {
            ret += it.contentToString()
        }
        return ret
    }
}
