// Stands in for the custom dial library's pixel converter (com.example.custom_dial.ImageTransformUtils):
// a bitmap as RGB565 pixels, row by row, two bytes a pixel, high byte first.
package com.example.custom_dial;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageTransformUtils {
    /** With {@code transparentAsBlack}, pixels under half opacity are written as 0 (black, the watch's transparent key). */
    public byte[] imageConvertRgb565(Bitmap bitmap, boolean transparentAsBlack) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int rgb565 = 0;
            if (!transparentAsBlack || Color.alpha(p) >= 128) {
                rgb565 = ((Color.red(p) & 0xF8) << 8) | ((Color.green(p) & 0xFC) << 3) | (Color.blue(p) >> 3);
            }
            out[2 * i] = (byte) (rgb565 >> 8);
            out[2 * i + 1] = (byte) rgb565;
        }
        return out;
    }
}
