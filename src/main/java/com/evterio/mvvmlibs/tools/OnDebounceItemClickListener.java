/*
 * List item click listener for BaseQuickAdapter that forwards a click to onDebounceItemClick only
 * if more than 1000 ms have passed since the previous click.
 */
package com.evterio.mvvmlibs.tools;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Calendar;

/**
 * adapter防抖动列表Item点击事件
 */
public abstract class OnDebounceItemClickListener implements OnItemClickListener {
    /**
     * Static, so every instance of every subclass shares one timer.
     */
    private static long lastClickTime;

    // 防抖动(防止点击速度过快)
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onDebounceItemClick(adapter, view, position);
        }
        // Recorded even for skipped clicks, so rapid repeats extend suppression.
        lastClickTime = currentTime;
    }

    /**
     * 防抖动ItemClick事件
     */
    public abstract void onDebounceItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
