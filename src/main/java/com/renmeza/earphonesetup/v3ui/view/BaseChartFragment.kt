/*
 * Provides a base fragment for chart screens that use MPAndroidChart and data binding.
 * onCreateView inflates the subclass's binding, and onViewCreated registers the fragment on the
 * default EventBus, then calls the five abstract init hooks in a fixed order, ending with data
 * loading. The protected helpers configure line, bar and pie charts and load entries into them,
 * either refreshing the chart's existing first data set or building a new one. Most color
 * arguments are resource ids resolved through requireContext(), so the fragment must be attached.
 * onDestroy cancels the animator that subclasses create in initAnimator and unregisters from
 * EventBus.
 */
package com.renmeza.earphonesetup.v3ui.view

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.renmeza.base.BaseFragment
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 图表基类
 */
abstract class BaseChartFragment<T : ViewDataBinding> : BaseFragment() {

    /**
     * Assigned in onCreateView from getViewBinding; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: T

    /**
     * The property already compiles to a JVM getter named getMBinding, so this function would
     * clash with it; JvmName gives the function a different JVM name while Kotlin callers still
     * write getMBinding().
     */
    @JvmName("bindingOf")
    protected fun getMBinding(): T = mBinding

    /**
     * 动态绘制监听属性动画(针对需要动态绘制的情况)
     */
    protected lateinit var alphaAnimator: ObjectAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = getViewBinding(inflater, container)
        // The binding root becomes the fragment's view, so subclasses only have to supply the
        // binding in getViewBinding.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // 初始化日历
        initCalendar()
        // 初始化动画
        initAnimator()
        // 初始化chart
        initChart()
        // 初始化统计数据
        initSummary()
        // 加载数据
        initData()
    }

    /**
     * 通过EventBus来接收发送过来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageReceive(message: EventBusMessage) {

    }

    /**
     * 初始化日历函数
     */
    protected abstract fun initCalendar()

    /**
     * 初始化动画
     */
    protected abstract fun initAnimator()

    /**
     * 初始化Chart
     */
    protected abstract fun initChart()

    /**
     * 初始化统计数据
     */
    protected abstract fun initSummary()


    /**
     * 初始化数据
     */
    protected abstract fun initData()


    /**
     * create viewBinding
     */
    protected abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): T


    /**
     * 初始化折线图和条形图基础配置
     */
    protected fun initChartBase(
        chart: BarLineChartBase<*>, xAxisMin: Float, xAxisMax: Float,
        yAxisMin: Float, yAxisMax: Float, granularity: Float = 0.0f,
    ) {

        // The description, legend, x axis and left axis are all hidden below, so the right axis is
        // the only axis drawn.
        chart.setBackgroundColor(requireContext().getColor(R.color.tabBG))

        chart.description.isEnabled = false

        // 允许拖拽，禁止缩放
        chart.setTouchEnabled(true)
        // Dragging stays on for panning, while scaling and pinch zoom are turned off.
        chart.isDragEnabled = true
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        // An empty string makes a chart with no data draw nothing instead of the library's default
        // message.
        chart.setNoDataText("")

        chart.setDrawGridBackground(false)

        val legend = chart.legend
        legend.isEnabled = false

        // 设置x轴
        val xAxis = chart.xAxis
        // The x axis is hidden, but its minimum and maximum still fix the plotted x range.
        xAxis.isEnabled = false
        // 最小值
        xAxis.axisMinimum = xAxisMin
        // 最大值
        xAxis.axisMaximum = xAxisMax

        // 设置左侧Y轴
        val leftAxis = chart.axisLeft
        // The left axis is hidden but gets the same bounds as the right axis, and its axisMinimum
        // is the fill baseline that setLineData reads.
        leftAxis.isEnabled = false
        // 最小值
        leftAxis.axisMinimum = yAxisMin
        // 最大值
        if (yAxisMax != 0f) {
            // A yAxisMax of 0 means no fixed maximum, so the library derives the maximum from the
            // data; the right axis below follows the same rule.
            leftAxis.axisMaximum = yAxisMax
        }


        // 右侧的Y轴
        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.color_999999)
        rightAxis.setDrawGridLines(false)
        rightAxis.gridColor = requireContext().getColor(R.color.color_EAEEF0)
        // 最小值
        rightAxis.axisMinimum = yAxisMin
        // 最大值
        if (yAxisMax != 0f) {
            rightAxis.axisMaximum = yAxisMax
        }

        // 间隔值
        if (granularity != 0f) {
            // A granularity of 0 (the default) keeps the library's own label step; for example, 60
            // would keep right-axis labels at least 60 apart.
            rightAxis.granularity = granularity
        }
        //Y轴线颜色
        rightAxis.setAxisLineColor(requireContext().getColor(R.color.color_EAEEF0))

    }

    /**
     * 设置LimitLine
     */
    protected fun setLimitLine(chart: BarLineChartBase<*>, countData: WatchDataBean.CountDTO) {
        // The line sits at the raw sleepTotalTimeAvg value on the right axis, and the label
        // divides that value by 60. For example, 450 is drawn at y 450 and labeled with 7 and 30
        // through hour_minutes.
        try {
            // Old limit lines are cleared first, so repeated calls leave one line. If building the
            // new line throws, the exception is swallowed and the axis is left with no limit line.
            chart.axisRight.removeAllLimitLines()
            // 添加标志线
            val limitLine =
                LimitLine(
                    countData.sleepTotalTimeAvg.toFloat(),
                    getString(
                        R.string.hour_minutes,
                        (countData.sleepTotalTimeAvg.toFloat() / 60).toInt(),
                        (countData.sleepTotalTimeAvg.toFloat() % 60).toInt()
                    )
                )
            limitLine.lineWidth = 1f
            // Dashes and gaps are both 10 long with no phase offset.
            limitLine.enableDashedLine(10f, 10f, 0f)
            limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            limitLine.textSize = 10f
            // limit标记是否显示
            limitLine.isEnabled = true
            // 文本颜色
            limitLine.textColor = requireContext().getColor(R.color.color_999999)
            // 线的颜色
            limitLine.lineColor = requireContext().getColor(R.color.color_EAEEF0)
            chart.axisRight.addLimitLine(limitLine)
        } catch (e: Exception) {

        }
    }

    /**
     * 设置线的数据
     */
    protected fun setLineData(
        chart: BarLineChartBase<*>,
        values: MutableList<Entry>,
        color: Int,
        drawableId: Int,
    ) {
        // Overload that always animates.
        setLineData(chart, values, color, drawableId, // 默认需要动画
            true
        )
    }

    /**
     * 设置线的数据
     */
    protected fun setLineData(
        chart: BarLineChartBase<*>,
        values: MutableList<Entry>,
        color: Int,
        drawableId: Int, useAnimation: Boolean,
    ) {

        // 如果有数据就刷新数据
        if (chart.data != null && chart.data.dataSetCount > 0) {
            // Refresh path: the first data set must be a LineDataSet, and only its entries are
            // replaced, so color and drawableId are not reapplied here. Both notify calls
            // recompute data bounds and chart state before invalidate redraws.
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.entries = values
            chart.data.notifyDataChanged()
            //通知数据已经改变
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            //创建一个数据集
            val set1 = LineDataSet(values, "")
            // 平滑曲线
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.cubicIntensity = 0.1f //设置曲线效果的值
            //是否填充背景
            set1.setDrawFilled(true)
            //不显示圆点
            set1.setDrawCircles(false)
            //设置线宽
            set1.lineWidth = 1.8f
            //设置线的颜色
            set1.highLightColor = requireContext().getColor(color)
            set1.highlightLineWidth = 0.5f
            // color and drawableId are resource ids; the line and its highlight share one color.
            set1.color = requireContext().getColor(color)
            // The fill drawable paints the area under the curve, and the fillFormatter below ends
            // that area at the left axis minimum set by initChartBase.
            set1.fillDrawable =
                AppCompatResources.getDrawable(requireContext(), drawableId)
            //设置透明度
            set1.fillAlpha = 18
            //不设置十字架线
            set1.setDrawHorizontalHighlightIndicator(false)
            //填充到左侧Y轴最小值
            set1.fillFormatter =
                IFillFormatter { _, _ ->
                    chart.axisLeft.axisMinimum
                }
            // 数据
            val data =
                LineData(set1)
            // 字体大小
            data.setValueTextSize(9f)
            //不显示数值
            data.setDrawValues(false)
            // chart为星投影类型，需转换后才能设置数据
            (chart as BarLineChartBase<LineData>).data = data
        }
        // Animation applies on both the refresh and new-data paths; animateX reveals the line from
        // left to right over 500 ms.
        if (useAnimation) {
            chart.animateX(500)
        }
    }


    /**
     * 设置条形的数据
     */
    protected fun setBarData(
        chart: BarLineChartBase<*>,
        values: MutableList<BarEntry>,
        color: Int,
        highLightColor: Int,
        barWidth: Float,
    ) {

        // Single-color overload that always animates.
        setBarData(chart, values, color, highLightColor, barWidth, true)
    }

    /**
     * Joins the numbers with the common_hour and common_min strings, e.g. 7 and 30 give "7<hour>
     * 30<min>". Values are printed as given, so 90 minutes is not carried into hours.
     */
    fun getHourMinsFormat(hour: Int, mins: Int): String {
        return "$hour${resources.getString(R.string.common_hour)} $mins${resources.getString(R.string.common_min)}"
    }

    /**
     * Same text as getHourMinsFormat, but when newLine is true the minutes go on a second line.
     */
    fun getHourMinsFormatNewline(newLine: Boolean, hour: Int, mins: Int): String {
        return if (newLine) {
            "$hour${resources.getString(R.string.common_hour)}\n$mins${resources.getString(R.string.common_min)}"
        } else {
            "$hour${resources.getString(R.string.common_hour)} $mins${resources.getString(R.string.common_min)}"
        }
    }

    /**
     * 设置条形的数据
     */
    protected fun setBarData(
        chart: BarLineChartBase<*>, values: MutableList<BarEntry>, color: Int,
        highLightColor: Int, barWidth: Float, useAnimation: Boolean,
    ) {

        // 如果有数据就刷新数据
        if (chart.data != null && chart.data.dataSetCount > 0) {
            // Same refresh rule as setLineData: the first set must be a BarDataSet, and only
            // entries change, so color, highLightColor and barWidth keep their first values.
            val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.entries = values
            chart.data.notifyDataChanged()
            //通知数据已经改变
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            //创建一个数据集
            val set1 = BarDataSet(values, "")

            // Both colors are resource ids; highLightAlpha 255 makes a highlighted bar fully
            // opaque.
            set1.highLightColor = requireContext().getColor(highLightColor)
            set1.color = requireContext().getColor(color)
            // 设置高亮后的alpha
            set1.highLightAlpha = 255

            // 最后组装一下数据
            val data = BarData(set1)

            // 设置画条形的宽度
            data.barWidth = barWidth
            //不显示数值
            data.setDrawValues(false)
            // chart为星投影类型，需转换后才能设置数据
            (chart as BarLineChartBase<BarData>).data = data
        }

        if (useAnimation) {
            // animateY grows the bars from the axis over 500 ms.
            chart.animateY(500)
        }
    }

    /**
     * 设置条形的数据(指定列表)
     */
    protected fun setBarData(
        chart: BarLineChartBase<*>, values: MutableList<BarEntry>, colorList: IntArray,
        highColorList: IntArray, barWidth: Float, useAnimation: Boolean,
    ) {

        // 创建一个数据集
        val set1 = BarDataSet(values, "")
        // 第一个数组是按照数量分组的颜色，第二个参数是设置高亮的颜色列表
        set1.setColors(colorList, requireContext())
        // Unlike the single-color overloads, this one always builds a new data set and replaces
        // whatever the chart held. colorList holds resource ids that setColors resolves and
        // applies to bars in order, cycling when there are more bars than colors.
        set1.highLightColors = highColorList
        // 设置高亮后的alpha
        set1.highLightAlpha = 255
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        // 最后组装一下数据
        val data = BarData(dataSets)

        // 设置画条形的宽度
        data.barWidth = barWidth
        //不显示数值
        data.setDrawValues(false)
        // chart为星投影类型，需转换后才能设置数据
        (chart as BarLineChartBase<BarData>).data = data
        // This invalidate triggers a redraw even when useAnimation is false.
        chart.invalidate()
        if (useAnimation) {
            chart.animateY(500)
        }
    }

    /**
     * 设置条形的数据(指定列表)
     */
    protected fun setBarData(
        chart: BarLineChartBase<*>, values: MutableList<BarEntry>, colorList: IntArray,
        highColorList: IntArray, barWidth: Float,
    ) {
        // Overload of the color-list version that always animates.
        setBarData(chart, values, colorList, highColorList, barWidth, true)
    }

    /**
     * Entries take the three colors in order and wrap around from the fourth entry. selectionShift
     * 0 keeps slices from moving outward, and icons are off, so their offset is not drawn.
     */
    protected fun setPieDate(pieChart: PieChart, values: ArrayList<PieEntry>) {
        val dataSet = PieDataSet(values, "")
        dataSet.setDrawIcons(false)
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 0f
        // 不显示数值
        dataSet.setDrawValues(false)

        val colors = ArrayList<Int>()
        colors.add(requireContext().getColor(R.color.color_8356FC))
        colors.add(requireContext().getColor(R.color.color_F7D45C))
        colors.add(requireContext().getColor(R.color.color_F75978))
        dataSet.colors = colors

        val data = PieData(dataSet)
        pieChart.data = data
        pieChart.invalidate()
    }

    /**
     * Every slice uses the single grey color, so passing one entry draws a plain grey ring as the
     * empty state.
     */
    protected fun setEmptyPieDate(pieChart: PieChart, values: ArrayList<PieEntry>) {
        val dataSet = PieDataSet(values, "")
        dataSet.setDrawIcons(false)
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 0f
        // 不显示数值
        dataSet.setDrawValues(false)

        val colors = ArrayList<Int>()
        colors.add(requireContext().getColor(R.color.color_EEEEEE))
        dataSet.colors = colors
        val data = PieData(dataSet)
        pieChart.data = data
        pieChart.invalidate()
    }


    /**
     * The hole and transparent circle radii are percentages of the pie radius. With rounded
     * slices, hidden entry labels and the sleep_ratio center text, the chart reads as a labeled
     * ring.
     */
    protected fun initPieChart(pieChart: PieChart) {
        pieChart.setUsePercentValues(false)
        pieChart.description.isEnabled = false

        pieChart.dragDecelerationFrictionCoef = 0.95f

        pieChart.centerText = getString(R.string.sleep_ratio)

        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.WHITE)

        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)

        pieChart.holeRadius = 70f
        pieChart.transparentCircleRadius = 61f

        pieChart.setDrawCenterText(true)

        pieChart.rotationAngle = 0f
        // 禁止旋转和点击高亮
        pieChart.isRotationEnabled = false
        // With rotation and tap highlighting off, the pie does not respond to touch.
        pieChart.isHighlightPerTapEnabled = false

        pieChart.setDrawRoundedSlices(true)

        pieChart.isDrawEntryLabels = false

        val legend = pieChart.legend
        legend.isEnabled = false

    }

    /**
     * 设置范围平均数据
     */
    fun setAvgRangeData(
        summaryList: List<SummaryBean>,
        avgTv: TextView?,
        avgUnitTv: TextView?,
        rateMinMaxTv: TextView?,
        rateMaxUnitTv: TextView?,
    ) {
        // Needs at least three items: index 0 is the average with its unit, and indexes 1 and 2
        // form the range. For example, results 60, 55 and 72 show 60 and "55~72", with index 2's
        // unit. With fewer items the views keep their old text, and any exception is swallowed.
        try {
            if (summaryList.size > 2) {
                avgTv?.text = summaryList[0].result
                avgUnitTv?.text = summaryList[0].unit
                rateMinMaxTv?.text = "${summaryList[1].result}~${summaryList[2].result}"
                rateMaxUnitTv?.text = summaryList[2].unit
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 设置平均数据为空
     */
    fun setEmptyAvgRangeData(
        avgTv: TextView?,
        avgUnitTv: TextView?,
        rateMinMaxTv: TextView?,
        rateMaxUnitTv: TextView?,
    ) {
        // Empty state: "--" replaces the values and the units are blanked.
        avgTv?.text = "--"
        avgUnitTv?.text = ""
        rateMinMaxTv?.text = "--"
        rateMaxUnitTv?.text = ""
    }


    /**
     * Subclasses must assign alphaAnimator in initAnimator, because this cancel reads the lateinit
     * field. Unregistering here rather than when the view is destroyed keeps the subscription
     * alive across view recreation, matching the guarded registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放属性动画(针对动态绘制的情况)
        alphaAnimator.cancel()
        // 取消注册监听
        EventBus.getDefault().unregister(this)
    }
}
