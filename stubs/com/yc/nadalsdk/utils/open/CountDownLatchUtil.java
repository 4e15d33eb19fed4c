// Stands in for the UTE nadal SDK's request waiter (com.yc.nadalsdk.utils.open.CountDownLatchUtil): a request
// waits on a latch of its list until the watch's reply signals the list, or gives up after a timeout.
package com.yc.nadalsdk.utils.open;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountDownLatchUtil {
    private static final long TIMEOUT_MS = 3000;
    private static CountDownLatchUtil instance;
    private final List<CountDownLatch> common = new ArrayList<>();

    public static synchronized CountDownLatchUtil getInstance() {
        if (instance == null) {
            instance = new CountDownLatchUtil();
        }
        return instance;
    }

    public void myWait(List<CountDownLatch> latches) {
        CountDownLatch latch = new CountDownLatch(1);
        synchronized (latches) {
            latches.add(latch);
        }
        try {
            latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void mySignal(List<CountDownLatch> latches) {
        synchronized (latches) {
            for (CountDownLatch latch : latches) {
                latch.countDown();
            }
        }
    }

    public void mySignal() {
        mySignal(common);
    }

    public void removeCountDownLatch(List<CountDownLatch> latches) {
        synchronized (latches) {
            latches.clear();
        }
    }
}
