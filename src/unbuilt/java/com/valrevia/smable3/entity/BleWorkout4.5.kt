/*
 * Decodes one workout summary from the byte stream read through BleReadable's readers and stores
 * it in private fields. It reads a fixed header first: start time, duration, size, child count and
 * mode. Then comes a chain of type-length-value records that ends at a type of 0. decode() matches
 * each type against DataType ordinals, reads the value at the width that branch expects, and skips
 * unknown types by their length. Some values depend on pairs of records whose order is not fixed,
 * such as the BPM and stress averages and point lists with their info records, so each half of a
 * pair checks whether the other was already read. The end time is derived only after the whole
 * chain is consumed.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.util.BleLog

/**
 * decode() is the only behaviour here. Each field starts at zero or is lateinit, and only the
 * record types present in the stream fill them. When a record is absent, plain fields keep their
 * defaults, and lateinit fields stay uninitialized and throw UninitializedPropertyAccessException
 * if read.
 */
class BleWorkout4 : BleReadable() {
    /**
     * Start time in seconds, from the first header int32. mEnd is computed from it after all
     * records are read.
     */
    private var mStart = 0 // s

    /**
     * Set only at the very end of decode(), as mStart plus mDuration plus the paused time
     * converted from ms to whole seconds.
     */
    private var mEnd = 0 // s

    /**
     * Raw uint16 from the header. The record loop does not use it as a bound and stops on a type
     * of 0 instead.
     */
    private var mSize = 0

    /**
     * Read as a signed byte, while mMode next to it is read unsigned.
     */
    private var mChildNumber = 0

    private var mMode = 0

    /**
     * The header carries milliseconds, and decode() divides by 1000 with integer division, so
     * 3,599,999 ms becomes 3599 s.
     */
    private var mDuration = 0 // s

    /**
     * Kept in milliseconds exactly as read. Only the mEnd computation converts it to seconds.
     */
    private var mPausedDuration = 0 // ms

    private var mCurBpm = 0 // one byte

    /**
     * Never read from the stream. It is derived as mTotalBpm / mCountBpm once both records have
     * been seen, using integer division, e.g. 7200 / 60 = 120.
     */
    private var mAvgBpm = 0 // one byte

    private var mMaxBpm = 0 // one byte

    private var mMinBpm = 0 // one byte

    /**
     * Number of heart-rate samples behind mTotalBpm. Count and total come from separate records.
     */
    private var mCountBpm = 0

    private var mTotalBpm = 0

    private var mStep = 0

    private var mDistance = 0 // m

    private var mCalorie = 0 // kcal

    private var mAltitude = 0 // m

    private var mMaxAltitude = 0 // m

    private var mMinAltitude = 0 // m

    private var mAscendAltitude = 0 // m

    private var mDescendAltitude = 0 // m

    private var mCountAltitude = 0

    private var mTotalAltitude = 0

    private var mAirPressure = 0

    private var mSpeed = 0f // m/s

    private var mCountSatellite = 0

    private var mSpm = 0 // times/min

    private var mMaxSpm = 0 // times/min

    private var mMinSpm = 0 // times/min

    private var mPace = 0 // s/km

    /**
     * Filled from the slowest-pace record, while mMinPace comes from the fastest one. With seconds
     * per km, a slower pace is the larger number.
     */
    private var mMaxPace = 0 // s/km

    private var mMinPace = 0 // s/km

    private var mCurStress = 0 // one byte

    /**
     * Derived like mAvgBpm, from mTotalStress / mCountStress with integer division, and never read
     * directly.
     */
    private var mAvgStress = 0 // one byte

    private var mMinStress = 0 // one byte

    private var mMaxStress = 0 // one byte

    private var mCountStress = 0

    private var mTotalStress = 0

    private var mMaxSpeed = 0f

    private var mMinSpeed = 0f

    private var mAvgSpeed = 0f

    // 训练效果 begin
    private var mStamina = 0f

    private var mAerobic = 0f

    private var mAnaerobic = 0f

    /**
     * Sum of the five floats in the METS record. The individual values are not kept, and the
     * record sets this sum afresh each time.
     */
    private var mMetTotal = 0f
    // 训练效果 end

    private var mRecoveryTime = 0

    private var mTrainingLoad = 0

    /**
     * Read as a signed 16-bit value.
     */
    private var mMaxVO2 = 0

    /**
     * One field shared by every sport count record listed in decode(). If several such records
     * arrive, the last one read wins.
     */
    private var mCnt = 0

    // 划船
    private var mCadence = 0f

    /**
     * Stored as the float value times 1000, truncated to Int, e.g. 0.0427 becomes 42.
     */
    private var mMaxCadence = 0

    // 游泳姿态
    private var mSwimType = 0

    // 羽毛球
    private var mCntFore = 0

    private var mCntBack = 0

    // 高尔夫
    private var mBackSwingTime = 0 // s

    /**
     * Like mBackSwingTime, read as a millisecond uint32 and divided by 1000 with truncation, so
     * 1850 becomes 1.
     */
    private var mDownSwingTime = 0 // s

    // 篮球
    private var mDribbleTime = 0

    // 跳绳
    private var mTripCount = 0

    private var mSessionCount = 0

    // 平衡度
    private var mStaBalance = 0

    // 步幅
    private var mStepLen = 0f

    // 垂直振幅
    private var mVerticalOscillation = 0f

    // 功率 w
    private var mRunPowerWatt = 0

    /**
     * Always five uint16 values read from one record, whatever its length.
     */
    private lateinit var mBpmZoneCount: IntArray

    private var mLactateThresholdHr = 0

    private var mLactateThresholdPace = 0

    private var mTrainingStatus = 0

    private var mFitnessAge = 0

    /**
     * Nine floats, read in order from one record.
     */
    private lateinit var mFitnessLevel: FloatArray

    /**
     * Five uint16 values. A raw 0xffff is stored as 0.
     */
    private lateinit var mBestRunTime: IntArray

    private var mTlTrend = 0f

    // 路痕
    private var mPathCount = 0

    /**
     * Second int32 of the path info record. The third int32 of that record is read and dropped.
     */
    private var mPathSampleInterval = 0

    /**
     * Each element is a two-float array in the order read. The list is shortened to mPathCount
     * when the points record finds a non-zero count already read, or when the info record arrives
     * later with a smaller count.
     */
    private lateinit var mPathPoints: List<FloatArray>

    /***  心率路径 start  */
    private var mHrPathCount = 0

    /**
     * Second int32 of its info record. The third one is discarded.
     */
    private var mHrPathSampleInterval = 0

    /**
     * One unsigned byte per point, so before trimming the point count equals the record length.
     */
    private lateinit var mHrPathPoints: List<Int>
    /***  心率路径 end  */
    /***  配速路径 start  */
    private var mPacePathCount = 0

    private var mPacePathSampleInterval = 0

    /**
     * One int32 per point, len / 4 of them.
     */
    private lateinit var mPacePathPoints: List<Int>
    /***  配速路径 end  */
    /***  速度路径 start  */
    private var mSpeedPathCount = 0

    private var mSpeedPathSampleInterval = 0

    /**
     * Points are read as floats and truncated to Int, so 3.9 m/s is stored as 3.
     */
    private lateinit var mSpeedPathPoints: List<Int>
    /***  速度路径 end  */
    /***  海拔路径 start  */
    private var mAltitudePathCount = 0

    private var mAltitudePathSampleInterval = 0

    /**
     * Signed 16-bit points, len / 2 of them.
     */
    private lateinit var mAltitudePathPoints: List<Int>
    /***  海拔路径 end  */
    /***  恢复心率曲线 start  */
    private var mRecoveryHrCount = 0

    private var mRecoveryHrSampleInterval = 0

    /**
     * Unlike the other point lists, this one is never shortened by mRecoveryHrCount.
     */
    private lateinit var mRecoveryHrPoints: List<Int>
    /***  恢复心率曲线 end  */
    /***  游泳 start  */
    private var mSwimPoolLength = 0

    /***  游泳 end  */
    private var realTimeAerobic = 0f

    /**
     * Filled from the AEROBIC record. That is separate from mAerobic, which comes from the
     * TE_AEROBIC record.
     */
    private var realTimeAnaerobic = 0f

    /*** 卡路里 糖 脂肪 start  */
    private var mCalorieTotal = 0f

    private var mFatTotal = 0f

    private var mCarboTotal = 0f
    /*** 卡路里 糖 脂肪 end  */
    private var mPowerCount = 0

    private var mPowerInterval = 0

    /**
     * Signed 16-bit samples, which are also the input for mRunLactateAvg.
     */
    private lateinit var mPowerPoints: List<Int>

    /** spm 路径 start  */
    private var mSpmPathPointsCount = 0

    /**
     * Filled from int16 samples. Its info record provides only a count, and the two int32 values
     * after it are not kept.
     */
    private lateinit var mSpmPathPointsPoints: List<Int>
    /** spm 路径 end  */
    /** 步幅 start  */
    private var mStepLenCount = 0

    /**
     * Float samples, len / 4 of them.
     */
    private lateinit var mStepLenPoints: List<Float>
    /** 步幅 end  */
    /**
     * 导航跑 各个参数 start
     */
    private var mNavigatorTargetTime = 0

    /**
     * The navigator target, actual and difference values are read as int32, and the status fields
     * as one unsigned byte. The exceptions are the target and actual speeds, which are floats.
     */
    private var mNavigatorActualTime = 0

    private var mNavigatorDifferenceTime = 0

    private var mNavigatorStatusTime = 0

    private var mNavigatorTargetDistance = 0

    private var mNavigatorActualDistance = 0

    private var mNavigatorDifferenceDistance = 0

    private var mNavigatorStatusDistance = 0

    private var mNavigatorTargetPace = 0

    private var mNavigatorActualPace = 0

    private var mNavigatorDifferencePace = 0

    private var mNavigatorStatusPace = 0

    private var mNavigatorTargetSpeed = 0f

    private var mNavigatorActualSpeed = 0f

    /**
     * Read as int32 even though the target and actual speeds beside it are floats.
     */
    private var mNavigatorDifferenceSpeed = 0

    private var mNavigatorStatusSpeed = 0
    /**
     * 导航跑 各个参数 end
     */
    /**
     * 周趋势 begin
     */
    // 按星期一到星期日排序
    private val mTrendWeek = FloatArray(7)

    /**
     * 周趋势 end
     */
    // 骑行 ftp
    private val mCyclingIndex = FloatArray(2)

    // 游泳
    private var mSwimSwolf = 0

    private var mCntLap = 0

    /**
     * Each stroke percentage is one unsigned byte, stored exactly as read.
     */
    private var mFrontCrawlPerc = 0

    private var mBreaststrokePerc = 0

    private var mBackstrokePerc = 0

    private var mButterflyPerc = 0

    // 椭圆机步数
    private var mEllipticalSteps = 0

    // 工作状态（0：正常；1：暂停）
    private var mWorkoutFlag = 0

    // 以下参数为铁三模式下子项目的数据
    private var mChildSwimStartTime = 0 // s

    /**
     * Child segment fields are set only by a SUB_WORKOUT_HEADER record whose mode is 9, 10 or 163.
     * Any other mode leaves them all at 0.
     */
    private var mChildSwimDuration = 0

    private var mChildCyclingStartTime = 0 // s

    private var mChildCyclingDuration = 0

    private var mChildRunStartTime = 0 // s

    private var mChildRunDuration = 0

    private var mChildSwimDistance = 0

    private var mChildCyclingDistance = 0

    private var mChildRunDistance = 0

    // 子项目的运动模式
    private var mChildSwimMode = 0

    /**
     * When set, each child mode field just repeats the value that selected its branch: 10 here, 9
     * for run, 163 for swim.
     */
    private var mChildCyclingMode = 0

    private var mChildRunMode = 0

    /**
     * Not read from any record. decode() computes it as the integer mean of mPowerPoints, with -1
     * samples counted as 0.
     */
    private var mRunLactateAvg = 0f

    /**
     * Copied from the first cycling index float unless that float is exactly -1.
     */
    private var mCyclingLactateAvg = 0f

    // 个人区间数据，共7个
    private lateinit var mPersonalZone: IntArray

    /**
     * Calls the base decode first, then reads the header and the record chain in stream order.
     * Every read advances the shared position, so the order of reads here is the wire format.
     */
    override fun decode() {
        super.decode()
        mStart = readInt32(mByteOrder)
        // The header duration is in milliseconds, and integer division turns 90,500 into 90 s.
        mDuration = readInt32(mByteOrder) / 1000
        mSize = readUInt16(mByteOrder)
        mChildNumber = readInt8()
        mMode = readUInt8()

        // The first type is read before the loop. That way each pass can read the length first and
        // fetch the next type at the bottom.
        var type = readUInt16(mByteOrder)
        BleLog.d("workout4 type = $type")
        // Each pass reads a uint16 length, consumes the value for the current type, then reads the
        // next type. A type of 0 ends the chain.
        do {
            val len = readUInt16(mByteOrder)
            BleLog.d("workout4 len = $len")
            // An empty record has no value bytes. continue inside a do-while jumps to the while
            // condition, so a 0 type read right after an empty record still ends the loop.
            if (len == 0) {
                type = readUInt16(mByteOrder)
                BleLog.d("workout4 type = $type")
                continue
            }
            when {
                // Kept in milliseconds. Only the final mEnd line converts it.
                type == DataType.WORKOUT_DATA_KEY_PAUSED_DURATION.ordinal -> mPausedDuration = readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_BPM_CURRENT.ordinal -> mCurBpm = readUInt8()
                type == DataType.WORKOUT_DATA_KEY_BPM_MIN.ordinal -> mMinBpm = readUInt8()
                type == DataType.WORKOUT_DATA_KEY_BPM_MAX.ordinal -> mMaxBpm = readUInt8()
                // Count and total can arrive in either order, and whichever comes second computes
                // the average. Here the total must also be non-zero, so with a total of 0 mAvgBpm
                // keeps what it held.
                type == DataType.WORKOUT_DATA_KEY_BPM_COUNT.ordinal -> {
                    mCountBpm = readInt32(mByteOrder)
                    if (mTotalBpm != 0 && mCountBpm != 0) mAvgBpm = mTotalBpm / mCountBpm
                }
                type == DataType.WORKOUT_DATA_KEY_BPM_TOTAL.ordinal -> {
                    mTotalBpm = readInt32(mByteOrder)
                    // The guard on the count prevents division by zero. For example, a total of
                    // 7200 after a count of 60 gives 120.
                    if (mCountBpm != 0) mAvgBpm = mTotalBpm / mCountBpm
                }
                type == DataType.WORKOUT_DATA_KEY_STEPS.ordinal -> mStep = readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_DISTANCE.ordinal -> mDistance = readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_CALORIE.ordinal -> mCalorie = readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_CURRENT.ordinal -> mAltitude = readInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_MIN.ordinal -> mMinAltitude = readInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_MAX.ordinal -> mMaxAltitude = readInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_ASCEND.ordinal -> mAscendAltitude =
                    readInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_DESCEND.ordinal -> mDescendAltitude =
                    readInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_COUNT.ordinal -> mCountAltitude =
                    readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_TOTAL.ordinal -> mTotalAltitude =
                    readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_AIR_PRESSURE.ordinal -> mAirPressure = readInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_SPEED.ordinal -> mSpeed = readFloat(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_SATELLITE_COUNT.ordinal -> mCountSatellite =
                    readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_SPM_AVG.ordinal -> mSpm = readUInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_SPM_MAX.ordinal -> mMaxSpm = readUInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_SPM_MIN.ordinal -> mMinSpm = readUInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_PACE_AVG.ordinal -> mPace = readInt32(mByteOrder)
                // The fastest pace goes to the min field and the slowest to the max, since pace
                // counts seconds per km.
                type == DataType.WORKOUT_DATA_KEY_PACE_FASTEST.ordinal -> mMinPace = readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_PACE_SLOWEST.ordinal -> mMaxPace = readInt32(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_STRESS_CURRENT.ordinal -> mCurStress = readUInt8()
                type == DataType.WORKOUT_DATA_KEY_STRESS_MIN.ordinal -> mMinStress = readUInt8()
                type == DataType.WORKOUT_DATA_KEY_STRESS_MAX.ordinal -> mMaxStress = readUInt8()
                // Same pairing as for BPM: the average is computed only when the other half is
                // already known.
                type == DataType.WORKOUT_DATA_KEY_STRESS_COUNT.ordinal -> {
                    mCountStress = readInt32(mByteOrder)
                    if (mTotalStress != 0 && mCountStress != 0) mAvgStress = mTotalStress / mCountStress
                }
                type == DataType.WORKOUT_DATA_KEY_STRESS_TOTAL.ordinal -> {
                    mTotalStress = readInt32(mByteOrder)
                    // A total of 900 with a count of 30 gives 30. Integer division drops any
                    // remainder, so 905 / 30 is also 30.
                    if (mCountStress != 0) mAvgStress = mTotalStress / mCountStress
                }
                type == DataType.WORKOUT_DATA_KEY_SPEED_MAX.ordinal -> mMaxSpeed = readFloat(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_SPEED_MIN.ordinal -> mMinSpeed = readFloat(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_SPEED_AVG.ordinal -> mAvgSpeed = readFloat(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_STAMINA.ordinal -> mStamina = readFloat(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_TE_AEROBIC.ordinal -> mAerobic = readFloat(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_TE_ANAEROBIC.ordinal -> mAnaerobic = readFloat(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_TRAINING_LOAD.ordinal -> mTrainingLoad =
                    readUInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_VO2MAX.ordinal -> mMaxVO2 = readInt16(mByteOrder)
                // The only single-value record whose read width is chosen by len. A length of 4
                // reads an unsigned int32 narrowed to Int, 2 reads a uint16, and any other length
                // skips its bytes and stores 0.
                type == DataType.WORKOUT_DATA_KEY_RECOVERY_TIME.ordinal -> mRecoveryTime =
                    when (len) {
                        4 -> readUInt32(mByteOrder).toInt()
                        2 -> readUInt16(mByteOrder)
                        else -> {
                            readBytes(len)
                            0
                        }
                    }
                // All these sport count types share mCnt. They pass len through to
                // readDynamicIntData, so each record's own length is handed over to that call.
                type == DataType.WORKOUT_DATA_KEY_GOMORE_SWIM_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_TENNIS_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_TABLETENNIS_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_BASEBALL_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_CRICKET_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_FOOTBALL_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_COUNT.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_BASKETBALL_SHOT_COUNTS.ordinal
                        || type == DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_COUNT.ordinal
                        || type == DataType.CD_WORKOUT_DATA_KEY_GOMORE_KICKBOXING_COUNT.ordinal -> {
                    mCnt = readDynamicIntData(len)
                    BleLog.d("workout4  type = $type , mCnt = $mCnt")
                }

                type == DataType.CD_WORKOUT_DATA_KEY_GOMORE_SWIM_MAIN_STROKE.ordinal -> mSwimType =
                    readUInt8()
                type == DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_FORE.ordinal -> mCntFore =
                    readUInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_BACK.ordinal -> mCntBack =
                    readUInt16(mByteOrder)
                // Milliseconds in a uint32 become whole seconds, e.g. 2750 becomes 2.
                type == DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_BACKSWING.ordinal -> mBackSwingTime =
                    readUInt32(mByteOrder).toInt() / 1000
                type == DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_DOWNSWING.ordinal -> mDownSwingTime =
                    readUInt32(mByteOrder).toInt() / 1000
                // One shared field for the golf, elliptical and rowing cadence types. A later
                // record overwrites an earlier one.
                type == DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_CADENCE.ordinal || type == DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE.ordinal || type == DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE.ordinal -> mCadence =
                    readFloat(mByteOrder)

                // Scaled by 1000 before truncating to Int, e.g. 1.2345 becomes 1234.
                type == DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE_MAX.ordinal || type == DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE_MAX.ordinal -> mMaxCadence =
                    (readFloat(mByteOrder) * 1000).toInt()

                // Passes len through to readDynamicIntData, the same way the count records do.
                type == DataType.WORKOUT_DATA_KEY_GOMORE_BASKETBALL_DRIBBLE_TIME.ordinal -> mDribbleTime =
                    readDynamicIntData(len)

                // Jump trip counts and stroke counts both land in mTripCount.
                type == DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_TRIP_COUNT.ordinal || type == DataType.WORKOUT_DATA_KEY_STROKE_CNT.ordinal -> mTripCount =
                    readUInt16(mByteOrder)

                type == DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_SESSION_COUNT.ordinal -> mSessionCount =
                    readUInt16(mByteOrder)
                type == DataType.WORKOUT_DATA_KEY_GOMORE_RUN_STA_BALANCE.ordinal -> mStaBalance =
                    readUInt16(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_GO_MORE_RUN_AVG_STEP_LEN.ordinal -> mStepLen =
                    readFloat(mByteOrder)

                type == DataType.WORKOUT_DATA_KEY_GOMORE_RUN_VERTICAL_OSCILLATION.ordinal -> mVerticalOscillation =
                    readFloat(mByteOrder)

                type == DataType.WORKOUT_DATA_KEY_GOMORE_RUN_RUN_POWER_WATT.ordinal -> mRunPowerWatt =
                    readUInt16(mByteOrder)

                // Always reads five uint16 values, whatever len says.
                type == DataType.CD_WORKOUT_DATA_KEY_BPM_ZONE_COUNT.ordinal -> mBpmZoneCount =
                    IntArray(5) { readUInt16(mByteOrder) }

                type == DataType.WORKOUT_DATA_KEY_LACTATE_THRESHOLD_HR.ordinal -> mLactateThresholdHr =
                    readUInt8()

                type == DataType.WORKOUT_DATA_KEY_LACTATE_PACE.ordinal -> mLactateThresholdPace =
                    readInt32(mByteOrder)

                type == DataType.WORKOUT_DATA_KEY_TRAINING_STATUS.ordinal -> mTrainingStatus =
                    readUInt8()
                type == DataType.WORKOUT_DATA_KEY_FITNESS_AGE.ordinal -> mFitnessAge =
                    readUInt8()

                // Always nine floats, in stream order.
                type == DataType.WORKOUT_DATA_KEY_LEVEL_OUT.ordinal -> mFitnessLevel = FloatArray(9) {
                    readFloat(mByteOrder)
                }

                // One pair of floats per point, so the count is len / 8. For example, a len of 80
                // gives 10 points, and a non-zero mPathCount of 7 read earlier keeps only the
                // first 7.
                type == DataType.WORKOUT_DATA_KEY_PATH_POINTS.ordinal -> {
                    val pathPoints = mutableListOf<FloatArray>()
                    for (j in 0 until len / 8) {
                        // x,y 单位为精度 显示地图点
                        val xy = floatArrayOf(readFloat(mByteOrder), readFloat(mByteOrder))
                        pathPoints.add(xy)
                    }

                    mPathPoints = if (mPathCount != 0) pathPoints.take(mPathCount) else pathPoints
                }

                // The info record holds a count, a sample interval, then one more int32 that is
                // read only to move past it. If the points came first and outnumber the count,
                // they are cut back here, so the list ends up the same for either arrival order.
                type == DataType.WORKOUT_DATA_KEY_PATH_POINTS_INFO.ordinal -> {
                    mPathCount = readInt32(mByteOrder)
                    if (::mPathPoints.isInitialized && mPathPoints.size > mPathCount) mPathPoints = mPathPoints.take(mPathCount)
                    mPathSampleInterval = readInt32(mByteOrder) // s

                    readInt32(mByteOrder) // s
                }

                // One unsigned byte per point, so len points before trimming.
                type == DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS.ordinal -> {
                    val hrPoints = mutableListOf<Int>()
                    for (j in 0 until len) {
                        hrPoints.add(readUInt8())
                    }

                    mHrPathPoints =
                        if (mHrPathCount != 0) hrPoints.take(mHrPathCount) else hrPoints
                }

                type == DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS_INFO.ordinal -> {
                    mHrPathCount = readInt32(mByteOrder)
                    if (::mHrPathPoints.isInitialized && mHrPathPoints.size > mHrPathCount) mHrPathPoints =
                        mHrPathPoints.take(mHrPathCount)
                    mHrPathSampleInterval = readInt32(mByteOrder) // s

                    readInt32(mByteOrder) // s
                }

                // One int32 per point, so a len of 40 yields 10 samples.
                type == DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS.ordinal -> {
                    val pacePoints = mutableListOf<Int>()
                    for (j in 0 until len / 4) {
                        pacePoints.add(readInt32(mByteOrder)) // s / km
                    }

                    mPacePathPoints =
                        if (mPacePathCount != 0) pacePoints.take(mPacePathCount) else pacePoints
                }

                type == DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS_INFO.ordinal -> {
                    mPacePathCount = readInt32(mByteOrder)
                    if (::mPacePathPoints.isInitialized && mPacePathPoints.size > mPacePathCount) mPacePathPoints =
                        mPacePathPoints.take(mPacePathCount)
                    mPacePathSampleInterval = readInt32(mByteOrder) // s

                    readInt32(mByteOrder) // s
                }

                // Floats are truncated toward zero, so 2.8 m/s becomes 2.
                type == DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS.ordinal -> {
                    val speedPoints = mutableListOf<Int>()
                    for (j in 0 until len / 4) {
                        speedPoints.add(readFloat(mByteOrder).toInt()) // m/s
                    }

                    mSpeedPathPoints =
                        if (mSpeedPathCount != 0) speedPoints.take(mSpeedPathCount) else speedPoints
                }

                type == DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS_INFO.ordinal -> {
                    mSpeedPathCount = readInt32(mByteOrder)
                    if (::mSpeedPathPoints.isInitialized && mSpeedPathPoints.size > mSpeedPathCount) mSpeedPathPoints =
                        mSpeedPathPoints.take(mSpeedPathCount)
                    mSpeedPathSampleInterval = readInt32(mByteOrder) // s

                    readInt32(mByteOrder) // s
                }

                // Two bytes per signed sample, so len / 2 of them.
                type == DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS.ordinal -> {
                    val powerPoints = mutableListOf<Int>()
                    for (j in 0 until len / 2) {
                        powerPoints.add(readInt16(mByteOrder))
                    }

                    mPowerPoints =
                        if (mPowerCount != 0) powerPoints.take(mPowerCount) else powerPoints

                    // The mean covers every sample. A -1 sample adds 0 but still counts toward the
                    // size, so [200, -1, 220] gives 420 / 3 = 140. The division is done on Int
                    // before toFloat, so the fraction is lost.
                    if (mPowerPoints.isNotEmpty()) {
                        // 乳酸 目前没有传参数指定 通过功率本身计算，无效值 -1 按 0 计
                        mRunLactateAvg = ((mPowerPoints.toMutableList()
                            .map { if (it == -1) 0 else it }
                            .sum()) / mPowerPoints.size).toFloat()
                    }
                }

                type == DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS_INFO.ordinal -> {
                    mPowerCount = readInt32(mByteOrder)
                    if (::mPowerPoints.isInitialized && mPowerPoints.size > mPowerCount) mPowerPoints = mPowerPoints.take(mPowerCount)
                    mPowerInterval = readInt32(mByteOrder) // s

                    readInt32(mByteOrder) // s
                }

                type == DataType.CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS.ordinal -> {
                    val spmPathPoints = mutableListOf<Int>()
                    for (j in 0 until len / 2) {
                        spmPathPoints.add(readInt16(mByteOrder))
                    }

                    mSpmPathPointsPoints =
                        if (mSpmPathPointsCount != 0) spmPathPoints.take(mSpmPathPointsCount) else spmPathPoints
                }

                // The SPM info record keeps only the count. Both int32 values after it are read
                // and dropped.
                type == DataType.CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS_INFO.ordinal -> {
                    mSpmPathPointsCount = readInt32(mByteOrder)
                    if (::mSpmPathPointsPoints.isInitialized && mSpmPathPointsPoints.size > mSpmPathPointsCount) mSpmPathPointsPoints =
                        mSpmPathPointsPoints.take(mSpmPathPointsCount)

                    readInt32(mByteOrder) // s
                    readInt32(mByteOrder) // s
                }

                type == DataType.CD_WORKOUT_DATA_KEY_STEP_LEN_PATH_POINTS.ordinal -> {
                    val stepLenPoints = mutableListOf<Float>()
                    for (j in 0 until len / 4) {
                        stepLenPoints.add(readFloat(mByteOrder))
                    }

                    mStepLenPoints =
                        if (mStepLenCount != 0) stepLenPoints.take(mStepLenCount) else stepLenPoints
                }

                // Same pattern as the SPM info record: count kept, two trailing int32 values
                // discarded.
                type == DataType.CD_WORKOUT_DATA_KEY_STEP_LEN_POINTS_INFO.ordinal -> {
                    mStepLenCount = readInt32(mByteOrder)
                    if (::mStepLenPoints.isInitialized && mStepLenPoints.size > mStepLenCount) mStepLenPoints =
                        mStepLenPoints.take(mStepLenCount)

                    readInt32(mByteOrder) // s
                    readInt32(mByteOrder) // s
                }

                // Signed 16-bit altitude samples, len / 2 of them.
                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS.ordinal -> {
                    val altitudePoints = mutableListOf<Int>()
                    for (j in 0 until len / 2) {
                        altitudePoints.add(readInt16(mByteOrder))
                    }

                    mAltitudePathPoints =
                        if (mAltitudePathCount != 0) altitudePoints.take(mAltitudePathCount) else altitudePoints
                }

                type == DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS_INFO.ordinal -> {
                    mAltitudePathCount = readInt32(mByteOrder)
                    if (::mAltitudePathPoints.isInitialized && mAltitudePathPoints.size > mAltitudePathCount) mAltitudePathPoints =
                        mAltitudePathPoints.take(mAltitudePathCount)
                    mAltitudePathSampleInterval = readInt32(mByteOrder) // s

                    readInt32(mByteOrder) // s
                }

                // Recovery points are kept in full. No count is applied in either arrival order.
                type == DataType.CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS.ordinal -> {
                    val recoveryHrPoints = mutableListOf<Int>()
                    for (j in 0 until len) {
                        recoveryHrPoints.add(readUInt8())
                    }

                    mRecoveryHrPoints = recoveryHrPoints
                }

                // Stores the count and interval, but unlike the other info records it leaves
                // mRecoveryHrPoints untouched.
                type == DataType.CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS_INFO.ordinal -> {
                    mRecoveryHrCount = readInt32(mByteOrder)
                    mRecoveryHrSampleInterval = readInt32(mByteOrder) // s

                    readInt32(mByteOrder) // s
                }

                type == DataType.CD_WORKOUT_DATA_KEY_POOL_LENGTH.ordinal -> mSwimPoolLength =
                    readUInt8()

                // 个人有氧部分
                type == DataType.CD_WORKOUT_DATA_KEY_PERSONAL_ZONE_1.ordinal -> mPersonalZone = IntArray(7) {
                    // 这边读取数量是否需要根据长度判断 目前默认是没有赋值就是0
                    readDynamicIntData(2)
                }

                // 其他参数
                type == DataType.WORKOUT_DATA_KEY_BEST_RUN_TIME.ordinal -> mBestRunTime = IntArray(5) {
                    // 0xffff maps to 0, so an unset slot reads as 0 in mBestRunTime.
                    val b = readUInt16(mByteOrder)
                    if (b == 0xffff) 0 else b
                }

                type == DataType.WORKOUT_DATA_KEY_TL_TREND.ordinal -> mTlTrend = readFloat(mByteOrder)

                type == DataType.WORKOUT_DATA_KEY_AEROBIC.ordinal -> realTimeAerobic = readFloat(mByteOrder)

                type == DataType.WORKOUT_DATA_KEY_ANAEROBIC.ordinal -> realTimeAnaerobic =
                    readFloat(mByteOrder)

                // 卡路里 糖 脂肪 千卡(kcal)
                type == DataType.WORKOUT_DATA_KEY_KCAL_OUT.ordinal -> mCalorieTotal = readFloat(mByteOrder)

                // 脂肪吸收 （g）
                type == DataType.WORKOUT_DATA_KEY_FAT_OUT.ordinal -> mFatTotal =
                    readFloat(mByteOrder)

                // 碳水化合物 （g）
                type == DataType.WORKOUT_DATA_KEY_CARBO_OUT.ordinal -> mCarboTotal =
                    readFloat(mByteOrder)

                // 导航跑 各个参数 start
                type == DataType.CD_WORKOUT_DATA_KEY_TOTAL_TARGET_TIME.ordinal -> mNavigatorTargetTime =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_TOTAL_ACTUAL_TIME.ordinal -> mNavigatorActualTime =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_TIME_DIFFERENCE.ordinal -> mNavigatorDifferenceTime =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_TIME_STATUS.ordinal -> mNavigatorStatusTime =
                    readUInt8()

                type == DataType.CD_WORKOUT_DATA_KEY_TARGET_DISTANCE.ordinal -> mNavigatorTargetDistance =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_ACTUAL_DISTANCE.ordinal -> mNavigatorActualDistance =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_DISTANCE_DIFFERENCE.ordinal -> mNavigatorDifferenceDistance =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_DISTANCE_STATUS.ordinal -> mNavigatorStatusDistance =
                    readUInt8()

                type == DataType.CD_WORKOUT_DATA_KEY_TARGET_PACE.ordinal -> mNavigatorTargetPace =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_ACTUAL_PACE.ordinal -> mNavigatorActualPace =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_PACE_DIFFERENCE.ordinal -> mNavigatorDifferencePace =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_PACE_STATUS.ordinal -> mNavigatorStatusPace =
                    readUInt8()

                type == DataType.CD_WORKOUT_DATA_KEY_TARGET_SPEED.ordinal -> mNavigatorTargetSpeed =
                    readFloat(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_ACTUAL_SPEED.ordinal -> mNavigatorActualSpeed =
                    readFloat(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_SPEED_DIFFERENCE.ordinal -> mNavigatorDifferenceSpeed =
                    readInt32(mByteOrder)

                type == DataType.CD_WORKOUT_DATA_KEY_SPEED_STATUS.ordinal -> mNavigatorStatusSpeed =
                    readUInt8()
                // 导航跑 各个参数 end
                // 周趋势
                type == DataType.CD_WORKOUT_DATA_KEY_WEEK_TREND.ordinal -> for (j in 0..6) {
                    // Overwrites the fixed seven-slot array in place and always reads seven
                    // floats.
                    mTrendWeek[j] = readFloat(mByteOrder)
                }
                // 周趋势 end
                // 骑行 ftp
                type == DataType.WORKOUT_DATA_KEY_CYCLING_INDEX_FTP.ordinal -> {
                    // Two floats fill mCyclingIndex. The first one feeds mCyclingLactateAvg unless
                    // it is -1, in which case the previous value stays.
                    for (j in 0..1) {
                        mCyclingIndex[j] = readFloat(mByteOrder)
                    }
                    if (!mCyclingIndex.isEmpty() && mCyclingIndex[0] != -1f) {
                        mCyclingLactateAvg = mCyclingIndex[0]
                    }
                }

                type == DataType.WORKOUT_DATA_KEY_CNT_LAP.ordinal -> mCntLap = readUInt8()
                type == DataType.WORKOUT_DATA_KEY_FRONTCRAWL_PERC.ordinal -> mFrontCrawlPerc =
                    readUInt8()

                type == DataType.WORKOUT_DATA_KEY_BREASTSTROKE_PERC.ordinal -> mBreaststrokePerc =
                    readUInt8()

                type == DataType.WORKOUT_DATA_KEY_BACKSTROKE_PERC.ordinal -> mBackstrokePerc =
                    readUInt8()

                type == DataType.WORKOUT_DATA_KEY_BUTTERFLY_PERC.ordinal -> mButterflyPerc =
                    readUInt8()

                type == DataType.WORKOUT_DATA_KEY_METS_OUT_STATIC.ordinal -> {
                    val mets = FloatArray(5)
                    // Reset before summing, so a repeated METS record replaces the total instead
                    // of adding to it.
                    mMetTotal = 0f
                    // Five floats are summed, index 4 included. For example, 1.5, 2.0, 3.0, 0.5
                    // and 120.0 give a total of 127.0.
                    for (j in 0..4) {
                        // 0：剧烈、1：激烈、2：中等、3：轻微、4：能量（kCal）
                        mets[j] = readFloat(mByteOrder)
                        mMetTotal += mets[j]
                    }
                }

                // 游泳各项数值
                type == DataType.WORKOUT_DATA_KEY_SWOLF.ordinal -> mSwimSwolf = readInt16(mByteOrder)

                // 椭圆机
                type == DataType.CD_WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_STEPS.ordinal -> mEllipticalSteps =
                    readInt32(mByteOrder)

                // 铁人模式 子项目 数据
                type == DataType.WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER.ordinal -> {
                    // Fixed layout: start, duration, an ignored int32, distance, mode, then an
                    // ignored byte and an ignored int16.
                    val startTime = readInt32(mByteOrder)
                    val duration = readInt32(mByteOrder)
                    // s
                    readInt32(mByteOrder)
                    val distance = readInt32(mByteOrder)
                    val mode = readUInt8()
                    readInt8()
                    readInt16(mByteOrder)
                    BleLog.d("workout4 子项目 mode = $mode , startTime = $startTime , duration = $duration, distance = $distance")

                    // The mode picks which child slot gets the values. A repeated mode overwrites
                    // the earlier segment, and any other mode is only logged.
                    when (mode) {
                        // 跑步
                        9 -> {
                            mChildRunStartTime = startTime
                            mChildRunDuration = duration
                            mChildRunDistance = distance
                            mChildRunMode = mode
                        }

                        163 -> {
                            mChildSwimStartTime = startTime
                            mChildSwimDuration = duration
                            mChildSwimDistance = distance
                            mChildSwimMode = mode
                        }

                        // 骑行
                        10 -> {
                            mChildCyclingStartTime = startTime
                            mChildCyclingDuration = duration
                            mChildCyclingDistance = distance
                            mChildCyclingMode = mode
                        }
                    }
                }

                // 返回当前工作状态（暂停、恢复）
                type == DataType.WORKOUT_DATA_KEY_FLAG.ordinal -> mWorkoutFlag = readInt8()
                else -> readBytes(len)
            }
            // The next record's type is read after every handled record, and the loop continues
            // while it is non-zero.
            type = readUInt16(mByteOrder)
            BleLog.d("workout4 type = $type")
        } while (type > 0)

        // Example: start 1000, duration 3600 s and 65,000 ms paused give 1000 + 3600 + 65 = 4665.
        // The paused part is truncated, so 999 ms adds nothing.
        mEnd = mStart + mDuration + mPausedDuration / 1000
    }
}
