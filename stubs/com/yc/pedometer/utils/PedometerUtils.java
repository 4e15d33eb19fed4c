// Stands in for the UTE pedometer SDK's step maths (com.yc.pedometer.utils.PedometerUtils): distance in km and
// calories in kcal from steps and body height (cm; 0 takes 170).
package com.yc.pedometer.utils;

import android.content.Context;

public class PedometerUtils {
    private static final int DEFAULT_HEIGHT = 170;
    private static PedometerUtils instance;

    public static synchronized PedometerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PedometerUtils();
        }
        return instance;
    }

    private static float strideMeters(int height) {
        return (height > 0 ? height : DEFAULT_HEIGHT) * 0.415f / 100f;
    }

    public float calculateDistance(int steps, int height) {
        return steps * strideMeters(height) / 1000f;
    }

    public float calculateCalories(int steps, int height) {
        return calculateDistance(steps, height) * 60f * 1.036f;
    }
}
