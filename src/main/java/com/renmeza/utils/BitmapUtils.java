/*
 * Saves a drawable as a PNG under files/appicon, reusing its own bitmap when it has one and
 * otherwise drawing it onto a new bitmap.
 */
package com.renmeza.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片存文件
 */
public class BitmapUtils {

    /** 把 drawable 存成 files/appicon/name.png，返回文件路径，失败返回 null */
    public static String drawableToFile(Drawable drawable, String name) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size, such as a colour drawable reporting -1, get a 1x1
            // bitmap instead of failing createBitmap.
            int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        File dir = new File(Utils.getApp().getFilesDir(), "appicon");
        // The result is ignored; if the folder still does not exist, opening the stream fails and
        // null is returned.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so 100 does not change the output; a file with the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
