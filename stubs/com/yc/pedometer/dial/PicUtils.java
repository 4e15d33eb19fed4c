// Stands in for the UTE pedometer SDK's custom dial maker (com.yc.pedometer.dial.PicUtils): a dial folder holds
// preview.png and background.png; the preview shows the chosen background with the time colour; the dial data is
// the background as RGB565 (high byte first) at the watch's resolution, sent as an online dial.
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;

public class PicUtils {
    private static PicUtils instance;
    private String folder;
    private String dialType = "1";
    private int pathStatus;
    private Bitmap background;
    private boolean fontColorChange;
    private int fontColor = Color.WHITE;
    private byte[] dialData;

    public static synchronized PicUtils getInstance() {
        if (instance == null) {
            instance = new PicUtils();
        }
        return instance;
    }

    public void setPathStatus(int status) {
        pathStatus = status;
    }

    public void setFolderDial(String path) {
        folder = path;
    }

    public void setDialType(String type) {
        dialType = type;
    }

    public void resetDialBackgroundAndColor() {
        background = null;
        fontColorChange = false;
        fontColor = Color.WHITE;
    }

    public void resetCustomViewPosition() {
        dialData = null;
    }

    private int[] size(Context context) {
        String[] wh = SPUtil.getInstance(context).getResolutionWidthHeight().split("\\*");
        try {
            return new int[]{Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim())};
        } catch (RuntimeException e) {
            return new int[]{240, 240};
        }
    }

    private Bitmap fromFolder(Context context, String name) {
        Bitmap bitmap = folder == null ? null : BitmapFactory.decodeFile(new File(folder, name).getPath());
        if (bitmap != null) return bitmap;
        int[] wh = size(context);
        Bitmap blank = Bitmap.createBitmap(wh[0], wh[1], Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.BLACK);
        return blank;
    }

    public Bitmap getDialDefaultPreview(Context context) {
        return fromFolder(context, "preview.png");
    }

    public Bitmap getDialDefaultBackground(Context context) {
        return fromFolder(context, "background.png");
    }

    public Bitmap changeDialBackgroundAndColor(Context context, Bitmap newBackground, boolean colorChange, int color) {
        background = newBackground;
        fontColorChange = colorChange;
        fontColor = color;
        Bitmap preview = getDialDefaultPreview(context).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(preview);
        Bitmap back = newBackground != null ? newBackground : getDialDefaultBackground(context);
        canvas.drawBitmap(back, new Rect(0, 0, back.getWidth(), back.getHeight()),
                new Rect(0, 0, preview.getWidth(), preview.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (colorChange) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setTextSize(preview.getHeight() / 5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("10:08", preview.getWidth() / 2f, preview.getHeight() / 2f, paint);
        }
        return preview;
    }

    /** Builds the dial data from the chosen (or default) background; false if there is nothing to build from. */
    public boolean dealWithCustomDialData(Context context, Bitmap preview) {
        Bitmap back = background != null ? background : getDialDefaultBackground(context);
        if (back == null) return false;
        int[] wh = size(context);
        Bitmap scaled = Bitmap.createScaledBitmap(back, wh[0], wh[1], true);
        int[] pixels = new int[wh[0] * wh[1]];
        scaled.getPixels(pixels, 0, wh[0], 0, 0, wh[0], wh[1]);
        dialData = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int rgb565 = ((Color.red(p) & 0xF8) << 8) | ((Color.green(p) & 0xFC) << 3) | (Color.blue(p) >> 3);
            dialData[2 * i] = (byte) (rgb565 >> 8);
            dialData[2 * i + 1] = (byte) rgb565;
        }
        return true;
    }

    /** Sends the built dial data to the watch: 1 if sent, 0 if nothing was built. */
    public int syncCustomDialData(Context context) {
        if (dialData == null) return 0;
        WriteCommandToBLE.getInstance(context).sendOnlineDialData(dialData);
        return 1;
    }
}
