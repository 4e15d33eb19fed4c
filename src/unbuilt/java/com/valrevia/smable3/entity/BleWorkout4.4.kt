/*
 * Holds one workout record's extra metrics as mutable properties that start at zero, 0f, an empty
 * list or an empty array, so a field never written reads as zero or empty. It adds no logic of its
 * own to BleReadable, and values are set and read directly on these properties.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

// Workout metric fields: fat and carbohydrate totals, power and stride samples, navigator targets
// and actuals, stroke percentages, and child-session times, distances and modes.
class BleWorkout4 : BleReadable() {

    var mSwimSwolf = 0
    var mCntLap = 0
    var mFrontCrawlPerc = 0
    var mBreaststrokePerc = 0
    var mBackstrokePerc = 0
    var mButterflyPerc = 0

    var mEllipticalSteps = 0
    var mFatTotal = 0f
    var mCarboTotal = 0f

    var mPowerCount = 0
    var mPowerInterval = 0
    /**
     * No code here ties mPowerCount to the size of this list, so set both together.
     */
    var mPowerPoints = listOf<Int>()

    var mSpmPathPointsCount = 0
    var mSpmPathPointsPoints: List<Int> = listOf()

    var mStepLenCount = 0
    /**
     * Like the other point lists, this stays apart from its count field, mStepLenCount.
     */
    var mStepLenPoints: List<Float> = listOf()

    // Navigator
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

    /**
     * Target and actual speed are Float, but difference and status stay Int, as in the other
     * navigator groups.
     */
    var mNavigatorTargetSpeed = 0f
    var mNavigatorActualSpeed = 0f
    var mNavigatorDifferenceSpeed = 0
    var mNavigatorStatusSpeed = 0

    var mMaxOxygenPower = 0f

    /**
     * Both arrays start empty, so check their size before indexing.
     */
    var mTrendWeek = floatArrayOf()
    var mCyclingIndex = floatArrayOf()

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
     * Empty by default, so indexing it before it is set throws.
     */
    var mPersonalZone: IntArray = intArrayOf()
}
