/*
 * Builds a watch-face preview image and a binary dial file from a background bitmap and a clock
 * position. produceDialBin starts a DialCreate task. The task first renders the preview: the
 * background plus a four-digit clock, cropped to a circle or rounded rectangle. It then joins a
 * fixed 184-byte header, an 8192-byte block of element headers, and an image-data area that grows
 * as each picture converted by ImageTransformUtils is appended. The element headers store screen
 * coordinates and offsets into that image area, so the append order matters: preview, background,
 * digits 0 to 9, then colon. The glyph bitmaps and both byte buffers are instance fields shared by
 * the rendering and packing steps, and the written file's path goes to the callback.
 */
package com.example.custom_dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * (不同位置显示文字)自定义表盘工具，生成自定义表盘bin文件的工具类
 */
public class DrawDiffTxtUtils {
    final String TAG = getClass().getSimpleName();
    Context mContext;
    /**
     * Index i holds the glyph for digit i; addTimeHigh writes its offset table in list order, so
     * the table entry at index i points at digit i's pixels.
     */
    List<Bitmap> numList;//数字0-9
    /**
     * Built alongside numList by createWidgetBitmap; its width sets the gap between the hour and
     * minute digits in both the preview and the header coordinates.
     */
    Bitmap colonBitmap;//冒号
    /**
     * Allocated at 8192 bytes in onPreExecute. addContentData fills bytes 0 to 551 with six
     * headers laid end to end (12 + 132 + 132 + 12 + 132 + 132), and the remainder stays zero.
     */
    byte[] contentByte;//自定义表盘背景图内容、自定义小时分钟、冒号内容
    /**
     * Grows by copy-append: preview, background, ten digit glyphs, colon. Every offset written
     * into a header is a position inside this array, taken just before the matching append.
     */
    byte[] imageDataByte;//整张背景图的数据+四个数字的数据

    /**
     * The context is used later only to find the cache directory for the output file.
     */
    public DrawDiffTxtUtils(Context context) {
        mContext = context;
    }

    /**
     * 创建240*240表盘的数字0-9
     */
    private Bitmap get240Bitmap(String num, int color) {
        // A null or empty string is rejected with NullPointerException before any drawing happens.
        if (TextUtils.isEmpty(num)) {
            throw new NullPointerException("文字不存在");
        }

        // The fixed 35x48 cell is the same for all ten digits, so the layout code can read width
        // and height from digit 0 alone.
        Bitmap bitmap = Bitmap.createBitmap(35, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);//绘制抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(56);

        float textWidth = textPaint.measureText(num);
        // ascent() is negative and descent() positive, so this equals |ascent| minus descent.
        // Placing the baseline half of it below the centre roughly centres the glyph vertically.
        float textHeight = Math.abs(textPaint.ascent() + textPaint.descent());

        // Integer division gives a centre of (17, 24); drawing at -textWidth/2 then centres the
        // digit horizontally around it.
        canvas.translate(35 / 2, 48 / 2);//将位置移动画纸的中心位置
        canvas.drawText(num, -textWidth / 2, textHeight / 2, textPaint);//从中心位置开始画
        return bitmap;
    }

    /**
     * 创建360*360表盘的数字0-9
     */
    private Bitmap get360Bitmap(String num, int color) {
        if (TextUtils.isEmpty(num)) {
            throw new NullPointerException("文字不存在");
        }

        // The 360-class cell is 52x72 with a text size of 86, about 1.5 times the 240 cell.
        Bitmap bitmap = Bitmap.createBitmap(52, 72, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);//绘制抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(86);

        float textWidth = textPaint.measureText(num);
        float textHeight = Math.abs(textPaint.ascent() + textPaint.descent());

        canvas.translate(52 / 2, 72 / 2);//将位置移动画纸的中心位置
        canvas.drawText(num, -textWidth / 2, textHeight / 2, textPaint);//从中心位置开始画
        return bitmap;
    }

    /**
     * 创建圆形size*size表盘的数字0-9
     */
    private Bitmap get240CircleBitmap(String num, int color) {
        if (TextUtils.isEmpty(num)) {
            throw new NullPointerException("文字不存在");
        }

        // The round 240 face uses a smaller 28x38 cell, which leaves more horizontal room inside
        // the circle.
        Bitmap bitmap = Bitmap.createBitmap(28, 38, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);//绘制抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(45);
        //0-9的宽度
        float textWidth = textPaint.measureText(num);
        //高度
        float textHeight = Math.abs(textPaint.ascent() + textPaint.descent());
        //位移到画纸中间位置
        canvas.translate(28 / 2, 38 / 2);
        //从居中位置开始画
        canvas.drawText(num, -textWidth / 2, textHeight / 2, textPaint);
        return bitmap;
    }

    /**
     * 创建240*240表盘的冒号
     *
     * @param color 文字颜色
     */
    private Bitmap get240ColonBitmap(int color) {
        // The colon cell keeps the digit cell's height of 48, so all five pictures share one top
        // edge when drawn at the same y.
        Bitmap bitmap = Bitmap.createBitmap(8, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);//绘制抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(26);
        //计算得到冒号的宽度
        float textWidth = textPaint.measureText(":");
        // The colon's ink box is far shorter than the font's ascent, so its measured bounds, not
        // ascent and descent, are used to centre it.
        Rect bounds = new Rect();
        String temp = ":";
        //得到冒号的高度
        textPaint.getTextBounds(temp, 0, 1, bounds);

        canvas.translate(8 / 2, 48 / 2);
        // bounds.height()/2 is integer division, so an odd height loses half a pixel.
        canvas.drawText(":", -textWidth / 2, bounds.height() / 2, textPaint);
        return bitmap;
    }

    /**
     * 创建360*360尺寸的冒号
     */
    private Bitmap get360ColonBitmap(int color) {
        // The 12x72 cell matches the 360 digit height of 72.
        Bitmap bitmap = Bitmap.createBitmap(12, 72, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);//绘制抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(40);
        float textWidth = textPaint.measureText(":");
        Rect bounds = new Rect();
        String temp = ":";

        textPaint.getTextBounds(temp, 0, 1, bounds);
        Log.e(TAG, "测量的文字的宽度:" + textWidth + ",文字的高:" + bounds.height());

        canvas.translate(12 / 2, 72 / 2);
        canvas.drawText(":", -textWidth / 2, bounds.height() / 2, textPaint);
        return bitmap;
    }

    /**
     * 绘制圆形240尺寸的冒号
     */
    private Bitmap get240CircleColonBitmap(int color) {
        // The 13x38 cell matches the round 240 digit height of 38.
        Bitmap bitmap = Bitmap.createBitmap(13, 38, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);//绘制抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(42);
        float textWidth = textPaint.measureText(":");
        Rect bounds = new Rect();
        String temp = ":";

        textPaint.getTextBounds(temp, 0, 1, bounds);
        Log.e(TAG, "测量的文字的宽度:" + textWidth + ",文字的高:" + bounds.height());

        canvas.translate(13 / 2, 38 / 2);
        canvas.drawText(":", -textWidth / 2, bounds.height() / 2, textPaint);
        return bitmap;
    }

    /**
     * 创建放在表盘中的文字的bitmap
     *
     * @param bitmapSize 表盘尺寸（240,240）
     * @param color      文字颜色
     */
    private void createWidgetBitmap(int bitmapSize, int color, int type) {
        // The list is created on first use and cleared on each call, so repeated calls rebuild all
        // ten glyphs instead of adding more.
        if (numList == null) {
            numList = new ArrayList<>();
        }
        numList.clear();
        // Widths under 300 pick the 240-class glyphs, with type 1 selecting the round variants.
        // Widths of 300 or more always use the 360 glyphs, whatever the type.
        if (bitmapSize < 300) {
            if (type == 1) {//圆形
                for (int i = 0; i < 10; i++) {
                    Bitmap bitmap = get240CircleBitmap(i + "", color);
                    numList.add(bitmap);
                }
                colonBitmap = get240CircleColonBitmap(color);
            } else {
                for (int i = 0; i < 10; i++) {
                    Bitmap bitmap = get240Bitmap(i + "", color);
                    numList.add(bitmap);
                }
                colonBitmap = get240ColonBitmap(color);
            }
        } else {
            for (int i = 0; i < 10; i++) {
                Bitmap bitmap = get360Bitmap(i + "", color);
                numList.add(bitmap);
            }
            colonBitmap = get360ColonBitmap(color);
        }
    }

    /**
     * 给封面和表盘文字赋值，得到显示时间的bitmap
     *
     * @param screenWidth 表盘宽
     * @param screenHigh  表盘高
     * @param hx          小时的x
     * @param hy          小时的y
     * @param wx          分钟的x
     * @param wy          分钟的y
     * @param color       时间颜色
     */
    private Bitmap getWidgetShowBitmap(int screenWidth, int screenHigh, int hx, int hy, int wx, int wy, int type, int color, Context context, int dateX) {
        // hx and hy must lie inside the screen. wx, wy and dateX are checked only against the
        // upper edge, so negative values pass.
        if (!(screenHigh > 0 && screenHigh > 0 && hx >= 0 && hy >= 0 && hx < screenWidth && hy < screenHigh && wx < screenWidth && wy < screenHigh && dateX < screenWidth)) {
            throw new IllegalArgumentException("参数非法");
        }
        // This fills numList and colonBitmap; addContentData reads both later, so it depends on
        // this call having run first in the same task.
        createWidgetBitmap(screenWidth, color, type);
        //创建按设备尺寸大小创建bitmap
        Bitmap mBitmap = Bitmap.createBitmap(screenWidth, screenHigh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);

        //每个数字的宽高
        int numW = numList.get(0).getWidth();
        int numH = numList.get(0).getHeight();
        //冒号的宽度
        int colonW = colonBitmap.getWidth();

        // The clock row is four digits plus a colon wide. On a square 240 face: 240 - (35*4 + 8) =
        // 92, so hx = 150 is pulled back to 92.
        int maxX = screenWidth - (numW * 4 + colonW);
        //手动调整首个数字的起始位置避免超出两边
        if (hx > maxX) hx = maxX;//避免切边现象
        // On a square 240 face maxY = 240 - 48 = 192; a round 240 face gives 240 - 38 = 202.
        int maxY = screenHigh - numH;
        if (hy > maxY) hy = maxY;
        //创建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);//消除锯齿

        //绘制第一个数字
        canvas.drawBitmap(numList.get(0), hx, hy, paint);

        // With hx = 20, numW = 35 and colonW = 8, the five pictures start at x = 20, 55, 90, 98
        // and 133.
        float numStartX = hx + numW;
        float numStartY = hy;
        // Every slot uses the glyph for 0, so the preview always reads 00:00. The slot x positions
        // match the ones addContentData writes into the headers, which applies the same clamp
        // to hx and hy.
        canvas.drawBitmap(numList.get(0), numStartX, numStartY, paint);

        //绘制冒号
        numStartX = hx + numW * 2;
        canvas.drawBitmap(colonBitmap, numStartX, hy, paint);

        //绘制第三个数字
        numStartX = hx + numW * 2 + colonW;
        canvas.drawBitmap(numList.get(0), numStartX, hy, paint);
        //绘制第四个数字
        numStartX = hx + numW * 3 + colonW;
        canvas.drawBitmap(numList.get(0), numStartX, hy, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        return mBitmap;
    }

    /**
     * 处理背景图和文字
     *
     * @param backBitmap  背景图
     * @param screenWidth 表盘宽
     * @param screenHigh  表盘高
     * @param radius      圆角半径
     * @param type        表盘类型
     * @param hx          小时的x
     * @param hy          小时的y
     * @param wx          分钟的x
     * @param wy          分钟的y
     * @param color       时间颜色
     * @param dateX       日期的x
     * @param pWidth      拉伸的宽度
     * @param pHigh       拉伸的高度
     */
    private Bitmap createDialThumbnail(Bitmap backBitmap, int screenWidth, int screenHigh, int radius, int type, int hx, int hy, int wx, int wy, int color, int dateX, int pWidth, int pHigh) {
        // Any exception, including the IllegalArgumentException from getWidgetShowBitmap, ends in
        // a null return, which doInBackground turns into a null path for the callback.
        try {
            //背景图
            Bitmap dialBitmap;
            //时间数字
            Bitmap widgetShowBitmap = getWidgetShowBitmap(screenWidth, screenHigh, hx, hy, wx, wy, type, color, mContext, dateX);

            //合并背景图和时间
            dialBitmap = Bitmap.createBitmap(pWidth, pHigh, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dialBitmap);
            // Both the background and the clock layer are stretched to pWidth x pHigh. Clock
            // positions therefore scale too: with screenWidth 240 and pWidth 120, hx = 40 lands at
            // x = 20.
            canvas.drawBitmap(backBitmap, new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight()), new Rect(0, 0, pWidth, pHigh), new Paint());
            canvas.drawBitmap(widgetShowBitmap, new Rect(0, 0, widgetShowBitmap.getWidth(), widgetShowBitmap.getHeight()), new Rect(0, 0, pWidth, pHigh), new Paint());


            Bitmap circleB;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(200);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.CYAN);
            paint.setStrokeWidth(2);

            // Type 1 crops to a circle; every other type crops to a rounded rectangle.
            if (type == 1) {
                // The square side is the smaller dimension; a 240x280 result gives 240.
                int circelSize = dialBitmap.getWidth() > dialBitmap.getHeight() ? dialBitmap.getHeight() : dialBitmap.getWidth();

                circleB = Bitmap.createBitmap(circelSize, circelSize, Bitmap.Config.ARGB_8888);
                Canvas circleCanva = new Canvas(circleB);
                // The circle radius comes from the caller's radius less 2, not from the bitmap
                // size as in produceDialThumbnail.
                circleCanva.drawCircle(circelSize / 2, circelSize / 2, radius - 2, paint);

                // SRC_IN keeps the dial's pixels only where the shape just drawn is opaque, so
                // everything outside the circle or rounded rectangle ends up transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                circleCanva.drawBitmap(dialBitmap, 0, 0, paint);
            } else {
                circleB = Bitmap.createBitmap(dialBitmap.getWidth(), dialBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas roundCanvas = new Canvas(circleB);

                Rect brect = new Rect(0, 0, dialBitmap.getWidth(), dialBitmap.getHeight());
                RectF rectF = new RectF(brect);
                // The corner radius is used for both x and y, giving circular corners.
                roundCanvas.drawRoundRect(rectF, radius, radius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                roundCanvas.drawBitmap(dialBitmap, null, brect, paint);
            }

            return circleB;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 生成缩略图
     */
    public Bitmap produceDialThumbnail(Bitmap backBitmap, int screenWidth, int screenHigh, int radius, int type, int hx, int hy, int wx, int wy, int color, int dateX) {
        try {
            Bitmap dialBitmap;
            //处理时间数字
            Bitmap widgetShowBitmap = getWidgetShowBitmap(screenWidth, screenHigh, hx, hy, wx, wy, type, color, mContext, dateX);

            // Same compositing as createDialThumbnail, except the result stays at screen size and
            // the circle radius is half the shorter side less 2.
            dialBitmap = Bitmap.createBitmap(screenWidth, screenHigh, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dialBitmap);
            canvas.drawBitmap(backBitmap, new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight()), new Rect(0, 0, screenWidth, screenHigh), new Paint());
            canvas.drawBitmap(widgetShowBitmap, new Rect(0, 0, widgetShowBitmap.getWidth(), widgetShowBitmap.getHeight()), new Rect(0, 0, screenWidth, screenHigh), new Paint());


            Bitmap circleB = null;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(200);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.CYAN);

            if (type == 1) {
                int circelSize = dialBitmap.getWidth() > dialBitmap.getHeight() ? dialBitmap.getHeight() : dialBitmap.getWidth();

                circleB = Bitmap.createBitmap(circelSize, circelSize, Bitmap.Config.ARGB_8888);
                Canvas circleCanva = new Canvas(circleB);
                // For a 240x240 face the circle has centre (120, 120) and radius 118.
                circleCanva.drawCircle(circelSize / 2, circelSize / 2, circelSize / 2 - 2, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                circleCanva.drawBitmap(dialBitmap, 0, 0, paint);
            } else {
                circleB = Bitmap.createBitmap(dialBitmap.getWidth(), dialBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas roundCanvas = new Canvas(circleB);

                Rect brect = new Rect(0, 0, dialBitmap.getWidth(), dialBitmap.getHeight());
                RectF rectF = new RectF(brect);
                roundCanvas.drawRoundRect(rectF, radius, radius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                roundCanvas.drawBitmap(dialBitmap, null, brect, paint);
            }

            return circleB;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 主要功能：这是插入调用制作自定义表盘bin文件的入口
     * 开启异步任务来制作表盘
     *
     * @param growthParam    自定生成表盘的参数传递
     * @param customCallBack 回调（结果回调的接口）
     */

    public void produceDialBin(CustomDiffTxtColorDialParam growthParam, CustomDialCallback customCallBack) {
        // A missing parameter object or background ends at once with a null path, and no task
        // starts.
        if (growthParam == null || growthParam.getBackBitmap() == null) {
            if (customCallBack != null) {
                customCallBack.dialPath(null);
            }
            return;
        }
        // AsyncTask runs onPreExecute on the calling thread, so this must be called from the main
        // thread for the buffers to be set up before doInBackground.
        new DialCreate(customCallBack).execute(growthParam);
    }

    /**
     * 异步任务（在异步任务中产生bin文件）
     */
    private class DialCreate extends AsyncTask<CustomDiffTxtColorDialParam, Void, String> {

        /**
         * May be null; onPostExecute then just drops the result.
         */
        CustomDialCallback customDialCallback;

        public DialCreate(CustomDialCallback dailCallback) {
            customDialCallback = dailCallback;
        }

        @Override
        protected void onPreExecute() {
            // Resetting imageDataByte to null makes the preview the first picture appended, at
            // offset 0 of the image area.
            super.onPreExecute();
            //初始化变量
            contentByte = new byte[8192];
            imageDataByte = null;
        }

        /**
         * dial.bin文件合成规则：
         * 4字节W0通信地址
         * 8字节CRC校验值
         * 6字节表盘的种类
         * 90字节不确定字节
         * 32字节表盘ID
         * 4字节表盘偏移量
         * 40字节数据类型
         * 表盘的图像数据
         */
        @Override
        protected String doInBackground(CustomDiffTxtColorDialParam... growthParams) {
            //表盘数据 类
            CustomDiffTxtColorDialParam growthParam = growthParams[0];

            long currentTimeMillis = System.currentTimeMillis();
            //合成背景图和时间数字的缩略图
            Bitmap bitmap = createDialThumbnail(growthParam.getBackBitmap(), growthParam.getScreenWidth(), growthParam.getScreenHigh(), growthParam.getCornerRadius(), growthParam.getScreenType(), growthParam.getStartX(), growthParam.getStartY(), growthParam.getWx(), growthParam.getWy(), growthParam.getTxtColor(), growthParam.getDateX(), growthParam.getpWidth(), growthParam.getpHigh());
            // If the preview could not be built, no file is written and the callback receives
            // null.
            if (bitmap == null) {
                return null;
            }
            //合成bin文件
            byte[] head = addAddressHead();
            byte[] crc = addCrc();
            byte[] watchType = addWatchType();
            byte[] undetermined = addUndeterminedByte();
            byte[] watchId = addWatchId();
            byte[] offsetAddr = addOffsetAddr();
            byte[] dataType = addDataType();

            //直接把自定义表盘界面背景图当成自定义表盘bin文件的背景图
            if (growthParam.getScreenType() == 1) {
                // For round faces the background is replaced by a circular crop before its pixels
                // are packed, so the stored background matches the preview.
                growthParam.setBackBitmap(getCircleBitmap(growthParam.getBackBitmap(), growthParam.getScreenWidth(), growthParam.getScreenHigh()));//生成圆形图片
            }
            //生成表盘内容的数据流
            addContentData(bitmap, growthParam.getBackBitmap(), growthParam.getScreenWidth(), growthParam.getScreenHigh(), growthParam.getScreenType() == 1, growthParam.getTxtColor(), growthParam.getStartX(), growthParam.getStartY(), growthParam.wx, growthParam.getWy(), growthParam.getDateX());

            //所有数据进行合并
            byte[] dataByte = new byte[head.length + crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dataType.length + contentByte.length + imageDataByte.length];

            // Each destination offset is the running sum of the earlier pieces' lengths, so
            // reordering these copies would shift every later field.
            System.arraycopy(head, 0, dataByte, 0, head.length);
            System.arraycopy(crc, 0, dataByte, head.length, crc.length);//CRC校验数据8字节
            System.arraycopy(watchType, 0, dataByte, head.length + crc.length, watchType.length);//表盘的种类六字节
            System.arraycopy(undetermined, 0, dataByte, head.length + crc.length + watchType.length, undetermined.length);
            System.arraycopy(watchId, 0, dataByte, head.length + crc.length + watchType.length + undetermined.length, watchId.length);

            System.arraycopy(offsetAddr, 0, dataByte, head.length + crc.length + watchType.length + undetermined.length + watchId.length, offsetAddr.length);
            System.arraycopy(dataType, 0, dataByte, head.length + crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length, dataType.length);
            System.arraycopy(contentByte, 0, dataByte, head.length + crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dataType.length, contentByte.length);
            System.arraycopy(imageDataByte, 0, dataByte, head.length + crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dataType.length + contentByte.length, imageDataByte.length);
            //赋值
            String dialPath;
            // The external cache is used only when storage reports mounted; otherwise the app's
            // internal cache holds dial.bin.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//如果SD卡可用
                //SD卡
                dialPath = mContext.getExternalCacheDir().getAbsolutePath() + "/dial.bin";
            } else {
                //缓存目录
                dialPath = mContext.getCacheDir().getAbsolutePath() + "/dial.bin";
            }
            //写文件
            try {
                // A failed write is only printed; the path is still returned, so the callback can
                // receive a path to a missing or partial file.
                writeFile(dataByte, dialPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis() - currentTimeMillis;
            Log.e(TAG, " 处理数据完成耗时 " + endTime + " 豪秒");
            //防止内存泄露
            imageDataByte = null;
            // Both buffers are instance fields shared by every task started from this instance;
            // onPreExecute reallocates contentByte for the next run.
            contentByte = null;

            return dialPath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread, so the callback may touch UI directly; the path can be
            // null.
            if (customDialCallback != null) {
                Log.e(TAG, "将bin地址发送给页面:" + s);
                customDialCallback.dialPath(s);
            }
        }
    }

    /**
     * 释放资源（在自定义表盘的页面的activity结束时）
     */

    public void destroy() {
        // Clears all cached state; the instance needs a fresh context before any further task.
        mContext = null;
        numList = null;
        colonBitmap = null;
        contentByte = null;
        imageDataByte = null;
    }

    /**
     * 写入小时和分钟的文字内容信息
     */
    private void addTxt(byte[] dataByte, byte[] crc, byte[] watchType, byte[] undetermined, byte[] watchId, byte[] offsetAddr, byte[] dateType, int color, int screenWidth, boolean roundCorner, int hx, int wy, int wx) {

        // Channels come from the low 24 bits, so alpha is ignored. For 0xFFFF3366: red 0xFF, green
        // 0x33, blue 0x66.
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);

        // Only widths 240, 356 and 368 write text records; any other width leaves dataByte
        // unchanged.
        if (screenWidth == 240) {
            if (!roundCorner) {
                // Type 9 marks the hour record and type 8 the minute record, as described in
                // getTextContent's comment.
                byte[] hour = getTextContent(9, hx, wy, 40, 4, red, blue, green);
                System.arraycopy(hour, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length, hour.length);

                byte[] min = getTextContent(8, wx, wy, 40, 4, red, blue, green);
                System.arraycopy(min, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length + hour.length, min.length);
            } else {
                int space = 2;
                // Round 240 faces use a larger hour size (50) than minute size (30), with a
                // tighter gap of 2.
                byte[] hour = getTextContent(9, hx, wy, 50, space, red, blue, green);
                System.arraycopy(hour, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length, hour.length);

                byte[] min = getTextContent(8, wx, wy, 30, space, red, blue, green);
                System.arraycopy(min, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length + hour.length, min.length);
            }
        } else if (screenWidth == 356) {
            int size = 100;
            byte[] hour = getTextContent(9, hx, wy, size, 4, red, blue, green);
            System.arraycopy(hour, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length, hour.length);

            byte[] min = getTextContent(8, wx, wy, size, 4, red, blue, green);
            System.arraycopy(min, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length + hour.length, min.length);
        } else if (screenWidth == 368) {
            int size = 125;
            byte[] hour = getTextContent(9, hx, wy, size, 4, red, blue, green);
            System.arraycopy(hour, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length, hour.length);

            byte[] min = getTextContent(8, wx, wy, size, 4, red, blue, green);
            System.arraycopy(min, 0, dataByte, crc.length + watchType.length + undetermined.length + watchId.length + offsetAddr.length + dateType.length + hour.length, min.length);

        }
    }

    /**
     * 添加冒号
     */
    private byte[] addColon(byte[] backByte, byte[] timeHighHeadByte, byte[] addTimeHighByte, int hx, int hy) {
        // 图像数据字节
        byte[] colonP = new ImageTransformUtils().imageConvertRgb565(colonBitmap, true);

        // imageDataByte.length is read before the colon pixels are appended, so it equals the
        // offset where those pixels will start.
        byte[] colonHeadByte = getColonContent(imageDataByte.length, hx, hy);

        //图像数据头
        System.arraycopy(colonHeadByte, 0, contentByte, backByte.length + timeHighHeadByte.length + addTimeHighByte.length, colonHeadByte.length);

        // This branch handles an empty image area; in the task flow the preview, background and
        // digits come first, so the else branch runs.
        if (imageDataByte == null) {
            imageDataByte = colonP;
        } else {
            byte[] temp = new byte[imageDataByte.length + colonP.length];
            System.arraycopy(imageDataByte, 0, temp, 0, imageDataByte.length);
            System.arraycopy(colonP, 0, temp, imageDataByte.length, colonP.length);
            imageDataByte = temp;
        }

        return colonHeadByte;
    }

    /**
     * 创建圆形bitmap
     *
     * @param bitmap 原图
     * @param width  目标宽
     * @param height 目标高
     * @return 返回裁剪后的图
     */
    private Bitmap getCircleBitmap(Bitmap bitmap, int width, int height) {

        // Any failure is printed and returns null; the caller then passes that null on as the
        // background.
        try {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.CYAN);
            Bitmap circleB;
            // The output is a square of the shorter side.
            if (width > height) {
                width = height;
            }
            circleB = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas circleCanva = new Canvas(circleB);
            // The radius is half the side less 2, leaving a 2-pixel margin inside the square.
            circleCanva.drawCircle(width / 2, width / 2, width / 2 - 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The source is drawn unscaled at the top-left, so only its top-left square area
            // reaches the mask.
            circleCanva.drawBitmap(bitmap, 0, 0, paint);
            return circleB;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 表盘内容的数据流将在此处产生
     */
    private void addContentData(Bitmap content, Bitmap backBitmap, int screenWidth, int screenHigh, boolean roundCorner, int color, int hx, int hy, int wx, int wy, int dateX) {

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inScaled = false;

        // The preview's converted pixels go first in the image area, so their length becomes the
        // background's offset.
        byte[] thumbnail = new ImageTransformUtils().imageConvertRgb565(content, true);
        if (imageDataByte == null) {
            imageDataByte = thumbnail;
        }

        //添加表盘背景图的数据组合
        byte[] backImageByte = backImageConvert(backBitmap, thumbnail, screenWidth, screenHigh);

        //添加小时高位
        int maxX = screenWidth - (numList.get(0).getWidth() * 4 + colonBitmap.getWidth());
        // This repeats the clamp from getWidgetShowBitmap, so the coordinates stored in headers
        // match where the preview drew the digits.
        if (hx > maxX) hx = maxX;
        int maxY = screenHigh - numList.get(0).getHeight();
        if (hy > maxY) hy = maxY;
        // The later steps place headers at contentByte offsets 12 (hour tens), 144 (hour units),
        // 276 (colon), 288 (minute tens) and 420 (minute units), each offset the sum of the
        // earlier header lengths.
        List<byte[]> timeHighByteHeadByte = addTimeHigh(hx, hy, backImageByte);
        //添加小时低位
        byte[] timeLowByteBytesByte = addTimeLow(backImageByte, timeHighByteHeadByte.get(0), timeHighByteHeadByte.get(1), hx + numList.get(0).getWidth(), hy);
        //冒号
        byte[] colonByteBytesByte = addColon(backImageByte, timeHighByteHeadByte.get(0), timeLowByteBytesByte, hx + numList.get(0).getWidth() * 2, hy);
        //添加分钟高位
        byte[] timeMinByteHeadByte = addMinuteHigh(backImageByte, timeHighByteHeadByte.get(0), timeLowByteBytesByte, colonByteBytesByte, timeHighByteHeadByte.get(1), hx + numList.get(0).getWidth() * 2 + colonBitmap.getWidth(), hy);
        //添加分钟低位
        addMinuteLow(backImageByte, timeHighByteHeadByte.get(0), timeLowByteBytesByte, colonByteBytesByte, timeMinByteHeadByte, timeHighByteHeadByte.get(1), hx + numList.get(0).getWidth() * 3 + colonBitmap.getWidth(), hy);

    }

    /**
     * 添加表盘的背景图数据组合
     */
    private byte[] backImageConvert(Bitmap backBitmap, byte[] thumbnail, int screenWidth, int screenHigh) {
        // The background's pixels are appended right after the preview's.
        byte[] backImageBit = new ImageTransformUtils().imageConvertRgb565(backBitmap, true);
        //文件头
        byte[] backHeadByte = getBackContent(backBitmap, thumbnail == null ? 0 : thumbnail.length, screenWidth, screenHigh);
        //背景图实际数据
        if (imageDataByte == null) {
            imageDataByte = backImageBit;
        } else {
            byte[] temp = new byte[imageDataByte.length + backImageBit.length];
            System.arraycopy(imageDataByte, 0, temp, 0, imageDataByte.length);
            System.arraycopy(backImageBit, 0, temp, imageDataByte.length, backImageBit.length);

            imageDataByte = temp;//图片的数据
        }

        // The background header always sits at contentByte offset 0, ahead of the clock headers.
        System.arraycopy(backHeadByte, 0, contentByte, 0, backHeadByte.length);
        return backHeadByte;
    }

    /**
     * 添加表盘背景图的实际内容信息数据
     *
     * @param backBitmap 背景图
     * @param imageSize  背景图内容data的长度
     * @param screenW    表盘宽
     * @param screenH    表盘高
     */
    private byte[] getBackContent(Bitmap backBitmap, int imageSize, int screenW, int screenH) {
        //根据背景图使用区域算出x  y轴
        byte[] backX = new byte[2];
        byte[] backY = new byte[2];

        if (null != backBitmap) {
            int width = backBitmap.getWidth();
            int height = backBitmap.getHeight();
            // Centres the picture on the screen: a 200-wide background on a 240 face gives x = 20,
            // and an equal size gives 0.
            int x = (screenW - width) / 2;
            int y = (screenH - height) / 2;

            x &= 0xFFFFFFFF;
            // Written low byte first. A negative result such as -10 becomes 0xF6, 0xFF in two's
            // complement.
            backX[1] = (byte) (x >> 8);
            backX[0] = (byte) x;
            y &= 0xFFFFFFFF;
            backY[1] = (byte) (y >> 8);
            backY[0] = (byte) y;
        }
        //计算图像数据长度的4位
        byte[] size = new byte[4];
        // Masking an int with 0xFFFFFFFF leaves it unchanged; the byte casts alone trim the value.
        imageSize &= 0xFFFFFFFF;
        // Little-endian: 115200 (0x1C200) is stored as 0x00, 0xC2, 0x01, 0x00.
        size[0] = (byte) imageSize;//取整数第一位
        size[1] = (byte) (imageSize >> 8);//取整数第二位
        size[2] = (byte) (imageSize >> 16);
        size[3] = (byte) (imageSize >> 24);

        //显示开关1字节，X 起始位置2字节，Y 起始位置2字节，数据长度4字节
        byte[] backGround = new byte[12];
        // Byte 0 is the display flag; bytes 1, 6 and 7 stay zero; x is at 2 to 3, y at 4 to 5, and
        // the 4-byte value at 8 to 11.
        backGround[0] = (byte) 1;
        System.arraycopy(backX, 0, backGround, 2, 2);
        System.arraycopy(backY, 0, backGround, 4, 2);
        System.arraycopy(size, 0, backGround, 8, 4);
        return backGround;
    }

    /***
     * 添加小时高位
     */

    private List<byte[]> addTimeHigh(int hx, int hy, byte[] backImageHeadByte) {

        // Holds one 4-byte offset per digit. Ten digits fill 40 of the 120 bytes, and the rest
        // stays zero.
        byte[] timeHighByteBytes = new byte[120];
        byte[] timeHighByteHeadBytes = null;

        for (int index = 0; index < numList.size(); index++) {
            Bitmap bitmap = numList.get(index);

            if (timeHighByteHeadBytes == null) {
                // Only the coordinates go into this header, so it is built once on the first pass.
                timeHighByteHeadBytes = getTimeHighContent(hx, hy);
            }

            byte[] rgb = new ImageTransformUtils().imageConvertRgb565(bitmap, true);
            if (imageDataByte == null) {
                // An empty image area would put this digit at offset 0; in the task flow the area
                // already holds the preview and background.
                timeHighByteBytes[4 * index] = (byte) 0;
                timeHighByteBytes[4 * index + 1] = (byte) 0;
                timeHighByteBytes[4 * index + 2] = (byte) 0;
                timeHighByteBytes[4 * index + 3] = (byte) 0;
                imageDataByte = rgb;
            } else {
                //数字的图像数据偏移量
                timeHighByteBytes[4 * index] = (byte) (((imageDataByte.length) & 0xFFFFFFF));
                timeHighByteBytes[4 * index + 1] = (byte) (((imageDataByte.length) & 0xFFFFFFF) >> 8);
                timeHighByteBytes[4 * index + 2] = (byte) (((imageDataByte.length) & 0xFFFFFFF) >> 16);
                timeHighByteBytes[4 * index + 3] = (byte) (((imageDataByte.length) & 0xFFFFFFF) >> 24);

                byte[] temp = new byte[imageDataByte.length + rgb.length];
                System.arraycopy(imageDataByte, 0, temp, 0, imageDataByte.length);
                System.arraycopy(rgb, 0, temp, imageDataByte.length, rgb.length);
                imageDataByte = temp;
            }
        }

        // The offset table fills header bytes 8 to 127, after the 6 coordinate bytes and 2 zero
        // bytes.
        System.arraycopy(timeHighByteBytes, 0, timeHighByteHeadBytes, 8, 120);
        //图像数据头
        System.arraycopy(timeHighByteHeadBytes, 0, contentByte, backImageHeadByte.length, timeHighByteHeadBytes.length);
        // Element 0 is the full header and element 1 the bare offset table, which the other three
        // digit slots copy so they all point at the same ten glyphs.
        List<byte[]> list = new ArrayList<byte[]>();
        list.add(timeHighByteHeadBytes);
        list.add(timeHighByteBytes);
        return list;
    }

    /**
     * 添加小时的低位
     */

    private byte[] addTimeLow(byte[] backImageHeadByte, byte[] timeHighByteHeadBytes, byte[] timeHighByteBytes, int hx, int hy) {
        // The units slot stores no new pixels; it reuses the hour-tens table, so both hour digits
        // draw from one set of glyphs.
        byte[] timeLowByteHeadBytes = getTimeLowContent(hx, hy);
        // 128 - 120 = 8, the same table position as in the hour-tens header.
        System.arraycopy(timeHighByteBytes, 0, timeLowByteHeadBytes, 128 - timeHighByteBytes.length, timeHighByteBytes.length);
        //图像数据头
        System.arraycopy(timeLowByteHeadBytes, 0, contentByte, backImageHeadByte.length + timeHighByteHeadBytes.length, timeLowByteHeadBytes.length);
        return timeLowByteHeadBytes;
    }


    /**
     * 添加分钟高位
     */
    private byte[] addMinuteHigh(byte[] backByte, byte[] timeHighHeadByte, byte[] addTimeHighByte, byte[] colonByte, byte[] timeByteHighHead, int hx, int hy) {

        byte[] timeMinByteHeadBytes = getMinuteHighContent(hx, hy);
        // The table comes in through timeByteHighHead, the second element from addTimeHigh. The
        // header lands at contentByte offset 12 + 132 + 132 + 12 = 288.
        System.arraycopy(timeByteHighHead, 0, timeMinByteHeadBytes, 128 - timeByteHighHead.length, timeByteHighHead.length);
        //图像数据头
        System.arraycopy(timeMinByteHeadBytes, 0, contentByte, backByte.length + timeHighHeadByte.length + addTimeHighByte.length + colonByte.length, timeMinByteHeadBytes.length);
        return timeMinByteHeadBytes;
    }

    /**
     * 添加分钟低位
     */
    private byte[] addMinuteLow(byte[] backByte, byte[] timeHighHeadByte, byte[] addTimeHighByte, byte[] colonByte, byte[] timeMinByteHeadBytes, byte[] timeByteHighHead, int hx, int hy) {

        byte[] timeMinITByteHeadBytes = getMinuteLowContent(hx, hy);
        // Same shared table; this header lands at 288 + 132 = 420, ending the used part of
        // contentByte at 552.
        System.arraycopy(timeByteHighHead, 0, timeMinITByteHeadBytes, 128 - timeByteHighHead.length, timeByteHighHead.length);
        //图像数据头
        System.arraycopy(timeMinITByteHeadBytes, 0, contentByte, backByte.length + timeHighHeadByte.length + addTimeHighByte.length + colonByte.length + timeMinByteHeadBytes.length, timeMinITByteHeadBytes.length);
        return timeMinITByteHeadBytes;
    }

    /**
     * 文字内容信息
     * 内容类型 文字内容信息值为0x05
     * 数字类型 表盘小时字节为：0x09     表盘分钟字节为：0x08
     * 数字X坐标 表盘文字X轴起始坐标
     * 数字Y坐标 表盘文字Y轴起始坐标
     * 资源尺寸 表盘文字尺寸  240*240尺寸为：40
     * 文字颜色 三字节
     * 文字间隔
     */

    private byte[] getTextContent(int type, int hx, int hy, int size, int char_gap, int red, int blue, int green) {
        //文件的信息的长度是32字节
        byte[] nameByte = new byte[32];
        // 32-byte record: type 5 at byte 0, a number type at 1, x at 2 to 3 and y at 4 to 5
        // little-endian, size at 6, RGB at 7 to 9, and gap at 11.
        nameByte[0] = (byte) 5;
        nameByte[1] = (byte) type;
        //HX表示表盘小时数据起始位置X轴坐标
        hx &= 0xFFFFFFFF;
        nameByte[2] = (byte) hx;
        nameByte[3] = (byte) (hx >> 8);

        hy &= 0xFFFFFFFF;
        nameByte[4] = (byte) hy;
        nameByte[5] = (byte) (hy >> 8);

        //表盘文字尺寸  240*240尺寸为：40
        size &= 0xFFFFFFFF;
        // Only the low byte of size is kept, so sizes above 255 wrap.
        nameByte[6] = (byte) size;
        //颜色设置
        red &= 0xFFFFFFFF;
        nameByte[7] = (byte) red;

        green &= 0xFFFFFFFF;
        nameByte[8] = (byte) green;

        blue &= 0xFFFFFFFF;
        nameByte[9] = (byte) blue;

        nameByte[10] = (byte) 2;

        char_gap &= 0xFFFFFFFF;
        nameByte[11] = (byte) char_gap;
        return nameByte;
    }

    /**
     * 小时高位数据头
     */

    private byte[] getTimeHighContent(int hx, int hy) {
        // 132-byte digit header: element type 6, slot number 1, then x and y as 2-byte
        // little-endian values. The caller fills bytes 8 to 127 with the offset table.
        byte[] temp = new byte[132];
        temp[0] = 6;
        temp[1] = 1;

        hx &= 0xFFFFFFFF;
        temp[2] = (byte) hx;
        temp[3] = (byte) (hx >> 8);

        hy &= 0xFFFFFFFF;
        temp[4] = (byte) hy;
        temp[5] = (byte) (hy >> 8);
        return temp;
    }

    /*小时低位数据头*/
    private byte[] getTimeLowContent(int hx, int hy) {
        byte[] temp = new byte[132];
        temp[0] = 6;
        // Slot numbers run 1 to 4 in display order: hour tens, hour units, minute tens, minute
        // units.
        temp[1] = 2;

        hx &= 0xFFFFFFFF;
        temp[2] = (byte) hx;
        temp[3] = (byte) (hx >> 8);

        hy &= 0xFFFFFFFF;
        temp[4] = (byte) hy;
        temp[5] = (byte) (hy >> 8);
        return temp;
    }

    /*分钟高位数据头*/
    private byte[] getMinuteHighContent(int hx, int hy) {
        byte[] temp = new byte[132];
        temp[0] = 6;
        temp[1] = 3;

        hx &= 0xFFFFFFFF;
        temp[2] = (byte) hx;
        temp[3] = (byte) (hx >> 8);

        hy &= 0xFFFFFFFF;
        temp[4] = (byte) hy;
        temp[5] = (byte) (hy >> 8);
        return temp;
    }

    /*分钟低位数据头*/
    private byte[] getMinuteLowContent(int hx, int hy) {
        byte[] temp = new byte[132];
        temp[0] = 6;
        temp[1] = 4;

        hx &= 0xFFFFFFFF;
        temp[2] = (byte) hx;
        temp[3] = (byte) (hx >> 8);

        hy &= 0xFFFFFFFF;
        temp[4] = (byte) hy;
        temp[5] = (byte) (hy >> 8);
        return temp;
    }

    /**
     * 冒号参数
     *
     * @param offset 冒号图像数据的偏移量
     */
    private byte[] getColonContent(int offset, int hx, int hy) {
        //bin文件里的显示时间的位置
        byte[] temp = new byte[12];
        // Same 12-byte shape as the background header: display flag at 0, x at 2 to 3, y at 4 to
        // 5, and the image offset at 8 to 11.
        temp[0] = (byte) 1;
        //指定冒号的起始位置X
        temp[2] = (byte) hx;
        temp[3] = (byte) (hx >> 8);

        //指定冒号的起始位置Y
        hy &= 0xFFFFFFFF;
        temp[4] = (byte) hy;
        temp[5] = (byte) (hy >> 8);

        byte[] size = new byte[4];
        // Little-endian offset of the colon's pixels within the image area.
        size[0] = (byte) offset;
        size[1] = (byte) (offset >> 8);
        size[2] = (byte) (offset >> 16);
        size[3] = (byte) (offset >> 24);

        System.arraycopy(size, 0, temp, 8, 4);

        return temp;
    }


    /**
     * 数据类型
     */
    private byte[] addDataType() {
        // The first six codes follow the order of the headers in contentByte: background, two hour
        // slots, colon, two minute slots. Each code equals the first byte of the matching header.
        byte[] dataTypeByte = new byte[40];

        dataTypeByte[0] = (byte) 1;//背景图
        dataTypeByte[1] = (byte) 6;//小时高位
        dataTypeByte[2] = (byte) 6;//小时低位
        dataTypeByte[3] = (byte) 1;//冒号
        dataTypeByte[4] = (byte) 6;//分钟高位
        dataTypeByte[5] = (byte) 6;//分钟低位
        dataTypeByte[6] = (byte) 5;//文字信息
        dataTypeByte[7] = (byte) 5;//文字信息
        return dataTypeByte;
    }

    /**
     * 表盘偏移量的数据 4字节
     */
    private byte[] addOffsetAddr() {
        // All four bytes stay zero.
        byte[] offsetAddrByte = new byte[4];

        return offsetAddrByte;
    }

    /**
     * 添加
     * dial.bin 32字节 表盘的ID
     */
    private byte[] addWatchId() {

        // Only bytes 6 to 14 carry data, stamped from the local time when the file is built; the
        // rest stay zero.
        byte[] generateContent = new byte[32];

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 stores January as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // Calendar.HOUR is the 12-hour field, so afternoon hours are stored as 0 to 11.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // The year takes four bytes, low byte first.
        generateContent[6] = (byte) year; //年
        generateContent[7] = (byte) (year >> 8);
        generateContent[8] = (byte) (year >> 16);
        generateContent[9] = (byte) (year >> 24);
        generateContent[10] = (byte) month; //月
        generateContent[11] = (byte) day; //日
        generateContent[12] = (byte) hour; //时
        generateContent[13] = (byte) minute; //分
        generateContent[14] = (byte) second; //秒
        return generateContent;
    }

    /**
     * dial.bin文件
     * 4字节 W0的通信地址
     */
    private byte[] addAddressHead() {

        // A fixed four-byte value that always opens the file.
        byte[] head = new byte[4];
        head[0] = 0x00;
        head[1] = 0x00;
        head[2] = (byte) 0xa0;
        head[3] = 0x06;
        return head;
    }

    /**
     * crc校验
     */
    private byte[] addCrc() {
        // Eight zero bytes reserve the checksum position; nothing in this class computes one.
        return new byte[8];
    }

    /**
     * 表盘的种类
     */
    private byte[] addWatchType() {
        // Six zero bytes.
        return new byte[6];
    }

    /**
     * 不确定作用的字节
     */
    private byte[] addUndeterminedByte() {
        // Ninety zero bytes keep the later fields at their fixed offsets.
        return new byte[90];
    }

    /**
     * 写文件
     */
    private void writeFile(byte[] content, String filePath) throws Exception {
        File file = new File(filePath);
        // Deleting first means the append-mode stream below begins with an empty file.
        if (file.exists()) {
            file.delete();
        }
        // If write throws, close is skipped and the exception propagates to doInBackground, which
        // prints it.
        FileOutputStream fos = new FileOutputStream(new File(filePath), true);
        fos.write(content);
        fos.flush();
        fos.close();
    }
}
