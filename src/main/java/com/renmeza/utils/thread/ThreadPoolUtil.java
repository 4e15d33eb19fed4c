/*
 * Provides one lazily created Handler bound to the main looper, so any thread can post work to the
 * UI thread, optionally delayed.
 */
package com.renmeza.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具：主线程 Handler
 */
public class ThreadPoolUtil {

    public static class MainThreadHandler extends Handler {
        private static volatile MainThreadHandler instance;

        private MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        public static MainThreadHandler getInstance() {
            if (instance == null) {
                synchronized (MainThreadHandler.class) {
                    // volatile plus the second null check under the lock keep two racing threads
                    // from creating two handlers.
                    if (instance == null) instance = new MainThreadHandler();
                }
            }
            return instance;
        }

        /** 延迟 delayMillis 毫秒后在主线程执行 */
        public boolean post(Runnable r, long delayMillis) {
            return postDelayed(r, delayMillis);
        }
    }
}
