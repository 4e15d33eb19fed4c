// Stands in for the custom dial library's text dial maker for RGBA-platform watches
// (com.example.custom_dial.NewRGBAPlatformDiffTxtUtils): makes the preview and the dial file through the
// library's DrawDiffTxtUtils, the preview scaled to the watch's preview size.
package com.example.custom_dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class NewRGBAPlatformDiffTxtUtils {
    private final DrawDiffTxtUtils drawUtils;
    private final int pixelType;
    private boolean showData;

    public NewRGBAPlatformDiffTxtUtils(Context context, int pixelType) {
        this.drawUtils = new DrawDiffTxtUtils(context);
        this.pixelType = pixelType;
    }

    /** Logs what is made. */
    public void showData(boolean show) {
        showData = show;
    }

    public Bitmap produceDialThumbnail(Bitmap backBitmap, int screenWidth, int screenHigh, int radius, int type, int hx, int hy,
                                       int wx, int wy, int color, int dateX, int previewWidth, int previewHigh) {
        Bitmap full = drawUtils.produceDialThumbnail(backBitmap, screenWidth, screenHigh, radius, type, hx, hy, wx, wy, color, dateX);
        if (full == null || previewWidth <= 0 || previewHigh <= 0) {
            return full;
        }
        if (showData) {
            Log.d("NewRGBAPlatformDiffTxt", "preview " + previewWidth + "x" + previewHigh + " pixel type " + pixelType);
        }
        return Bitmap.createScaledBitmap(full, previewWidth, previewHigh, true);
    }

    public void produceDialBin(CustomDiffTxtColorDialParam param, CustomDialCallback callback) {
        drawUtils.produceDialBin(param, callback);
    }

    public void destroy() {
        drawUtils.destroy();
    }
}
