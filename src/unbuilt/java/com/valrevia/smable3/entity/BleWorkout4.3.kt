/*
 * Holds one workout record as plain mutable fields on a BleReadable: totals, current, minimum,
 * maximum and average values, fixed-size arrays, and several sampled series. Each series is kept
 * as three sibling fields, a count, a sample interval and a list of points, all starting at zero
 * or empty. Nothing here computes or decodes, so values change only when other code assigns them.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

// Workout metrics and their sampled path point lists.
class BleWorkout4 : BleReadable() {

    /**
     * BPM is kept as a count and a running total with no average field beside them, so any average
     * has to be derived from these two.
     */
    var mCountBpm = 0
    var mTotalBpm = 0
    var mStep = 0
    var mDistance = 0
    var mCalorie = 0
    var mAltitude = 0
    var mMaxAltitude = 0
    var mMinAltitude = 0
    var mAscendAltitude = 0
    var mDescendAltitude = 0
    var mCountAltitude = 0
    var mTotalAltitude = 0
    var mAirPressure = 0
    var mSpeed = 0f
    var mCountSatellite = 0
    var mSpm = 0
    var mMaxSpm = 0
    var mMinSpm = 0
    var mPace = 0
    var mMaxPace = 0
    var mMinPace = 0
    var mCurStress = 0
    var mAvgStress = 0
    var mMinStress = 0
    var mMaxStress = 0
    var mCountStress = 0
    var mTotalStress = 0

    var mMaxSpeed = 0f
    var mMinSpeed = 0f
    var mAvgSpeed = 0f
    var mStamina = 0f
    var mAerobic = 0f
    var mAnaerobic = 0f
    var mMetTotal = 0f
    var mRecoveryTime = 0
    var mTrainingLoad = 0
    var mMaxVO2 = 0

    var mCnt = 0
    var mCadence = 0f
    var mMaxCadence = 0
    var mSwimType = 0
    var mCntFore = 0
    var mCntBack = 0
    var mBackSwingTime = 0
    var mDownSwingTime = 0
    var mDribbleTime = 0
    var mTripCount = 0
    var mSessionCount = 0
    var mStaBalance = 0
    var mStepLen = 0f
    var mVerticalOscillation = 0f
    var mRunPowerWatt = 0

    /**
     * Starts as five zero slots, one per zone.
     */
    var mBpmZoneCount = intArrayOf(0, 0, 0, 0, 0)

    var mLactateThresholdHr = 0
    var mLactateThresholdPace = 0
    var mTrainingStatus = 0
    var mFitnessAge = 0

    /**
     * Both arrays start with four zero entries.
     */
    var mFitnessLevel = FloatArray(4) { 0f }
    var mBestRunTime = IntArray(4) { 0 }
    var mTlTrend = 0f

    var mPathCount = 0
    var mPathSampleInterval = 0
    /**
     * Each point is a FloatArray whose width is not fixed here. The property's type is the
     * read-only List, so callers replace the whole list rather than add to it through this
     * property.
     */
    var mPathPoints: List<FloatArray> = ArrayList<FloatArray>()

    var mHrPathCount = 0
    var mHrPathSampleInterval = 0
    var mHrPathPoints: List<Int> = ArrayList<Int>()

    var mPacePathCount = 0
    var mPacePathSampleInterval = 0
    var mPacePathPoints: List<Int> = ArrayList<Int>()

    var mSpeedPathCount = 0
    var mSpeedPathSampleInterval = 0
    var mSpeedPathPoints: List<Int> = arrayListOf<Int>()

    var mCadencePathCount = 0
    var mCadencePathSampleInterval = 0
    var mCadencePathPoints: List<Int> = arrayListOf<Int>()

    var mAltitudePathCount = 0
    var mAltitudePathSampleInterval = 0
    var mAltitudePathPoints: List<Int> = arrayListOf<Int>()

    var mRecoveryHrCount = 0
    var mRecoveryHrSampleInterval = 0
    var mRecoveryHrPoints: List<Int> = arrayListOf<Int>()

    var mSwimPoolLength = 0
    var realTimeAerobic = 0f
    var realTimeAnaerobic = 0f
    var mCalorieTotal = 0f

}
