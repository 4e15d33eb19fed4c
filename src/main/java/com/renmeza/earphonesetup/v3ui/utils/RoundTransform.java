/*
 * Rounds a bitmap's corners for Glide and, when the border color has a nonzero alpha byte, strokes
 * a rounded border of the same radius on top. The constructors set radius, border color and border
 * width once. transform reads them for every image. updateDiskCacheKey writes all three into the
 * cache key, so images made with different settings are cached separately.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * glide 图片圆角转换
 */

public class RoundTransform extends BitmapTransformation {
    /**
     * ID_BYTES, the radius, the border color and the border width go into the disk cache key.
     */
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    /**
     * Encoded with Glide's CHARSET so the same bytes go into every digest.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * These values belong to each instance, as set by its constructor.
     */
    private int mRadius = 0;
    /**
     * Border width in pixels: the width passed in dp, multiplied by the system display density.
     */
    private float mBorderWidth = 0;
    private int mBorderColor = 0;

    /**
     * Uses a corner radius of 4 and no border.
     */
    public RoundTransform(Context context) {
        this(context, 4);
    }

    public RoundTransform(Context context, int radius) {
        super();
        // A radius of zero or less throws IllegalArgumentException before anything is stored; the
        // border fields keep their zero defaults, so no border is drawn.
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        mRadius = radius;
    }

    //给图片添加圆角，边框宽度，边框颜色
    public RoundTransform(Context context, int radius, String color, int width) {
        super();
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        mRadius = radius;
        // A null or empty color leaves mBorderColor at 0, whose alpha byte is zero, so transform
        // skips the border.
        if (!TextUtils.isEmpty(color)) {
            mBorderColor = ColorUtils.string2Int(color);
            Resources r = Resources.getSystem();
            final float density = r.getDisplayMetrics().density;
            // For example, a width of 2 at density 3.0 gives a 6-pixel stroke.
            mBorderWidth = width * density;
        } else {
            mBorderColor = 0;
        }
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap source = TransformationUtils.roundedCorners(pool, toTransform, mRadius);
        // 边框颜色完全透明时不画边框
        if (mBorderColor >>> 24 == 0) {
            // Both shorter constructors end here because their color stays 0. A color such as
            // 0x80FF0000 has alpha 0x80 and gets a border.
            return source;
        }
        /**
         * 画圆角边框
         */
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The pool may return no bitmap, so a new ARGB_8888 bitmap the size of the rounded source
        // is created instead.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(mBorderColor);
        paint.setStrokeWidth(mBorderWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, 0, 0, paint);// bitmap 和paint决定实际颜色

        // The stroke is centred on the rectangle's edge, so only about half its width lands inside
        // the bitmap.
        canvas.drawRoundRect(0, 0, (float) source.getWidth(), (float) source.getHeight(), mRadius, mRadius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        byte[] radiusData = ByteBuffer.allocate(4).putInt(mRadius).array();
        messageDigest.update(radiusData);
        // Color and width are packed into 8 bytes after the 4-byte radius, so changing any of the
        // three gives a different key.
        byte[] borderData = ByteBuffer.allocate(8).putInt(mBorderColor).putFloat(mBorderWidth).array();
        messageDigest.update(borderData);
    }
}
