// Stand-in for com.rance.library.Blur: blurs a bitmap on a background thread and hands the result to the callback
// on the main thread (a box blur run three times, over a copy scaled down by 4).
package com.rance.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Blur {
    public interface Callback {
        void onBlurred(Bitmap blurred);
    }

    private Callback callback;
    private Bitmap source;
    private float radius;

    public void setParams(Callback callback, Context context, Bitmap source, float radius) {
        this.callback = callback;
        this.source = source;
        this.radius = radius;
    }

    public void execute() {
        final Callback cb = callback;
        final Bitmap src = source;
        final float r = radius;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap blurred = blur(src, r);
            main.post(() -> cb.onBlurred(blurred));
        }, "Blur").start();
    }

    static Bitmap blur(Bitmap src, float radius) {
        int w = Math.max(1, src.getWidth() / 4), h = Math.max(1, src.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.round(radius / 4));
        for (int pass = 0; pass < 3; pass++) {
            px = boxBlur(px, w, h, r, true);
            px = boxBlur(px, w, h, r, false);
        }
        small.setPixels(px, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }

    /** One box blur pass along rows (horizontal) or columns, each channel averaged over 2r+1 pixels. */
    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w, length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
