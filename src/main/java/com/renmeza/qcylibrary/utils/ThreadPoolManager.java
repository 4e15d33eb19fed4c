/*
 * Creates one cached thread pool on the first request and hands that same pool to every later
 * caller.
 */
package com.renmeza.qcylibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs.
 */
public class ThreadPoolManager {
    private static ExecutorService normalThreadPool;

    public static synchronized ExecutorService getNormalThreadPoolProxy() {
        // The synchronized getter keeps two first callers from each creating a pool.
        if (normalThreadPool == null) {
            normalThreadPool = Executors.newCachedThreadPool();
        }
        return normalThreadPool;
    }
}
