/*
 * Holds one workout record as a long list of private constructor fields and gives it value
 * equality. The fields cover heart rate, altitude, pace, stress, swim and training metrics,
 * sampled paths, navigator targets and child segments. The class extends BleReadable, and here the
 * fields are read only by equals, which walks them in declaration order and stops at the first
 * mismatch. Scalars are compared directly, Float fields by compareTo and arrays by contentEquals.
 * Lists of Int and Float use List equality, and the list of FloatArray path points goes through
 * the private helper pathPointsEqual. hashCode mixes just three of the compared fields, so many
 * unequal records can share a hash.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Every parameter has a default, so BleWorkout4() yields a record with every number zero and every
 * array and list null. The exceptions are the four mNavigatorStatus fields, which start at 1.
 * mTrendWeek and mCyclingIndex are val, so after construction only their array contents can
 * change; every other field is a var. Arrays and lists are stored as passed, so an equals result
 * reflects their contents at the moment of the call.
 */
class BleWorkout4(
    private var mStart: Int = 0,
    private var mEnd: Int = 0,
    private var mSize: Int = 0,
    private var mChildNumber: Int = 0,
    private var mMode: Int = 0,
    private var mDuration: Int = 0,
    private var mPausedDuration: Int = 0,
    private var mCurBpm: Int = 0,
    private var mAvgBpm: Int = 0,
    private var mMaxBpm: Int = 0,
    private var mMinBpm: Int = 0,
    private var mCountBpm: Int = 0,
    private var mTotalBpm: Int = 0,
    private var mStep: Int = 0,
    private var mDistance: Int = 0,
    private var mCalorie: Int = 0,
    private var mAltitude: Int = 0,
    private var mMaxAltitude: Int = 0,
    private var mMinAltitude: Int = 0,
    private var mAscendAltitude: Int = 0,
    private var mDescendAltitude: Int = 0,
    private var mCountAltitude: Int = 0,
    private var mTotalAltitude: Int = 0,
    private var mAirPressure: Int = 0,
    private var mSpeed: Float = 0f,
    private var mCountSatellite: Int = 0,
    private var mSpm: Int = 0,
    private var mMaxSpm: Int = 0,
    private var mMinSpm: Int = 0,
    private var mPace: Int = 0,
    private var mMaxPace: Int = 0,
    private var mMinPace: Int = 0,
    private var mCurStress: Int = 0,
    private var mAvgStress: Int = 0,
    private var mMinStress: Int = 0,
    private var mMaxStress: Int = 0,
    private var mCountStress: Int = 0,
    private var mTotalStress: Int = 0,
    private var mMaxSpeed: Float = 0f,
    private var mMinSpeed: Float = 0f,
    private var mAvgSpeed: Float = 0f,
    private var mStamina: Float = 0f,
    private var mAerobic: Float = 0f,
    private var mAnaerobic: Float = 0f,
    private var mMetTotal: Float = 0f,
    private var mRecoveryTime: Int = 0,
    private var mTrainingLoad: Int = 0,
    private var mMaxVO2: Int = 0,
    private var mCnt: Int = 0,
    private var mCadence: Float = 0f,
    private var mMaxCadence: Int = 0,
    private var mSwimType: Int = 0,
    private var mCntFore: Int = 0,
    private var mCntBack: Int = 0,
    private var mBackSwingTime: Int = 0,
    private var mDownSwingTime: Int = 0,
    private var mDribbleTime: Int = 0,
    private var mTripCount: Int = 0,
    private var mSessionCount: Int = 0,
    private var mStaBalance: Int = 0,
    private var mStepLen: Float = 0f,
    private var mVerticalOscillation: Float = 0f,
    private var mRunPowerWatt: Int = 0,
    private var mBpmZoneCount: IntArray? = null,
    private var mLactateThresholdHr: Int = 0,
    private var mLactateThresholdPace: Int = 0,
    private var mTrainingStatus: Int = 0,
    private var mFitnessAge: Int = 0,
    private var mFitnessLevel: FloatArray? = null,
    private var mBestRunTime: IntArray? = null,
    private var mTlTrend: Float = 0f,
    private var mPathCount: Int = 0,
    private var mPathSampleInterval: Int = 0,
    private var mPathPoints: List<FloatArray>? = null,
    private var mHrPathCount: Int = 0,
    private var mHrPathSampleInterval: Int = 0,
    private var mHrPathPoints: List<Int>? = null,
    private var mPacePathCount: Int = 0,
    private var mPacePathSampleInterval: Int = 0,
    private var mPacePathPoints: List<Int>? = null,
    private var mSpeedPathCount: Int = 0,
    private var mSpeedPathSampleInterval: Int = 0,
    private var mSpeedPathPoints: List<Int>? = null,
    private var mCadencePathCount: Int = 0,
    private var mCadencePathSampleInterval: Int = 0,
    private var mCadencePathPoints: List<Int>? = null,
    private var mAltitudePathCount: Int = 0,
    private var mAltitudePathSampleInterval: Int = 0,
    private var mAltitudePathPoints: List<Int>? = null,
    private var mRecoveryHrCount: Int = 0,
    private var mRecoveryHrSampleInterval: Int = 0,
    private var mRecoveryHrPoints: List<Int>? = null,
    private var mSwimPoolLength: Int = 0,
    private var realTimeAerobic: Float = 0f,
    private var realTimeAnaerobic: Float = 0f,
    private var mCalorieTotal: Float = 0f,
    private var mFatTotal: Float = 0f,
    private var mCarboTotal: Float = 0f,
    private var mPowerCount: Int = 0,
    private var mPowerInterval: Int = 0,
    private var mPowerPoints: List<Int>? = null,
    private var mSpmPathPointsCount: Int = 0,
    private var mSpmPathPointsPoints: List<Int>? = null,
    private var mStepLenCount: Int = 0,
    private var mStepLenPoints: List<Float>? = null,
    private var mNavigatorTargetTime: Int = 0,
    private var mNavigatorActualTime: Int = 0,
    private var mNavigatorDifferenceTime: Int = 0,
    private var mNavigatorStatusTime: Int = 1,
    private var mNavigatorTargetDistance: Int = 0,
    private var mNavigatorActualDistance: Int = 0,
    private var mNavigatorDifferenceDistance: Int = 0,
    private var mNavigatorStatusDistance: Int = 1,
    private var mNavigatorTargetPace: Int = 0,
    private var mNavigatorActualPace: Int = 0,
    private var mNavigatorDifferencePace: Int = 0,
    private var mNavigatorStatusPace: Int = 1,
    private var mNavigatorTargetSpeed: Float = 0f,
    private var mNavigatorActualSpeed: Float = 0f,
    private var mNavigatorDifferenceSpeed: Int = 0,
    private var mNavigatorStatusSpeed: Int = 1,
    private var mMaxOxygenPower: Float = 0f,
    private val mTrendWeek: FloatArray? = null,
    private val mCyclingIndex: FloatArray? = null,
    private var mSwimSwolf: Int = 0,
    private var mCntLap: Int = 0,
    private var mFrontCrawlPerc: Int = 0,
    private var mBreaststrokePerc: Int = 0,
    private var mBackstrokePerc: Int = 0,
    private var mButterflyPerc: Int = 0,
    private var mEllipticalSteps: Int = 0,
    private var mWorkoutFlag: Int = 0,

    private var mChildSwimStartTime: Int = 0,
    private var mChildSwimDuration: Int = 0,
    private var mChildSwimDistance: Int = 0,
    private var mChildCyclingStartTime: Int = 0,
    private var mChildCyclingDuration: Int = 0,
    private var mChildCyclingDistance: Int = 0,
    private var mChildRunStartTime: Int = 0,
    private var mChildRunDuration: Int = 0,
    private var mChildRunDistance: Int = 0,
    private var mChildSwimMode: Int = 0,
    private var mChildCyclingMode: Int = 0,
    private var mChildRunMode: Int = 0,

    private var mRunLactateAvg: Float = 0f,
    private var mCyclingLactateAvg: Float = 0f,
    private var mPersonalZone: IntArray? = null,
) : BleReadable() {
    // Returns true only when every field matches. Checks run in declaration order, so the first
    // differing field decides the result and later fields are not examined. A record compared with
    // itself returns at once. The rule is strict: two records that differ only in mWorkoutFlag, or
    // in one element of mPersonalZone, are unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check smart-casts other to BleWorkout4, which lets the following lines read its
        // private fields directly; null and any other type fail here and give false.
        if (other !is BleWorkout4) return false

        if (mStart != other.mStart) return false
        if (mEnd != other.mEnd) return false
        if (mSize != other.mSize) return false
        if (mChildNumber != other.mChildNumber) return false
        if (mMode != other.mMode) return false
        if (mDuration != other.mDuration) return false
        if (mPausedDuration != other.mPausedDuration) return false
        if (mCurBpm != other.mCurBpm) return false
        if (mAvgBpm != other.mAvgBpm) return false
        if (mMaxBpm != other.mMaxBpm) return false
        if (mMinBpm != other.mMinBpm) return false
        if (mCountBpm != other.mCountBpm) return false
        if (mTotalBpm != other.mTotalBpm) return false
        if (mStep != other.mStep) return false
        if (mDistance != other.mDistance) return false
        if (mCalorie != other.mCalorie) return false
        if (mAltitude != other.mAltitude) return false
        if (mMaxAltitude != other.mMaxAltitude) return false
        if (mMinAltitude != other.mMinAltitude) return false
        if (mAscendAltitude != other.mAscendAltitude) return false
        if (mDescendAltitude != other.mDescendAltitude) return false
        if (mCountAltitude != other.mCountAltitude) return false
        if (mTotalAltitude != other.mTotalAltitude) return false
        if (mAirPressure != other.mAirPressure) return false
        // Float fields use compareTo, which for primitive floats follows Float.compare. NaN equals
        // NaN, and 0.0f and -0.0f count as different, so a speed of -0.0f in one record and 0.0f
        // in the other makes them unequal.
        if (mSpeed.compareTo(other.mSpeed) != 0) return false
        if (mCountSatellite != other.mCountSatellite) return false
        if (mSpm != other.mSpm) return false
        if (mMaxSpm != other.mMaxSpm) return false
        if (mMinSpm != other.mMinSpm) return false
        if (mPace != other.mPace) return false
        if (mMaxPace != other.mMaxPace) return false
        if (mMinPace != other.mMinPace) return false
        if (mCurStress != other.mCurStress) return false
        if (mAvgStress != other.mAvgStress) return false
        if (mMinStress != other.mMinStress) return false
        if (mMaxStress != other.mMaxStress) return false
        if (mCountStress != other.mCountStress) return false
        if (mTotalStress != other.mTotalStress) return false
        if (mMaxSpeed.compareTo(other.mMaxSpeed) != 0) return false
        if (mMinSpeed.compareTo(other.mMinSpeed) != 0) return false
        if (mAvgSpeed.compareTo(other.mAvgSpeed) != 0) return false
        if (mStamina.compareTo(other.mStamina) != 0) return false
        if (mAerobic.compareTo(other.mAerobic) != 0) return false
        if (mAnaerobic.compareTo(other.mAnaerobic) != 0) return false
        if (mMetTotal.compareTo(other.mMetTotal) != 0) return false
        if (mRecoveryTime != other.mRecoveryTime) return false
        if (mTrainingLoad != other.mTrainingLoad) return false
        if (mMaxVO2 != other.mMaxVO2) return false
        if (mCnt != other.mCnt) return false
        if (mCadence.compareTo(other.mCadence) != 0) return false
        if (mMaxCadence != other.mMaxCadence) return false
        if (mSwimType != other.mSwimType) return false
        if (mCntFore != other.mCntFore) return false
        if (mCntBack != other.mCntBack) return false
        if (mBackSwingTime != other.mBackSwingTime) return false
        if (mDownSwingTime != other.mDownSwingTime) return false
        if (mDribbleTime != other.mDribbleTime) return false
        if (mTripCount != other.mTripCount) return false
        if (mSessionCount != other.mSessionCount) return false
        if (mStaBalance != other.mStaBalance) return false
        if (mStepLen.compareTo(other.mStepLen) != 0) return false
        if (mVerticalOscillation.compareTo(other.mVerticalOscillation) != 0) return false
        if (mRunPowerWatt != other.mRunPowerWatt) return false
        // contentEquals on nullable arrays compares element by element. Two nulls are equal, while
        // null against an empty array is not. For example, intArrayOf(1, 2) and a separate
        // intArrayOf(1, 2) match here, although != would compare them by reference.
        if (!mBpmZoneCount.contentEquals(other.mBpmZoneCount)) return false
        if (mLactateThresholdHr != other.mLactateThresholdHr) return false
        if (mLactateThresholdPace != other.mLactateThresholdPace) return false
        if (mTrainingStatus != other.mTrainingStatus) return false
        if (mFitnessAge != other.mFitnessAge) return false
        // For FloatArray the element test is by bit pattern, so NaN and signed zero follow the
        // same rule as the compareTo checks on single Float fields.
        if (!mFitnessLevel.contentEquals(other.mFitnessLevel)) return false
        if (!mBestRunTime.contentEquals(other.mBestRunTime)) return false
        if (mTlTrend.compareTo(other.mTlTrend) != 0) return false
        if (mPathCount != other.mPathCount) return false
        if (mPathSampleInterval != other.mPathSampleInterval) return false
        // This list holds FloatArray elements, and List equality would compare those arrays by
        // reference. The field therefore goes through pathPointsEqual, which compares each array's
        // contents.
        if (!pathPointsEqual(mPathPoints, other.mPathPoints)) return false
        if (mHrPathCount != other.mHrPathCount) return false
        if (mHrPathSampleInterval != other.mHrPathSampleInterval) return false
        // Lists of Int compare with List equals, which checks size and each element in order. null
        // equals only null, so a null list and an empty list differ even when mHrPathCount is 0 in
        // both records.
        if (mHrPathPoints != other.mHrPathPoints) return false
        if (mPacePathCount != other.mPacePathCount) return false
        if (mPacePathSampleInterval != other.mPacePathSampleInterval) return false
        if (mPacePathPoints != other.mPacePathPoints) return false
        if (mSpeedPathCount != other.mSpeedPathCount) return false
        if (mSpeedPathSampleInterval != other.mSpeedPathSampleInterval) return false
        if (mSpeedPathPoints != other.mSpeedPathPoints) return false
        if (mCadencePathCount != other.mCadencePathCount) return false
        if (mCadencePathSampleInterval != other.mCadencePathSampleInterval) return false
        if (mCadencePathPoints != other.mCadencePathPoints) return false
        if (mAltitudePathCount != other.mAltitudePathCount) return false
        if (mAltitudePathSampleInterval != other.mAltitudePathSampleInterval) return false
        if (mAltitudePathPoints != other.mAltitudePathPoints) return false
        if (mRecoveryHrCount != other.mRecoveryHrCount) return false
        if (mRecoveryHrSampleInterval != other.mRecoveryHrSampleInterval) return false
        if (mRecoveryHrPoints != other.mRecoveryHrPoints) return false
        if (mSwimPoolLength != other.mSwimPoolLength) return false
        if (realTimeAerobic.compareTo(other.realTimeAerobic) != 0) return false
        if (realTimeAnaerobic.compareTo(other.realTimeAnaerobic) != 0) return false
        if (mCalorieTotal.compareTo(other.mCalorieTotal) != 0) return false
        if (mFatTotal.compareTo(other.mFatTotal) != 0) return false
        if (mCarboTotal.compareTo(other.mCarboTotal) != 0) return false
        if (mPowerCount != other.mPowerCount) return false
        if (mPowerInterval != other.mPowerInterval) return false
        if (mPowerPoints != other.mPowerPoints) return false

        // The count and its points are compared separately. A count that disagrees with the list
        // size still gives equality, as long as both records carry the same pair.
        if (mSpmPathPointsCount != other.mSpmPathPointsCount) return false
        if (mSpmPathPointsPoints != other.mSpmPathPointsPoints) return false

        if (mStepLenCount != other.mStepLenCount) return false
        // List<Float> compares boxed Float values with equals, which also treats NaN as equal to
        // NaN and 0.0f as different from -0.0f.
        if (mStepLenPoints != other.mStepLenPoints) return false

        // The navigator fields come in groups of target, actual, difference and status, for time,
        // distance, pace and speed. Only the speed group stores target and actual as Float,
        // checked with compareTo, while its difference stays an Int.
        if (mNavigatorTargetTime != other.mNavigatorTargetTime) return false
        if (mNavigatorActualTime != other.mNavigatorActualTime) return false
        if (mNavigatorDifferenceTime != other.mNavigatorDifferenceTime) return false
        if (mNavigatorStatusTime != other.mNavigatorStatusTime) return false
        if (mNavigatorTargetDistance != other.mNavigatorTargetDistance) return false
        if (mNavigatorActualDistance != other.mNavigatorActualDistance) return false
        if (mNavigatorDifferenceDistance != other.mNavigatorDifferenceDistance) return false
        if (mNavigatorStatusDistance != other.mNavigatorStatusDistance) return false
        if (mNavigatorTargetPace != other.mNavigatorTargetPace) return false
        if (mNavigatorActualPace != other.mNavigatorActualPace) return false
        if (mNavigatorDifferencePace != other.mNavigatorDifferencePace) return false
        if (mNavigatorStatusPace != other.mNavigatorStatusPace) return false
        if (mNavigatorTargetSpeed.compareTo(other.mNavigatorTargetSpeed) != 0) return false
        if (mNavigatorActualSpeed.compareTo(other.mNavigatorActualSpeed) != 0) return false
        if (mNavigatorDifferenceSpeed != other.mNavigatorDifferenceSpeed) return false
        if (mNavigatorStatusSpeed != other.mNavigatorStatusSpeed) return false
        if (mMaxOxygenPower.compareTo(other.mMaxOxygenPower) != 0) return false

        // These two val arrays are compared by content. Their references cannot be reassigned, so
        // only writes to their elements can change this part of the result.
        if (!mTrendWeek.contentEquals(other.mTrendWeek)) return false
        if (!mCyclingIndex.contentEquals(other.mCyclingIndex)) return false

        if (mSwimSwolf != other.mSwimSwolf) return false
        if (mCntLap != other.mCntLap) return false
        if (mFrontCrawlPerc != other.mFrontCrawlPerc) return false
        if (mBreaststrokePerc != other.mBreaststrokePerc) return false
        if (mBackstrokePerc != other.mBackstrokePerc) return false
        if (mButterflyPerc != other.mButterflyPerc) return false

        if (mEllipticalSteps != other.mEllipticalSteps) return false
        if (mWorkoutFlag != other.mWorkoutFlag) return false

        // The child segment fields are compared group by group for swim, cycling and run, followed
        // by the three child modes. mChildNumber was already checked near the top, and nothing
        // here ties it to which groups hold nonzero values.
        if (mChildSwimStartTime != other.mChildSwimStartTime) return false
        if (mChildSwimDuration != other.mChildSwimDuration) return false
        if (mChildSwimDistance != other.mChildSwimDistance) return false

        if (mChildCyclingStartTime != other.mChildCyclingStartTime) return false
        if (mChildCyclingDuration != other.mChildCyclingDuration) return false
        if (mChildCyclingDistance != other.mChildCyclingDistance) return false

        if (mChildRunStartTime != other.mChildRunStartTime) return false
        if (mChildRunDuration != other.mChildRunDuration) return false
        if (mChildRunDistance != other.mChildRunDistance) return false

        if (mChildSwimMode != other.mChildSwimMode) return false
        if (mChildCyclingMode != other.mChildCyclingMode) return false
        if (mChildRunMode != other.mChildRunMode) return false

        if (mRunLactateAvg.compareTo(other.mRunLactateAvg) != 0) return false
        if (mCyclingLactateAvg.compareTo(other.mCyclingLactateAvg) != 0) return false

        if (!mPersonalZone.contentEquals(other.mPersonalZone)) return false
        // Reaching this line means every field passed its check.
        return true
    }

    // Uses only fields that equals compares, so equal instances share a hash.
    override fun hashCode(): Int = 31 * (31 * mStart + mEnd) + mMode

    // Compares two lists of float arrays by content, with list order significant. Example:
    // listOf(floatArrayOf(1f, 2f)) and a separately built listOf(floatArrayOf(1f, 2f)) give true
    // here, whereas a == b would give false because each FloatArray is a different object.
    private fun pathPointsEqual(a: List<FloatArray>?, b: List<FloatArray>?): Boolean {
        // When either side is null, reference identity decides. Both null gives true and exactly
        // one null gives false, so null never equals an empty list.
        if (a == null || b == null) return a === b
        // Differing sizes end the check early, which also keeps the index loop below from reading
        // past the end of b.
        if (a.size != b.size) return false
        // all returns true on empty lists, so two empty path lists are equal. Otherwise each pair
        // of arrays must match in length and in every element by bit pattern.
        return a.indices.all { a[it].contentEquals(b[it]) }
    }

}
