/*
 * Scrolls a horizontal strip of equal-width items so a chosen item is centred on screen, and tells
 * an attached EQIndicatorView where that item sits relative to this view's left edge. showItem
 * works out the item's content x and the scroll offset that centres it. startAnimation then
 * animates scrollX there over 200 ms. Each scroll step passes through onScrollChanged, which
 * pushes curSelect minus scrollX to the indicator, and every use of the indicator first checks it
 * for null.
 */
package com.renmeza.earphonesetup.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;

import com.renmeza.base.BaseActivity;

public class EQHorizontalScrollView extends HorizontalScrollView {
    private  int itemCount = 7;


    public EQHorizontalScrollView(Context context) {
        super(context);
    }

    public EQHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EQHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EQHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EQIndicatorView getIndicatorView() {
        return indicatorView;
    }

    public void setIndicatorView(EQIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    private EQIndicatorView indicatorView;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content x of the selected item minus the scroll offset gives its x on screen, measured
        // from this view's left edge.
        int offSet = curSelect - l ;
        if(null != indicatorView)indicatorView.setXValue(offSet);


    }
    private int curSelect;
    public void showItem(int index) {
        // Any index with bit 0x80 set falls back to item 0.
        if((index & 0x80 ) > 0) {
            index = 0;
        }
        int w = (int) (BaseActivity.SCREEN_WIDTH / 3.5 + 24);

        // Example with SCREEN_WIDTH 1080: w = (int)(308.57 + 24) = 332. Index 2 gives 664 + 166 +
        // 18 = 848, so offSetX = 848 - 540 = 308, and the indicator then gets 848 - 308 = 540, the
        // screen centre.
        int showItemPositionX = index * w + w/2 + 18 ;

        int offSetX =  showItemPositionX -  BaseActivity.SCREEN_WIDTH/2;
        curSelect = showItemPositionX;
        startAnimation(offSetX);
    }

    private ValueAnimator animatorRectToRound;

    private void startAnimation(int distenceX) {
        // Cancelling fires onAnimationCancel, which syncs the indicator to where the old animation
        // stopped; the new one starts from the current scrollX.
        if (animatorRectToRound != null && animatorRectToRound.isRunning()) {
            animatorRectToRound.cancel();
            animatorRectToRound = null;
        }
        Log.e("EQHorizontalScrollView", distenceX + ", " + getScrollX());
        animatorRectToRound = ValueAnimator.ofInt(getScrollX(), distenceX);
        animatorRectToRound.setDuration(200);
        animatorRectToRound.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // HorizontalScrollView clamps scrollTo, and a target can fall outside the range
                // (index 0 gives a negative one), so the indicator is recomputed from the real
                // scrollX.
                if(null != indicatorView) indicatorView.setXValue(curSelect - getScrollX() );
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if(null != indicatorView) indicatorView.setXValue(curSelect - getScrollX() );
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorRectToRound.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                scrollTo(value, 0);
            }
        });

        animatorRectToRound.start();
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
