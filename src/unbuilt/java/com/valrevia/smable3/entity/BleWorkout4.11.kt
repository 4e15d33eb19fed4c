/*
 * Declares a workout entity class that extends BleReadable and adds no instance state or methods
 * of its own. Everything it contributes sits in nested declarations: a byte-order setting shared
 * by all instances, an enum of 152 data keys, and a set of single-bit flag constants. None of
 * these call one another, so no call order is needed. Code that uses the class picks keys from
 * DataType and combines or tests WorkoutFlag values with bitwise operators.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

/**
 * The body declares no fields and overrides nothing, so any reading behaviour an instance has
 * comes from BleReadable.
 */
class BleWorkout4 : BleReadable() {

    companion object {

        /**
         * This is a var in the companion, so one value is shared by every instance and any code
         * can reassign it at runtime. A change takes effect everywhere that reads it, not just in
         * one object. With the default little-endian order, the bytes 0x34 0x12 read as a 16-bit
         * value give 0x1234.
         */
        var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN

        /**
         * Ordinals follow declaration order, from 0 at WORKOUT_DATA_KEY_NONE to 151 at
         * CD_WORKOUT_DATA_KEY_MAX. Inserting, removing or reordering an entry shifts the ordinal
         * and compareTo result of every entry after it. New keys are therefore only order-neutral
         * when appended before CD_WORKOUT_DATA_KEY_MAX.
         */
        enum class DataType {
            /**
             * Ordinal 0, the first entry and the lowest in natural enum order.
             */
            WORKOUT_DATA_KEY_NONE,
            WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER,
            WORKOUT_DATA_KEY_ID,
            WORKOUT_DATA_KEY_MODE,
            WORKOUT_DATA_KEY_FLAG,
            WORKOUT_DATA_KEY_WITH_GPS,
            WORKOUT_DATA_KEY_SYNC_FLAG,
            WORKOUT_DATA_KEY_START,
            WORKOUT_DATA_KEY_DURATION,
            WORKOUT_DATA_KEY_PAUSED_DURATION,
            WORKOUT_DATA_KEY_BPM_CURRENT,
            WORKOUT_DATA_KEY_BPM_MIN,
            WORKOUT_DATA_KEY_BPM_MAX,
            WORKOUT_DATA_KEY_BPM_COUNT,
            WORKOUT_DATA_KEY_BPM_TOTAL,
            WORKOUT_DATA_KEY_STEPS,
            WORKOUT_DATA_KEY_DISTANCE,
            WORKOUT_DATA_KEY_CALORIE,
            WORKOUT_DATA_KEY_ALTITUDE_CURRENT,
            WORKOUT_DATA_KEY_ALTITUDE_MIN,
            WORKOUT_DATA_KEY_ALTITUDE_MAX,
            WORKOUT_DATA_KEY_ALTITUDE_ASCEND,
            WORKOUT_DATA_KEY_ALTITUDE_DESCEND,
            WORKOUT_DATA_KEY_ALTITUDE_COUNT,
            WORKOUT_DATA_KEY_ALTITUDE_TOTAL,
            WORKOUT_DATA_KEY_AIR_PRESSURE,
            WORKOUT_DATA_KEY_SPEED,
            WORKOUT_DATA_KEY_SATELLITE_COUNT,
            WORKOUT_DATA_KEY_SPM_AVG,
            WORKOUT_DATA_KEY_SPM_MAX,
            WORKOUT_DATA_KEY_SPM_MIN,
            WORKOUT_DATA_KEY_PACE_AVG,
            WORKOUT_DATA_KEY_PACE_FASTEST,
            WORKOUT_DATA_KEY_PACE_SLOWEST,
            WORKOUT_DATA_KEY_STRESS_CURRENT,
            WORKOUT_DATA_KEY_STRESS_MIN,
            WORKOUT_DATA_KEY_STRESS_MAX,
            WORKOUT_DATA_KEY_STRESS_COUNT,
            WORKOUT_DATA_KEY_STRESS_TOTAL,
            WORKOUT_DATA_KEY_SPEED_MAX,
            WORKOUT_DATA_KEY_SPEED_MIN,
            WORKOUT_DATA_KEY_BARO_DATA,
            WORKOUT_DATA_KEY_PACE,
            WORKOUT_DATA_KEY_PACE_MAX,
            WORKOUT_DATA_KEY_PACE_MIN,
            WORKOUT_DATA_KEY_SPEED_AVG,
            WORKOUT_DATA_KEY_STAMINA,
            WORKOUT_DATA_KEY_AEROBIC,
            WORKOUT_DATA_KEY_ANAEROBIC,
            WORKOUT_DATA_KEY_GOMORE_SWIM_COUNT,
            WORKOUT_DATA_KEY_GOMORE_SWIM_TYPE,
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_COUNT,
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_FORE,
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_BACK,
            WORKOUT_DATA_KEY_GOMORE_JUMP_COUNT,
            WORKOUT_DATA_KEY_GOMORE_JUMP_TRIP_COUNT,
            WORKOUT_DATA_KEY_GOMORE_JUMP_SESSION_COUNT,
            WORKOUT_DATA_KEY_GOMORE_TENNIS_COUNT,
            WORKOUT_DATA_KEY_GOMORE_TABLETENNIS_COUNT,
            WORKOUT_DATA_KEY_GOMORE_BASEBALL_COUNT,
            WORKOUT_DATA_KEY_GOMORE_CRICKET_COUNT,
            WORKOUT_DATA_KEY_GOMORE_FOOTBALL_COUNT,
            WORKOUT_DATA_KEY_GOMORE_GOLF_COUNT,
            WORKOUT_DATA_KEY_GOMORE_GOLF_BACKSWING,
            WORKOUT_DATA_KEY_GOMORE_GOLF_DOWNSWING,
            WORKOUT_DATA_KEY_GOMORE_GOLF_CADENCE,
            WORKOUT_DATA_KEY_GOMORE_ROWING_COUNT,
            WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE,
            WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE_MAX,
            WORKOUT_DATA_KEY_GOMORE_RUN_STA_BALANCE,
            WORKOUT_DATA_KEY_GOMORE_RUN_STEP_LEN,
            WORKOUT_DATA_KEY_GOMORE_RUN_VERTICAL_OSCILLATION,
            WORKOUT_DATA_KEY_GOMORE_RUN_RUN_POWER_WATT,
            WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE,
            WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE_MAX,
            WORKOUT_DATA_KEY_GOMORE_BASKETBALL_SHOT_COUNTS,
            WORKOUT_DATA_KEY_GOMORE_BASKETBALL_DRIBBLE_TIME,
            WORKOUT_DATA_KEY_VO2MAX,
            WORKOUT_DATA_KEY_PERSONAL_ZONE,
            WORKOUT_DATA_KEY_RECOVERY_TIME,
            WORKOUT_DATA_KEY_TRAINING_LOAD,
            WORKOUT_DATA_KEY_TRAINING_STATUS,
            WORKOUT_DATA_KEY_FITNESS_AGE,
            WORKOUT_DATA_KEY_KCAL_OUT,
            WORKOUT_DATA_KEY_MET_OUT,
            WORKOUT_DATA_KEY_FAT_OUT,
            WORKOUT_DATA_KEY_CARBO_OUT,
            WORKOUT_DATA_KEY_LEVEL_OUT,
            WORKOUT_DATA_KEY_TE_AEROBIC,
            WORKOUT_DATA_KEY_TE_ANAEROBIC,
            WORKOUT_DATA_KEY_CNT_LAP,
            WORKOUT_DATA_KEY_SWOLF,
            WORKOUT_DATA_KEY_CYCLING_INDEX_FTP,
            WORKOUT_DATA_KEY_METS_OUT_STATIC,
            WORKOUT_DATA_KEY_TL_TREND,
            WORKOUT_DATA_KEY_STROKE_CNT,
            WORKOUT_DATA_KEY_FRONTCRAWL_PERC,
            WORKOUT_DATA_KEY_BREASTSTROKE_PERC,
            WORKOUT_DATA_KEY_BACKSTROKE_PERC,
            WORKOUT_DATA_KEY_BUTTERFLY_PERC,
            WORKOUT_DATA_KEY_PATH_POINTS,
            WORKOUT_DATA_KEY_PATH_POINTS_INFO,
            WORKOUT_DATA_KEY_HR_PATH_POINTS,
            WORKOUT_DATA_KEY_HR_PATH_POINTS_INFO,
            WORKOUT_DATA_KEY_PACE_PATH_POINTS,
            WORKOUT_DATA_KEY_PACE_PATH_POINTS_INFO,
            WORKOUT_DATA_KEY_POWER_PATH_POINTS,
            WORKOUT_DATA_KEY_POWER_PATH_POINTS_INFO,
            WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS,
            WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS_INFO,
            WORKOUT_DATA_KEY_SPEED_PATH_POINTS,
            WORKOUT_DATA_KEY_SPEED_PATH_POINTS_INFO,
            WORKOUT_DATA_KEY_TRANSITION_DURATION,// transition
            WORKOUT_DATA_KEY_LACTATE_THRESHOLD_HR,
            WORKOUT_DATA_KEY_LACTATE_PACE,
            WORKOUT_DATA_KEY_BEST_RUN_TIME,
            /**
             * The CD_ prefix starts here, at ordinal 116, and runs through ordinal 151. The CD_
             * entries belong to the same enum and ordinal sequence as the WORKOUT_DATA_KEY_
             * entries before them.
             */
            CD_WORKOUT_DATA_KEY_TOTAL_TARGET_TIME, // total target time
            CD_WORKOUT_DATA_KEY_TOTAL_ACTUAL_TIME, //  total actual time
            CD_WORKOUT_DATA_KEY_TIME_DIFFERENCE,
            CD_WORKOUT_DATA_KEY_TIME_STATUS,
            CD_WORKOUT_DATA_KEY_TARGET_DISTANCE,
            CD_WORKOUT_DATA_KEY_ACTUAL_DISTANCE,
            CD_WORKOUT_DATA_KEY_DISTANCE_DIFFERENCE,
            CD_WORKOUT_DATA_KEY_DISTANCE_STATUS,
            CD_WORKOUT_DATA_KEY_TARGET_PACE,
            CD_WORKOUT_DATA_KEY_ACTUAL_PACE,
            CD_WORKOUT_DATA_KEY_PACE_DIFFERENCE,
            CD_WORKOUT_DATA_KEY_PACE_STATUS,
            CD_WORKOUT_DATA_KEY_TARGET_SPEED,
            CD_WORKOUT_DATA_KEY_ACTUAL_SPEED,
            CD_WORKOUT_DATA_KEY_SPEED_DIFFERENCE,
            CD_WORKOUT_DATA_KEY_SPEED_STATUS,
            CD_WORKOUT_DATA_KEY_ANIM_COORDINATE,
            CD_WORKOUT_DATA_KEY_AI_COACH_SPORT_ID,
            CD_WORKOUT_DATA_KEY_GO_MORE_RUN_AVG_STEP_LEN,
            CD_WORKOUT_DATA_KEY_BPM_ZONE_COUNT,
            CD_WORKOUT_DATA_KEY_WEEK_TREND,
            CD_WORKOUT_DATA_KEY_GOMORE_KICKBOXING_COUNT,
            CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS,
            CD_WORKOUT_DATA_KEY_SPM_PATH_POINTS_INFO,
            CD_WORKOUT_DATA_KEY_STEP_LEN_PATH_POINTS,
            CD_WORKOUT_DATA_KEY_STEP_LEN_POINTS_INFO,
            CD_WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_STEPS,
            CD_WORKOUT_DATA_KEY_GOMORE_SWIM_MAIN_STROKE,
            CD_WORKOUT_DATA_KEY_PATH_POINTS_WIDTH,
            CD_WORKOUT_DATA_KEY_PATH_POINTS_HEIGHT,
            CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS,
            CD_WORKOUT_DATA_KEY_RECOVERY_HR_POINTS_INFO,
            CD_WORKOUT_DATA_KEY_PERIPHERAL_STATUS,
            CD_WORKOUT_DATA_KEY_POOL_LENGTH,
            CD_WORKOUT_DATA_KEY_PERSONAL_ZONE_1,
            /**
             * Last entry, ordinal 151, so DataType.values().size is 152. Because it is last, its
             * ordinal equals the number of other keys, which makes it usable as an exclusive upper
             * bound when iterating the others by ordinal.
             */
            CD_WORKOUT_DATA_KEY_MAX,
        }

    }

    /**
     * A plain nested class with no instance members, used only as a holder for its companion's
     * constants. Being nested rather than inner, it needs no BleWorkout4 instance.
     */
    class WorkoutFlag {

        /**
         * These are const Int values, so the compiler inlines them at each use site. Changing one
         * requires recompiling every caller that reads it.
         */
        companion object {
            /**
             * Zero sets no bits, so a bitwise AND with FLAG_NONE is always 0. A flag value can
             * only be recognised as "none" by comparing it for equality with 0, not by masking.
             */
            const val FLAG_NONE = 0x00
            /**
             * Each flag from here down is a distinct power of two, so flags combine with OR and
             * are tested with AND. For example, FLAG_VO2MAX or FLAG_AI_COACH_ASSESS is 0x0A.
             * Masking 0x0A with FLAG_VO2MAX gives 0x02 (set), while masking it with FLAG_PILOT
             * gives 0 (not set).
             */
            const val FLAG_LACTATE_THRESHOLD = 0x01
            const val FLAG_VO2MAX = 0x02
            const val FLAG_PILOT = 0x04
            const val FLAG_AI_COACH_ASSESS = 0x08
            /**
             * The highest of the five bits. All flags together, 0x01 or 0x02 or 0x04 or 0x08 or
             * 0x10, make 0x1F, which fits in a single byte.
             */
            const val FLAG_AI_COACH_SPORT = 0x10
        }

    }

}
