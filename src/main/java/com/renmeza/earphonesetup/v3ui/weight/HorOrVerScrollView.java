/*
 * A ScrollView that takes over a touch gesture only once the gesture has moved mostly vertically,
 * leaving mainly horizontal drags to its children. onInterceptTouchEvent sums the absolute x and y
 * movement since the last ACTION_DOWN. It compares these totals against a 3dp threshold and
 * against each other.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.renmeza.earphonesetup.utils.DimenUtil;

public class HorOrVerScrollView extends ScrollView {


    private float mLastPosX,mLastPosY,mOffsetX,mOffsetY;
    private int mInterval;
    public HorOrVerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInterval = DimenUtil.dp2px(context, 3);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // 按下时 mOffsetX, mOffsetY 清零
                mOffsetX =  0;
                mOffsetY = 0;
                mLastPosX = ev.getX();
                mLastPosY = ev.getY();
                return super.onInterceptTouchEvent(ev);
        }
        //onOffsetX，onOffsetY 自增
        float XPos = ev.getX();
        mOffsetX += Math.abs(XPos - mLastPosX);
        float YPos = ev.getY();
        mOffsetY += Math.abs(YPos - mLastPosY);
        mLastPosX = XPos;
        mLastPosY = YPos;
        // While both totals are under mInterval, the child keeps the events. After that, ties and
        // mostly horizontal moves also stay with the child. Example: totals x 4 and y 12 with
        // mInterval 9 are intercepted.
        if (mOffsetX < mInterval && mOffsetY < mInterval) {
            return false;
        }
        // 上下滑动距离大于左右滑动距离
        if (mOffsetX < mOffsetY) {
            return true;
        }
        return false;
    }
}
