// Stands in for the custom dial library's pointer dial maker (com.example.custom_dial.NewRGBApointUtils): the
// preview is the background at preview size with the hands' preview drawn over it; the dial file holds the
// background at screen size and the three hands, each as a little-endian header (id, width, height, pivot top,
// size) and its pixels (RGB565, or ARGB8888 for pixel type 2), written to files/dial.bin off the main thread.
package com.example.custom_dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NewRGBApointUtils {
    private static final int PIXEL_TYPE_ARGB = 2;
    private Context context;
    private final int pixelType;

    public NewRGBApointUtils(Context context, int pixelType) {
        this.context = context;
        this.pixelType = pixelType;
    }

    public Bitmap produceDialThumbnail(Bitmap backBitmap, int previewWidth, int previewHigh, int radius, int screenType,
                                       Bitmap handsPreview) {
        Bitmap out = Bitmap.createBitmap(previewWidth, previewHigh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path clip = new Path();
        if (screenType == 1) {
            clip.addCircle(previewWidth / 2f, previewHigh / 2f, Math.min(previewWidth, previewHigh) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(new RectF(0, 0, previewWidth, previewHigh), radius, radius, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        Rect dst = new Rect(0, 0, previewWidth, previewHigh);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(backBitmap, new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight()), dst, paint);
        if (handsPreview != null) {
            canvas.drawBitmap(handsPreview, new Rect(0, 0, handsPreview.getWidth(), handsPreview.getHeight()), dst, paint);
        }
        return out;
    }

    private byte[] pixels(Bitmap bitmap) {
        if (pixelType != PIXEL_TYPE_ARGB) {
            return new ImageTransformUtils().imageConvertRgb565(bitmap, true);
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copy(Bitmap.Config.ARGB_8888, false).copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    private void element(ByteArrayOutputStream out, int id, Bitmap bitmap, int top) {
        byte[] data = pixels(bitmap);
        ByteBuffer header = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        header.put((byte) id).put((byte) pixelType).putShort((short) bitmap.getWidth()).putShort((short) bitmap.getHeight())
                .putShort((short) top).putInt(data.length);
        out.write(header.array(), 0, 12);
        out.write(data, 0, data.length);
    }

    /** The dial file's bytes: background at screen size, then hour, minute and second hands. */
    byte[] dialBytes(CustomPointDialParam param) {
        Bitmap back = Bitmap.createScaledBitmap(param.getBackBitmap(), param.getScreenWidth(), param.getScreenHigh(), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        element(out, 0, back, 0);
        if (param.getHourBitmap() != null) element(out, 1, param.getHourBitmap(), param.gethTop());
        if (param.getMinuteBitmap() != null) element(out, 2, param.getMinuteBitmap(), param.getmTop());
        if (param.getSecondBitmap() != null) element(out, 3, param.getSecondBitmap(), param.getsTop());
        return out.toByteArray();
    }

    public void produceDialBin(CustomPointDialParam param, CustomDialCallback callback) {
        if (param == null || param.getBackBitmap() == null || context == null) {
            if (callback != null) callback.dialPath(null);
            return;
        }
        final Context ctx = context;
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                File file = new File(ctx.getFilesDir(), "dial.bin");
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(dialBytes(param));
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String path) {
                if (callback != null) callback.dialPath(path);
            }
        }.execute();
    }

    public void destroy() {
        context = null;
    }
}
