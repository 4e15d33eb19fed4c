/*
 * Maps animation progress onto a rise-then-fall curve: x = input × 6 climbs from 0 to 1 over [0,
 * 2) and falls back to 0, squared, over [2, 6).
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.animation.TimeInterpolator;

public class BreatheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        //[x:0-6]
        float tImage = 6;
        float x = input * tImage;
        float flate = tImage * 0.33333334f;
        float upSteep = tImage * 0.6666666f;
        float riseEnd = (1 - 0.6666666f) * tImage;
        if (x >= 0 && x < riseEnd) {
            //0-2
            double result = 0.5 + 0.5 * Math.sin(3.1416f / flate * (x - flate / 2 - 0));
            return (float) result;

        } else if (x >= riseEnd && x < tImage) {
            //2-6
            double tC = Math.sin(3.1416f / upSteep * (x - (2.6666667f * tImage) / 2 - 0));
            // At input 0.5, x = 3 and sin(π/4·(3 − 8)) ≈ 0.71, giving (0.5 + 0.35)² ≈ 0.73.
            double result = Math.pow(0.5 + 0.5 * tC, 2);
            return (float) result;
        }
        // Any input that puts x outside [0, 6) gets 0.2.
        return 0.2f;
    }
}
