package com.renmeza.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理: one shared pool for the app's short background jobs.
 */
public class ThreadPoolManager {
    private static ExecutorService normalThreadPool;

    public static synchronized ExecutorService getNormalThreadPoolProxy() {
        if (normalThreadPool == null) {
            normalThreadPool = Executors.newCachedThreadPool();
        }
        return normalThreadPool;
    }
}
