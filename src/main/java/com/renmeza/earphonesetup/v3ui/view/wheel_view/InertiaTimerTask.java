/*
 * Runs one fling step per timer tick for the wheel. It clamps the starting speed, shifts the
 * wheel's total scroll and, when not looping, holds it inside the item range. It then moves the
 * speed 20 toward zero and posts to the wheel's handler after every step.
 */
package com.renmeza.earphonesetup.v3ui.view.wheel_view;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
	private final float mFirstVelocityY;
	private final MyWheelView mWheelView;
	private float mCurrentVelocityY;

    public InertiaTimerTask(MyWheelView wheelView, float velocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks that the first tick has not yet set the starting speed.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000)
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000 : -2000;
            else
                mCurrentVelocityY = mFirstVelocityY;
        }
		// stop the fling once the velocity has decayed
		if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20F) {
			// Cancels further ticks and posts the stop message, so no more scroll is applied.
			mWheelView.cancelFuture();
			mWheelView.getHandler().sendEmptyMessage(2000);
			return;
		}
        // Each tick moves one hundredth of the speed, and a positive speed lowers the total
        // scroll. Starting from 2000, it takes 99 ticks of decay to reach 20 and stop.
        int dy = (int) (mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);

        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            if ((double) mWheelView.getTotalScrollY() - itemHeight * 0.25 < top)
                top = mWheelView.getTotalScrollY() + dy;
            else if ((double) mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom)
                bottom = mWheelView.getTotalScrollY() + dy;
            if (mWheelView.getTotalScrollY() <= top) {
                // After clamping to an end, the ±40 decays to ±20 in this same tick, so the next
                // tick stops the fling.
                mCurrentVelocityY = 40;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40;
            }
        }
        if (mCurrentVelocityY < 0.0F)
            mCurrentVelocityY += 20F;
        else
            mCurrentVelocityY -= 20F;

        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
