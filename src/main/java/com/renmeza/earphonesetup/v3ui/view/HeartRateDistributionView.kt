/*
 * Fills a heart-rate zone layout, where each row is a title, a value text and a progress bar, from
 * one of three sources. The public entry points read flags from the QCYWatchManager singleton and
 * route to one of these: percentages from getHeartRateAnalysisHuawei, percentages computed here by
 * bucketing raw rate samples into six fixed ranges, or a duration view built from five per-zone
 * totals. The Huawei and duration paths rewrite titles and bar drawables and hide the sixth row
 * and the interval views. The bucketing path only writes values and progress, so it shows whatever
 * titles, drawables and row visibility the view already has. All state lives in the inflated
 * binding, and nothing else is kept between calls.
 */
package com.renmeza.earphonesetup.v3ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.LayoutHeartRateBinding
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.utils.visibleOrGone
import com.renmeza.utils.StringUtils
import com.renmeza.utils.getHeartRateAnalysisHuawei
import kotlin.math.roundToInt

class HeartRateDistributionView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflated once in init with attachToRoot true, so the layout's rows become children of this
     * LinearLayout, and every update method writes through this binding.
     */
    val viewBinding: LayoutHeartRateBinding

    init {
        viewBinding = LayoutHeartRateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This single-list variant picks the Huawei path or the bucketing path by the manager flag and
     * never shows the duration view.
     */
    fun updateHeartRateUI(bleAllRateList: List<Int>?) {
        if (QCYWatchManager.getInstance().isHuaweiHeartRateStatus()) {
            //华为心率 实时心率，以及运动心率页面占比计算方式
            updateHeartRateHuawei(bleAllRateList)
        } else {
            updateHeartRateOther(bleAllRateList)
        }
    }

    /**
     * The minutes flag wins over the Huawei flag. When isSportHeartRateAnalysisMins is true, only
     * heartRateZoneTime is used and bleAllRateList is ignored; otherwise heartRateZoneTime is
     * ignored.
     */
    fun updateHeartRateUI(bleAllRateList: List<Int>?, heartRateZoneTime: List<Int>?) {
        val huaweiHeartRateStatus = QCYWatchManager.getInstance().isHuaweiHeartRateStatus()
        if (QCYWatchManager.getInstance().isSportHeartRateAnalysisMins()) {
            updateHeartRateMinutes(heartRateZoneTime)
        } else {
            if (huaweiHeartRateStatus) {
                updateHeartRateHuawei(bleAllRateList)
            } else {
                updateHeartRateOther(bleAllRateList)
            }
        }
    }


    /**
     * @des 更新 华为心率谱
     */
    fun updateHeartRateHuawei(bleAllRateList: List<Int>?) {
        // A null or empty sample list, a null analysis result, or a result that is not exactly
        // five entries returns early and leaves the rows as they were.
        if (bleAllRateList.isNullOrEmpty()) {
            return
        }
        val percentList = getHeartRateAnalysisHuawei(bleAllRateList) ?: return
        if (percentList.isEmpty()) {
            return
        }
        if (percentList.size != 5) {
            return
        }
        // The analysis list is read in reverse: index 4 fills row 1 under the limit title and
        // index 0 fills row 5 under the warm-up title. A null entry is shown as 0%.
        val br1P = percentList[4] ?: 0.0
        val br2P = percentList[3] ?: 0.0
        val br3P = percentList[2] ?: 0.0
        val br4P = percentList[1] ?: 0.0
        val br5P = percentList[0] ?: 0.0
        viewBinding.apply {
            title1.text = resources.getString(R.string.txt_sport_limit) //极限
            title2.text = resources.getString(R.string.txt_sport_anaerobic) //无氧
            title3.text = resources.getString(R.string.txt_sport_aerobic) //有氧
            title4.text = resources.getString(R.string.txt_sport_burning) //燃烧脂肪
            title5.text = resources.getString(R.string.txt_sport_warmup) //热身
            title6Layout.visibleOrGone(false)
            progressbar6.visibleOrGone(false)
            interval1.visibleOrGone(false)
            interval2.visibleOrGone(false)
            interval3.visibleOrGone(false)
            interval4.visibleOrGone(false)
            interval5.visibleOrGone(false)
            // Each zone keeps the same drawable as in updateHeartRateMinutes (limit
            // seek_progress5, anaerobic 4, aerobic 3, fat burning 1, warm-up 2); only the row
            // order is reversed.
            progressbar1.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress5
            )

            progressbar2.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress4
            )

            progressbar3.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress3
            )

            progressbar4.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress1
            )

            progressbar5.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress2
            )

            // Text and bar both use roundToInt, so they agree: 12.5 shows as 13% with progress 13.
            valueTv1.text = br1P.formateIntPercent()
            progressbar1.progress = br1P.roundToInt()
            valueTv2.text = br2P.formateIntPercent()
            progressbar2.progress = br2P.roundToInt()
            valueTv3.text = br3P.formateIntPercent()
            progressbar3.progress = br3P.roundToInt()
            valueTv4.text = br4P.formateIntPercent()
            progressbar4.progress = br4P.roundToInt()
            valueTv5.text = br5P.formateIntPercent()
            progressbar5.progress = br5P.roundToInt()
        }
    }

    /**
     * Rounds with roundToInt and appends a percent sign, so 0.4 gives "0%" and 99.6 gives "100%".
     */
    fun Double.formateIntPercent(): String {
        return "${this.roundToInt()}%"
    }

    /**
     * @des 手环实时心率，以及运动心率页面占比计算方式
     * 通过 心率算法 来更新 运动燃脂心率占比
     */
    fun updateHeartRateOther(bleAllRateList: List<Int>?) {
        // Any exception thrown while counting, formatting or writing the rows is printed and
        // swallowed rather than passed to the caller.
        try {
            if (bleAllRateList.isNullOrEmpty()) {
                // With no samples, the first row (lowest band) shows 100% and all other rows show
                // 0%.
                updateHeartRateUI(100.toDouble(), 0.toDouble(), 0.toDouble(), 0.toDouble(), 0.toDouble(), 0.toDouble())
            } else {
                val rateList1: MutableList<Int> = ArrayList()
                val rateList2: MutableList<Int> = ArrayList()
                val rateList3: MutableList<Int> = ArrayList()
                val rateList4: MutableList<Int> = ArrayList()
                val rateList5: MutableList<Int> = ArrayList()
                val rateList6: MutableList<Int> = ArrayList()
                // After the loop, temp holds the band number of the last sample in the list, and
                // the rounding remainder below is credited to that band only.
                var temp = 0
                val rateTotalCount = bleAllRateList.size.toDouble()
                // Bands are inclusive and contiguous from 0 to 175, and negative rates and
                // anything above 175 both fall into band 6. For example, 90 goes to band 1, 120 to
                // band 3 and 180 to band 6.
                for (rate in bleAllRateList) {
                    when {
                        rate in 0..97 -> {
                            rateList1.add(rate)
                            temp = 1
                        }

                        rate in 98..117  -> {
                            rateList2.add(rate)
                            temp = 2
                        }

                        rate in 118..136 -> {
                            rateList3.add(rate)
                            temp = 3
                        }

                        rate in 137..156 -> {
                            rateList4.add(rate)
                            temp = 4
                        }

                        rate in 157..175 -> {
                            rateList5.add(rate)
                            temp = 5
                        }

                        else -> {
                            rateList6.add(rate)
                            temp = 6
                        }
                    }
                }

                // Shares are named from the top down: br1P is band 5 (157..175), br5P is band 1
                // (0..97), and br6P is band 6.
                val br1P = StringUtils.decimalFormatLastTwoD((rateList5.size.toDouble() * 100) / rateTotalCount)
                val br2P = StringUtils.decimalFormatLastTwoD((rateList4.size.toDouble() * 100) / rateTotalCount)
                val br3P = StringUtils.decimalFormatLastTwoD((rateList3.size.toDouble() * 100) / rateTotalCount)
                val br4P = StringUtils.decimalFormatLastTwoD((rateList2.size.toDouble() * 100) / rateTotalCount)
                val br5P = StringUtils.decimalFormatLastTwoD((rateList1.size.toDouble() * 100) / rateTotalCount)
                val br6P = StringUtils.decimalFormatLastTwoD((rateList6.size.toDouble() * 100) / rateTotalCount)
                // lastTmp is whatever the formatted shares fall short of 100, truncated by toInt
                // before use, so only a gap of at least 1 changes the display. For samples 90, 120
                // and 180, if each share comes back as 33.33, the sum is 99.99 and lastTmp is
                // 0.01, so nothing is added; band 6, holding the last sample, would have received
                // any whole remainder.
                val lastTmp = 100 - StringUtils.decimalFormatLastTwoD(
                    br1P + br2P + br3P + br4P + br5P + br6P
                )
                // Arguments go to the rows from the lowest band to the highest, so row 1 is band 1
                // and row 6 is band 6, and each remainder check compares temp with that row's own
                // band number.
                updateHeartRateUI(
                    br5P + if (temp == 1) lastTmp.toInt() else 0,
                    br4P + if (temp == 2) lastTmp.toInt() else 0,
                    br3P + if (temp == 3) lastTmp.toInt() else 0,
                    br2P + if (temp == 4) lastTmp.toInt() else 0,
                    br1P + if (temp == 5) lastTmp.toInt() else 0,
                    br6P + if (temp == 6) lastTmp.toInt() else 0
                )
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Writes all six rows. Progress is truncated with toInt, so 33.99 fills 33, while the text
     * comes from SportUtil.formatePercent. Titles, drawables and row visibility are left
     * untouched.
     */
    private fun updateHeartRateUI(
        br1P: Double,
        br2P: Double,
        br3P: Double,
        br4P: Double,
        br5P: Double,
        br6P: Double
    ) {
        viewBinding.apply {
            valueTv1.text = SportUtil.formatePercent(br1P)
            progressbar1.progress = br1P.toInt()
            valueTv2.text = SportUtil.formatePercent(br2P)
            progressbar2.progress = br2P.toInt()
            valueTv3.text = SportUtil.formatePercent(br3P)
            progressbar3.progress = br3P.toInt()
            valueTv4.text = SportUtil.formatePercent(br4P)
            progressbar4.progress = br4P.toInt()
            valueTv5.text = SportUtil.formatePercent(br5P)
            progressbar5.progress = br5P.toInt()
            valueTv6.text = SportUtil.formatePercent(br6P)
            progressbar6.progress = br6P.toInt()
        }
    }

    /**
     * @des 按照分钟数更新心率区间 【适用于心率时间段】
     * @param heartRateZoneTime 当前项值
     */
    fun updateHeartRateMinutes(heartRateZoneTime: List<Int>?) {
        // Zone totals default to 0, so a null list, or one whose size is not exactly five, shows
        // every row as 0 followed by the minute unit.
        var br1Minutes = 0
        var br2Minutes = 0
        var br3Minutes = 0
        var br4Minutes = 0
        var br5Minutes = 0
        if (!heartRateZoneTime.isNullOrEmpty() && heartRateZoneTime.size == 5) {
            // Index 0 is the warm-up zone and index 4 the limit zone, matching the titles set
            // below.
            br1Minutes = heartRateZoneTime[0]
            br2Minutes = heartRateZoneTime[1]
            br3Minutes = heartRateZoneTime[2]
            br4Minutes = heartRateZoneTime[3]
            br5Minutes = heartRateZoneTime[4]
        }
        viewBinding.apply {
            title1.text = resources.getString(R.string.txt_sport_warmup) //热身
            title2.text = resources.getString(R.string.txt_sport_burning) //燃烧脂肪
            title3.text = resources.getString(R.string.txt_sport_aerobic) //有氧
            title4.text = resources.getString(R.string.txt_sport_anaerobic) //无氧
            title5.text = resources.getString(R.string.txt_sport_limit) //极限
            title6Layout.visibleOrGone(false)
            progressbar6.visibleOrGone(false)
            interval1.visibleOrGone(false)
            interval2.visibleOrGone(false)
            interval3.visibleOrGone(false)
            interval4.visibleOrGone(false)
            interval5.visibleOrGone(false)
            progressbar1.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress2
            )

            progressbar2.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress1
            )

            progressbar3.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress3
            )

            progressbar4.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress4
            )

            progressbar5.progressDrawable = AppCompatResources.getDrawable(
                context,
                R.drawable.seek_progress5
            )
            // Every bar is fixed at progress 5 whatever the duration, so the rows differ only in
            // their text.
            valueTv1.text = br1Minutes.formateMinutesMsg()
            progressbar1.progress = 5
            valueTv2.text = br2Minutes.formateMinutesMsg()
            progressbar2.progress = 5
            valueTv3.text = br3Minutes.formateMinutesMsg()
            progressbar3.progress = 5
            valueTv4.text = br4Minutes.formateMinutesMsg()
            progressbar4.progress = 5
            valueTv5.text = br5Minutes.formateMinutesMsg()
            progressbar5.progress = 5
        }
    }

    /**
     * The value is divided by 60 and the minute string appended: 150 gives "2" plus the unit, 45
     * gives "<1", and 0 stays "0". Integer division truncates, so 119 also gives "1".
     */
    fun Int.formateMinutesMsg(): String {
        var temp = this.formateMinutes().toString()
        if (this in 1..59) {
            temp = "<1"
        }
        return temp + resources.getString(R.string.common_min)
    }

    /**
     * Integer division truncates toward zero: 59 gives 0, 60 gives 1 and -30 gives 0.
     */
    fun Int.formateMinutes(): Int {
        return this / 60
    }

}
