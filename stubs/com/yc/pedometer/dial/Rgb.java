// Stands in for the UTE pedometer SDK's image helpers (com.yc.pedometer.dial.Rgb): scaling and reading a dial file.
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Rgb {
    private static Rgb instance;

    public static synchronized Rgb getInstance() {
        if (instance == null) {
            instance = new Rgb();
        }
        return instance;
    }

    public Bitmap zoomBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The file's bytes, or null when it cannot be read. */
    public byte[] readBinToByte(Context context, String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    public static void LogD(String msg) {
        Log.d("UteDial", String.valueOf(msg));
    }
}
