/*
 * Seek bar that paints, on top of the standard drawing, a rounded light track, an optional grey
 * fill from the left edge up to the current step, and a centred label for level progress + 1. The
 * fill is drawn on an offscreen bitmap so that its Xfermode cut affects only the fill, not the
 * track already on the canvas. setEnabled and setShowThumb change paint colours and the fill flag,
 * which take effect on the next draw.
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

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.DimenUtil;

public class LevalSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    private Paint bgPaint;
    private Paint textPaint;
    private Paint thumbPaint;
    private Context mContext;
    private int radius;
    private boolean isSowThumb = true;

    public LevalSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public LevalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LevalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        radius = DimenUtil.dp2px(context, 14);
        bgPaint = new Paint();
        bgPaint.setColor(0xffefefef);
        bgPaint.setStrokeWidth(3);
        bgPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setColor(0xffcacbcf);
        thumbPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(mContext.getColor(R.color.v2_textblack));
        textPaint.setTextSize(40);
        textPaint.setStrokeWidth(2);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public boolean isSowThumb() {
        return isSowThumb;
    }

    /**
     * Controls only the fill; the level label is drawn whether or not this is set.
     */
    public void setShowThumb(boolean showThumb) {
        isSowThumb = showThumb;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBG(canvas);
        if (isSowThumb) {
            drawProgress(canvas);
            drawInfo(canvas);
        }
        drawInfo(canvas);
    }

    private void drawProgress(Canvas canvas) {
        int radius = DimenUtil.dp2px(mContext, 14);  //圆角半径
        int padding = getPaddingLeft();
        int paddingtop = getPaddingTop();

        // The track width is split into max + 1 equal steps by integer division; for example,
        // width 500, left and right paddings of 10 and max 4 give 480 / 5 = 96 px per step.
        int dotSpan = (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / (this.getMax() + 1);


        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);  // 保存画好的图像

        Canvas bitmapCanvas = new Canvas(bitmap);  // 初始化画板

        int savecount = bitmapCanvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        int height = getHeight() - getPaddingBottom();

        // The fill ends at the right edge of step progress; with the numbers above, progress 1
        // gives 2 * 96 + 10 = 202.
        int thumb = (getProgress() + 1) * dotSpan + padding;
        // Below max the rect is drawn radius wider so that its rounded right corners fall past the
        // end, and the DST_OUT rect from thumb to the right edge then cuts them away, leaving a
        // square end at thumb; at max the rounded end is kept.
        if(getProgress() == getMax()) {
            bitmapCanvas.drawRoundRect(padding, paddingtop, thumb, height, radius, radius, thumbPaint);  // 画一个矩形用于被结合（dst）
        }else {
            bitmapCanvas.drawRoundRect(padding, paddingtop, thumb + radius, height, radius, radius, thumbPaint);  // 画一个矩形用于被结合（dst）
        }

        thumbPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)); // Xfermode为DST_OUT：去掉dst中与src重叠的部分

        bitmapCanvas.drawRect(new RectF(thumb, 0, getWidth(), getHeight()), thumbPaint);  // 画一个矩形用于结合（src）
        // Cleared so that the following drawBitmap, which uses the same paint, draws normally.
        thumbPaint.setXfermode(null);

        bitmapCanvas.restoreToCount(savecount);

        canvas.drawBitmap(bitmap, 0, 0, thumbPaint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled) {
            thumbPaint.setAlpha(255);
            textPaint.setColor(mContext.getColor(R.color.v2_textblack));
            bgPaint.setColor(0xffefefef);
        }else {
            // Alpha 0 on thumbPaint hides both the fill and the bitmap it is composited with,
            // since drawBitmap uses the same paint.
            thumbPaint.setAlpha(0);
            textPaint.setColor(0xffe0e0e0);
            bgPaint.setColor(0xfff2f2f2);
        }
    }

    private void drawBG(Canvas canvas) {
        int paddingleft = getPaddingLeft();
        int paddingright = getPaddingRight();
        int paddingtop = getPaddingTop();
        int paddingbottom = getPaddingBottom();
        canvas.drawRoundRect(paddingleft, paddingtop, getWidth() - paddingright, getHeight() - paddingbottom,
                DimenUtil.dp2px(mContext, 14),
                DimenUtil.dp2px(mContext, 14), bgPaint);
        //滑块之间的间隔
        int dotSpan = (this.getWidth() - paddingleft - paddingright) / (this.getMax() + 1);

    }

    private void drawInfo(Canvas canvas) {
        // The label comes from the anc_level string with progress + 1, so progress 0 reads as
        // level 1; y is the view's vertical centre plus 16 px.
        canvas.drawText(mContext.getString(R.string.anc_level, getProgress() + 1), this.getWidth() / 2, this.getHeight() / 2 + 16, textPaint);
    }



}
