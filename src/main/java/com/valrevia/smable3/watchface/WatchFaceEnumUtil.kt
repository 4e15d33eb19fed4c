package com.valrevia.smable3.watchface

@Suppress("MemberVisibilityCanBePrivate")
object WatchFaceEnumUtil {

    /**
     * Display element align on screen
     */
    enum class AlignType(val value: Int) {
        LV_ALIGN_DEFAULT(0),
        LV_ALIGN_LT(1), //Align to the top to the left
        LV_ALIGN_MT(2), //Align to the top
        LV_ALIGN_RT(3), //Align to the top to the right
        LV_ALIGN_LB(4), //Align to the bottom to the left
        LV_ALIGN_MB(5), //Align to the bottom
        LV_ALIGN_RB(6), //Align to the bottom to the right
        LV_ALIGN_LM(7), //Align to the middle to the left
        LV_ALIGN_RM(8), //Align to the middle to the right
        LV_ALIGN_MM(9) //Align to the middle in center
    }

    /**
     * Time digit display element composition:
     * @see DateDigitFlag
     */
    enum class DigitFlag(val value: Byte) {
        /**
         * Values are separate bits, so hour plus minute would be 1 or 2 = 3.
         */
        TIME_DIGIT_FLAG_HOUR(1),  // Hours
        TIME_DIGIT_FLAG_MIN(2),   // Minutes
        TIME_DIGIT_FLAG_SEC(4)    // Seconds
    }

    /**
     * Date digital display element composition:
     */
    enum class DateDigitFlag(val value: Byte) {
        /**
         * These are also separate bits, so year, month and day together give 7.
         */
        DATE_DIGIT_FLAG_YEAR(1),  // Year
        DATE_DIGIT_FLAG_MONTH(2), // Month
        DATE_DIGIT_FLAG_DAY(4)    // Day
    }

    /**
     * Click target types:
     */
    @Suppress("unused")
    enum class ClickType(val value: Byte) {
        NONE(0),
        ACTIVITY(1),
        HR(2),
        ALARM(3),
        MUSIC(4),
        MESSAGE(5),
        PHONE(6),
        SPORT(7),
        STRESS(8),
        SLEEP(9),
        WEATHER(10),
        SPO2(11),
        BREATHE_TRAINING(12),
        STOPWATCH(13),
        TIMER(14),
        FIND_PHONE(15),
        SOS(16);
    }

    /**
     * Animation playback mode:
     */
    enum class AnimationPlayMode(val value: Int) {
        FRAME_DATA_MODE_SINGLE_LOOP(0),      // One-shot animation - loop after playback completes
        FRAME_DATA_MODE_LOOP(1),             // Loop playback
        FRAME_DATA_MODE_MANUAL_CLICK_LOOP(2),// Manual trigger for one animation playback then loop
        FRAME_DATA_MODE_SINGLE(3)            // One-shot animation
    }

    /**
     * All display element types on the dial:
     */
    @Suppress("unused")
    enum class ElementType(val value: Byte) {
        //Preview image
        PREVIEW(0),
        //ordinary display elements,
        IMAGE(1),
        POINTER_H(2),
        POINTER_M(3),
        POINTER_S(4),
        DATE_DIGIT(5),
        TIME_DIGIT(6),
        //N-to-N display elements,
        AMPM(7),
        //single time digits
        HOUR_TENS(8),
        HOUR_ONES(9),
        MINUTES_TENS(10),
        MINUTES_ONES(11),
        //text class
        MONTH_TEXT(12),
        WEEKDAY_TEXT(13),
        //Digital class
        STEP_DIGIT(14),
        CALORIE_DIGIT(15),
        DISTANCE_DIGIT(16),
        HR_DIGITAL(17),
        POWER_IMAGE(18),
        //Bluetooth connected icon
        BT(19),
        //Multi-frame playback
        FRAMES(20),

        REALTIME_WEATHER(21),
        REALTIME_TEMPERATURE(22),
        WEATHER_FORECAST(23),
        //Progress bar
        STEP_PROGRESS_IMAGE(24),
        CALORIE_PROGRESS_IMAGE(25),
        DISTANCE_PROGRESS_IMAGE(26),
        HR_LEVEL(27),
        STEP_PROGRESS_DIGIT(28),
        CALORIE_PROGRESS_DIGIT(29),
        DISTANCE_PROGRESS_DIGIT(30),

        /**
         * Value 31 is skipped here and 34 below, so from this entry on the ordinal no longer
         * equals the value.
         */
        POWER_DIGIT(32),
        ANIM(33),

        QUDAI_BUTTERFLY(35),
        QUDAI_POND_KOI(36),
        QUDAI_FALLING_FLOWER(37),

        /**
         * One above the highest listed value, 37.
         */
        MAX(38);
    }

    // MCU platform
    @Suppress("unused")
    enum class McuPlatform(val value: Int) {
        NONE(0),
        JL701N(1),
        JL707N(2),
        SIMULATOR(3),
        SIFLI(4);
    }

    enum class ImageFormatType(val value: Int) {
        FORMAT_ARGB8888(0),
        FORMAT_RGB888(1),
        FORMAT_ARGB8565(2), // With alpha: ARGB8565
        FORMAT_RGB565(3); // No alpha: RGB565
    }

    enum class ImageType(val value: Byte) {
        /**
         * Values are not in declaration order and skip 3 to 5, so convert by value, never by
         * ordinal.
         */
        LV_COLOR_FORMAT_UNKNOWN(0),
        LV_COLOR_FORMAT_RAW(1),
        LV_COLOR_FORMAT_RAW_ALPHA(2),
        LV_COLOR_FORMAT_L8(6),
        LV_COLOR_FORMAT_I1(7),
        LV_COLOR_FORMAT_I2(8),
        LV_COLOR_FORMAT_I4(9),
        LV_COLOR_FORMAT_I8(10),
        LV_COLOR_FORMAT_A8(14),
        LV_COLOR_FORMAT_RGB565(18),
        LV_COLOR_FORMAT_ARGB8565(19),
        LV_COLOR_FORMAT_RGB565A8(20),
        /**
         * Declared after 20 but carries 15.
         */
        LV_COLOR_FORMAT_RGB888(15),
        LV_COLOR_FORMAT_ARGB8888(16),
        LV_COLOR_FORMAT_XRGB8888(17),
        LV_COLOR_FORMAT_A1(11),
        LV_COLOR_FORMAT_A2(12),
        LV_COLOR_FORMAT_A4(13);
    }

    // convert a pixel format code to its ImageType color format value
    fun getColorFormat(prePixelFormat: Int): Int {
        // Input codes use their own numbering, not ImageFormatType's. Codes 2, 3 and every
        // unlisted code fall back to ARGB8888 (16).
        return when (prePixelFormat) {
            0 -> ImageType.LV_COLOR_FORMAT_ARGB8888.value.toInt()
            1 -> ImageType.LV_COLOR_FORMAT_ARGB8565.value.toInt()
            4 -> ImageType.LV_COLOR_FORMAT_RGB888.value.toInt()
            5 -> ImageType.LV_COLOR_FORMAT_RGB565.value.toInt()
            else -> ImageType.LV_COLOR_FORMAT_ARGB8888.value.toInt()
        }
    }

    // digit flag for a pointer element type
    fun getDigitFlag(prePixelFormat: Byte): Byte {
        // Only POINTER_H and POINTER_M are tested, so any other byte, not just POINTER_S, yields
        // the seconds flag.
        return if (prePixelFormat == ElementType.POINTER_H.value) {
            DigitFlag.TIME_DIGIT_FLAG_HOUR.value
        }
        else if (prePixelFormat == ElementType.POINTER_M.value) {
            DigitFlag.TIME_DIGIT_FLAG_MIN.value
        }
        else {
            DigitFlag.TIME_DIGIT_FLAG_SEC.value
        }
    }
}
