/*
 * Robolectric tests of BinUtils and DrawDiffTxtUtils through their callbacks and thumbnail output.
 * The "unset" sentinel tells a callback that never ran apart from one that passed null.
 */
package com.example.custom_dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The custom dial library's own makers: what they return for a missing background, and the preview size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomDialMakersTest {

    @Test
    public void missingBackgroundReportsNoDialAtOnce() {
        String[] path = {"unset"};
        new BinUtils().produceDialBin(null, p -> path[0] = p);
        // Asserted with no idling, so the null was delivered before produceDialBin returned.
        assertNull(path[0]);

        path[0] = "unset";
        new DrawDiffTxtUtils(RuntimeEnvironment.getApplication()).produceDialBin(new CustomDiffTxtColorDialParam(), p -> path[0] = p);
        assertNull(path[0]);
    }

    @Test
    public void textDialWithTheHourOffTheScreenReportsNoDial() throws Exception {
        CustomDiffTxtColorDialParam param = new CustomDiffTxtColorDialParam();
        param.setBackBitmap(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        param.setScreenWidth(240);
        param.setScreenHigh(240);
        param.setpWidth(120);
        param.setpHigh(120);
        // startX 300 is past the 240-pixel screen width, the case this test expects to report
        // null.
        param.setStartX(300);
        String[] path = {"unset"};
        new DrawDiffTxtUtils(RuntimeEnvironment.getApplication()).produceDialBin(param, p -> path[0] = p);
        // Waits at most 250 rounds of 20 ms, about five seconds, idling the main looper each round
        // until the callback replaces the sentinel.
        for (int i = 0; i < 250 && "unset".equals(path[0]); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(path[0]);
    }

    @Test
    public void textDialPreviewHasTheScreenSize() {
        Bitmap back = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
        Bitmap preview = new DrawDiffTxtUtils(RuntimeEnvironment.getApplication())
                .produceDialThumbnail(back, 240, 280, 20, 2, 47, 20, 72, 70, 0xFFFFFFFF, 140);
        // The preview takes the 240 by 280 size passed in, not the 100 by 120 of the background.
        assertEquals(240, preview.getWidth());
        assertEquals(280, preview.getHeight());
    }
}
