// Stand-in for ViewfinderView (com.king.view.viewfinderview.ViewfinderView), zxing-lite's scan overlay: dims the
// preview outside a centred square frame and draws the frame's corners.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Frame size, colours and corner length are fixed here, and no laser line moves; the library's
     * ViewfinderView reads these from its XML attributes and animates a scan line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) * 0.625f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        float right = left + side, bottom = top + side;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#1FB3E2"));
        float c = side / 10, w = 4 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, top, left + c, top + w, paint);
        canvas.drawRect(left, top, left + w, top + c, paint);
        canvas.drawRect(right - c, top, right, top + w, paint);
        canvas.drawRect(right - w, top, right, top + c, paint);
        canvas.drawRect(left, bottom - w, left + c, bottom, paint);
        canvas.drawRect(left, bottom - c, left + w, bottom, paint);
        canvas.drawRect(right - c, bottom - w, right, bottom, paint);
        canvas.drawRect(right - w, bottom - c, right, bottom, paint);
    }
}
