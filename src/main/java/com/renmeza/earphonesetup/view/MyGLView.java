/*
 * Plays a frame animation from numbered webp files on disk. setRootPath sets the file prefix and
 * three frame bounds and allocates the frame array. Attaching the view starts a background loop
 * that calls postInvalidate every 20 ms. Each onDraw draws the current frame scaled into 80% of
 * the view, frees it, advances the index by the 40 ms intervals that have passed, and queues a
 * background decode of the new frame. The frames, index and step are static, so every instance
 * shares them; startAnimation and resetView choose the segment to play.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.util.Log;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.renmeza.manager.ThreadPoolManager;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class MyGLView extends View {
    /**
     * Decoded frames indexed by frame number. A slot is filled by a background decode and cleared
     * once it has been drawn.
     */
    private static Bitmap[] allBitmap;
    private static int playIndex;//播放到哪张
    /**
     * length, length2 and length3 are frame-number bounds. Steps up to 2 play 0..length2-1 and
     * then loop over length+1..length2-1. Step 3 plays length2..length3 and holds on length3. For
     * example, with 10, 30 and 50, step 0 plays 0 to 29, then repeats 11 to 29.
     */
    private static int length;

    //0 第一段-开机 ,2 第二段-开始配对，3 第三段-配对成功。
    private static volatile int showStep;//当前播放步数

    private static int length2;
    private static int length3;
    private Context mContext;
    private Runnable mRunnable;

    //每帧间隔（毫秒）
    private static int intervalTime = 40;
    private String rootPath;

    public MyGLView(Context _context) {
        super(_context);
        mContext = _context;
        initView();
    }

    public MyGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void startAnimation(int step) {
        synchronized (MyGLView.class) {
            if (step == 0) {
                playIndex = 0;
                showStep = 0;
            } else if (step == 3) {
                showStep = 3;
                playIndex = length2;
            } else {
                playIndex = 0;
                showStep = step;
            }
            Log.e("MyGLView", "startAnimation " + showStep + " " + playIndex);
        }
    }

    /**
     * Scales uniformly so the image fits inside the box. For example, a 400x200 image fitted into
     * 320x320 gives min(1.6, 0.8) = 0.8, which is 320x160. The result is a new bitmap.
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scale = Math.min((float) newHeight / height, (float) newWidth / width);
        // 缩放图片动作
        matrix.postScale(scale, scale);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    public void setRootPath(String tempPath, String path, int _length, int _length2, int _length3) {
        String src = String.format("%s%s", tempPath, path);
        Log.e("AnimationFilePath", "src = " + src);
        new File(src);
        // Frame paths become prefix + dir + "/" + dir + the five-digit number + ".webp". The name
        // "qcy" is mapped to the "qt13" folder.
        if (path.equals("qcy")) {
            rootPath = String.format("%s%s/%s", tempPath, "qt13", "qt13");
        } else {
            rootPath = String.format("%s%s/%s", tempPath, path, path);
        }
        Log.e("AnimationFilePath", rootPath);
        length = _length;
        length2 = _length2;
        length3 = _length3;
        // Reallocating the array drops any frames that were decoded for the previous path. The
        // size is length3 + 1 so that index length3 is valid.
        allBitmap = new Bitmap[_length3 + 1];
    }

    /**
     * Keeps the background redraw loop running. It is written from both the UI thread and the
     * loop.
     */
    boolean isDraw;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable is kept so that setVisibility can resubmit the same loop later.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(mRunnable = new Runnable() {
            @Override
            public void run() {
                isDraw = true;
                Log.e("MyGLView", "SetDraw " + isDraw);
                while (isAttachedToWindow() && isDraw) {
                    try {
                        // 20 ms is half a frame interval, so redraws are requested more often than
                        // frames change.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    postInvalidate();
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        boolean wasDrawing = isDraw;
        super.setVisibility(visibility);
        isDraw = visibility == VISIBLE;
        // Hiding ends the redraw loop, so showing the view again while attached starts it anew.
        if (isDraw && !wasDrawing && isAttachedToWindow()) {
            ThreadPoolManager.getNormalThreadPoolProxy().execute(mRunnable);
        }
    }

    public static void resetView() {
        playIndex = 0;
        showStep = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDraw = false;
        Log.e("MyGLView", "Draw " + "onDetachedFromWindow ");
    }

    /**
     * The time of the last frame step, kept aligned to interval boundaries.
     */
    long lastTime = 0;

    /**
     * The scaled copy of the last drawn frame. It is redrawn while the next frame is still
     * decoding, and recycled when a new one replaces it.
     */
    Bitmap lastBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int visibility = getVisibility();
        if (visibility == View.VISIBLE) {
            long time = new Date().getTime();
            if (getWidth() > 0 && getHeight() > 0) {
                if (allBitmap[playIndex] != null) {
                    if (lastBitmap != null) {
                        lastBitmap.recycle();
                    }
                    lastBitmap = zoomImage(allBitmap[playIndex], getWidth() * 0.8, getHeight() * 0.8);
                    canvas.drawBitmap(lastBitmap, (getWidth() - lastBitmap.getWidth()) / 2, (getHeight() - lastBitmap.getHeight()) / 2, new Paint());
                    // The source frame is freed right after scaling, so a frame must be decoded
                    // again each time the index returns to it.
                    allBitmap[playIndex].recycle();
                    allBitmap[playIndex] = null;
                } else if (lastBitmap != null && !lastBitmap.isRecycled()) {
                    canvas.drawBitmap(lastBitmap, (getWidth() - lastBitmap.getWidth()) / 2, (getHeight() - lastBitmap.getHeight()) / 2, new Paint());
                }
            }
            if (time - lastTime > MyGLView.intervalTime) {
                // This counts the whole intervals that have passed, capped at 2. For example,
                // lastTime 1000 and time 1090 give 2 steps and a new lastTime of 1080, which keeps
                // the 10 ms remainder. A gap of 200 ms also gives only 2 steps, and lastTime
                // resets to the current time.
                int delay = (int) ((time - lastTime) / MyGLView.intervalTime);
                if (delay > 2) {
                    lastTime = time;
                    delay = 2;
                } else {
                    lastTime = time - (time - lastTime) % MyGLView.intervalTime;
                }
                for (int i = 0; i < delay; i++) {
                    if (showStep <= 2) {
                        if (playIndex < length2 - 1) {
                            playIndex++;
                        } else {
                            playIndex = length + 1;
                        }
                    } else {
                        if (playIndex < length3) {
                            playIndex++;
                        }
                    }
                }
                // The index is captured now, so the task decodes this frame even if playIndex
                // moves on before it runs.
                int findex = playIndex;
                ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        String path = String.format(rootPath + "%05d.webp", findex);
                        // 从右到左的语言环境下 %05d 可能不输出西文数字，改为手动补零
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.RTL) {
                            // This pads by hand: 42 becomes "100042", then "00042", which matches
                            // %05d for indices below 100000.
                            String numStr = "" + (100000 + findex);
                            numStr = numStr.substring(1);
                            path = rootPath + numStr + ".webp";
                        }
                        // A missing file leaves the slot null, so onDraw keeps showing lastBitmap.
                        if (new File(path).exists()) {
                            allBitmap[findex] = BitmapFactory.decodeFile(path);
                        }
                    }
                });
            }
            isDraw = true;
        } else {
            isDraw = false;
        }
    }

    private void initView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

}
