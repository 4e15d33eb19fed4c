/*
 * Draws a custom track over the standard seek bar: a pill-shaped background, one small dot for
 * each step from min to max, and a 42dp pill marker with a white centre dot at the current
 * progress. Every constructor calls initView, so the four lateinit paints are set before draw
 * reads them. getPointX maps a step to its x centre, and draw uses it for both the step dots and
 * the marker.
 */
package com.renmeza.earphonesetup.v2ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.blankj.utilcode.util.SizeUtils
import com.renmeza.earphonesetup.R

class AncNoiseLevelSeekBar : androidx.appcompat.widget.AppCompatSeekBar {
    private lateinit var bgPaint: Paint
    private lateinit var blackPoint: Paint
    private lateinit var whitePoint: Paint
    private lateinit var curPaint: Paint
    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        bgPaint=Paint()
        bgPaint.setColor(Color.parseColor("#F2F1F6"))
        bgPaint.setAntiAlias(true)
        blackPoint=Paint()
        blackPoint.setColor(Color.parseColor("#808080"))
        blackPoint.setAntiAlias(true)
        whitePoint=Paint()
        whitePoint.setColor(context.getColor(R.color.white))
        whitePoint.setAntiAlias(true)
        curPaint=Paint()
        curPaint!!.setColor(context.getColor(R.color.v2_mainbtn_bg))
        curPaint!!.setAntiAlias(true)
    }

    /**
     * The track width minus the 42dp marker and a 6dp margin on each side is split into max-min
     * equal gaps, and the first step sits at 6 + 21dp. For example, with width 300dp, min 0 and
     * max 4, the gap is (300-42-12)/4 = 61.5, so progress 2 gives 27 + 123 = 150, the centre. It
     * returns [x, marker width] so draw can size the marker from the same call.
     */
    private fun getPointX(progress:Int): FloatArray {
        val width = SizeUtils.dp2px(42f).toFloat()
        val rulerWidth = (getWidth() - width - SizeUtils.dp2px(12f))/(max-min)
        return  floatArrayOf(SizeUtils.dp2px(6f)+width/2 + rulerWidth*(progress-min),width)
    }

    override fun draw(canvas: Canvas) {
        // The parent draws first, so everything below paints over the standard seek bar output; a
        // corner radius of half the height gives fully round ends.
        super.draw(canvas)
        canvas.drawRoundRect(0f, 0f,getWidth().toFloat(), getHeight().toFloat(),(getHeight()/2).toFloat(), (getHeight()/2).toFloat(), bgPaint)
        //绘制baseline线节点
        for ( i:Int in min .. max ) {
            canvas.drawCircle(getPointX(i)[0], (getHeight() / 2).toFloat(), SizeUtils.dp2px(3f).toFloat(), blackPoint!!)
        }
        //绘制当前节点
         val dotWidth = SizeUtils.dp2px(42f)
        val curpoint =  getPointX(progress)
        // The marker is inset 6dp at the top and bottom, and its radius is half of that inner
        // height, so it stays a pill at any view height.
        canvas.drawRoundRect(curpoint[0]-curpoint[1]/ 2,SizeUtils.dp2px(6f).toFloat(), curpoint[0]+curpoint[1]/ 2, (getHeight() - SizeUtils.dp2px(6f)).toFloat(), (getHeight() - SizeUtils.dp2px(6f)-SizeUtils.dp2px(6f))/2f, (getHeight() - SizeUtils.dp2px(6f)-SizeUtils.dp2px(6f))/2f, curPaint!!)
        canvas.drawCircle(curpoint[0], (getHeight() / 2).toFloat(), SizeUtils.dp2px(5f).toFloat(), whitePoint!!)
    }
}
