/*
 * Keeps the connected device's info and language list cached in memory and persisted as JSON
 * through SPManager. It converts language codes between the JL numbering in LANGUAGES and the QCY
 * numbering. It also turns a start date, a period length and a cycle length into a list of
 * FemaleMenstrualCycleInfo entries. Both cached properties load lazily from storage on a read
 * while empty. Their setters write storage before updating memory, so a value set once can be read
 * back after a process restart.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.utils.SPManager
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceLanguages
import com.valrevia.smable3.entity.MenstrualPeriod
import com.yc.pedometer.info.FemaleMenstrualCycleInfo
import java.text.SimpleDateFormat
import java.util.Locale

object JLWatchUtils {

    /**
     * The getter loads from the "BleDeviceInfo" key only while the cached field is null. A failed
     * read or parse is printed and leaves the field null, so the next read tries again.
     */
    @JvmStatic
    var bleDeviceInfo: BleDeviceInfo? = null
        get() {
            if (field == null) {
                try {
                    val bleDeviceInfoStr = SPManager.getInstance().getStringValueFromSP("BleDeviceInfo")
                    field = Gson().fromJson(bleDeviceInfoStr, BleDeviceInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return field
        }
        set(info) {
            // A null value overwrites the stored JSON with an empty string, so old data is not
            // reloaded later.
            if (info != null) {
                val bleDeviceInfoStr = Gson().toJson(info)
                SPManager.getInstance().setStringValueToSP("BleDeviceInfo", bleDeviceInfoStr)
            } else {
                SPManager.getInstance().setStringValueToSP("BleDeviceInfo", "")
            }
            field = info
        }

    /**
     * Follows the same lazy-load and persist pattern as bleDeviceInfo, under the
     * "BleDeviceLanguages" key.
     */
    @JvmStatic
    var bleDeviceLanguages: BleDeviceLanguages? = null
        get() {
            if (field == null) {
                try {
                    val bleDeviceLanguagesStr = SPManager.getInstance().getStringValueFromSP("BleDeviceLanguages")
                    field = Gson().fromJson(bleDeviceLanguagesStr, BleDeviceLanguages::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return field
        }
        set(languages) {
            if (languages != null) {
                val bleDeviceLanguagesStr = Gson().toJson(languages)
                SPManager.getInstance().setStringValueToSP("BleDeviceLanguages", bleDeviceLanguagesStr)
            } else {
                SPManager.getInstance().setStringValueToSP("BleDeviceLanguages", "")
            }
            field = languages
        }

    /**
     * Maps language tags to JL language codes. The numbering has gaps, with no 3, no 31 and no 42
     * to 47, so the codes cannot serve as list indexes.
     */
    val LANGUAGES: Map<String, Int> = mapOf(
        "zh" to 0,
        "en" to 1,
        "tr" to 2,
        "ru" to 4,
        "es" to 5,
        "it" to 6,
        "ko" to 7,
        "pt" to 8,
        "de" to 9,
        "fr" to 10,
        "nl" to 11,
        "pl" to 12,
        "cs" to 13,
        "hu" to 14,
        "sk" to 15,
        "ja" to 16,
        "da" to 17,
        "fi" to 18,
        "no" to 19,
        "sv" to 20,
        "sr" to 21,
        "th" to 22,
        "hi" to 23,
        "el" to 24,
        "Hant" to 25,
        "lt" to 26,
        "vi" to 27,
        "ar" to 28,
        "in" to 29,
        "uk" to 30,
        "iw" to 32,
        "bn" to 33,
        "et" to 34,
        "sl" to 35,
        "fa" to 36,
        "ro" to 37,
        "bg" to 38,
        "hr" to 39,
        "ur" to 40,
        "ms" to 41,
        "jv" to 48,
        "mr" to 49,
        "lv" to 50,
        "la" to 51,
        "ph" to 52,
        "mm" to 53,
        "ta" to 54,
        "te" to 55,
        "kn" to 56
    )


    /**
     * Compares the code against the tags one by one and returns the QCY code for the first match,
     * e.g. JL 4 ("ru") gives QCY 14. Only 25 tags are checked, so a code present in LANGUAGES,
     * such as 14 for "hu", still falls through to -1.
     */
    fun jlLanguage2QCYLanguage(languageType: Int): Int {
        if (LANGUAGES["zh"] == languageType) {
            return 1
        }
        if (LANGUAGES["en"] == languageType) {
            return 2
        }
        if (LANGUAGES["tr"] == languageType) {
            return 16
        }
        if (LANGUAGES["ru"] == languageType) {
            return 14
        }
        if (LANGUAGES["es"] == languageType) {
            return 6
        }
        if (LANGUAGES["it"] == languageType) {
            return 8
        }
        if (LANGUAGES["ko"] == languageType) {
            return 3
        }
        if (LANGUAGES["pt"] == languageType) {
            return 9
        }
        if (LANGUAGES["de"] == languageType) {
            return 5
        }
        if (LANGUAGES["fr"] == languageType) {
            return 7
        }
        if (LANGUAGES["nl"] == languageType) {
            return 15
        }
        if (LANGUAGES["pl"] == languageType) {
            return 13
        }
        if (LANGUAGES["cs"] == languageType) {
            return 22
        }
        if (LANGUAGES["ja"] == languageType) {
            return 4
        }

        if (LANGUAGES["sv"] == languageType) {
            return 74
        }
        if (LANGUAGES["th"] == languageType) {
            return 21
        }
        if (LANGUAGES["el"] == languageType) {
            return 90
        }
        if (LANGUAGES["Hant"] == languageType) {
            return 23
        }
        if (LANGUAGES["vi"] == languageType) {
            return 99
        }
        if (LANGUAGES["ar"] == languageType) {
            return 10
        }
        if (LANGUAGES["in"] == languageType) {
            return 19
        }
        if (LANGUAGES["iw"] == languageType) {
            return 24
        }
        if (LANGUAGES["fa"] == languageType) {
            return 40
        }
        if (LANGUAGES["ph"] == languageType) {
            return 41
        }
        return if (LANGUAGES["ms"] == languageType) {
            64
        } else -1
    }

    /**
     * Inverts jlLanguage2QCYLanguage over the same 25 QCY codes, so a JL code converted to QCY and
     * back comes out unchanged, e.g. QCY 14 gives JL 4. Every key looked up exists in LANGUAGES,
     * so these branches never return null, and any unlisted code gives -1.
     */
    fun qcyLanguage2JLLanguage(languageType: Int): Int? {
        when (languageType) {
            19 -> return LANGUAGES["in"]
            74 -> return LANGUAGES["sv"]
            90 -> return LANGUAGES["el"]
            99 -> return LANGUAGES["vi"]
            40 -> return LANGUAGES["fa"]
            41 -> return LANGUAGES["ph"]
            64 -> return LANGUAGES["ms"]
            1 -> return LANGUAGES["zh"]
            2 -> return LANGUAGES["en"]
            3 -> return LANGUAGES["ko"]
            4 -> return LANGUAGES["ja"]
            5 -> return LANGUAGES["de"]
            6 -> return LANGUAGES["es"]
            7 -> return LANGUAGES["fr"]
            8 -> return LANGUAGES["it"]
            9 -> return LANGUAGES["pt"]
            10 -> return LANGUAGES["ar"]
            21 -> return LANGUAGES["th"]
            24 -> return LANGUAGES["iw"]
            23 -> return LANGUAGES["Hant"]
            22 -> return LANGUAGES["cs"]
            13 -> return LANGUAGES["pl"]
            16 -> return LANGUAGES["tr"]
            15 -> return LANGUAGES["nl"]
            14 -> return LANGUAGES["ru"]
        }

        return -1
    }

    /**
     * @param startCalendar   yyyyMMdd
     * @param duration        持续时间
     * @param cycle           周期
     */
    fun getFemaleMenstrualCycle(startCalendar: String?, duration: Int, cycle: Int): List<FemaleMenstrualCycleInfo?> {
        // The input must follow the yyyyMMdd pattern; Locale.US keeps both parsing and formatting
        // independent of the device locale.
        val millis: Long = TimeUtils.string2Millis(startCalendar, SimpleDateFormat("yyyyMMdd",Locale.US))
        val timeStr: String = TimeUtils.millis2String(millis, SimpleDateFormat("yyyy-MM-dd",Locale.US))
        // menstrualPeriodCalculation receives the date re-formatted with dashes (yyyy-MM-dd), with
        // the duration and the cycle passed through unchanged.
        val results2 = MenstrualPeriod.menstrualPeriodCalculation(timeStr, duration, cycle)
        Logs.d("results2 = $results2")
        val mList: MutableList<FemaleMenstrualCycleInfo?> = ArrayList()
        // Each calculated day is copied, in the order returned, into a FemaleMenstrualCycleInfo
        // that holds its mCalendar and mType.
        for (i in results2.indices) {
            val mCalendar = results2[i].mCalendar
            val mType = results2[i].mType
            mList.add(FemaleMenstrualCycleInfo(mCalendar, mType))
        }
        return mList
    }


}
