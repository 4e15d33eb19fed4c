/*
 * Holds one workout record as a flat set of mutable fields and derives a hash code from them.
 * Counters start at 0, decimal fields at 0f, lists empty and arrays null. No code here fills the
 * fields, so whatever writes an instance must assign them. hashCode folds the fields listed in its
 * chain into one running Int, in declaration order, with the multiplier 31. Equal values in every
 * field, including array and list contents, always give the same hash.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Has no constructor parameters, so a fresh instance carries only the defaults below until
 * something assigns each field.
 */
class BleWorkout4 : BleReadable() {
    var mStart = 0
    var mEnd = 0
    var mSize = 0
    var mChildNumber = 0
    var mMode =0
    var mDuration = 0

    /**
     * Kept as a separate field from mDuration; nothing here subtracts one from the other, so any
     * active-time figure must be worked out by the reader of these values.
     */
    var mPausedDuration = 0
    var mCurBpm = 0 // bpm
    /**
     * Stored next to mCountBpm and mTotalBpm, but nothing here divides the total by the count.
     * mAvgBpm holds whatever is assigned and can disagree with mTotalBpm / mCountBpm.
     */
    var mAvgBpm = 0
    var mMaxBpm = 0
    var mMinBpm = 0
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

    /**
     * A Float, so hashCode uses its bit pattern. 0f and -0f therefore hash differently even though
     * they compare equal as numbers.
     */
    var mSpeed = 0f
    var mCountSatellite = 0

    var mSpm = 0
    var mMaxSpm = 0
    var mMinSpm = 0

    var mPace = 0
    var mMaxPace = 0
    var mMinPace = 0

    var mCurStress = 0
    /**
     * As with the heart-rate fields, the average is stored, not derived from mTotalStress and
     * mCountStress.
     */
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

    //Running dynamics
    var mStaBalance = 0
    var mStepLen = 0f
    var mVerticalOscillation = 0f

    var mRunPowerWatt = 0

    /**
     * A nullable array hashed by content, so two separate arrays with the same elements add the
     * same term. Null adds 0, while an empty array's contentHashCode is 1, so null and empty are
     * told apart.
     */
    var mBpmZoneCount: IntArray? = null
    var mLactateThresholdHr = 0
    var mLactateThresholdPace = 0

    var mTrainingStatus = 0

    var mFitnessAge = 0
    /**
     * Hashed by content like mBpmZoneCount. Its float elements hash by bit pattern, so a 0f and a
     * -0f entry give different hashes.
     */
    var mFitnessLevel: FloatArray? = null

    var mBestRunTime: IntArray?= null

    var mTlTrend = 0f

    /**
     * Nothing in this class keeps mPathCount equal to mPathPoints.size. Whoever changes one must
     * keep the other consistent.
     */
    var mPathCount = 0

    var mPathSampleInterval = 0
    /**
     * A List of FloatArray. List.hashCode combines each element's own hashCode, and an array's
     * hashCode is per object, not per content. Two lists holding equal coordinates in different
     * array objects therefore hash differently.
     */
    var mPathPoints: List<FloatArray> = listOf()
    var mHrPathCount = 0
    var mHrPathSampleInterval = 0
    /**
     * A List<Int> hashes by element values, so equal samples always hash alike. The default empty
     * list hashes to 1, not 0.
     */
    var mHrPathPoints: List<Int> = listOf()

    var mPacePathCount = 0
    var mPacePathSampleInterval = 0
    var mPacePathPoints: List<Int> = listOf()

    var mSpeedPathCount = 0
    var mSpeedPathSampleInterval = 0
    var mSpeedPathPoints: List<Int> = listOf()

    var mCadencePathCount = 0
    var mCadencePathSampleInterval = 0
    var mCadencePathPoints: List<Int> = listOf()

    var mAltitudePathCount = 0
    var mAltitudePathSampleInterval = 0
    var mAltitudePathPoints: List<Int> = listOf()

    var mRecoveryHrCount = 0
    var mRecoveryHrSampleInterval = 0
    var mRecoveryHrPoints: List<Int> = listOf()

    var mSwimPoolLength = 0

    var realTimeAerobic = 0f
    var realTimeAnaerobic = 0f
    var mCalorieTotal = 0f
    var mFatTotal = 0f
    var mCarboTotal = 0f

    var mPowerCount = 0
    var mPowerInterval = 0
    var mPowerPoints: List<Int> = listOf()

    var mSpmPathPointsCount = 0
    var mSpmPathPointsPoints: List<Int> = listOf()

    var mStepLenCount = 0
    /**
     * Float elements hash by bit pattern inside the list's hash, the same as the Float fields.
     */
    var mStepLenPoints: List<Float> = listOf()

    var mNavigatorTargetTime = 0
    var mNavigatorActualTime = 0
    var mNavigatorDifferenceTime = 0
    var mNavigatorStatusTime = 0

    var mNavigatorTargetDistance = 0
    var mNavigatorActualDistance = 0
    var mNavigatorDifferenceDistance = 0
    var mNavigatorStatusDistance = 0

    var mNavigatorTargetPace = 0
    var mNavigatorActualPace = 0
    var mNavigatorDifferencePace = 0
    var mNavigatorStatusPace = 0

    var mNavigatorTargetSpeed = 0f
    var mNavigatorActualSpeed = 0f
    /**
     * An Int, while the target and actual speed fields are Float. Nothing here computes this value
     * from them, so it holds only what is assigned.
     */
    var mNavigatorDifferenceSpeed = 0
    var mNavigatorStatusSpeed = 0

    //max Aerobic Power
    var mMaxOxygenPower = 0f
    /**
     * Declared val with a null initializer and no custom getter, so in this class it stays null
     * and always adds 0 to the hash. mCyclingIndex on the next line behaves the same way.
     */
    val mTrendWeek: FloatArray? = null
    val mCyclingIndex: FloatArray? = null
    var mSwimSwolf = 0

    var mCntLap = 0
    var mFrontCrawlPerc = 0
    var mBreaststrokePerc = 0
    var mBackstrokePerc = 0
    var mButterflyPerc = 0

    var mEllipticalSteps = 0
    var mWorkoutFlag = 0

    var mChildSwimStartTime = 0
    var mChildSwimDuration = 0
    var mChildSwimDistance = 0

    var mChildCyclingStartTime = 0
    var mChildCyclingDuration = 0
    var mChildCyclingDistance = 0

    var mChildRunStartTime = 0
    var mChildRunDuration = 0
    var mChildRunDistance = 0

    var mChildSwimMode = 0
    var mChildCyclingMode = 0
    var mChildRunMode = 0

    var mRunLactateAvg = 0f
    var mCyclingLactateAvg = 0f

    /**
     * Hashed by content as the last term of hashCode. Null adds 0 and an empty array adds 1.
     */
    var mPersonalZone: IntArray?= null

    /**
     * Starts from mStart's hash, then for each later field multiplies the running result by 31 and
     * adds that field's hash. Int overflow wraps silently. An Int's hashCode is its own value.
     * With mStart = 1, mEnd = 2 and mSize = 0, the first steps give 1, then 31*1+2 = 33, then
     * 31*33+0 = 1023. A field missing from this chain never affects the hash, so each new field
     * needs its own line. Reordering lines changes the hash of every instance.
     */
    override fun hashCode(): Int {
        var result = mStart.hashCode()
        result = 31 * result + mEnd.hashCode()
        result = 31 * result + mSize.hashCode()
        result = 31 * result + mChildNumber.hashCode()
        result = 31 * result + mMode.hashCode()
        result = 31 * result + mDuration.hashCode()
        result = 31 * result + mPausedDuration.hashCode()
        result = 31 * result + mCurBpm.hashCode()
        result = 31 * result + mAvgBpm.hashCode()
        result = 31 * result + mMaxBpm.hashCode()
        result = 31 * result + mMinBpm.hashCode()
        result = 31 * result + mCountBpm.hashCode()
        result = 31 * result + mTotalBpm.hashCode()
        result = 31 * result + mStep.hashCode()
        result = 31 * result + mDistance.hashCode()
        result = 31 * result + mCalorie.hashCode()
        result = 31 * result + mAltitude.hashCode()
        result = 31 * result + mMaxAltitude.hashCode()
        result = 31 * result + mMinAltitude.hashCode()
        result = 31 * result + mAscendAltitude.hashCode()
        result = 31 * result + mDescendAltitude.hashCode()
        result = 31 * result + mCountAltitude.hashCode()
        result = 31 * result + mTotalAltitude.hashCode()
        result = 31 * result + mAirPressure.hashCode()
        // The first Float term. Every Float field in the chain is hashed from its bit pattern
        // rather than its numeric value.
        result = 31 * result + mSpeed.hashCode()
        result = 31 * result + mCountSatellite.hashCode()
        result = 31 * result + mSpm.hashCode()
        result = 31 * result + mMaxSpm.hashCode()
        result = 31 * result + mMinSpm.hashCode()
        result = 31 * result + mPace.hashCode()
        result = 31 * result + mMaxPace.hashCode()
        result = 31 * result + mMinPace.hashCode()
        result = 31 * result + mCurStress.hashCode()
        result = 31 * result + mAvgStress.hashCode()
        result = 31 * result + mMinStress.hashCode()
        result = 31 * result + mMaxStress.hashCode()
        result = 31 * result + mCountStress.hashCode()
        result = 31 * result + mTotalStress.hashCode()
        result = 31 * result + mMaxSpeed.hashCode()
        result = 31 * result + mMinSpeed.hashCode()
        result = 31 * result + mAvgSpeed.hashCode()
        result = 31 * result + mStamina.hashCode()
        result = 31 * result + mAerobic.hashCode()
        result = 31 * result + mAnaerobic.hashCode()
        result = 31 * result + mMetTotal.hashCode()
        result = 31 * result + mRecoveryTime.hashCode()
        result = 31 * result + mTrainingLoad.hashCode()
        result = 31 * result + mMaxVO2.hashCode()
        result = 31 * result + mCnt.hashCode()
        result = 31 * result + mCadence.hashCode()
        result = 31 * result + mMaxCadence.hashCode()
        result = 31 * result + mSwimType.hashCode()
        result = 31 * result + mCntFore.hashCode()
        result = 31 * result + mCntBack.hashCode()
        result = 31 * result + mBackSwingTime.hashCode()
        result = 31 * result + mDownSwingTime.hashCode()
        result = 31 * result + mDribbleTime.hashCode()
        result = 31 * result + mTripCount.hashCode()
        result = 31 * result + mSessionCount.hashCode()
        result = 31 * result + mStaBalance.hashCode()
        result = 31 * result + mStepLen.hashCode()
        result = 31 * result + mVerticalOscillation.hashCode()
        result = 31 * result + mRunPowerWatt.hashCode()
        // Arrays use contentHashCode rather than hashCode, so the result depends on the elements
        // and not on which array object is held. The ?: 0 covers a null array.
        result = 31 * result + (mBpmZoneCount?.contentHashCode() ?: 0)
        result = 31 * result + mLactateThresholdHr.hashCode()
        result = 31 * result + mLactateThresholdPace.hashCode()
        result = 31 * result + mTrainingStatus.hashCode()
        result = 31 * result + mFitnessAge.hashCode()
        result = 31 * result + (mFitnessLevel?.contentHashCode() ?: 0)
        result = 31 * result + (mBestRunTime?.contentHashCode() ?: 0)
        result = 31 * result + mTlTrend.hashCode()
        result = 31 * result + mPathCount.hashCode()
        result = 31 * result + mPathSampleInterval.hashCode()
        // This term depends on the identity of each FloatArray in the list, unlike the Int lists
        // that follow.
        result = 31 * result + mPathPoints.hashCode()
        result = 31 * result + mHrPathCount.hashCode()
        result = 31 * result + mHrPathSampleInterval.hashCode()
        result = 31 * result + mHrPathPoints.hashCode()
        result = 31 * result + mPacePathCount.hashCode()
        result = 31 * result + mPacePathSampleInterval.hashCode()
        result = 31 * result + mPacePathPoints.hashCode()
        result = 31 * result + mSpeedPathCount.hashCode()
        result = 31 * result + mSpeedPathSampleInterval.hashCode()
        result = 31 * result + mSpeedPathPoints.hashCode()
        result = 31 * result + mCadencePathCount.hashCode()
        result = 31 * result + mCadencePathSampleInterval.hashCode()
        result = 31 * result + mCadencePathPoints.hashCode()
        result = 31 * result + mAltitudePathCount.hashCode()
        result = 31 * result + mAltitudePathSampleInterval.hashCode()
        result = 31 * result + mAltitudePathPoints.hashCode()
        result = 31 * result + mRecoveryHrCount.hashCode()
        result = 31 * result + mRecoveryHrSampleInterval.hashCode()
        result = 31 * result + mRecoveryHrPoints.hashCode()
        result = 31 * result + mSwimPoolLength.hashCode()
        result = 31 * result + realTimeAerobic.hashCode()
        result = 31 * result + realTimeAnaerobic.hashCode()
        result = 31 * result + mCalorieTotal.hashCode()
        result = 31 * result + mFatTotal.hashCode()
        result = 31 * result + mCarboTotal.hashCode()
        result = 31 * result + mPowerCount.hashCode()
        result = 31 * result + mPowerInterval.hashCode()
        result = 31 * result + mPowerPoints.hashCode()
        result = 31 * result + mSpmPathPointsCount.hashCode()
        result = 31 * result + mSpmPathPointsPoints.hashCode()
        result = 31 * result + mStepLenCount.hashCode()
        result = 31 * result + mStepLenPoints.hashCode()
        result = 31 * result + mNavigatorTargetTime.hashCode()
        result = 31 * result + mNavigatorActualTime.hashCode()
        result = 31 * result + mNavigatorDifferenceTime.hashCode()
        result = 31 * result + mNavigatorStatusTime.hashCode()
        result = 31 * result + mNavigatorTargetDistance.hashCode()
        result = 31 * result + mNavigatorActualDistance.hashCode()
        result = 31 * result + mNavigatorDifferenceDistance.hashCode()
        result = 31 * result + mNavigatorStatusDistance.hashCode()
        result = 31 * result + mNavigatorTargetPace.hashCode()
        result = 31 * result + mNavigatorActualPace.hashCode()
        result = 31 * result + mNavigatorDifferencePace.hashCode()
        result = 31 * result + mNavigatorStatusPace.hashCode()
        result = 31 * result + mNavigatorTargetSpeed.hashCode()
        result = 31 * result + mNavigatorActualSpeed.hashCode()
        result = 31 * result + mNavigatorDifferenceSpeed.hashCode()
        result = 31 * result + mNavigatorStatusSpeed.hashCode()
        result = 31 * result + mMaxOxygenPower.hashCode()
        // The two always-null val arrays each contribute a 0 term here, so they only shift earlier
        // terms by a factor of 31.
        result = 31 * result + (mTrendWeek?.contentHashCode() ?: 0)
        result = 31 * result + (mCyclingIndex?.contentHashCode() ?: 0)
        result = 31 * result + mSwimSwolf.hashCode()
        result = 31 * result + mCntLap.hashCode()
        result = 31 * result + mFrontCrawlPerc.hashCode()
        result = 31 * result + mBreaststrokePerc.hashCode()
        result = 31 * result + mBackstrokePerc.hashCode()
        result = 31 * result + mButterflyPerc.hashCode()
        result = 31 * result + mEllipticalSteps.hashCode()
        result = 31 * result + mWorkoutFlag.hashCode()
        result = 31 * result + mChildSwimStartTime.hashCode()
        result = 31 * result + mChildSwimDuration.hashCode()
        result = 31 * result + mChildSwimDistance.hashCode()
        result = 31 * result + mChildCyclingStartTime.hashCode()
        result = 31 * result + mChildCyclingDuration.hashCode()
        result = 31 * result + mChildCyclingDistance.hashCode()
        result = 31 * result + mChildRunStartTime.hashCode()
        result = 31 * result + mChildRunDuration.hashCode()
        result = 31 * result + mChildRunDistance.hashCode()
        result = 31 * result + mChildSwimMode.hashCode()
        result = 31 * result + mChildCyclingMode.hashCode()
        result = 31 * result + mChildRunMode.hashCode()
        result = 31 * result + mRunLactateAvg.hashCode()
        result = 31 * result + mCyclingLactateAvg.hashCode()
        result = 31 * result + (mPersonalZone?.contentHashCode() ?: 0)
        // The full 31-based fold of every field in the chain, returned without further mixing, so
        // small field changes give nearby hash values.
        return result
    }
}
