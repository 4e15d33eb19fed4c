/*
 * Draws a segmented selector. When enabled, it shows an outlined rounded box with short tick marks
 * at each cell boundary. In every state, it shows a filled block covering cells 0 through
 * progress. The content width is split into getMax()+1 equal cells, and drawProgress and drawBG
 * use the same cell width so the fill ends on a tick.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.renmeza.earphonesetup.utils.DimenUtil;

public class SubSenceSeekBar extends AppCompatSeekBar {

    private Paint bgPaint;
    private Paint thumbPaint;
    private int radius;
    private Context mContext;
    public SubSenceSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public SubSenceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubSenceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        this.radius = DimenUtil.dp2px(mContext,14);
        bgPaint = new Paint();
        bgPaint.setColor(0xFFCACBCF);
        bgPaint.setStrokeWidth(3);
        bgPaint.setStyle(Paint.Style.STROKE);

        thumbPaint = new Paint();
        thumbPaint.setColor(0xFF080808);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()){
            drawBG(canvas);
        }
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        // Inset of the fill from the outline on the left, top and bottom, and also on the right at
        // full progress.
        int hoiz_pad = DimenUtil.dp2px(mContext,5);
        int round = DimenUtil.dp2px(mContext,8);
        int left = getPaddingLeft();

        int top= getPaddingTop()+hoiz_pad;
        // This is a distance from the bottom edge, used as getHeight()-bottom, not a y coordinate.
        int bottom = getPaddingBottom()+hoiz_pad;

        // Example: 300 px of content width with max 4 gives 60 px cells. Integer division drops
        // any remainder, which is left past the last cell.
        int p = (getWidth()-getPaddingLeft()-getPaddingRight())/(getMax()+1);  // 去掉左右边距后每一格的宽度

        int progressWidth = canvas.getWidth();
        int progressHeight = canvas.getHeight();

        // The fill is built on a separate bitmap the size of the canvas. The DST_OUT cut below
        // then erases only the fill, not what super.onDraw and drawBG already drew.
        Bitmap bitmap = Bitmap.createBitmap(progressWidth,progressHeight, Bitmap.Config.ARGB_8888);

        Canvas tmpCanvas = new Canvas(bitmap);
        int saveSession = tmpCanvas.saveLayer(0,0,progressWidth,progressHeight,null,Canvas.ALL_SAVE_FLAG);

        // The fill reaches the end of cell number progress: with 60 px cells, progress 1 ends at
        // left + 120.
        int right = left + (getProgress()+1)*p;
        // At full progress, the right end keeps its rounded corners and is pulled in by the same
        // inset as the left.
        if (getProgress()==getMax()){
            right = right - hoiz_pad;
            tmpCanvas.drawRoundRect(left+hoiz_pad,top,right, getHeight()-bottom,round,round,thumbPaint);
        }else{
            // Otherwise the rect extends round px past the cell boundary, and that overhang is
            // erased next. This leaves a square right edge exactly on the boundary.
            tmpCanvas.drawRoundRect(left+hoiz_pad,top,right+round, getHeight()-bottom,round,round,thumbPaint);
        }

        // DST_OUT clears the fill wherever this rect lands. The Xfermode is removed right after
        // because thumbPaint is reused to draw the bitmap.
        thumbPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        thumbPaint.setColor(0xFF080808);
        tmpCanvas.drawRect(new RectF(right,0,getWidth(),getHeight()),thumbPaint);
        thumbPaint.setXfermode(null);

        tmpCanvas.restoreToCount(saveSession);
        thumbPaint.setColor(0xFF080808);
        canvas.drawBitmap(bitmap,0,0,thumbPaint);
    }

    private void drawBG(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        canvas.drawRoundRect(left, top, getWidth()-right, getHeight()-bottom, DimenUtil.dp2px(mContext,8),DimenUtil.dp2px(mContext,8), bgPaint);

        int p = (getWidth()-left-right)/(getMax()+1);  // 去掉左右边距后每一格的宽度

        // Draws ticks only at the getMax() inner boundaries, not at the box ends. Each tick
        // reaches 8 px into the box from the top and from the bottom.
        for(int i=1; i<(getMax()+1); i++){
            int px = p*i+left;
            canvas.drawLine(px,top,px,top+8,bgPaint);
            canvas.drawLine(px,getHeight()-bottom-8,px,getHeight()-bottom,bgPaint);
        }
    }
}
