/*
 * Builds a binary watch-face file from a user background bitmap and a chosen DialStyle, writes it
 * to the app cache as dial.bin, and reports the path through a callback. produceDialBin starts a
 * background task. The task assembles a 184-byte header, a fixed 8192-byte descriptor table and a
 * growing image-data blob, then joins them in that order. The two instance arrays imageDataByte
 * and contentByte are shared by the helpers. Helpers append pixel bytes to imageDataByte and write
 * descriptor blocks into contentByte, each at the summed length of the blocks written before it,
 * so the helpers must run in the order addContentData calls them. A block records where its image
 * starts inside imageDataByte, so that offset is read before the image is appended; other helpers
 * render preview thumbnails and circular or rounded crops.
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
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every generation run resets and refills the two byte-array fields below, so one instance should
 * run a single produceDialBin at a time; a second task started meanwhile would reset the buffers
 * the first is still filling.
 */
public class BinUtils {
    /**
     * Log tag taken from the runtime class name, used by the timing and progress messages.
     */
    private final String TAG = getClass().getSimpleName() ;

    /**
     * Concatenated image bytes for the whole dial. The field is set to null before each run, and
     * the thumbnail is stored first so it sits at offset 0. Each later image is added by copying
     * into a new, longer array. Offsets written into descriptor blocks are positions inside this
     * array, not inside the final file.
     */
    byte[] imageDataByte;
    /**
     * Fixed-size descriptor table, allocated as 8192 zero bytes before each run. Helpers overwrite
     * its start with background, digit, colon, text or hand blocks, and the unused tail stays
     * zero. It is copied whole into the file, so the image data begins 8192 bytes after the
     * header.
     */
    byte[] contentByte;

    /**
     * Resource ids of the digit images for screens under 300 wide. Index i holds digit i, and
     * addTimeHigh appends them in this order, so the offset table lists digits 0 to 9. The 360_400
     * sets use the same indexing for screens 300 pixels wide or more.
     */
    private final int[] blackNumber_240_240 = {R.drawable.black_txt_0_240_240,R.drawable.black_txt_1_240_240,R.drawable.black_txt_2_240_240,R.drawable.black_txt_3_240_240,R.drawable.black_txt_4_240_240,R.drawable.black_txt_5_240_240,R.drawable.black_txt_6_240_240,R.drawable.black_txt_7_240_240,R.drawable.black_txt_8_240_240,R.drawable.black_txt_9_240_240};//黑色数字组
    private final int[] whiteNumber_240_240 = {R.drawable.white_txt_0_240_240,R.drawable.white_txt_1_240_240,R.drawable.white_txt_2_240_240,R.drawable.white_txt_3_240_240,R.drawable.white_txt_4_240_240,R.drawable.white_txt_5_240_240,R.drawable.white_txt_6_240_240,R.drawable.white_txt_7_240_240,R.drawable.white_txt_8_240_240,R.drawable.white_txt_9_240_240};//白色数字组
    private final int[] blackNumber_360_400 = {R.drawable.black_txt_0_360_400,R.drawable.black_txt_1_360_400,R.drawable.black_txt_2_360_400,R.drawable.black_txt_3_360_400,R.drawable.black_txt_4_360_400,R.drawable.black_txt_5_360_400,R.drawable.black_txt_6_360_400,R.drawable.black_txt_7_360_400,R.drawable.black_txt_8_360_400,R.drawable.black_txt_9_360_400};//黑色数字组
    private final int[] whiteNumber_360_400 = {R.drawable.white_txt_0_360_400,R.drawable.white_txt_1_360_400,R.drawable.white_txt_2_360_400,R.drawable.white_txt_3_360_400,R.drawable.white_txt_4_360_400,R.drawable.white_txt_5_360_400,R.drawable.white_txt_6_360_400,R.drawable.white_txt_7_360_400,R.drawable.white_txt_8_360_400,R.drawable.white_txt_9_360_400};//白色数字组
    /**
     * Digit sets for round small screens, used with the circle colon images and a digit-row Y of
     * 37 instead of 20.
     */
    private final int[] whiteNumberCircle_240_240 = {R.drawable.white_txt_circle_0_240_240,R.drawable.white_txt_circle_1_240_240,R.drawable.white_txt_circle_2_240_240,R.drawable.white_txt_circle_3_240_240,R.drawable.white_txt_circle_4_240_240,R.drawable.white_txt_circle_5_240_240,R.drawable.white_txt_circle_6_240_240,R.drawable.white_txt_circle_7_240_240,R.drawable.white_txt_circle_8_240_240,R.drawable.white_txt_circle_9_240_240};//圆形白色数字组
    private final int[] blackNumberCircle_240_240 = {R.drawable.black_txt_circle_0_240_240,R.drawable.black_txt_circle_1_240_240,R.drawable.black_txt_circle_2_240_240,R.drawable.black_txt_circle_3_240_240,R.drawable.black_txt_circle_4_240_240,R.drawable.black_txt_circle_5_240_240,R.drawable.black_txt_circle_6_240_240,R.drawable.black_txt_circle_7_240_240,R.drawable.black_txt_circle_8_240_240,R.drawable.black_txt_circle_9_240_240};//圆形黑色数字组


    /**
     * 生成表盘bin文件
     * 1.这里是入口处
     *
     * @param param CustomDialParam
     * @param customDialCallback CustomDialCallback
     */
    public void produceDialBin( CustomDialParam param, CustomDialCallback customDialCallback){
        // Rejects a request that lacks the style, background bitmap or context before any work
        // starts. If a callback is given, it receives null on the calling thread instead of a
        // path.
        if(param == null || param.getDialStyle() == null || param.getBackBitmap() == null || param.getmContext() == null){
            if(customDialCallback != null){
                customDialCallback.dialPath(null);
            }
            return ;
        }
        // A new task is created per call because an AsyncTask instance can be executed only once;
        // the callback travels with the task, so the result reaches this caller.
        new DialCreate(customDialCallback).execute(param);
    }


    /**
     * bin异步操作
     */
    private class DialCreate extends AsyncTask<CustomDialParam,Void,String> {

        CustomDialCallback customDialCallback ;

        public DialCreate(CustomDialCallback customDialCallback) {
            this.customDialCallback = customDialCallback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the calling thread before doInBackground, so the buffers are fresh for this
            // run. imageDataByte must be null here because addContentData relies on that to put
            // the thumbnail at offset 0.
            contentByte = new byte[8192] ;
            imageDataByte = null ;
        }

        @Override
        protected String doInBackground(CustomDialParam... params) {
            // Only the first parameter is read; produceDialBin passes exactly one.
            CustomDialParam customDialParam = params[0] ;
            //缩略图
            long dialTime = System.currentTimeMillis() ;
            // The thumbnail is rendered from the original background, before the circle crop below
            // replaces it, and becomes the first image in imageDataByte. createDialThumbnail
            // returns null when no template matches the style and shape, for example a round
            // framed-pointer dial whose screen width is not 240.
            Bitmap dialThumbnail = createDialThumbnail( customDialParam.getBackBitmap(),customDialParam.isCorner(),customDialParam.getPreviewWidth() , customDialParam.getPreviewHigh() , customDialParam.getDialStyle() , customDialParam.getmContext(),customDialParam.getCornerRadius(),customDialParam.isCircle(),customDialParam.getsWidth());
            //起始地址头
            byte[] addressHead = addAddressHead() ;
            //CRC
            byte[] addCrc = addCrc() ;
            //手表类型
            byte[] addWatchType = addWatchType() ;
            //未确定字节
            byte[] addUndeterminedByte  = addUndeterminedByte() ;
            //watch id
            byte[] watchId = addWatchId() ;
            //data偏移地址
            byte[] offsetByte = addOffsetAddr() ;
            //数据包类型
            byte[] dataType =  addDataType(customDialParam.getDialStyle()) ;
            // For round screens the background is replaced by a square, circle-masked crop whose
            // side is the smaller of screen width and height. This must happen after the thumbnail
            // is made and before addContentData converts the background.
            if(customDialParam.isCircle()){
                customDialParam.setBackBitmap(getCircleBitmap(customDialParam.getBackBitmap(),customDialParam.getsWidth(),customDialParam.getsHigh()));
            }

            // Fills contentByte and appends background, digit, colon or hand images to
            // imageDataByte according to the style; the assembly below reads both fields only
            // after this returns.
            addContentData(customDialParam.getDialStyle(),dialThumbnail,customDialParam.getBackBitmap(),customDialParam.getsWidth(),customDialParam.getsHigh(),customDialParam.getmContext(),customDialParam.isCircle()) ;

            // The file is header, then content table, then image data. The header pieces total 4 +
            // 8 + 6 + 90 + 32 + 4 + 40 = 184 bytes, so with the 8192-byte table the image data
            // starts at byte 8376. An image at offset n inside imageDataByte therefore sits at
            // file position 8376 + n. Each arraycopy destination below is the running sum of the
            // lengths before it.
            byte[] binByte = new byte[addressHead.length+addCrc.length+addWatchType.length+addUndeterminedByte.length+watchId.length+offsetByte.length+dataType.length+contentByte.length+imageDataByte.length] ;
            System.arraycopy(addressHead,0,binByte,0,addressHead.length);
            System.arraycopy(addCrc,0,binByte,addressHead.length,addCrc.length);
            System.arraycopy(addWatchType,0,binByte,(addressHead.length+addCrc.length),addWatchType.length);
            System.arraycopy(addUndeterminedByte,0,binByte,(addressHead.length+addCrc.length+addWatchType.length),addUndeterminedByte.length);
            System.arraycopy(watchId,0,binByte,(addressHead.length+addCrc.length+addWatchType.length+addUndeterminedByte.length),watchId.length);
            System.arraycopy(offsetByte,0,binByte,(addressHead.length+addCrc.length+addWatchType.length+addUndeterminedByte.length+watchId.length),offsetByte.length);
            System.arraycopy(dataType,0,binByte,(addressHead.length+addCrc.length+addWatchType.length+addUndeterminedByte.length+watchId.length+ offsetByte.length),dataType.length);
            System.arraycopy(contentByte,0,binByte,(addressHead.length+addCrc.length+addWatchType.length+addUndeterminedByte.length+watchId.length+ offsetByte.length+dataType.length),contentByte.length);
            System.arraycopy(imageDataByte,0,binByte,(addressHead.length+addCrc.length+addWatchType.length+addUndeterminedByte.length+watchId.length+ offsetByte.length+dataType.length+contentByte.length),imageDataByte.length);

            // The file name is fixed, so each run replaces the previous dial.bin. The external
            // cache is used only when external storage reports mounted; otherwise the internal
            // cache directory is used.
            String path = "";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                path = customDialParam.getmContext().getExternalCacheDir().getAbsolutePath() + "/dial.bin";
            } else {
                path = customDialParam.getmContext().getCacheDir().getAbsolutePath() + "/dial.bin";
            }

            // A write failure is only printed and the path is still returned, so a non-null path
            // does not by itself show that the file was written.
            try {
                writeFile(binByte,path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long currentTime  = System.currentTimeMillis() ;
            Log.e(TAG," 处理数据完成耗时 "+(currentTime - dialTime)+ " 豪秒" );
            // Drops the buffers once their bytes are in binByte, so the large arrays can be
            // collected while the result travels to the main thread.
            imageDataByte = null ;
            contentByte = null ;

            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // onPostExecute runs on the main thread, so the callback may touch UI directly;
            // without a callback the path is discarded.
            if(customDialCallback != null){
                Log.e(TAG,"将bin地址发送给页面:"+path);
                customDialCallback.dialPath(path);
            }
        }

    }


    //生成字节bin文件
    private void writeFile(byte[] bytes, String path) throws Exception {
        // Deleting first and then opening in append mode leaves the file holding exactly these
        // bytes; without the delete, append mode would add the new dial after the old one. The
        // delete result is not checked.
        File file = new File(path) ;
        if(file.exists()){
            file.delete() ;
        }
        // Exceptions from opening or writing propagate to doInBackground, which prints them.
        FileOutputStream fileOutputStream = new FileOutputStream(new File(path),true) ;
        fileOutputStream.write(bytes);
        fileOutputStream.flush() ;
        fileOutputStream.close();
    }

    /**
     * 2.添加内容区数据
     *
     * @param dialStyle DialStyle
     * @param dialThumbnail Bitmap
     * @param imageBitmap Bitmap
     * @param screenWidth int
     * @param screenHigh int
     * @param mContext Context
     * @param isCircle boolean
     */
    private void addContentData( DialStyle dialStyle,Bitmap dialThumbnail, Bitmap imageBitmap, int screenWidth, int screenHigh, Context mContext, boolean isCircle) {

        // Decoding with inScaled false keeps each resource at its stored pixel size whatever the
        // screen density. Digit and colon widths feed the X position math, so density scaling
        // would shift every digit.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inScaled = false;//禁止缩放

        // Thumbnail bytes are computed once. Because imageDataByte is null at the start of a run,
        // they become the image at offset 0. Their length is later passed on as the background
        // image's offset.
        byte[] thumbnailByte = new ImageTransformUtils().imageConvertRgb565(dialThumbnail,true);
        if(imageDataByte == null){
            imageDataByte = thumbnailByte ;
        }
        // Each branch writes contentByte from offset 0 in a fixed order: a background block first,
        // then either five time blocks and two text blocks, or three hand blocks. A style without
        // a case here leaves contentByte zero and imageDataByte holding only the thumbnail.
        switch (dialStyle){
            case blackTxt: //黑色数字
                // backByte is the 12-byte background descriptor; its length is where the first
                // time block is written.
                byte[] backByte = backImageConvert(imageBitmap,thumbnailByte,screenWidth,screenHigh) ;
                // Asset size is chosen by width alone: below 300 pixels the 240_240 images are
                // used, otherwise the 360_400 ones, whatever the height.
                if(screenWidth < 300){
                    if(!isCircle){
                        // Square small screens put the digit row at Y 20. The five calls must run
                        // in this order: each writes its block at the sum of the earlier block
                        // lengths, and the colon step reads imageDataByte.length after all ten
                        // digits were appended. With a 12-byte background the blocks land at 12,
                        // 144, 276, 288 and 420, and addTxt writes date and week at 552 and 584.
                        Bitmap timeColonBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.black_colon_240_240,option);
                        //处理高位数字
                        List<byte[]> highResultList = addTimeHigh(mContext ,blackNumber_240_240,timeColonBitmap,screenWidth,option,backByte,20);
                        //处理低位数字
                        byte[] timeLowByte = addTimeLow(mContext , blackNumber_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),highResultList.get(1),20);
                        //处理时间冒号
                        byte[] colonByte = addColon(mContext , blackNumber_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,20);
                        //处理分钟高位
                        byte[] minuteHighByte = addMinuteHigh(mContext , blackNumber_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,colonByte,highResultList.get(1),20);
                        //处理分钟低位
                        byte[] minLowByte = addMinuteLow(mContext , blackNumber_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,colonByte,minuteHighByte,highResultList.get(1),20);
                        //添加文字
                        addTxt(contentByte,backByte,highResultList.get(0),timeLowByte,colonByte,minuteHighByte,minLowByte,0,0,0,screenWidth,false);
                    }else{
                        // Round small screens use the circle digit and colon images and move the
                        // digit row down to Y 37; addTxt also gets the circle flag for its date
                        // and week layout.
                        Bitmap timeColonBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.black_colon_circle_240_240,option);
                        //处理高位数字
                        List<byte[]> highResultList = addTimeHigh(mContext ,blackNumberCircle_240_240,timeColonBitmap,screenWidth,option,backByte,37);
                        //处理低位数字
                        byte[] timeLowByte = addTimeLow(mContext , blackNumberCircle_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),highResultList.get(1),37);
                        //处理时间冒号
                        byte[] colonByte = addColon(mContext , blackNumberCircle_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,37);
                        //处理分钟高位
                        byte[] minuteHighByte = addMinuteHigh(mContext , blackNumberCircle_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,colonByte,highResultList.get(1),37);
                        //处理分钟低位
                        byte[] minLowByte = addMinuteLow(mContext , blackNumberCircle_240_240 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,colonByte,minuteHighByte,highResultList.get(1),37);
                        //添加文字
                        addTxt(contentByte,backByte,highResultList.get(0),timeLowByte,colonByte,minuteHighByte,minLowByte,0,0,0,screenWidth,true);
                    }

                }else{
                    // Screens 300 or more wide use the 360_400 digits at Y 20 with no circle
                    // variant; addTxt writes date and week only when the width is exactly 356 or
                    // 368.
                    Bitmap timeColonBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.black_colon_360_400,option);
                    //处理高位数字
                    List<byte[]> highResultList = addTimeHigh(mContext ,blackNumber_360_400,timeColonBitmap,screenWidth,option,backByte,20);
                    //处理低位数字
                    byte[] timeLowByte = addTimeLow(mContext , blackNumber_360_400 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),highResultList.get(1),20);
                    //处理时间冒号
                    byte[] colonByte = addColon(mContext , blackNumber_360_400 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,20);
                    //处理分钟高位
                    byte[] minuteHighByte = addMinuteHigh(mContext , blackNumber_360_400 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,colonByte,highResultList.get(1),20);
                    //处理分钟低位
                    byte[] minLowByte = addMinuteLow(mContext , blackNumber_360_400 , timeColonBitmap , screenWidth , option , backByte , highResultList.get(0),timeLowByte,colonByte,minuteHighByte,highResultList.get(1),20);
                    //添加文字
                    addTxt(contentByte,backByte,highResultList.get(0),timeLowByte,colonByte,minuteHighByte,minLowByte,0,0,0,screenWidth,false);
                }
            break;
            case whiteTxt: //白色数字
                // Same block sequence as blackTxt with the white image sets. The only other
                // difference is the text colour 255,255,255 passed to addTxt, against 0,0,0 for
                // black.
                byte[] whiteTxtBackBytes = backImageConvert(imageBitmap,thumbnailByte,screenWidth,screenHigh) ;
                if(screenWidth < 300){
                    if(!isCircle){
                        Bitmap timeColonBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.white_colon_240_240,option);
                        //处理高位数字
                        List<byte[]> highResultList = addTimeHigh(mContext ,whiteNumber_240_240,timeColonBitmap,screenWidth,option,whiteTxtBackBytes,20);
                        //处理低位数字
                        byte[] timeLowByte = addTimeLow(mContext , whiteNumber_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),highResultList.get(1),20);
                        //处理时间冒号
                        byte[] colonByte = addColon(mContext , whiteNumber_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,20);
                        //处理分钟高位
                        byte[] minuteHighByte = addMinuteHigh(mContext , whiteNumber_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,colonByte,highResultList.get(1),20);
                        //处理分钟低位
                        byte[] minLowByte = addMinuteLow(mContext , whiteNumber_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,colonByte,minuteHighByte,highResultList.get(1),20);
                        //添加文字
                        addTxt(contentByte,whiteTxtBackBytes,highResultList.get(0),timeLowByte,colonByte,minuteHighByte,minLowByte,255,255,255,screenWidth,false);
                    }else{
                        Bitmap timeColonBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.white_colon_circle_240_240,option);
                        //处理高位数字
                        List<byte[]> highResultList = addTimeHigh(mContext ,whiteNumberCircle_240_240,timeColonBitmap,screenWidth,option,whiteTxtBackBytes,37);
                        //处理低位数字
                        byte[] timeLowByte = addTimeLow(mContext , whiteNumberCircle_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),highResultList.get(1),37);
                        //处理时间冒号
                        byte[] colonByte = addColon(mContext , whiteNumberCircle_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,37);
                        //处理分钟高位
                        byte[] minuteHighByte = addMinuteHigh(mContext , whiteNumberCircle_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,colonByte,highResultList.get(1),37);
                        //处理分钟低位
                        byte[] minLowByte = addMinuteLow(mContext , whiteNumberCircle_240_240 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,colonByte,minuteHighByte,highResultList.get(1),37);
                        //添加文字
                        addTxt(contentByte,whiteTxtBackBytes,highResultList.get(0),timeLowByte,colonByte,minuteHighByte,minLowByte,255,255,255,screenWidth,true);
                    }

                }else{
                    Bitmap timeColonBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.white_colon_360_400,option);
                    //处理高位数字
                    List<byte[]> highResultList = addTimeHigh(mContext ,whiteNumber_360_400,timeColonBitmap,screenWidth,option,whiteTxtBackBytes,20);
                    //处理低位数字
                    byte[] timeLowByte = addTimeLow(mContext , whiteNumber_360_400 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),highResultList.get(1),20);
                    //处理时间冒号
                    byte[] colonByte = addColon(mContext , whiteNumber_360_400 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,20);
                    //处理分钟高位
                    byte[] minuteHighByte = addMinuteHigh(mContext , whiteNumber_360_400 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,colonByte,highResultList.get(1),20);
                    //处理分钟低位
                    byte[] minLowByte = addMinuteLow(mContext , whiteNumber_360_400 , timeColonBitmap , screenWidth , option , whiteTxtBackBytes , highResultList.get(0),timeLowByte,colonByte,minuteHighByte,highResultList.get(1),20);
                    //添加文字
                    addTxt(contentByte,whiteTxtBackBytes,highResultList.get(0),timeLowByte,colonByte,minuteHighByte,minLowByte,255,255,255,screenWidth,false);
                }
            break;
            case blackPointer: //黑色指针
                // Plain pointer styles convert the background unchanged, then add hour, minute and
                // second hand blocks of 24 bytes each at content offsets 12, 36 and 60. The hand
                // geometry is picked by screenHigh inside the getTimePoint helpers, while the
                // image set here is picked by screenWidth.
                byte[] blackPointerBackBytes = backImageConvert(imageBitmap,thumbnailByte,screenWidth,screenHigh) ;
                if(screenWidth < 300){
                    //时针
                    byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_240_240 , mContext , screenHigh , option , blackPointerBackBytes);
                    //分针
                    byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_240_240 , mContext , screenHigh , option , blackPointerBackBytes , hourPointByte);
                    //秒针
                    addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , blackPointerBackBytes , hourPointByte , minPointByte);
                }else{
                    //时针
                    byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_360_400 , mContext , screenHigh , option , blackPointerBackBytes);
                    //分针
                    byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_360_400 , mContext , screenHigh , option , blackPointerBackBytes , hourPointByte);
                    //秒针
                    addSecondPoint(R.drawable.second_point_360_400 , mContext , screenHigh , option , blackPointerBackBytes , hourPointByte , minPointByte);
                }
            break;
            case whitePointer: //白色指针
                // Mirrors blackPointer with the white hour and minute hands; both colours share
                // the same second-hand image.
                byte[] whitePointerBackBytes = backImageConvert(imageBitmap,thumbnailByte,screenWidth,screenHigh) ;
                if(screenWidth < 300){
                    //时针
                    byte[] hourPointByte = addHourPoint(R.drawable.white_hour_point_240_240 , mContext , screenHigh , option , whitePointerBackBytes);
                    //分针
                    byte[] minPointByte = addMinutePoint(R.drawable.white_minute_point_240_240 , mContext , screenHigh , option , whitePointerBackBytes , hourPointByte);
                    //秒针
                    addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , whitePointerBackBytes , hourPointByte , minPointByte);
                }else{
                    //时针
                    byte[] hourPointByte = addHourPoint(R.drawable.white_hour_point_360_400 , mContext , screenHigh , option , whitePointerBackBytes);
                    //分针
                    byte[] minPointByte = addMinutePoint(R.drawable.white_minute_point_360_400 , mContext , screenHigh , option , whitePointerBackBytes , hourPointByte);
                    //秒针
                    addSecondPoint(R.drawable.second_point_360_400 , mContext , screenHigh , option , whitePointerBackBytes , hourPointByte , minPointByte);
                }
            break;
            // Framed pointer styles first composite a frame over the background at full screen
            // size through addTxtScaleFrame. That call appends the combined image and writes the
            // 12-byte background block, so the hand blocks still start at offset 12.
            case blackPointerWithBlackTxt: //黑色带字指针
                if(screenWidth < 300){
                    if(isCircle){
                        // Round small screens use the circle frame. Rectangular small screens
                        // reuse the 360_400 frame, which addTxtScaleFrame stretches to the screen
                        // size, together with the 240_240 hands.
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.black_scale_frame_240_240_circle,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                    }else{
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.black_txt_scale_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                    }

                }else{
                    // Large screens pair the 360_400 text frame with the 360_400 hands.
                    byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.black_txt_scale_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                    //时针
                    byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_360_400 , mContext , screenHigh , option , framedBackBytes);
                    //分针
                    byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                    //秒针
                    addSecondPoint(R.drawable.second_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                }
                break;
            case whitePointerWithWhiteTxt : //白色带字指针
                if(screenWidth < 300){
                    if(isCircle){
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.white_scale_frame_240_240_circle,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPointByte = addHourPoint(R.drawable.white_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minPointByte = addMinutePoint(R.drawable.white_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                    }else{
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.white_txt_scale_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPointByte = addHourPoint(R.drawable.white_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minPointByte = addMinutePoint(R.drawable.white_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                    }
                }else{
                    byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.white_txt_scale_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                    //时针
                    byte[] hourPointByte = addHourPoint(R.drawable.white_hour_point_360_400 , mContext , screenHigh , option , framedBackBytes);
                    //分针
                    byte[] minPointByte = addMinutePoint(R.drawable.white_minute_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                    //秒针
                    addSecondPoint(R.drawable.second_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                }
                break;
            // Scale styles follow the same frame-then-hands sequence as the text styles and differ
            // only in the frame resources chosen.
            case blackPointerWithBlackScale:
                if(screenWidth < 300){
                    if(isCircle){
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.black_txt_scale_frame_240_240_circle,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                    }else {
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.black_scale_frame_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                    }
                }else{
                    // Large screens use the 360_400 scale frame and hands; the log line marks
                    // which frame colour was added.
                    byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.black_scale_frame_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                    Log.e(TAG,"添加黑色刻度");
                    //时针
                    byte[] hourPointByte = addHourPoint(R.drawable.black_hour_point_360_400 , mContext , screenHigh , option , framedBackBytes);
                    //分针
                    byte[] minPointByte = addMinutePoint(R.drawable.black_minute_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPointByte);
                    //秒针
                    addSecondPoint(R.drawable.second_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPointByte , minPointByte);
                }
                break;
            case whitePointerWithWhiteScale: //白色带刻度指针
                if(screenWidth < 300){
                    if(isCircle){
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.white_txt_scale_frame_240_240_circle,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPoint = addHourPoint(R.drawable.white_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minutePoint = addMinutePoint(R.drawable.white_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPoint);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPoint , minutePoint);
                    }else{
                        byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.white_scale_frame_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                        //时针
                        byte[] hourPoint = addHourPoint(R.drawable.white_hour_point_240_240 , mContext , screenHigh , option , framedBackBytes);
                        //分针
                        byte[] minutePoint = addMinutePoint(R.drawable.white_minute_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPoint);
                        //秒针
                        addSecondPoint(R.drawable.second_point_240_240 , mContext , screenHigh , option , framedBackBytes , hourPoint , minutePoint);
                    }
                }else{
                    Log.e(TAG,"添加白色刻度");
                    byte[] framedBackBytes = addTxtScaleFrame(mContext,R.drawable.white_scale_frame_360_400,option,screenWidth,screenHigh,imageBitmap, thumbnailByte);
                    //时针
                    byte[] hourPoint = addHourPoint(R.drawable.white_hour_point_360_400 , mContext , screenHigh , option , framedBackBytes);
                    //分针
                    byte[] minutePoint = addMinutePoint(R.drawable.white_minute_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPoint);
                    //秒针
                    addSecondPoint(R.drawable.second_point_360_400 , mContext , screenHigh , option , framedBackBytes , hourPoint , minutePoint);
                }
                break;
            // Any other style falls through without writing content.
            default:break;
        }

    }
    /**
     * 黑色，白色数字刻度构成
     * @param frameBitmapId int
     * @param mContext Context
     * @param bitmapOption BitmapFactory.Options
     * @param screenWidth int
     * @param screenHigh int
     * @param backgroundBitmap Bitmap
     * @param thumbnailByte byte[]
     * @return byte[]
     */
    private byte[] addTxtScaleFrame(Context mContext, int frameBitmapId, BitmapFactory.Options bitmapOption, int screenWidth, int screenHigh, Bitmap backgroundBitmap, byte[] thumbnailByte) {
        // The frame is decoded with the caller's options, but the destination rectangle below
        // stretches it to the screen anyway.
        Bitmap bitmapTxtFrame = BitmapFactory.decodeResource(mContext.getResources(),frameBitmapId,bitmapOption);
        // The composite is exactly screen-sized, so getFrameContent computes X and Y of 0. In
        // backImageConvert, by contrast, the bitmap's own size decides the centring.
        Bitmap combineBitmap = Bitmap.createBitmap(screenWidth,screenHigh,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combineBitmap) ;
        // Background and frame are both scaled to the full screen rectangle. The frame is drawn
        // second, so its opaque pixels cover the background.
        Rect src3 = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        Rect dst3  = new Rect(0,0,screenWidth,screenHigh) ;
        canvas.drawBitmap(backgroundBitmap,src3,dst3,new Paint());
        Rect src2 = new Rect(0, 0, bitmapTxtFrame.getWidth(), bitmapTxtFrame.getHeight());
        canvas.drawBitmap(bitmapTxtFrame,src2,dst3,new Paint());

        // Only the composite is converted; for these styles the original background is not stored
        // separately.
        byte[] scaleImageBYTE = new ImageTransformUtils().imageConvertRgb565(combineBitmap,false);
        // The thumbnail length is the composite's offset inside imageDataByte, because the
        // thumbnail is the only image stored before it.
        byte[] backContent = getFrameContent(combineBitmap.getWidth(),combineBitmap.getHeight(),thumbnailByte.length,screenWidth,screenHigh);

        // The null branch would place the composite at offset 0. After addContentData has stored
        // the thumbnail, the else branch runs, appending by copying into a new array.
        if(imageDataByte == null){
            imageDataByte = scaleImageBYTE ;
        }else{
            byte[] newImageDataByte = new byte[imageDataByte.length+scaleImageBYTE.length] ;
            System.arraycopy(imageDataByte,0,newImageDataByte,0,imageDataByte.length);
            System.arraycopy(scaleImageBYTE,0,newImageDataByte,imageDataByte.length,scaleImageBYTE.length);
            imageDataByte = newImageDataByte ;
        }
        // The background block is written at offset 0 of contentByte, and its 12-byte array is
        // returned so callers place the next block directly after it.
        System.arraycopy(backContent,0,contentByte,0,backContent.length);
        return backContent ;
    }


    /**
     * 背景图转换并写入背景区域
     *
     * @param backgroundBitmap Bitmap
     * @param thumbnailByte byte[]
     * @return byte[]
     */
    private byte[] backImageConvert(Bitmap backgroundBitmap, byte[] thumbnailByte, int screenWidth, int screenHigh) {
        // Unlike addTxtScaleFrame, the bitmap is converted at its own size, with no scaling to the
        // screen.
        byte[] backImageByte = new ImageTransformUtils().imageConvertRgb565(backgroundBitmap,true);
        // A null thumbnail counts as length 0, which records the background at offset 0. The
        // position is centred, so a 240 by 240 bitmap on a 240 by 240 screen gives X and Y of 0.
        byte[] backContent = getFrameContent(backgroundBitmap.getWidth(),backgroundBitmap.getHeight(),thumbnailByte==null?0:thumbnailByte.length,screenWidth,screenHigh);
        // Same append rule as addTxtScaleFrame: the first image when nothing is stored yet,
        // otherwise copied after the existing bytes.
        if(imageDataByte == null){
            imageDataByte = backImageByte ;
        }else{
            byte[] newImageDataByte = new byte[imageDataByte.length+backImageByte.length] ;
            System.arraycopy(imageDataByte,0,newImageDataByte,0,imageDataByte.length);
            System.arraycopy(backImageByte,0,newImageDataByte,imageDataByte.length,backImageByte.length);
            imageDataByte = newImageDataByte ;
        }
        // Overwrites the first 12 bytes of contentByte; every later block assumes this block
        // occupies exactly that range.
        System.arraycopy(backContent,0,contentByte,0,backContent.length);
        return backContent ;
    }

    /**
     * 获取背景中content信息
     *
     * @param width int
     * @param higth int
     * @param thumbnailSize int
     * @param screenWidth int
     * @param screenHigh int
     * @return byte[]
     */
    private byte[] getFrameContent(int width, int higth, int thumbnailSize, int screenWidth, int screenHigh) {
        // 12-byte background block layout. Byte 0 is 0x01, bytes 2-3 hold X and bytes 4-5 hold Y
        // as little-endian 16-bit values, and bytes 8-11 hold the image offset as a little-endian
        // 32-bit value. Bytes 1, 6 and 7 stay zero.
        byte[] addressByte = new byte[12] ;
        byte componentCount = 0x01;
        byte[] frameX = new byte[2] ;
        byte[] frameY = new byte[2] ;
        // Centring halves the slack with integer division: a 236-wide image on a 240-wide screen
        // gives (240 - 236) / 2 = 2.
        int PosX = (screenWidth - width)/2 ;
        // Masking to 16 bits stores an image larger than the screen in two's-complement form; for
        // example, -5 is written as FB FF.
        PosX = PosX & 0xffff ;
        frameX[1] = (byte) (PosX >> 8) ;
        frameX[0] = (byte) (PosX) ;
        int PosY  = (screenHigh - higth)/ 2 ;
        PosY = PosY & 0xffff ;
        frameY[1] = (byte) (PosY >> 8) ;
        frameY[0] = (byte) (PosY) ;
        byte[] imageSizeByteTime = new byte[4] ;
        // The 32-bit mask keeps every bit of an int, so the size is written unchanged, low byte
        // first.
        thumbnailSize = thumbnailSize & 0xffffffff ;
        imageSizeByteTime[0] = (byte) (thumbnailSize) ;imageSizeByteTime[1] = (byte) (thumbnailSize>>8) ;imageSizeByteTime[2] = (byte) (thumbnailSize>>16) ;imageSizeByteTime[3] = (byte) (thumbnailSize>>24) ;


        addressByte[0] = componentCount;
        System.arraycopy(frameX,0,addressByte,2,2);
        System.arraycopy(frameY,0,addressByte,4,2);
        System.arraycopy(imageSizeByteTime,0,addressByte,8,4);
        return addressByte ;
    }

    /**
     * //指针模式
     * 添加时针
     *
     * @param hourPointResId int
     * @param mContext Context
     * @param screenHigh int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @return byte[]
     */
    private byte[] addHourPoint(int hourPointResId, Context mContext, int screenHigh, BitmapFactory.Options bitmapOption, byte[] backBytes) {
        //图片内容区 时针block
        Bitmap bitmapHourPoint = BitmapFactory.decodeResource(mContext.getResources(),hourPointResId,bitmapOption);
        // The hour block stores imageDataByte.length read before the hand image is appended, which
        // is exactly where that image will start; swapping the steps would point the block past
        // the hand.
        byte[] hourContent = getTimePointHour(screenHigh,imageDataByte.length) ;
        // Written right after the background block, at content offset 12 when that block is 12
        // bytes.
        System.arraycopy(hourContent,0,contentByte,backBytes.length,hourContent.length);
        //时针图片字节
        byte[] hourPointByte = new ImageTransformUtils().imageConvertRgb565(bitmapHourPoint,true);
        // The hand image is appended by copying both parts into a new array; the block above
        // already holds its start offset.
        byte[] newImageDataByte = new byte[imageDataByte.length+hourPointByte.length] ;
        System.arraycopy(imageDataByte,0,newImageDataByte,0,imageDataByte.length);
        System.arraycopy(hourPointByte,0,newImageDataByte,imageDataByte.length,hourPointByte.length);
        imageDataByte = newImageDataByte ;
        return hourContent ;
    }
    /**
     * 添加分钟分针
     *
     * @param minutePointResId int
     * @param mContext Context
     * @param screenHigh int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @param hourContent byte[]
     * @return byte[]
     */
    private byte[] addMinutePoint(int minutePointResId, Context mContext, int screenHigh, BitmapFactory.Options bitmapOption, byte[] backBytes, byte[] hourContent ) {
        Bitmap bitmapMinutePoint = BitmapFactory.decodeResource(mContext.getResources(),minutePointResId,bitmapOption);
        // Same read-offset-then-append order as the hour hand; the minute block goes at
        // backBytes.length + 24, which is offset 36 after a 12-byte background.
        byte[] minuteContent = getTimePointMunite(screenHigh,imageDataByte.length) ;
        System.arraycopy(minuteContent,0,contentByte,(backBytes.length+hourContent.length),minuteContent.length);
        //分针图片字节
        byte[] minutePointByte = new ImageTransformUtils().imageConvertRgb565(bitmapMinutePoint,true);
        byte[] newImageDataByte = new byte[imageDataByte.length+minutePointByte.length] ;
        System.arraycopy(imageDataByte,0,newImageDataByte,0,imageDataByte.length);
        System.arraycopy(minutePointByte,0,newImageDataByte,imageDataByte.length,minutePointByte.length);
        imageDataByte = newImageDataByte ;
        return minuteContent ;
    }

    /**
     * 秒针
     *
     * @param secondPointResId int
     * @param mContext Context
     * @param screenHigh int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @param hourContent byte[]
     * @param minuteContent byte[]
     */
    private void addSecondPoint(int secondPointResId, Context mContext, int screenHigh, BitmapFactory.Options bitmapOption, byte[] backBytes, byte[] hourContent, byte[] minuteContent) {
        Bitmap bitmapSecondPoint = BitmapFactory.decodeResource(mContext.getResources(),secondPointResId,bitmapOption);
        // The second-hand block goes after the background, hour and minute blocks, at offset 60,
        // and records its image offset before the image is appended.
        byte[] secondContent = getTimePointSecond(screenHigh,imageDataByte.length) ;
        System.arraycopy(secondContent,0,contentByte,(backBytes.length+hourContent.length+minuteContent.length),secondContent.length);
        //秒针图片字节
        byte[] secondPointByte = new ImageTransformUtils().imageConvertRgb565(bitmapSecondPoint,true);
        byte[] newImageDataByte2 = new byte[imageDataByte.length+secondPointByte.length] ;
        System.arraycopy(imageDataByte,0,newImageDataByte2,0,imageDataByte.length);
        System.arraycopy(secondPointByte,0,newImageDataByte2,imageDataByte.length,secondPointByte.length);
        imageDataByte = newImageDataByte2 ;
    }


    /**
     * 秒针区域
     *
     * @param screenHigh int
     * @param position int
     * @return byte[]
     */
    private byte[] getTimePointSecond(int screenHigh,int position) {
        // 24-byte hand block layout. Byte 0 is 0x02, and byte 1 selects the hand: 0x03 here, 0x02
        // for the minute hand, 0x01 for the hour hand. Bytes 8-11 carry the image offset
        // little-endian.
        byte[] contenByte = new byte[24];
        contenByte[0]  = 0x02 ;
        contenByte[1]  = 0x03 ;
        // Geometry bytes are set only for heights 240, 280, 400 and 448. Any other height leaves
        // bytes 2-5, 12-15 and 20-23 zero, while the type bytes, the offset and bytes 16-19 are
        // still written.
        if(screenHigh == 240){
            contenByte[2]  = 0x70 ;contenByte[3]  = 0x00;contenByte[4]  = 0x0C ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x10 ; contenByte[13] = 0x00; //宽度
            contenByte[14] = (byte) 0x8a ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x08 ; contenByte[21] = 0x00 ;
            contenByte[22] = 0x6C ; contenByte[23] = 0x00 ;
        }else if(screenHigh == 280){
            contenByte[2]  = 0x70 ;contenByte[3]  = 0x00;contenByte[4]  = 0x20 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x10 ; contenByte[13] = 0x00 ; //宽度
            contenByte[14] = (byte) 0x8a ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x08 ; contenByte[21] = 0x00 ;
            contenByte[22] = 0x6C ; contenByte[23] = 0x00 ;
        }else if(screenHigh == 400){
            contenByte[2]  = (byte) 0xac ;contenByte[3]  = 0x00;contenByte[4]  = 0x31 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x0c ; contenByte[13] = 0x00 ;//宽度
            contenByte[14] = (byte) 0xc0 ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x06; contenByte[21] = 0x00 ;
            contenByte[22] = (byte) 0x97; contenByte[23] = 0x00 ;
        }else if(screenHigh == 448){
            contenByte[2]  = (byte) 0xb1 ;contenByte[3]  = 0x00;contenByte[4]  = 0x49 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x0c ; contenByte[13] = 0x00 ;//宽度
            contenByte[14] = (byte) 0xc0; contenByte[15] = 0x00 ;
            contenByte[20] = 0x06; contenByte[21] = 0x00 ;
            contenByte[22] = (byte) 0x97; contenByte[23] = 0x00 ;
        }
        // Bytes 16-19 hold the same fixed values for all three hands and all heights.
        contenByte[16] = 0x00; contenByte[17] = 0x00 ;
        contenByte[18] = 0x68; contenByte[19] = 0x01 ;
        position = position & 0xffffffff;
        contenByte[8] = (byte) position;contenByte[9] = (byte) (position >>8) ;contenByte[10] = (byte) (position >>16);contenByte[11] = (byte) (position>>24) ;
        return contenByte ;
    }
    /**
     * 分针区域
     * @param screenHigh int
     * @param position int
     * @return byte[]
     */
    private byte[] getTimePointMunite(int screenHigh,int position) {
        // Minute-hand block, laid out like the second-hand block with byte 1 set to 0x02 and its
        // own geometry per supported height.
        byte[] contenByte = new byte[24];
        contenByte[0]  = 0x02 ;
        contenByte[1]  = 0x02 ;
        if(screenHigh == 240){
            contenByte[2]  = 0x6c ;contenByte[3]  = 0x00;contenByte[4]  = 0x1E ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x18 ; contenByte[13] = 0x00 ; //宽度
            contenByte[14] = 0x66 ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x0C ; contenByte[21] = 0x00 ;
            contenByte[22] = 0x5A ; contenByte[23] = 0x00 ;
        }else if(screenHigh == 280){
            contenByte[2]  = 0x6c ;contenByte[3]  = 0x00;contenByte[4]  = 0x32 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x18 ; contenByte[13] = 0x00 ; //宽度
            contenByte[14] = 0x66 ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x0C ; contenByte[21] = 0x00 ;
            contenByte[22] = 0x5A ; contenByte[23] = 0x00 ;
        }else if(screenHigh == 400){
            contenByte[2]  = (byte) 0xa7 ;contenByte[3]  = 0x00;contenByte[4]  = 0x4b ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x16 ; contenByte[13] = 0x00 ;//宽度
            contenByte[14] = (byte) 0x88 ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x0B; contenByte[21] = 0x00 ;
            contenByte[22] = 0x7D; contenByte[23] = 0x00 ;
        }else if(screenHigh == 448){
            contenByte[2]  = (byte) 0xac ;contenByte[3]  = 0x00;contenByte[4]  = 0x63 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x16 ; contenByte[13] = 0x00 ;//宽度
            contenByte[14] = (byte) 0x88; contenByte[15] = 0x00 ;
            contenByte[20] = 0x0B; contenByte[21] = 0x00 ;
            contenByte[22] = 0x7D; contenByte[23] = 0x00 ;
        }
        contenByte[16] = 0x00; contenByte[17] = 0x00 ;
        contenByte[18] = 0x68; contenByte[19] = 0x01 ;
        position = position & 0xffffffff;
        contenByte[8] = (byte) position;contenByte[9] = (byte) (position >>8) ;contenByte[10] = (byte) (position >>16);contenByte[11] = (byte) (position>>24) ;
        return contenByte ;
    }

    /**
     * 获取时针区域
     *
     * @param screenHigh int
     * @param position int
     * @return byte[]
     */
    private byte[] getTimePointHour(int screenHigh,int position){
        // Hour-hand block with byte 1 set to 0x01; same layout and the same four supported
        // heights, other heights leaving the geometry zero.
        byte[] contenByte = new byte[24];
        contenByte[0]  = 0x02 ;
        contenByte[1]  = 0x01 ;
        if(screenHigh == 240){
            contenByte[2]  = 0x6c ;contenByte[3]  = 0x00;contenByte[4]  = 0x38 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x18 ; contenByte[13] = 0x00 ; //宽度
            contenByte[14] = 0x4c ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x0C ; contenByte[21] = 0x00 ;
            contenByte[22] = 0x40 ; contenByte[23] = 0x00 ;
        }else if(screenHigh == 280){
            contenByte[2]  = 0x6c ;contenByte[3]  = 0x00;contenByte[4]  = 0x4c ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x18 ; contenByte[13] = 0x00 ; //宽度
            contenByte[14] = 0x4c ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x0C ; contenByte[21] = 0x00 ;
            contenByte[22] = 0x40 ; contenByte[23] = 0x00 ;
        }else if(screenHigh == 400){
            contenByte[2]  = (byte) 0xaa ;contenByte[3]  = 0x00;contenByte[4]  = 0x79 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x10 ; contenByte[13] = 0x00 ;//宽度
            contenByte[14] = 0x4f ; contenByte[15] = 0x00 ;
            contenByte[20] = 0x08; contenByte[21] = 0x00 ;
            contenByte[22] = 0x4f; contenByte[23] = 0x00 ;
        }else if(screenHigh == 448){
            contenByte[2]  = (byte) 0xaf ;contenByte[3]  = 0x00;contenByte[4]  = (byte)0x91 ;contenByte[5]  = 0x00; //起始点
            contenByte[12] = 0x10 ; contenByte[13] = 0x00 ;//宽度
            contenByte[14] = 0x4f; contenByte[15] = 0x00 ;
            contenByte[20] = 0x08; contenByte[21] = 0x00 ;
            contenByte[22] = 0x4f; contenByte[23] = 0x00 ;
        }
        contenByte[16] = 0x00; contenByte[17] = 0x00 ;
        contenByte[18] = 0x68; contenByte[19] = 0x01 ;
        position = position & 0xffffffff;
        contenByte[8] = (byte) position;contenByte[9] = (byte) (position >>8) ;contenByte[10] = (byte) (position >>16);contenByte[11] = (byte) (position>>24) ;
        return contenByte ;
    }
    /**
     * 获取时间高位区域
     *
     * @param Width int
     * @param colonWidth int
     * @param screenWidth int
     * @param positionY int
     * @return byte[]
     */
    private byte[] getTimeHighContent(int Width, int colonWidth ,int screenWidth,int positionY) {

        // 132-byte digit block, used for all four digit positions. Byte 0 is 0x06, and byte 1 is
        // the position: 0x01 here, 0x02 to 0x04 for the others. Bytes 2-5 hold X and Y
        // little-endian, and bytes 8-127 receive the 120-byte offset table copied in by the
        // caller. Bytes 6-7 and 128-131 stay zero.
        byte[] rectByteTime = new byte[132] ;
        byte componentCount = 0x06;
        rectByteTime[0] = componentCount;
        rectByteTime[1] = 0x01 ;
        byte[] PosX = new byte[2] ;
        byte[] PosY = new byte[2] ;
        // The row is four digits plus one colon, centred. For example, with digit width 40 and
        // colon width 16 on a 240 screen, the total is 176 and each side gets (240 - 176) / 2 =
        // 32, so this first digit starts at X 32.
        int totalLength = Width*4+colonWidth ;
        int blankingWidth = (screenWidth-totalLength)/2 ;
        int TIME_X = blankingWidth ;
        // X is split without a mask, so only its low 16 bits reach the block.
        PosX[1] = (byte) (TIME_X >> 8) ;
        PosX[0] = (byte) (TIME_X) ;
        positionY = positionY & 0xffff;
        PosY[0] = (byte) positionY;
        PosY[1] = (byte) (positionY >> 8) ;
        rectByteTime[2] = PosX[0];
        rectByteTime[3] = PosX[1];
        rectByteTime[4] = PosY[0];
        rectByteTime[5] = PosY[1] ;
        return rectByteTime;
    }

    /**
     * 时间高位数字Ⅰ和图片
     *
     * @param mContext Context
     * @param timeHighTxtRecsr int[]
     * @param timeColonBitmap Bitmap
     * @param position int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @return List<byte[]>
     */
    private List<byte[]> addTimeHigh(Context mContext, int[] timeHighTxtRecsr, Bitmap timeColonBitmap, int position, BitmapFactory.Options bitmapOption, byte[] backBytes,int yPosition) {
        // Room for 30 four-byte entries; ten digits fill bytes 0-39 and the rest stay zero, yet
        // all 120 bytes are copied into every digit block.
        byte[] timeHighByteTable = new byte[30*4] ;
        byte[] timeHighContent = null ;
        // Each digit image is appended once. All four digit blocks share the resulting offset
        // table, so every position reads its digit from the same ten images.
        for (int i = 0; i < timeHighTxtRecsr.length; i++) {
            Bitmap timeBitmapHigh = BitmapFactory.decodeResource(mContext.getResources(),timeHighTxtRecsr[i],bitmapOption);
            // Block geometry comes from the first digit's width only, so all digits in a set are
            // treated as the same width.
            if(timeHighContent == null){
                timeHighContent = getTimeHighContent(timeBitmapHigh.getWidth(),timeColonBitmap.getWidth(),position,yPosition);
            }
            //时间区域图片字节
            byte[] timeHighByte = new ImageTransformUtils().imageConvertRgb565(timeBitmapHigh,true);
            // Taken only if imageDataByte is still null, in which case the digit sits at offset 0.
            if(imageDataByte == null){
                timeHighByteTable[i*4 + (0)]  = (byte)0x00 ;
                timeHighByteTable[i*4 + (1)]  = (byte)0x00 ;
                timeHighByteTable[i*4 + (2)]  = (byte)0x00 ;
                timeHighByteTable[i*4 + (3)]  = (byte) (0x00);
                imageDataByte = timeHighByte ;
            }else{
                // Entry i is the offset of digit i inside imageDataByte, masked to 28 bits and
                // stored little-endian. For example, 1000 bytes already stored gives entry bytes
                // E8 03 00 00.
                timeHighByteTable[i*4 + (0)]  = (byte) (imageDataByte.length&0x0fffffff);
                timeHighByteTable[i*4 + (1)]  = (byte) ((imageDataByte.length&0x0fffffff)>> 8);
                timeHighByteTable[i*4 + (2)]  = (byte) ((imageDataByte.length&0x0fffffff)>> 16);
                timeHighByteTable[i*4 + (3)]  = (byte) ((imageDataByte.length&0x0fffffff)>> 24);
                byte[] newImageDataByte = new byte[imageDataByte.length+timeHighByte.length] ;
                System.arraycopy(imageDataByte,0,newImageDataByte,0,imageDataByte.length);
                System.arraycopy(timeHighByte,0,newImageDataByte,imageDataByte.length,timeHighByte.length);
                imageDataByte = newImageDataByte ;
            }
        }
        // The table fills bytes 8-127 of the first digit block.
        System.arraycopy(timeHighByteTable,0,timeHighContent,8,120);
        // Written straight after the background block; later steps use its 132-byte length to
        // place the next block.
        System.arraycopy(timeHighContent,0,contentByte,backBytes.length,timeHighContent.length);
        // Both the block and the table are returned because the three later digit blocks need the
        // same table, and the later steps need this block's length.
        List<byte[]> resultByteList = new ArrayList<>();
        resultByteList.add(timeHighContent);
        resultByteList.add(timeHighByteTable) ;
        return resultByteList ;
    }

    /**
     * 时间低位数字II
     *
     * @param mContext Context
     * @param timeLowTxtRecsr int[]
     * @param timeColonBitmap Bitmap
     * @param position int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @param timeHighContent byte[]
     * @param timeHighByteTable byte[]
     */
    private byte[] addTimeLow(Context mContext, int[] timeLowTxtRecsr, Bitmap timeColonBitmap, int position, BitmapFactory.Options bitmapOption, byte[] backBytes, byte[] timeHighContent, byte[] timeHighByteTable,int yPosition) {
        // Only the first digit resource is decoded, since the loop exits after one pass; its width
        // sets the position. No images are appended here, because addTimeHigh already stored all
        // ten digits.
        byte[] timeLowContent = null;
        for (int i = 0; i < timeLowTxtRecsr.length; i++) {
            Bitmap timeBitmapLow = BitmapFactory.decodeResource(mContext.getResources(),timeLowTxtRecsr[i],bitmapOption);
            //获取区域 外围框
            timeLowContent = getTimeLowContent(timeBitmapLow.getWidth(),timeColonBitmap.getWidth(),position,yPosition);
            break ;
        }
        //时间区域图片字节
        System.arraycopy(timeHighByteTable,0,timeLowContent,(128-timeHighByteTable.length),timeHighByteTable.length);

        // 128 - 120 = 8, so the shared offset table lands in bytes 8-127 as in the first block.
        // This block then goes after background and first digit block, at offset 144 with a
        // 12-byte background.
        System.arraycopy(timeLowContent,0,contentByte,(backBytes.length+timeHighContent.length),timeLowContent.length);

        return timeLowContent;
    }

    /**
     * 时间分割符
     *
     * @param mContext Context
     * @param timeLowTxtRecsr int[]
     * @param timeColonBitmap Bitmap
     * @param position int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @param timeHighContent byte[]
     * @param timeLowContent byte[]
     * @return byte[]
     */
    private byte[] addColon(Context mContext, int[] timeLowTxtRecsr, Bitmap timeColonBitmap, int position, BitmapFactory.Options bitmapOption, byte[] backBytes, byte[] timeHighContent, byte[] timeLowContent,int yPosition) {

        //冒号图片字节
        byte[] timeHighByte = new ImageTransformUtils().imageConvertRgb565(timeColonBitmap,true);

        //获取时间冒号区域 外围框
        Bitmap tempBitmap = BitmapFactory.decodeResource(mContext.getResources(),timeLowTxtRecsr[0],bitmapOption);
        // Arguments reach getColonContent in a different order from its parameter names: the colon
        // width goes to width, the digit width to colonWidth, imageDataByte.length to position,
        // and the screen width to screenWidth. That length is read before the colon image is
        // appended, so it is where the colon image will start.
        byte[] timeColonContent = getColonContent(timeColonBitmap.getWidth(),tempBitmap.getWidth(),imageDataByte.length,position,yPosition);

        // The colon block is 12 bytes, written after background and two digit blocks, at offset
        // 276 with a 12-byte background.
        System.arraycopy(timeColonContent,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length),timeColonContent.length);

        // The colon image is appended after the ten digit images and becomes the last image stored
        // for text styles.
        byte[] newImageDataByteTime = new byte[imageDataByte.length+timeHighByte.length] ;
        System.arraycopy(imageDataByte,0,newImageDataByteTime,0,imageDataByte.length);
        System.arraycopy(timeHighByte,0,newImageDataByteTime,imageDataByte.length,timeHighByte.length);
        imageDataByte = newImageDataByteTime ;
        return timeColonContent ;
    }

    /**
     * 分钟高位III
     *
     * @param mContext Context
     * @param timeLowTxtRecsr int[]
     * @param timeColonBitmap Bitmap
     * @param position int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @param timeHighContent byte[]
     * @param timeLowContent byte[]
     * @param timeColonContent byte[]
     * @param timeHighByteTable byte[]
     * @return byte[]
     */
    private byte[] addMinuteHigh(Context mContext, int[] timeLowTxtRecsr, Bitmap timeColonBitmap, int position, BitmapFactory.Options bitmapOption, byte[] backBytes, byte[] timeHighContent, byte[] timeLowContent, byte[] timeColonContent, byte[] timeHighByteTable,int yPosition) {
        // As in addTimeLow, only the first digit's width is read and no image is appended; this
        // block's X places it after two digits and the colon.
        byte[] timeMinuteHighContent = null;
        for (int i = 0; i < timeLowTxtRecsr.length; i++) {
            Bitmap timeBitmapHigh = BitmapFactory.decodeResource(mContext.getResources(),timeLowTxtRecsr[i],bitmapOption);
            //获取区域 外围框
            timeMinuteHighContent = getMinuteHighContent(timeBitmapHigh.getWidth(),timeColonBitmap.getWidth(),position,yPosition);
            break ;
        }
        //时间区域图片字节
        System.arraycopy(timeHighByteTable,0,timeMinuteHighContent,(128-timeHighByteTable.length),timeHighByteTable.length);
        // Written after background, two digit blocks and the colon, at offset 288 with a 12-byte
        // background.
        System.arraycopy(timeMinuteHighContent,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length),timeMinuteHighContent.length);

        return timeMinuteHighContent ;
    }

    /**
     * 处理文字
     *
     * @param contentByte byte[]
     * @param backBytes byte[]
     * @param timeHighContent byte[]
     * @param timeLowContent byte[]
     * @param timeColonContent byte[]
     * @param timeMinuteHighContent byte[]
     * @param timeMinuteLowContent byte[]
     * @param red int
     * @param green int
     * @param blue int
     * @param position int
     * @param isCircle boolean
     */
    private void addTxt(byte[] contentByte,byte[] backBytes, byte[] timeHighContent, byte[] timeLowContent, byte[] timeColonContent, byte[] timeMinuteHighContent, byte[] timeMinuteLowContent, int red, int green, int blue, int position,boolean isCircle) {
        // position receives the screen width. Text blocks are written only for 240, 356 and 368,
        // so any other width leaves the date and week slots zero.
        if(position == 240){
            // Mode 9 is passed for the date and 8 for the week. Square 240 screens put the date at
            // X 60 and the week at X 146, both at Y 70 with width 40 and length 4. Round screens
            // use Y 94, widths 50 and 30 and length 2.
            if(!isCircle){
                //天
                byte[] dateContentByte = getTextContent(9,60,70,40,4,red,green,blue,position) ;
                // The date block goes right after the second minute digit block, at 552 with the
                // usual block sizes, and the week block follows 32 bytes later.
                System.arraycopy(dateContentByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length),dateContentByte.length);
                //周
                byte[] weekByte = getTextContent(8,146,70,40,4,red,green,blue,position) ;
                System.arraycopy(weekByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length+dateContentByte.length),weekByte.length);
            }else{
                //天
                byte[] dateContentByte = getTextContent(9,80,94,50,2,red,green,blue,position) ;
                System.arraycopy(dateContentByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length),dateContentByte.length);
                //周
                byte[] weekByte = getTextContent(8,133,94,30,2,red,green,blue,position) ;
                System.arraycopy(weekByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length+dateContentByte.length),weekByte.length);
            }

        }else if(position == 356){
            //天
            byte[] dateContentByte = getTextContent(9,75,95,100,4,red,green,blue,position) ;
            // For width 356 the passed Y of 95 and width of 100 equal what getTextContent forces
            // for that width anyway; the date is at X 75 and the week at X 155.
            System.arraycopy(dateContentByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length),dateContentByte.length);
            //周
            byte[] weekByte = getTextContent(8,155,95,100,4,red,green,blue,position) ;
            System.arraycopy(weekByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length+dateContentByte.length),weekByte.length);
        }else if(position == 368){
            //天
            byte[] dateContentByte = getTextContent(9,95,95,125,4,red,green,blue,position) ;
            // For width 368 the date is at X 95 and the week at X 220, each with width 125.
            System.arraycopy(dateContentByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length),dateContentByte.length);
            //周
            byte[] weekByte = getTextContent(8,220,95,125,4,red,green,blue,position) ;
            System.arraycopy(weekByte,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length+timeMinuteLowContent.length+dateContentByte.length),weekByte.length);
        }
    }

    /**
     * 获取文字块区域位置
     *
     * @param mode int
     * @param positionX int
     * @param positionY int
     * @param width int
     * @param length int
     * @param red int
     * @param green int
     * @param blue int
     * @param screenWidth int
     * @return byte[]
     */
    private byte[] getTextContent(int mode,int positionX,int positionY,int width,int length ,int red,int green,int blue,int screenWidth) {
        // 32-byte text block layout. Byte 0 is 0x05, byte 1 the mode, bytes 2-5 hold X and Y
        // little-endian, and byte 6 the width. Bytes 7, 8 and 9 hold the colour as red, blue,
        // green in that order. Byte 10 is fixed at 0x02 and byte 11 holds the length; bytes 12-31
        // stay zero.
        byte[] txtByte = new byte[32] ;
        byte componentCount = 0x05;
        txtByte[0] = componentCount;
        txtByte[1] = (byte) mode ;
        positionX = positionX&0xffff ;
        txtByte[2] = (byte) positionX;txtByte[3] = (byte) (positionX>>8) ;
        positionY = positionY& 0xffff ;
        txtByte[4] = (byte) positionY;txtByte[5] = (byte) (positionY>>8) ;
        // Width occupies one byte, so values above 255 keep only their low 8 bits.
        width = width & 0xff ;
        txtByte[6] = (byte) width;
        // For widths 356 and 368, Y and width are overwritten with fixed values: 0x5f is 95, 0x64
        // is 100 and 0x7d is 125, matching what addTxt passes for those widths. Width 240 and any
        // other width keep the arguments.
        if(screenWidth == 240){
        }else if(screenWidth == 356){
            txtByte[4] = (byte) 0x5f;txtByte[5] = (byte) 0x00 ;
            txtByte[6] = (byte) 0x64;
        }else if(screenWidth == 368){
            txtByte[4] = (byte) 0x5f;txtByte[5] = (byte) 0x00 ;
            txtByte[6] = (byte) 0x7d;
        }
        red = red & 0xff ;
        txtByte[7] = (byte) red ;
        blue = blue & 0xff ;
        // Blue is stored before green, so a caller passing red, green, blue gets the bytes in R,
        // B, G order.
        txtByte[8] = (byte) blue ;
        green = green & 0xff ;
        txtByte[9] = (byte) green ;
        txtByte[10] = (byte) 0x02 ;
        // Length is also cut to one byte.
        length = length & 0xff ;
        txtByte[11] = (byte) length ;
        return txtByte ;
    }
    /**
     * 获取时间分割符信息
     *
     * @param width int
     * @param colonWidth int
     * @param position int
     * @param screenWidth int
     * @param positionY int
     * @return byte[]
     */
    private byte[] getColonContent(int width, int colonWidth, int position, int screenWidth, int positionY) {
        // 12-byte colon block, laid out like the background block: 0x01 in byte 0, X in bytes 2-3,
        // Y in bytes 4-5, image offset in bytes 8-11.
        byte[] colonByte = new byte[12] ;
        byte componentCount = 0x01;
        colonByte[0] = componentCount;
        // Here width holds the colon width and colonWidth the digit width (see addColon), so
        // totalLength is four digits plus one colon, as in the digit blocks.
        int totalLength = colonWidth*4+width ;
        int blankingWidth = (screenWidth-totalLength)/2 ;
        // The colon follows two digits. With digit width 40, colon width 16 and screen 240, the
        // blank is 32 and X is 32 + 80 = 112.
        int TIME_X = blankingWidth+ colonWidth*2 ;
        colonByte[2] = (byte) TIME_X;
        colonByte[3] = (byte) (TIME_X<<8);
        // Y is masked to 16 bits and stored low byte first.
        positionY = positionY &0xffff ;
        colonByte[4] = (byte) positionY;
        colonByte[5] = (byte) (positionY >>8);
        position = position & 0xffffffff ;
        byte[] imageSizeByteTime = new byte[4] ;
        imageSizeByteTime[0] = (byte) (position) ;imageSizeByteTime[1] = (byte) (position >>8) ;imageSizeByteTime[2] = (byte) (position >>16) ;imageSizeByteTime[3] = (byte) (position >>24) ;
        System.arraycopy(imageSizeByteTime,0,colonByte,8,4);
        return colonByte ;
    }
    /**
     * 获取时间低位区域
     *
     * @param width int
     * @param colonWidth int
     * @param screenWidth int
     * @param positionY int
     * @return byte[]
     */
    private byte[] getTimeLowContent(int width, int colonWidth, int screenWidth, int positionY) {
        // Second digit block, with byte 1 set to 0x02 and the same 132-byte layout as the first.
        byte[] rectByteTime = new byte[132] ;
        byte componentCount = 0x06;
        rectByteTime[0] = componentCount;
        rectByteTime[1] = 0x02 ;
        byte[] PosX = new byte[2] ;
        byte[] PosY = new byte[2] ;
        int totalLength = width*4+colonWidth ;
        int blankingWidth = (screenWidth-totalLength)/2 ;
        // Starts one digit width after the row's left edge: 32 + 40 = 72 in the 40/16/240 example.
        int TIME_X = blankingWidth+width ;
        PosX[1] = (byte) (TIME_X >> 8) ;
        PosX[0] = (byte) (TIME_X) ;
        positionY = positionY & 0xffff;
        PosY[0] = (byte) positionY;
        PosY[1] = (byte) (positionY >> 8) ;
        rectByteTime[2] = PosX[0];
        rectByteTime[3] = PosX[1];
        rectByteTime[4] = PosY[0];
        rectByteTime[5] = PosY[1] ;
        return rectByteTime;
    }
    /**
     * 获取分钟高位区域
     *
     * @param width int
     * @param colonWidth int
     * @param screenWidth int
     * @param positionY int
     * @return byte[]
     */
    private byte[] getMinuteHighContent(int width, int colonWidth, int screenWidth, int positionY) {
        // Third digit block, with byte 1 set to 0x03.
        byte[] rectByteTime = new byte[132] ;
        byte componentCount = 0x06;
        rectByteTime[0] = componentCount;
        rectByteTime[1] = 0x03 ;
        byte[] PosX = new byte[2] ;
        byte[] PosY = new byte[2] ;
        int totalLength = width*4+colonWidth ;
        int blankingWidth = (screenWidth-totalLength)/2 ;
        // Placed after two digits and the colon: 32 + 80 + 16 = 128 in the same example.
        int TIME_X = blankingWidth+width*2+colonWidth ;
        PosX[1] = (byte) (TIME_X >> 8) ;
        PosX[0] = (byte) (TIME_X) ;
        positionY = positionY & 0xffff;
        PosY[0] = (byte) positionY;
        PosY[1] = (byte) (positionY >> 8) ;
        rectByteTime[2] = PosX[0];
        rectByteTime[3] = PosX[1];
        rectByteTime[4] = PosY[0];
        rectByteTime[5] = PosY[1] ;
        return rectByteTime;
    }

    /**
     * 分钟低位IV和图片
     *
     * @param mContext Context
     * @param timeLowTxtRecsr int[]
     * @param timeColonBitmap Bitmap
     * @param position int
     * @param bitmapOption BitmapFactory.Options
     * @param backBytes byte[]
     * @param timeHighContent byte[]
     * @param timeLowContent byte[]
     * @param timeColonContent byte[]
     * @param timeMinuteHighContent byte[]
     * @param timeHighByteTable byte[]
     * @return byte[]
     */
    private byte[] addMinuteLow(Context mContext, int[] timeLowTxtRecsr, Bitmap timeColonBitmap, int position, BitmapFactory.Options bitmapOption, byte[] backBytes, byte[] timeHighContent, byte[] timeLowContent, byte[] timeColonContent, byte[] timeMinuteHighContent, byte[] timeHighByteTable,int yPosition) {
        // Like the other later digit steps, only the first resource is decoded for its width, and
        // no image is appended.
        byte[] timeMinuteLowContent = null;
        for (int i = 0; i < timeLowTxtRecsr.length; i++) {
            Bitmap timeBitmapLow = BitmapFactory.decodeResource(mContext.getResources(),timeLowTxtRecsr[i],bitmapOption);
            //获取区域 外围框
            timeMinuteLowContent = getMinuteLowContent(timeBitmapLow.getWidth(),timeColonBitmap.getWidth(),position,yPosition);
            break ;
        }
        //时间区域图片字节
        System.arraycopy(timeHighByteTable,0,timeMinuteLowContent,(128-timeHighByteTable.length),timeHighByteTable.length);
        // The shared offset table fills bytes 8-127, then the block is written after the five
        // earlier blocks, at 420 with a 12-byte background.
        System.arraycopy(timeMinuteLowContent,0,contentByte,(backBytes.length+timeHighContent.length+timeLowContent.length+timeColonContent.length+timeMinuteHighContent.length),timeMinuteLowContent.length);
        return timeMinuteLowContent ;
    }

    /**
     * 获取分钟低位区域
     *
     * @param width int
     * @param colonWidth int
     * @param screenWidth int
     * @param positionY int
     * @return byte[]
     */
    private byte[] getMinuteLowContent(int width, int colonWidth, int screenWidth, int positionY) {
        // Fourth digit block, with byte 1 set to 0x04.
        byte[] rectByteTime = new byte[132] ;
        byte componentCount = 0x06;
        rectByteTime[0] = componentCount;
        rectByteTime[1] = 0x04 ;
        byte[] PosX = new byte[2] ;
        byte[] PosY = new byte[2] ;
        int totalLength = width*4+colonWidth ;
        int blankingWidth = (screenWidth-totalLength)/2 ;
        // X is the left edge plus three digits and the colon: 32 + 120 + 16 = 168 in the example,
        // so the row ends at 208 and leaves the same 32 on the right.
        int TIME_X = blankingWidth+width*3+colonWidth ;
        PosX[1] = (byte) (TIME_X >> 8) ;
        PosX[0] = (byte) (TIME_X) ;
        positionY = positionY & 0xffff;
        PosY[0] = (byte) positionY;
        PosY[1] = (byte) (positionY >> 8) ;
        rectByteTime[2] = PosX[0];
        rectByteTime[3] = PosX[1];
        rectByteTime[4] = PosY[0];
        rectByteTime[5] = PosY[1] ;
        return rectByteTime;
    }


    /**
     * 添加抬头信息
     * @return byte[]
     */
    private byte[] addAddressHead(){
        // First four bytes of the file, the same for every style.
        byte[] headByte = new byte[4] ;
        headByte[0] = (byte)0X00;
        headByte[1] = (byte)0X00;
        headByte[2] = (byte)0xa0;
        headByte[3] = (byte)0x06;
        return headByte ;
    }
    /**
     * 添加crc
     * @return byte[]
     */
    private byte[] addCrc(){
        // Returns eight zero bytes that reserve this header slot.
        byte[] crc = new byte[8] ;
        return crc ;
    }

    /**
     * 添加data偏移地址
     * @return byte[]
     */
    private byte[] addOffsetAddr(){
        // Four zero bytes reserving this header slot.
        byte[] offsetAddr = new byte[4] ;
        return offsetAddr ;
    }

    /**
     * 添加手表类型
     * @return byte[]
     */
    private byte[] addWatchType(){
        // Six zero bytes reserving this header slot.
        byte[] watchType = new byte[6] ;
        return watchType ;
    }

    /**
     * 添加未确定字节
     * @return byte[]
     */
    private byte[] addUndeterminedByte(){
        // Ninety zero bytes, which bring the header to 184 bytes in total.
        byte[] undeterminedBytes = new byte[90] ;
        return undeterminedBytes ;
    }

    /**
     * 添加手表id
     * @return byte[]
     */
    private byte[] addWatchId(){
        // 32-byte id filled from the current local time, so files generated in different seconds
        // differ.
        byte[] watchIdByte = new  byte[32] ;
        //手表id
        //id 塞值 当前年月日时分秒
        int id_X =6 ;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);//年
        int month = calendar.get(Calendar.MONTH)+1;//月
        int date = calendar.get(Calendar.DATE);//日
        // Calendar.HOUR is the 12-hour field, 0 to 11, so a morning and an afternoon time with the
        // same clock reading give the same hour byte.
        int hour = calendar.get(Calendar.HOUR);//时
        int minute = calendar.get(Calendar.MINUTE);//分
        int second = calendar.get(Calendar.SECOND);//秒
        // Bytes 6-9 hold the year little-endian. Bytes 10-14 hold month, day, hour, minute and
        // second; the month is 1-12 because Calendar months start at 0. Bytes 0-5 and 15-31 stay
        // zero.
        watchIdByte[id_X+0] = (byte) year;
        watchIdByte[id_X+1] = (byte) (year >> 8);
        watchIdByte[id_X+2] = (byte) (year >> 16);
        watchIdByte[id_X+3] = (byte) (year >> 24);
        watchIdByte[id_X+4] = (byte) month ;
        watchIdByte[id_X+5] = (byte) date ;
        watchIdByte[id_X+6] =(byte) hour ;
        watchIdByte[id_X+7] =(byte) minute ;
        watchIdByte[id_X+8] =(byte) second ;
        return watchIdByte ;
    }

    /**
     * 添加数据类型
     * @return byte[]
     */
    private byte[] addDataType(DialStyle dialStyle){
        // 40-byte table with one entry per content block, in block order; each value matches byte
        // 0 of the block addContentData writes at that position.
        byte[] dataType = new byte[40] ;
        // Text styles get 01 for the background, 06 06 for the two hour digits, 01 for the colon,
        // 06 06 for the minute digits, and 05 05 for date and week: eight entries for the eight
        // blocks.
        if(dialStyle == DialStyle.blackTxt || dialStyle == DialStyle.whiteTxt){
            dataType[0] = 0x01 ;
            dataType[1] = 0x06 ;
            dataType[2] = 0x06 ;
            dataType[3] = 0x01 ;
            dataType[4] = 0x06 ;
            dataType[5] = 0x06 ;
            dataType[6] = 0x05 ;
            dataType[7] = 0x05 ;
        }else if(dialStyle == DialStyle.blackPointer || dialStyle == DialStyle.whitePointer){
            dataType[0] = 0x01 ;
            dataType[1] = 0x02 ;
            dataType[2] = 0x02 ;
            dataType[3] = 0x02 ;
        }else if(dialStyle == DialStyle.blackPointerWithBlackTxt || dialStyle == DialStyle.whitePointerWithWhiteTxt){
            dataType[0] = 0x01 ;
            dataType[1] = 0x02 ;
            dataType[2] = 0x02 ;
            dataType[3] = 0x02 ;
        }else if(dialStyle == DialStyle.blackPointerWithBlackScale){
            dataType[0] = 0x01 ;
            dataType[1] = 0x02 ;
            dataType[2] = 0x02 ;
            dataType[3] = 0x02 ;
        }else{
            dataType[0] = 0x01 ;
            dataType[1] = 0x02 ;
            dataType[2] = 0x02 ;
            dataType[3] = 0x02 ;
        }
        return dataType ;
    }


    /**
     * 生成表盘缩略图
     * @param backBitmap Bitmap
     * @param isCorner boolean
     * @param previewWidth int
     * @param previewHigh int
     * @param dialStyle DialStyle
     * @param context Context
     * @param cornerRadius int
     * @param isCircle boolean
     * @return Bitmap
     */
    public Bitmap produceDialThumbnail(Bitmap backBitmap, boolean isCorner, int previewWidth, int previewHigh, DialStyle dialStyle, Context context,int cornerRadius,boolean isCircle){
        // Preview renderer for callers. It picks a template for the style and shape, then draws
        // the background and the template stretched to previewWidth by previewHigh. It adds a hand
        // layer for round 240 framed-pointer styles and optionally rounds or circles the result.
        // It differs from createDialThumbnail in testing previewWidth for the 240 cases and in
        // drawing without anti-aliasing.
        Bitmap mRect = null ;
        if(dialStyle == null) {
            return null;
        }
        // Text styles have separate rectangular and circle templates, while plain pointer styles
        // use one template for either shape.
        if(dialStyle == DialStyle.blackTxt){ //黑色数字
            if(!isCircle){
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_txt_360_400_dial)).getBitmap();
            }else{
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_txt_circle_240_240_dial)).getBitmap();
            }
        }else if(dialStyle == DialStyle.whiteTxt){ //白色数字
            if(!isCircle){
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_txt_360_400_dial)).getBitmap();
            }else{
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_txt_circle_240_240_dial)).getBitmap();
            }
        }else if(dialStyle == DialStyle.blackPointer){ //黑色指针
            mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_point_360_400_dial)).getBitmap();
        }else if(dialStyle == DialStyle.whitePointer){ //白色指针
            mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_point_360_400_dial)).getBitmap();
        }else if(dialStyle == DialStyle.blackPointerWithBlackTxt){ //黑色带字指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.black_point_black_txt_360_400_dial)).getBitmap();
            }else{
                // Round framed-pointer styles have a template only at width 240; any other width
                // leaves mRect null, so the method returns null.
                if(previewWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_scale_frame_240_240_circle)).getBitmap();
                }
            }
        }else if(dialStyle == DialStyle.whitePointerWithWhiteTxt){ //白色带字指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.white_point_white_txt_360_400_dial)).getBitmap();
            }else{
                if(previewWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_scale_frame_240_240_circle)).getBitmap();
                }
            }
        }else if(dialStyle == DialStyle.blackPointerWithBlackScale){ //黑色带刻度指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.black_point_black_scale_360_400_dial)).getBitmap();
            }else{
                if(previewWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_txt_scale_frame_240_240_circle)).getBitmap();
                }
            }
        }else if(dialStyle == DialStyle.whitePointerWithWhiteScale){ //白色带刻度指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.white_point_white_scale_360_400_dial)).getBitmap();
            }else{
                if(previewWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_txt_scale_frame_240_240_circle)).getBitmap();
                }
            }
        }

        Bitmap thumbnailBitmap = null ;
        if(mRect == null){ //ui模板图为空
            return null ;
        }
        // The output is preview-sized, and background and template are both stretched to it
        // whatever their own aspect ratios.
        thumbnailBitmap = Bitmap.createBitmap(previewWidth,previewHigh,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnailBitmap) ;
        Paint paint = new Paint();
        canvas.drawBitmap(backBitmap,new Rect(0,0,backBitmap.getWidth(),backBitmap.getHeight()),new Rect(0,0,previewWidth,previewHigh),paint);
        canvas.drawBitmap(mRect,new Rect(0,0,mRect.getWidth(),mRect.getHeight()),new Rect(0,0,previewWidth,previewHigh),paint);

        Bitmap pointFrame = null ;
        // Round framed-pointer styles at width 240 get a third layer, drawn over the frame
        // template with the same full-size stretch.
        if(isCircle && previewWidth == 240){
            if( dialStyle == DialStyle.blackPointerWithBlackTxt || dialStyle == DialStyle.blackPointerWithBlackScale){ //黑色指针带刻度及文字（圆形）
                pointFrame = ((BitmapDrawable) context.getDrawable(R.drawable.black_scale_frame_point_240_240_circle_thumbnail)).getBitmap();
            }else if( dialStyle == DialStyle.whitePointerWithWhiteScale || dialStyle == DialStyle.whitePointerWithWhiteTxt){ //白色指针带刻度及文字（圆形）
                pointFrame = ((BitmapDrawable) context.getDrawable(R.drawable.white_scale_frame_point_240_240_circle_thumbnail)).getBitmap();
            }
            if(pointFrame != null){
                canvas.drawBitmap(pointFrame,new Rect(0,0,pointFrame.getWidth(),pointFrame.getHeight()),new Rect(0,0,previewWidth,previewHigh),paint);
            }
        }
        // isCircle is passed into getRoundedCornerBitmap's isCorner parameter, so round dials come
        // back as a circle crop and square ones with corners of cornerRadius.
        if(isCorner){
            return getRoundedCornerBitmap(thumbnailBitmap,cornerRadius,isCircle);
        }else{
            return thumbnailBitmap ;
        }
    }
    /**
     * 生成表盘缩略图
     * @param backBitmap Bitmap
     * @param isCorner boolean
     * @param previewWidth int
     * @param previewHigh int
     * @param dialStyle DialStyle
     * @param context Context
     * @param cornerRadius int
     * @param isCircle boolean
     * @param screenWidth int
     * @return Bitmap
     */
    private Bitmap createDialThumbnail(Bitmap backBitmap, boolean isCorner, int previewWidth, int previewHigh, DialStyle dialStyle, Context context,int cornerRadius,boolean isCircle,int screenWidth){
        // Renders the thumbnail stored first in the dial file. It uses the same layering as
        // produceDialThumbnail, but the 240 checks use the device screen width rather than the
        // preview width.
        Bitmap mRect = null ;
        if(dialStyle == null) {
            return null;
        }
        if(dialStyle == DialStyle.blackTxt){ //黑色数字
            if(!isCircle){
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_txt_360_400_dial)).getBitmap();
            }else{
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_txt_circle_240_240_dial)).getBitmap();
            }
        }else if(dialStyle == DialStyle.whiteTxt){ //白色数字
            if(!isCircle){
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_txt_360_400_dial)).getBitmap();
            }else{
                mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_txt_circle_240_240_dial)).getBitmap();
            }
        }else if(dialStyle == DialStyle.blackPointer){ //黑色指针
            mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_point_360_400_dial)).getBitmap();
        }else if(dialStyle == DialStyle.whitePointer){ //白色指针
            mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_point_360_400_dial)).getBitmap();
        }else if(dialStyle == DialStyle.blackPointerWithBlackTxt){ //黑色带字指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.black_point_black_txt_360_400_dial)).getBitmap();
            }else{
                if(screenWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_scale_frame_240_240_circle)).getBitmap();
                }
            }
        }else if(dialStyle == DialStyle.whitePointerWithWhiteTxt){ //白色带字指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.white_point_white_txt_360_400_dial)).getBitmap();
            }else{
                if(screenWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_scale_frame_240_240_circle)).getBitmap();
                }

            }
        }else if(dialStyle == DialStyle.blackPointerWithBlackScale){ //黑色带刻度指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.black_point_black_scale_360_400_dial)).getBitmap();
            }else{
                if(screenWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.black_txt_scale_frame_240_240_circle)).getBitmap();
                }

            }
        }else if(dialStyle == DialStyle.whitePointerWithWhiteScale){ //白色带刻度指针
            if(!isCircle){
                mRect =((BitmapDrawable) context.getDrawable(R.drawable.white_point_white_scale_360_400_dial)).getBitmap();
            }else{
                if(screenWidth == 240){
                    mRect = ((BitmapDrawable) context.getDrawable(R.drawable.white_txt_scale_frame_240_240_circle)).getBitmap();
                }
            }
        }

        Bitmap thumbnailBitmap = null ;
        if(mRect == null){ //ui模板图为空
            return null ;
        }
        thumbnailBitmap = Bitmap.createBitmap(previewWidth,previewHigh,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnailBitmap) ;
        Paint paint = new Paint();
        // Anti-aliasing smooths the scaled layers of the stored thumbnail; the public preview
        // draws without it.
        paint.setAntiAlias(true);
        canvas.drawBitmap(backBitmap,new Rect(0,0,backBitmap.getWidth(),backBitmap.getHeight()),new Rect(0,0,previewWidth,previewHigh),paint);
        canvas.drawBitmap(mRect,new Rect(0,0,mRect.getWidth(),mRect.getHeight()),new Rect(0,0,previewWidth,previewHigh),paint);

        Bitmap pointFrame = null ;
        // The hand layer depends on the screen width, not on the preview size.
        if(isCircle && screenWidth == 240){
            if( dialStyle == DialStyle.blackPointerWithBlackTxt || dialStyle == DialStyle.blackPointerWithBlackScale){ //黑色指针带刻度及文字（圆形）
                pointFrame = ((BitmapDrawable) context.getDrawable(R.drawable.black_scale_frame_point_240_240_circle_thumbnail)).getBitmap();
            }else if( dialStyle == DialStyle.whitePointerWithWhiteScale || dialStyle == DialStyle.whitePointerWithWhiteTxt){ //白色指针带刻度及文字（圆形）
                pointFrame = ((BitmapDrawable) context.getDrawable(R.drawable.white_scale_frame_point_240_240_circle_thumbnail)).getBitmap();
            }
            if(pointFrame != null){
                canvas.drawBitmap(pointFrame,new Rect(0,0,pointFrame.getWidth(),pointFrame.getHeight()),new Rect(0,0,previewWidth,previewHigh),paint);
            }
        }
        // The crop applies to the stored thumbnail too, so its pixels outside the rounded or
        // circular shape are transparent before conversion.
        if(isCorner){
            return getRoundedCornerBitmap(thumbnailBitmap,cornerRadius,isCircle);
        }else{
            return thumbnailBitmap ;
        }
    }

    /**
     * 获取圆形图片
     * @param bitmap Bitmap
     * @param width int
     * @param hight int
     * @return Bitmap
     */
    private Bitmap getCircleBitmap(Bitmap bitmap,int width,int hight) {
        // Returns null if any drawing step throws; the exception is only printed.
        Bitmap output = null;
        try
        {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(200);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.CYAN);

            // The side is the smaller dimension, so a 240 by 280 screen gives a 240 by 240 output.
            if(width > hight){
                width = hight ;
            }
            // Square ARGB_8888 output, so the area outside the circle can stay transparent.
            output =Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // The circle drawn first acts as a mask: with SRC_IN, the bitmap drawn next keeps its
            // pixels only where the circle was painted.
            canvas.drawCircle(width/2, width/2, width/2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The source is drawn at 0,0 without scaling, so only its top-left square is kept; a
            // larger background is cropped, not shrunk.
            canvas.drawBitmap(bitmap, 0,0, paint);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return output;
    }
    /**
     * 获取圆角图片，isCorner为true时转换成圆形
     * @param bitmap Bitmap
     * @param cornerRadius float
     * @param isCorner boolean
     * @return Bitmap
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float cornerRadius, boolean isCorner) {
        // isCorner false gives a rounded rectangle the size of the bitmap, and true gives a circle
        // crop of side min(width, height). Returns null if drawing throws.
        Bitmap output = null;
        try
        {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(200);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.CYAN);
            paint.setStrokeWidth(2);
            Log.e(TAG,"圆角值:"+cornerRadius);
            if(!isCorner){
                 output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                 Canvas canvas = new Canvas(output);
                 Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                 final RectF rectF = new RectF(rect);
                 // The rounded rectangle is the mask for the SRC_IN draw below, so pixels outside
                 // the corner radius become transparent; a radius of 0 leaves a plain rectangle.
                 canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                 // Drawing into the full rect keeps the bitmap at its own size, since source and
                 // destination match.
                 canvas.drawBitmap(bitmap, null, rect, paint);
            }else{
                Log.e(TAG,"转换成圆形");
                int w ;
                // A 240 by 280 thumbnail gives w = 240. The bitmap is drawn unscaled at 0,0, so
                // its bottom 40 rows are cut off.
                if(bitmap.getWidth() > bitmap.getHeight()){
                    w = bitmap.getHeight();
                }else{
                    w = bitmap.getWidth();
                }
                output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                canvas.drawCircle(w/2, w/2, w/2-1, paint);//此处需要注意：半径需要减去边框的线宽的一半。
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, 0,0, paint);
            }


        }
        catch(Exception e)
        {
            // Any drawing failure yields null, which the thumbnail methods return to their callers
            // unchanged.
            e.printStackTrace();
            return null;
        }
        return output;
    }
}
