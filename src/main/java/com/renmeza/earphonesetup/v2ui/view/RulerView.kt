/*
 * A horizontally scrolling ruler in which the scroll offset maps to an integer value, each
 * lineSpacing pixels being one unit above minValue. An empty inner child, sized in onMeasure,
 * makes the content scrollable, and dispatchDraw paints the ticks and a fixed centre cursor over
 * it. onScrollChanged turns the scroll position into a value and notifies the listener with haptic
 * feedback only for non-programmatic scrolls. After a release or a scroll change that is not part
 * of a touch, a delayed runnable settles the position on a tick; isProgrammaticChange and isTouch
 * are shared across these paths.
 */
package com.renmeza.earphonesetup.v2ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

import com.blankj.utilcode.util.SizeUtils
import com.renmeza.earphonesetup.R

import kotlin.math.roundToInt

class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    // 外部可配置参数
    var minValue: Int = 0
        set(value) {
            field = value
            updateRulerLayout()
        }

    var maxValue: Int = 100
        set(value) {
            field = value
            updateRulerLayout()
        }

    var lineHeight: Float = SizeUtils.dp2px(10f).toFloat()
    var lineSpacing: Float = SizeUtils.dp2px(20f).toFloat()    // Ruler的实际宽度即 (maxValue-minValue) * lineSpacing

    // 回调监听
    var onValueChangeListener: ((Int) -> Unit)? = null

    // 内部容器视图
    private val innerView: View = View(context)

    // 绘制相关
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 方向和状态管理
    private var isScrollingRight = true
    private var isProgrammaticChange = false

    // 当前值缓存
    private var lastValue = 0

    init {
        linePaint.apply {
            color = context.getColor(R.color.colorText3)
            strokeWidth = SizeUtils.sp2px(1f).toFloat()
        }

        cursorPaint.apply {
            color = context.getColor(R.color.colorMainBlack)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = SizeUtils.sp2px(2f).toFloat()
        }

        // 初始化滚动视图属性
        isHorizontalScrollBarEnabled = false
        addView(innerView)
    }


    /**
     * The value is clamped into the new range. The scroll is posted so it runs after the requested
     * layout has given the inner view its new width.
     */
    private fun updateRulerLayout(){
        // 限制值范围
        lastValue = minOf(lastValue, maxValue).coerceAtLeast(minValue)
        requestLayout()
        invalidate()
        post {
            scrollTo(((lastValue - minValue) * lineSpacing).toInt(),0)
        }
    }

    /** 当前值 */
    val value: Int
        get() = lastValue

    /**
     * 设置当前值（支持带动画）
     * @param value 目标值
     * @param animated 是否显示动画
     */
    fun setValue(value: Int,animated: Boolean = false){
        // 限制值范围
        val targetValue = value.coerceIn(minValue,maxValue)
        // Posting lets any pending layout finish first. In the animated case isProgrammaticChange
        // stays true until the snap runnable or the next ACTION_DOWN clears it, so the
        // intermediate scroll changes fire no listener.
        post {
            val targetX = ((targetValue - minValue) * lineSpacing).toInt()
            isProgrammaticChange = true
            if (animated) {
                smoothScrollTo(targetX, 0)
            }else{
                // scrollTo reports onScrollChanged synchronously while the flag is still true, so
                // the listener stays silent.
                scrollTo(targetX, 0)
                isProgrammaticChange = false
            }
            lastValue = targetValue
        }
    }

    // 测量尺寸
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (viewWidth > 0) {
            // The extra viewWidth lets both ends scroll until the first or last tick reaches the
            // centre. For example, with range 0..100, spacing 60px and view 1080, the inner width
            // is 7080, so the maximum scroll is 6000, which is value 100.
            val innerWidth = ((maxValue - minValue) * lineSpacing + viewWidth).toInt()
            innerView.measure(
                MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
            )
        }
    }

    // 绘制刻度和游标
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val centerX = width / 2f
        val startY = (height - lineHeight) / 2f
        val endY = (height + lineHeight) / 2f
        val scrollX = scrollX.toFloat()

        // 绘制刻度线
        canvas.save()
        // Translating by scrollX puts drawing back in view coordinates. The term -scrollX then
        // places the tick for value min + scrollX/spacing at centerX; for example, scrollX 120
        // with spacing 60 centres value min+2.
        canvas.translate(scrollX, 0f)
        (minValue..maxValue).forEach {
            val x = centerX + (it - minValue) * lineSpacing - scrollX
            // 只绘制在可视区域内的刻度
            if (x < paddingStart || x > width - paddingEnd) {
                return@forEach
            }else{
                canvas.drawLine(x, startY, x, endY, linePaint)
            }
        }

        // 绘制中心游标
        canvas.drawLine(
            centerX, paddingTop.toFloat(),
            centerX, (height - paddingBottom).toFloat(),
            cursorPaint
        )
        canvas.restore()
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            // This restores the scroll for the cached value whenever the size changes, because the
            // inner width depends on the view width.
            scrollTo(((lastValue - minValue) * lineSpacing).toInt(), 0)
        }
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A new touch ends any programmatic scroll, so the user's movement reports values
            // again.
            isProgrammaticChange = false
        }
        if(ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL){
            isTouch = false
            scheduleSnapCheck()
        }else{
            isTouch = true
        }
        return super.onTouchEvent(ev)
    }

    // 吸附计算Runnable
    private val checkSnapRunnable = Runnable {
        isProgrammaticChange = false
        // 计算最终吸附位置
        val targetX = ((scrollX + (if (isScrollingRight) lineSpacing/2 - 1f else -lineSpacing/2)) / lineSpacing).roundToInt() * lineSpacing.toInt()
        if (scrollX != targetX) {
            // The smooth scroll raises more onScrollChanged calls, which reschedule this check
            // until scrollX equals the target.
            smoothScrollTo(targetX, 0)
        }
    }

    // 监听滚动事件
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // 计算当前方向
        isScrollingRight = l > oldl

        // 计算当前值并限制范围
        var currentValue = minValue + (l / lineSpacing).roundToInt()
        currentValue = when {
            currentValue < minValue -> minValue
            currentValue > maxValue -> maxValue
            else -> currentValue
        }

        // 值变化处理
        if (currentValue != lastValue) {
            lastValue = currentValue
            if (!isProgrammaticChange) {
                onValueChangeListener?.invoke(currentValue)
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        // 延迟检查吸附（150ms无滚动后执行）
        if (!isTouch) {
            scheduleSnapCheck()
        }
    }

    private var isTouch = false
    /** 计划检查吸附 */
    private fun scheduleSnapCheck(){
        // Removing the callback first keeps only one check pending and restarts its delay.
        removeCallbacks(checkSnapRunnable)
        postDelayed(checkSnapRunnable,150)
    }
}
