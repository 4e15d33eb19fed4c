/*
 * Holds one workout record as a flat set of mutable private constructor properties and extends
 * BleReadable. Public getter and setter pairs are declared only for the opening fields from mStart
 * through mMinBpm, plus a getter alone for mCountBpm. No other code in the class reads or writes
 * any remaining field. Most time series are passed as a count, a sample interval and a list of
 * points. The spm path and stride history have only a count and points. No method here checks that
 * a count matches its list's size.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Every property is private, so outside code sees only the accessors below. Fields without an
 * accessor keep whatever the constructor received, and nothing in the class reads them. mTrendWeek
 * and mCyclingIndex are val, so the array references are fixed. Their elements, like those of the
 * other IntArray and FloatArray fields, can still be written by anyone who holds the same array.
 * The constructor does no validation, so null-free but empty arrays and lists are accepted as they
 * are.
 */
class BleWorkout4(
    private var mStart: Int,
    private var mEnd: Int,
    private var mSize: Int,
    private var mChildNumber: Int,
    private var mMode: Int,
    private var mDuration: Int,
    private var mPausedDuration: Int,
    private var mCurBpm: Int,
    private var mAvgBpm: Int,
    private var mMaxBpm: Int,
    private var mMinBpm: Int,
    private var mCountBpm: Int,
    private var mTotalBpm: Int,
    private var mStep: Int,
    private var mDistance: Int,
    private var mCalorie: Int,
    private var mAltitude: Int,
    private var mMaxAltitude: Int,
    private var mMinAltitude: Int,
    private var mAscendAltitude: Int,
    private var mDescendAltitude: Int,
    private var mCountAltitude: Int,
    private var mTotalAltitude: Int,
    private var mAirPressure: Int,
    private var mSpeed: Float,
    private var mCountSatellite: Int,
    private var mSpm: Int,
    private var mMaxSpm: Int,
    private var mMinSpm: Int,
    private var mPace: Int,
    private var mMaxPace: Int,
    private var mMinPace: Int,
    private var mCurStress: Int,
    private var mAvgStress: Int,
    private var mMinStress: Int,
    private var mMaxStress: Int,
    private var mCountStress: Int,
    private var mTotalStress: Int,
    private var mMaxSpeed: Float,
    private var mMinSpeed: Float,
    private var mAvgSpeed: Float,
    private var mStamina: Float,
    private var mAerobic: Float,
    private var mAnaerobic: Float,
    private var mMetTotal: Float,
    private var mRecoveryTime: Int,
    private var mTrainingLoad: Int,
    private var mMaxVO2: Int,
    private var mCnt: Int,
    private var mCadence: Float,
    private var mMaxCadence: Int,
    private var mSwimType: Int,
    private var mCntFore: Int,
    private var mCntBack: Int,
    private var mBackSwingTime: Int,
    private var mDownSwingTime: Int,
    private var mDribbleTime: Int,
    private var mTripCount: Int,
    private var mSessionCount: Int,
    private var mStaBalance: Int,
    private var mStepLen: Float,
    private var mVerticalOscillation: Float,
    private var mRunPowerWatt: Int,
    private var mBpmZoneCount: IntArray,
    private var mLactateThresholdHr: Int,
    private var mLactateThresholdPace: Int,
    private var mTrainingStatus: Int,
    private var mFitnessAge: Int,
    private var mFitnessLevel: FloatArray,               // Running Fitness Level; Cycling Fitness Level; Sedentary
    private var mBestRunTime: IntArray,                  // m400; m1k; m1mile;m5k, m10k; m30k; mHalfMarathon; mMarathon(s)
    private var mTlTrend: Float,
    private var mPathCount: Int,
    private var mPathSampleInterval: Int,                // path
    private var mPathPoints: List<FloatArray>,
    private var mHrPathCount: Int,
    private var mHrPathSampleInterval: Int,              // heart rate path
    private var mHrPathPoints: List<Int>,
    private var mPacePathCount: Int,
    private var mPacePathSampleInterval: Int,            // Pace path
    private var mPacePathPoints: List<Int>,
    private var mSpeedPathCount: Int,                    // speed path
    private var mSpeedPathSampleInterval: Int,
    private var mSpeedPathPoints: List<Int>,
    private var mCadencePathCount: Int,
    private var mCadencePathSampleInterval: Int,         // Cadence path
    private var mCadencePathPoints: List<Int>,
    private var mAltitudePathCount: Int,
    private var mAltitudePathSampleInterval: Int,        // altitude path
    private var mAltitudePathPoints: List<Int>,
    private var mRecoveryHrCount: Int,
    private var mRecoveryHrSampleInterval: Int,          // Recovery heart rate
    private var mRecoveryHrPoints: List<Int>,
    private var mSwimPoolLength: Int,
    private var realTimeAerobic: Float,
    private var realTimeAnaerobic: Float,
    private var mCalorieTotal: Float,
    private var mFatTotal: Float,
    private var mCarboTotal: Float,
    private var mPowerCount: Int,
    private var mPowerInterval: Int,                     // power
    private var mPowerPoints: List<Int>,
    private var mSpmPathPointsCount: Int,
    private var mSpmPathPointsPoints: List<Int>,         // route steps per minute
    private var mStepLenCount: Int,
    private var mStepLenPoints: List<Float>,             // stride history
    private var mNavigatorTargetTime: Int,
    private var mNavigatorActualTime: Int,
    private var mNavigatorDifferenceTime: Int,
    private var mNavigatorStatusTime: Int,
    private var mNavigatorTargetDistance: Int,
    private var mNavigatorActualDistance: Int,
    private var mNavigatorDifferenceDistance: Int,
    private var mNavigatorStatusDistance: Int,
    private var mNavigatorTargetPace: Int,
    private var mNavigatorActualPace: Int,
    private var mNavigatorDifferencePace: Int,
    private var mNavigatorStatusPace: Int,
    private var mNavigatorTargetSpeed: Float,
    private var mNavigatorActualSpeed: Float,
    private var mNavigatorDifferenceSpeed: Int,
    private var mNavigatorStatusSpeed: Int,
    private var mMaxOxygenPower: Float,
    private val mTrendWeek: FloatArray,
    private val mCyclingIndex: FloatArray,
    private var mSwimSwolf: Int,  //swolf
    private var mCntLap: Int,
    private var mFrontCrawlPerc: Int,    // freestyle
    private var mBreaststrokePerc: Int,  // Breaststroke rate
    private var mBackstrokePerc: Int,    // Backstroke rate
    private var mButterflyPerc: Int,     // Butterfly rate
    private var mEllipticalSteps: Int,        // Elliptical step
    private var mWorkoutFlag: Int, // 0: indicate the single mode 1: indicate the mixed mode
    private var mChildSwimStartTime: Int,       //The start time of swimming
    private var mChildSwimDuration: Int,        //Duration of swimming(s)
    private var mChildSwimDistance: Int,        //Swimming distance(m)
    private var mChildCyclingStartTime: Int,    //The start time of cycling
    private var mChildCyclingDuration: Int,     //Duration of cycling(s)
    private var mChildCyclingDistance: Int,     //Cycling distance(m)
    private var mChildRunStartTime: Int,        //The start time of running
    private var mChildRunDuration: Int,         //Duration of running
    private var mChildRunDistance: Int ,        //Running distance
    private var mChildSwimMode: Int,            //Swimming mode
    private var mChildCyclingMode: Int,         //Cycling mode
    private var mChildRunMode: Int,             //Running mode
    private var mRunLactateAvg: Float,             //Running lactate
    private var mCyclingLactateAvg: Float,         //Cycling lactate
    private var mPersonalZone: IntArray
): BleReadable() {

    // Stores the value as given; nothing here keeps mStart at or below mEnd, so callers must keep
    // the pair ordered themselves.
    fun setMStart(start: Int) {
        mStart = start
    }

    fun getMStart(): Int {
        return mStart
    }

    // Like setMStart, this stores the value without comparing it to mStart, so a record whose end
    // precedes its start can be built.
    fun setMEnd(end: Int) {
        mEnd = end
    }

    fun getMEnd(): Int {
        return mEnd
    }

    // mSize is independent of every list field; changing it never resizes or checks mPathPoints or
    // any other series.
    fun setMSize(size: Int) {
        mSize = size
    }

    fun getMSize(): Int {
        return mSize
    }

    // The child fields for swim, cycling and run are not touched when this changes. Any link
    // between this count and mWorkoutFlag is up to the caller.
    fun setMChildNumber(childNumber: Int) {
        mChildNumber = childNumber
    }

    fun getMChildNumber(): Int {
        return mChildNumber
    }

    // Only the raw int is kept. No mapping or range check is applied, so any int value is
    // accepted.
    fun setMMode(mode: Int) {
        mMode = mode
    }

    fun getMMode(): Int {
        return mMode
    }

    // mDuration and mPausedDuration are stored separately and neither is derived from the other.
    // For example, setting duration to 3600 leaves a paused duration of 300 unchanged.
    fun setMDuration(duration: Int) {
        mDuration = duration
    }

    fun getMDuration(): Int {
        return mDuration
    }

    fun setMPausedDuration(pausedDuration: Int) {
        mPausedDuration = pausedDuration
    }

    fun getMPausedDuration(): Int {
        return mPausedDuration
    }

    // The current reading is kept apart from the aggregates; setting it does not update mAvgBpm,
    // mMaxBpm, mMinBpm, mCountBpm or mTotalBpm.
    fun setMCurBpm(curBpm: Int) {
        mCurBpm = curBpm
    }

    fun getMCurBpm(): Int {
        return mCurBpm
    }

    // The average is stored, not computed. If mTotalBpm were 1200 and mCountBpm 10, this field
    // would still hold whatever was last set, not 120, until a caller writes it.
    fun setMAvgBpm(avgBpm: Int) {
        mAvgBpm = avgBpm
    }

    fun getMAvgBpm(): Int {
        return mAvgBpm
    }

    // Nothing enforces mMinBpm <= mAvgBpm <= mMaxBpm; each of the three setters writes its own
    // field only.
    fun setMMaxBpm(maxBpm: Int) {
        mMaxBpm = maxBpm
    }

    fun getMMaxBpm(): Int {
        return mMaxBpm
    }

    fun setMMinBpm(minBpm: Int) {
        mMinBpm = minBpm
    }

    fun getMMinBpm(): Int {
        return mMinBpm
    }

    // Unlike the fields above, mCountBpm has no setter, so its value is fixed at whatever the
    // constructor received. The same holds for mTotalBpm, which has no accessor at all.
    fun getMCountBpm(): Int {
        return mCountBpm
    }

}
