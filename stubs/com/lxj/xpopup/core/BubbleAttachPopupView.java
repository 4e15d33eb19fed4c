// Stand-in for XPopup (com.lxj.xpopup.core.BubbleAttachPopupView): content in a rounded bubble with an arrow underneath.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BubbleAttachPopupView extends BasePopupView {
    protected FrameLayout bubbleContainer;
    private int bubbleColor = Color.WHITE;
    private int arrowWidth = 20, arrowHeight = 20, arrowRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                paint.setColor(bubbleColor);
                float bottom = getHeight() - arrowHeight;
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), bottom), arrowRadius * 4 + 8, arrowRadius * 4 + 8, paint);
                Path arrow = new Path();
                arrow.moveTo(getWidth() / 2f - arrowWidth / 2f, bottom);
                arrow.lineTo(getWidth() / 2f, getHeight());
                arrow.lineTo(getWidth() / 2f + arrowWidth / 2f, bottom);
                arrow.close();
                canvas.drawPath(arrow, paint);
                super.dispatchDraw(canvas);
            }
        };
        bubbleContainer.setWillNotDraw(false);
        // The bubble sits at the window's centre with its arrow always below, whereas XPopup's
        // places it beside the view it is attached to.
        addView(bubbleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected ViewGroup getPopupContainer() {
        return bubbleContainer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bubbleContainer.setPadding(0, 0, 0, arrowHeight);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleColor = color;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        bubbleContainer.setPadding(0, 0, 0, height);
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        return this;
    }
}
