package com.example.custom_dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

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
        assertNull(path[0]);

        path[0] = "unset";
        new DrawDiffTxtUtils(RuntimeEnvironment.getApplication()).produceDialBin(new CustomDiffTxtColorDialParam(), p -> path[0] = p);
        assertNull(path[0]);
    }

    @Test
    public void textDialPreviewHasTheScreenSize() {
        Bitmap back = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
        Bitmap preview = new DrawDiffTxtUtils(RuntimeEnvironment.getApplication())
                .produceDialThumbnail(back, 240, 280, 20, 2, 47, 20, 72, 70, 0xFFFFFFFF, 140);
        assertEquals(240, preview.getWidth());
        assertEquals(280, preview.getHeight());
    }
}
