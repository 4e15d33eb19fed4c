/*
 * Runs a repeating tick on its own HandlerThread and posts the results to the UI thread through
 * OnTimerListener. Every interval milliseconds it reports the time elapsed since startTime, and it
 * stops with onFinish once that time reaches totalTime. The caller threads and the handler thread
 * share status, startTime and skipTime. Both finishing and cancel quit the thread and set status
 * 3, so start and resume rebuild the handler in that case. start resets the clock, but resume does
 * not, so the elapsed time keeps counting through a pause.
 */
package com.renmeza.earphonesetup.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * 在后台线程按固定间隔回调计时，到达总时长后结束
 */
public class QCYTimer {
    /**
     * The only message code. Every pending tick is a message with this what value.
     */
    private static final int TIME_TICKER = 1;
    private int interval = 0;
    private int totalTime = 0;
    private long startTime = 0;
    private HandlerThread handlerThread;
    private Handler handler;
    private OnTimerListener timerListener;
    private int status = 0; //1、正在运行 2、暂停 3、终止
    private String uuid;
    /**
     * Wall-clock time in milliseconds. Until it passes, ticks still fire and reschedule but are
     * not reported to the listener.
     */
    private long skipTime = 0;

    private void initHandler(){
        handlerThread = new HandlerThread("UTTimer");
        handlerThread.start();
        // Each tick measures the elapsed time from startTime rather than counting ticks. For
        // example, with interval 1000 and totalTime 5000, onTicker reports roughly 0, 1000, 2000,
        // 3000 and 4000, and the next tick at about 5000 finishes.
        handler = new Handler(handlerThread.getLooper(), msg -> {
            if (msg.what == TIME_TICKER){
                long now = System.currentTimeMillis();
                long currentTime = now - startTime;
                // A totalTime of zero or less never satisfies this test, so the timer ticks until
                // it is paused or cancelled.
                if(totalTime > 0 && totalTime <= currentTime){
                    status = 3;
                    // The looper stops here, which is why start and resume check for status 3 and
                    // call initHandler again.
                    handlerThread.quit();
                    ThreadUtils.runOnUiThread(() -> {
                        if(null != timerListener) timerListener.onFinish(uuid);
                    });
                }else {
                    if (now > skipTime){
                        final long fCurrentTime = currentTime;
                        ThreadUtils.runOnUiThread(() -> {
                            if(null != timerListener) timerListener.onTicker(uuid, (int) fCurrentTime, totalTime);
                        });
                    }
                    // Removing before posting keeps at most one tick pending. Without it, a resume
                    // while running would add a second chain of ticks and double the rate.
                    handler.removeMessages(TIME_TICKER);
                    handler.sendEmptyMessageDelayed(TIME_TICKER, interval);
                }
            }
            return false;
        });
    }

    public QCYTimer(int interval, int totalTime, OnTimerListener listener){
        this.interval = interval;
        this.totalTime = totalTime;
        this.timerListener = listener;
        initHandler();
    }
    public QCYTimer(String uuid, int interval, int totalTime, OnTimerListener listener){
        this.uuid = uuid;
        this.interval = interval;
        this.totalTime = totalTime;
        this.timerListener = listener;
        initHandler();
    }

    public int getStatus(){
        return this.status;
    }

    /**
     * 推迟下一次tiker回调时间 毫秒
     * @param delayMillis
     */
    public void skipNextTick(int delayMillis){
        // For example, a call with 3000 silences onTicker for about three seconds from now while
        // the timer keeps running.
        skipTime = System.currentTimeMillis() + delayMillis;
    }

    public void start(){
        if (status == 3) initHandler();
        handler.removeMessages(TIME_TICKER);
        // Resetting the start time makes the timer begin again from zero elapsed time.
        startTime = System.currentTimeMillis();
        handler.sendEmptyMessage(TIME_TICKER);
        status = 1;
    }

    /**
     * startTime is left unchanged, so the time spent paused counts toward totalTime and the next
     * report jumps ahead by it.
     */
    public void resume(){
        if (status == 3) initHandler();
        handler.sendEmptyMessage(TIME_TICKER);
        status = 1;
    }

    /**
     * Only the pending tick is dropped. The thread stays alive, so resume can post to it again.
     */
    public void pause(){
        handler.removeMessages(TIME_TICKER);
        status = 2;
    }

    /**
     * onCancel is posted even when the timer has already finished or was never started.
     */
    public void cancel(){
        status = 3;
        handler.removeMessages(TIME_TICKER);
        handlerThread.interrupt();
        handlerThread.quit();
        ThreadUtils.runOnUiThread(() -> {
            if(null != timerListener) timerListener.onCancel(uuid);
        });
    }


    /**
     * Each callback is delivered on the UI thread, together with the uuid given to the
     * constructor, which is null for the three-argument constructor.
     */
    public interface OnTimerListener {
        void onFinish(String uuid);
        void onTicker(String uuid, int currentTime, int totalTime);
        void onCancel(String uuid);
    }

}
