// Stand-in for JieLi's image converter (com.jieli.bmp_convert): turns a PNG into the raw pixel
// block a watch takes (type 4: ARGB8888, 4 bytes a pixel; other types: RGB565, 2 bytes a pixel),
// after a 4-byte header of width and height (16-bit little-endian each).
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BmpConvert {
    /** Returns the number of bytes written, or -1 when the input can't be decoded or written. */
    public int bitmapConvertBlock(int type, String inPath, String outPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) return -1;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bpp = type == 4 ? 4 : 2;
        byte[] out = new byte[4 + w * h * bpp];
        out[0] = (byte) w;
        out[1] = (byte) (w >> 8);
        out[2] = (byte) h;
        out[3] = (byte) (h >> 8);
        int pos = 4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x, y);
                if (bpp == 4) {
                    out[pos++] = (byte) (c >>> 24);
                    out[pos++] = (byte) (c >> 16);
                    out[pos++] = (byte) (c >> 8);
                    out[pos++] = (byte) c;
                } else {
                    int rgb565 = ((c >> 8) & 0xF800) | ((c >> 5) & 0x07E0) | ((c >> 3) & 0x001F);
                    out[pos++] = (byte) rgb565;
                    out[pos++] = (byte) (rgb565 >> 8);
                }
            }
        }
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            fos.write(out);
        } catch (IOException e) {
            return -1;
        }
        return out.length;
    }
}
