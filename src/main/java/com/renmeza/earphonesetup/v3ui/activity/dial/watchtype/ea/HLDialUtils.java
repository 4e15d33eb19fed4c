/*
 * Builds custom watch-face dials from a background bitmap and the watch's screen description, in
 * two styles: a text style with digital time and date in a chosen colour, and a pointer style with
 * hour, minute and second hand images from the app's assets, plus an optional frame overlay.
 * Previews are rendered off the main thread by the two AsyncTask inner classes. Each task enlarges
 * the background until it covers the full screen, picks layout numbers or a backing image from the
 * screen width, and passes the bitmap to a PreviewBitmapCallback on the main thread. The two
 * createXxxDialBin methods fill a parameter object and hand it to a generator. The generator
 * reports a file path through CustomDialCallback; it is destroyed there and the path is then
 * forwarded to the caller's DialCallback. Screen sizes or styles missing from the tables give a
 * null preview or a null path.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.ea;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.evvirio.bluetooth.model.EABleWatchInfo;
import com.example.custom_dial.CustomDialCallback;
import com.example.custom_dial.CustomDiffTxtColorDialParam;
import com.example.custom_dial.CustomPointDialParam;
import com.example.custom_dial.NewRGBAPlatformDiffTxtUtils;
import com.example.custom_dial.NewRGBApointUtils;
import com.renmeza.base.MyApplication;

public class HLDialUtils {
    /**
     * Taken from the runtime class, so log lines carry this class's simple name; the preview tasks
     * use it too through the outer instance.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Returns at once. The preview arrives later through callback.getPreview on the main thread,
     * and it is null when the screen width is not in TxtPreviewTask's layout table.
     * AsyncTask.execute must be called from the main thread.
     */
    public void createTxtPreviewDial(Bitmap bGround, EABleWatchInfo watchInfo, int textColor, Context context, PreviewBitmapCallback callback) {
        new TxtPreviewTask(bGround, watchInfo, textColor, context, callback).execute();
    }

    /**
     * currentType becomes PointPreviewTask.pointStyle. Values 1 to 6 select a backing image; any
     * other value gives a null preview. Like the text variant, this only starts the task and
     * reports through the callback.
     */
    public void createPointPreviewDial(Bitmap bGround, EABleWatchInfo watchInfo, int currentType, Context context, PreviewBitmapCallback callback) {
        new PointPreviewTask(bGround, watchInfo, currentType, context, callback).execute();
    }

    /**
     * Picks text-layout numbers for the screen width (start point, the wx/wy pair and the date x)
     * and passes them, with the screen and preview sizes, to NewRGBAPlatformDiffTxtUtils, which
     * writes the dial file. programType is used as the text colour. These numbers are kept apart
     * from the similar table in TxtPreviewTask, so a width added or changed here must be changed
     * there too if the preview should match.
     */
    public void createTxtDialBin(Bitmap backBitmap, EABleWatchInfo watchInfo, int programType, Context context, Bitmap previewBitmap, DialCallback dialCallback) {
        int lcd_full_w = watchInfo.getLcd_full_w();
        int screenType = watchInfo.getLcd_full_type();
        int lcd_full_h = watchInfo.getLcd_full_h();
        int lcd_pixel_type = watchInfo.getLcd_pixel_type();
        // startX doubles as the "supported layout" flag: it stays 0 unless a case below sets it.
        // startY has no initial value, so every branch of the switch must assign it, or the code
        // will not compile.
        int wx = 0, wy = 0, startX = 0, startY;
        int dateX = 0;
        // Worked example: a 466-wide screen gives startX 127, startY 30, wx 165, wy 140 and dateX
        // 235, and then goes on to build the dial.
        switch (lcd_full_w) {
            case 466:
                dateX = 235;
                startX = 127;
                startY = 30;
                wx = 165;
                wy = 140;
                break;
            case 390: {
                // Logs at error level each time the 390 branch runs; it does not change any value.
                Log.e(TAG, "走了这里");
                startY = 40;
                // For 390-wide screens the date x depends on pixel type and height: pixel type 2
                // with height 450 gives 190, pixel type 2 with any other height gives 200, and any
                // other pixel type gives 220. The other numbers are the same for all three.
                if (lcd_pixel_type == 2) {
                    if (lcd_full_h == 450) {
                        dateX = 210 - 20;
                    } else {
                        dateX = 210 - 10;
                    }
                } else {
                    dateX = 230 - 10;
                }
                startX = 96;
                wx = 95;
                wy = 140;
            }
            break;
            case 410:
                startY = 20;
                wy = 140;
                wx = 117;
                dateX = 193;
                startX = 105;
                break;
            case 412:
                startY = 20;
                wy = 140;
                wx = 118;
                dateX = 193;
                startX = 107;
                break;
            case 240:
                // At width 240, screen type 1 gets a fixed layout (80, 84, 58, 30, 133). Other
                // types start from wx 60, wy 70, startX 47, startY 20, and then height adjusts wx
                // and dateX.
                if (screenType == 1) {
                    wx = 80;
                    wy = 84;
                    startX = 58;
                    startY = 30;
                    dateX = 133;
                } else {
                    wx = 60;
                    startY = 20;
                    wy = 70;
                    startX = 47;
                    // Height 296 gives wx 75 and dateX 129, height 280 gives 72 and 140, and any
                    // other height keeps wx 60 with dateX 146.
                    if (lcd_full_h == 296) {
                        wx = 75;
                        dateX = 129;
                    } else if (lcd_full_h == 280) {
                        wx = 72;
                        dateX = 140;
                    } else {
                        dateX = 146;
                    }
                }
                break;
            case 368:
                startX = 98;
                wx = 98;
                wy = 95;
                startY = 20;
                dateX = 193 - 30;
                break;
            // Width 360 sets startX, wy and startY first, then takes wx and dateX from the screen
            // type and watch type. One branch resets startX to 0, so the outcome depends on the
            // inputs.
            case 360: {
                startX = 90;
                wy = 95;
                startY = 20;
                // For screen type 1 the watch type string decides. A case-insensitive exact match
                // of the first name gives wx and dateX 125. A type containing the second name
                // gives wx 120 and dateX 123. Any other non-empty type gives 100 and 140.
                if (screenType == 1) {
                    // TextUtils.isEmpty is true for both null and "", so a missing watch type
                    // falls to the branch that clears startX and ends with a null path.
                    if (!TextUtils.isEmpty(watchInfo.getWatchType())) {
                        if (watchInfo.getWatchType().equalsIgnoreCase("APEX_G16")) {
                            wx = 125;
                            dateX = wx;
                        } else if (watchInfo.getWatchType().contains("Solar Neo")) {
                            wx = 120;
                            dateX = wx + 3;
                        } else {
                            wx = 100;
                            dateX = 140;
                        }
                    } else {
                        // round screen without a watch type gets no dial
                        startX = 0;
                    }
                } else {
                    // Screen types other than 1 at width 360 use dateX 105 and wx 135 and do not
                    // look at the watch type.
                    dateX = 105;
                    wx = 135;
                }
            }
            break;
            case 356:
                startY = 20;
                wx = 75;
                wy = 95;
                // The sum works out to a date x of 155; the terms are kept as written so the
                // offsets stay visible.
                dateX = 183 - 10 - 18;
                startX = 88;
                break;
            case 340:
                // wx works out to 98, and dateX below to 167.
                wx = 95 + 3;
                wy = 110;
                startY = 35;
                dateX = 5 + 162;
                startX = 95;
                break;
            case 320:
                wx = 95;
                wy = 110;
                startY = 35;
                // dateX works out to 150 for 320-wide screens.
                dateX = 5 + 145;
                startX = 82;
                break;
            default:
                // Unknown widths leave startX at 0, so the check below reports a null path; startY
                // is set here only because the compiler needs it assigned.
                startY = 0;
                break;
        }
        // Reached with startX 0 for any width outside the table, and for 360-wide type-1 screens
        // with no watch type. Both cases skip the generator.
        if (startX != 0) {
            CustomDiffTxtColorDialParam param = new CustomDiffTxtColorDialParam();
            param.setDateX(dateX);
            param.setWy(wy);
            param.setWx(wx);
            param.setStartY(startY);
            param.setStartX(startX);
            // programType is passed as the text colour, so callers must pass a colour value here
            // rather than a style index.
            param.setTxtColor(programType);
            param.setScreenType(screenType);
            // The corner radius and the preview width and height come from watchInfo. They are
            // passed next to the full-screen size, so the generator gets both the screen geometry
            // and the preview geometry.
            param.setCornerRadius(watchInfo.getLcd_preview_radius());
            param.setScreenWidth(lcd_full_w);
            param.setScreenHigh(lcd_full_h);
            param.setpWidth(watchInfo.getLcd_preview_w());
            param.setpHigh(watchInfo.getLcd_preview_h());
            param.setBackBitmap(backBitmap);
            param.setPreviewBitmap(previewBitmap);
            // Built with the application context and the watch's pixel type. showData(true) is
            // called before production, as in the preview task.
            NewRGBAPlatformDiffTxtUtils rgbaPlatformDiffTxtUtils = new NewRGBAPlatformDiffTxtUtils(context.getApplicationContext(), watchInfo.getLcd_pixel_type());
            rgbaPlatformDiffTxtUtils.showData(true);
            // The path comes back only through dialPath. The generator is destroyed first, so it
            // is released even when dialCallback is null, and it must not be used after this
            // point.
            rgbaPlatformDiffTxtUtils.produceDialBin(param, new CustomDialCallback() {
                @Override
                public void dialPath(String path) {
                    rgbaPlatformDiffTxtUtils.destroy();
                    if (dialCallback != null) {
                        dialCallback.dialFile(path);
                    }
                }
            });
        } else {
            // The unsupported-layout path still calls back, with null, so a caller waiting on
            // dialFile is not left hanging.
            if (dialCallback != null) {
                dialCallback.dialFile(null);
            }
        }

    }

    /**
     * programType 1 to 6 selects a pointer style. The screen width, and for some widths the
     * height, pixel type or screen type, selects which hand images to load and the hTop, mTop and
     * sTop numbers that go with them. Styles 3 to 6 also load a frame image and exist only for
     * widths 240 and 466. Any exception, such as a failed asset open, is caught and ends the
     * method without calling dialCallback.
     */
    public void createPointDialBin(Bitmap backBitmap, EABleWatchInfo watchInfo, Context context, int programType, Bitmap previewBitmap, DialCallback dialCallback) {
        try {
            // Assets are read through MyApplication's context, not the context parameter, which is
            // used only to build the generator.
            AssetManager asset = MyApplication.getContext().getAssets();
            int lcd_full_w = watchInfo.getLcd_full_w();
            int lcd_full_h = watchInfo.getLcd_full_h();
            int lcd_full_type = watchInfo.getLcd_full_type();
            int lcd_pixel_type = watchInfo.getLcd_pixel_type();
            // Screen and preview geometry is set before the style switch because it is the same
            // for every style; the switch adds only images and top values.
            CustomPointDialParam param = new CustomPointDialParam();
            param.setBackBitmap(backBitmap);
            param.setCornerRadius(watchInfo.getLcd_preview_radius());
            param.setPreviewHigh(watchInfo.getLcd_preview_h());
            param.setPreviewWidth(watchInfo.getLcd_preview_w());
            param.setScreenHigh(lcd_full_h);
            param.setScreenType(lcd_full_type);
            param.setScreenWidth(lcd_full_w);
            // frameBitmap starts as null and is assigned only in styles 3 to 6. The three hand
            // bitmaps are assigned in every branch, including the else branches that set null,
            // which satisfies definite assignment.
            Bitmap hourBitmap, minuteBitmap, secondBitmap, frameBitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            // Worked example: programType 2 on a 466-wide screen loads the three white 466 hand
            // images with tops 126, 41 and 17, and no frame.
            switch (programType) {
                case 1:// 经典黑底
                    // At width 240, height 240 uses the circle hand images with tops 65, 23 and 9,
                    // height 296 uses the plain 240 images with 90, 47 and 35, and any other
                    // height uses the plain images with 83, 40 and 27.
                    if (lcd_full_w == 240) {
                        if (lcd_full_h == 240) {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_240_circle.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_240_circle.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_240_circle.webp"));
                            // The three top values are paired with the hour, minute and second
                            // images loaded just above and are set in the same order in every
                            // branch.
                            param.sethTop(65);
                            param.setmTop(23);
                            param.setsTop(9);
                        } else if (lcd_full_h == 296) {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_240.webp"));
                            param.sethTop(90);
                            param.setmTop(47);
                            param.setsTop(35);
                        } else {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_240.webp"));
                            param.sethTop(83);
                            param.setmTop(40);
                            param.setsTop(27);
                        }
                    } else if (lcd_full_w == 466) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_466.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_466.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_466.webp"));
                        param.sethTop(126);
                        param.setmTop(41);
                        param.setsTop(17);
                    } else if (lcd_full_w == 320) {
                        // Both height branches load the same 320 images with tops 118, 64 and 45,
                        // so at this width the height does not change the result.
                        if (lcd_full_h == 386) {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_320.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_320.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_320.webp"));
                            param.sethTop(118);
                            param.setmTop(64);
                            param.setsTop(45);
                        } else {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_320.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_320.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_320.webp"));
                            param.sethTop(118);
                            param.setmTop(64);
                            param.setsTop(45);
                        }
                    } else if (lcd_full_w == 340) {
                        // Width 340 reuses the 320 images but with its own tops of 92, 42 and 23.
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_320.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_320.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_320.webp"));
                        param.sethTop(92);
                        param.setmTop(42);
                        param.setsTop(23);
                    } else if (lcd_full_w == 356) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_356.webp"));
                        param.sethTop(104);
                        param.setmTop(64);
                        param.setsTop(36);
                    } else if (lcd_full_w == 360) {
                        // Widths 360, 368, 390, 410 and 412 all reuse the 356 images; only the
                        // three top values differ, growing from 84 at width 360 to 156 at width
                        // 412.
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_356.webp"));
                        param.sethTop(84);
                        param.setmTop(44);
                        param.setsTop(16);
                    } else if (lcd_full_w == 368) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_356.webp"));
                        param.sethTop(128);
                        param.setmTop(88);
                        param.setsTop(60);
                    } else if (lcd_full_w == 390) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_356.webp"));
                        // At width 390, pixel type 2 gives tops 130, 89 and 62, and any other
                        // pixel type gives 100, 60 and 31.
                        if (lcd_pixel_type == 2) {
                            param.sethTop(130);
                            param.setmTop(89);
                            param.setsTop(62);
                        } else {
                            param.sethTop(100);
                            param.setmTop(60);
                            param.setsTop(31);
                        }
                    } else if (lcd_full_w == 410) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_356.webp"));
                        param.sethTop(155);
                        param.setmTop(115);
                        param.setsTop(87);
                    } else if (lcd_full_w == 412) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_356.webp"));
                        param.sethTop(156);
                        param.setmTop(116);
                        param.setsTop(88);
                    } else {
                        // Widths outside the list leave all hands null, which the hourBitmap check
                        // turns into a null path.
                        hourBitmap = null;
                        minuteBitmap = null;
                        secondBitmap = null;
                    }
                    break;
                // Same width and height table as style 1, with the white image set in place of the
                // black; the top values match style 1 entry for entry.
                case 2:// 经典白底
                    if (lcd_full_w == 240) {
                        if (lcd_full_h == 240) {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_240_circle.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_240_circle.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_240_circle.webp"));
                            param.sethTop(65);
                            param.setmTop(23);
                            param.setsTop(9);
                        } else if (lcd_full_h == 296) {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_240.webp"));
                            param.sethTop(90);
                            param.setmTop(47);
                            param.setsTop(35);
                        } else {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_240.webp"));
                            param.sethTop(83);
                            param.setmTop(40);
                            param.setsTop(27);
                        }
                    } else if (lcd_full_w == 466) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_466.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_466.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_466.webp"));
                        param.sethTop(126);
                        param.setmTop(41);
                        param.setsTop(17);
                    } else if (lcd_full_w == 320) {
                        if (lcd_full_h == 386) {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_320.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_320.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_320.webp"));
                            param.sethTop(118);
                            param.setmTop(64);
                            param.setsTop(45);
                        } else {
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_320.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_320.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_320.webp"));
                            param.sethTop(118);
                            param.setmTop(64);
                            param.setsTop(45);
                        }
                    } else if (lcd_full_w == 340) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_320.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_320.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_320.webp"));
                        param.sethTop(92);
                        param.setmTop(42);
                        param.setsTop(23);
                    } else if (lcd_full_w == 356) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_356.webp"));
                        param.sethTop(104);
                        param.setmTop(64);
                        param.setsTop(36);
                    } else if (lcd_full_w == 360) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_356.webp"));
                        param.sethTop(84);
                        param.setmTop(44);
                        param.setsTop(16);
                    } else if (lcd_full_w == 368) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_356.webp"));
                        param.sethTop(128);
                        param.setmTop(88);
                        param.setsTop(60);
                    } else if (lcd_full_w == 390) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_356.webp"));
                        if (lcd_pixel_type == 2) {
                            param.sethTop(130);
                            param.setmTop(89);
                            param.setsTop(62);
                        } else {
                            param.sethTop(100);
                            param.setmTop(60);
                            param.setsTop(31);
                        }
                    } else if (lcd_full_w == 410) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_356.webp"));
                        param.sethTop(155);
                        param.setmTop(115);
                        param.setsTop(87);
                    } else if (lcd_full_w == 412) {
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_356.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_356.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_356.webp"));
                        param.sethTop(156);
                        param.setmTop(116);
                        param.setsTop(88);
                    } else {
                        hourBitmap = null;
                        minuteBitmap = null;
                        secondBitmap = null;
                    }
                    break;
                // Frame styles cover only widths 240 and 466. Style 3 chooses the 240 variant by
                // height (240 means the circle set), while styles 4 to 6 choose it by
                // lcd_full_type == 1.
                case 3:// 刻度+文字黑底
                    if (lcd_full_w == 240) {
                        if (lcd_full_h == 240) {
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_txt_black_240_circle.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_240_circle.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_240_circle.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_240_circle.webp"));
                            param.sethTop(65);
                            param.setmTop(23);
                            param.setsTop(9);
                        } else {
                            // Every 240-wide height other than 240, including 296, takes the
                            // 240_280 frame with tops 83, 40 and 27, unlike styles 1 and 2, which
                            // use 90, 47 and 35 for height 296.
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_txt_black_240_280.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_240.webp"));
                            param.sethTop(83);
                            param.setmTop(40);
                            param.setsTop(27);
                        }
                    } else if (lcd_full_w == 466) {
                        frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_txt_black_466_circle.webp"));
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_466.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_466.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_466.webp"));
                        param.sethTop(126);
                        param.setmTop(41);
                        param.setsTop(17);
                    } else {
                        // For frame styles, every width except 240 and 466 ends with a null path.
                        hourBitmap = null;
                        minuteBitmap = null;
                        secondBitmap = null;
                    }
                    break;
                case 4:// 刻度+文字白底
                    if (lcd_full_w == 240) {
                        // Screen type 1 picks the circle frame and hands with tops 65, 23 and 9;
                        // other types pick the 240_280 set with 83, 40 and 27. The same split
                        // repeats in styles 5 and 6.
                        if (watchInfo.getLcd_full_type() == 1) {
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_txt_white_240_circle.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_240_circle.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_240_circle.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_240_circle.webp"));
                            param.sethTop(65);
                            param.setmTop(23);
                            param.setsTop(9);
                        } else {
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_txt_white_240_280.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_240.webp"));
                            param.sethTop(83);
                            param.setmTop(40);
                            param.setsTop(27);
                        }
                    } else if (lcd_full_w == 466) {
                        frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_txt_white_466_circle.webp"));
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_466.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_466.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_466.webp"));
                        param.sethTop(126);
                        param.setmTop(41);
                        param.setsTop(17);
                    } else {
                        hourBitmap = null;
                        minuteBitmap = null;
                        secondBitmap = null;
                    }
                    break;
                case 5: // 刻度黑底
                    if (lcd_full_w == 240) {
                        if (watchInfo.getLcd_full_type() == 1) {
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_kedu_black_240_circle.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_240_circle.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_240_circle.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_240_circle.webp"));
                            param.sethTop(65);
                            param.setmTop(23);
                            param.setsTop(9);
                        } else {
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_kedu_black_240_280.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_240.webp"));
                            param.sethTop(83);
                            param.setmTop(40);
                            param.setsTop(27);
                        }
                    } else if (lcd_full_w == 466) {
                        frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_kedu_black_466_circle.webp"));
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_black_466.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_black_466.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_black_466.webp"));
                        param.sethTop(126);
                        param.setmTop(41);
                        param.setsTop(17);
                    } else {
                        hourBitmap = null;
                        minuteBitmap = null;
                        secondBitmap = null;
                    }
                    break;
                case 6: // 刻度白底
                    if (lcd_full_w == 240) {
                        if (watchInfo.getLcd_full_type() == 1) {
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_kedu_white_240_circle.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_240_circle.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_240_circle.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_240_circle.webp"));
                            param.sethTop(65);
                            param.setmTop(23);
                            param.setsTop(9);
                        } else {
                            frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_kedu_white_240_280.webp"));
                            hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_240.webp"));
                            minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_240.webp"));
                            secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_240.webp"));
                            param.sethTop(83);
                            param.setmTop(40);
                            param.setsTop(27);
                        }
                    } else if (lcd_full_w == 466) {
                        frameBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/frame_point_kedu_white_466_circle.webp"));
                        hourBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_hour_white_466.webp"));
                        minuteBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_minute_white_466.webp"));
                        secondBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/point_second_white_466.webp"));
                        param.sethTop(126);
                        param.setmTop(41);
                        param.setsTop(17);
                    } else {
                        hourBitmap = null;
                        minuteBitmap = null;
                        secondBitmap = null;
                    }
                    break;
                // Style numbers outside 1 to 6 load nothing and end with a null path.
                default:
                    hourBitmap = null;
                    minuteBitmap = null;
                    secondBitmap = null;
                    break;
            }
            // hourBitmap alone stands for "a style and size matched", because each branch sets the
            // three hands together. frameBitmap is passed even when null, as it is for styles 1
            // and 2. If BitmapFactory cannot decode the hour asset, it returns null, and that also
            // leads to the null path.
            if (hourBitmap != null) {
                param.setHourBitmap(hourBitmap);
                param.setSecondBitmap(secondBitmap);
                param.setMinuteBitmap(minuteBitmap);
                // The preview bitmap is passed as given; this method does not create or check it.
                param.setPreviewBitmap(previewBitmap);
                param.setFrameBitmap(frameBitmap);
                // Built with the application context and pixel type. It is released in the
                // callback below, so one generator is used for exactly one production.
                NewRGBApointUtils rgbaPointUtils = new NewRGBApointUtils(context.getApplicationContext(), watchInfo.getLcd_pixel_type());
                rgbaPointUtils.produceDialBin(param, new CustomDialCallback() {
                    @Override
                    public void dialPath(String path) {
                        // Destroyed before forwarding the path, as in the text variant; the
                        // generator must not be reused after this.
                        rgbaPointUtils.destroy();
                        if (dialCallback != null) {
                            dialCallback.dialFile(path);
                        }
                    }
                });
            } else {
                // No matching hand set was found, so the caller gets a null path instead of a
                // file.
                if (dialCallback != null) {
                    dialCallback.dialFile(null);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Holds the inputs of one text preview. doInBackground enlarges the background, picks layout
     * numbers by screen width and renders a thumbnail with NewRGBAPlatformDiffTxtUtils;
     * onPostExecute passes the result to the callback on the main thread. As an AsyncTask, each
     * instance can be executed once.
     */
    class TxtPreviewTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap backBitmap;
        EABleWatchInfo watchInfo;
        /**
         * Passed unchanged to produceDialThumbnail as the text colour.
         */
        int txtColor;
        /**
         * Kept only until onPostExecute, which clears it so the finished task no longer holds the
         * context.
         */
        Context mContext;
        PreviewBitmapCallback previewBitmapCallback;

        /**
         * Only stores the arguments; all work waits until execute() runs doInBackground.
         */
        public TxtPreviewTask(Bitmap backBitmap, EABleWatchInfo watchInfo, int txtColor, Context mContext, PreviewBitmapCallback previewBitmapCallback) {
            this.backBitmap = backBitmap;
            this.watchInfo = watchInfo;
            this.txtColor = txtColor;
            this.mContext = mContext;
            this.previewBitmapCallback = previewBitmapCallback;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // 对图片进行缩放添加文字
            if (backBitmap != null) {
                // The background is enlarged only when it is narrower or shorter than the full
                // screen; an image that already covers the screen is left as it is, even if
                // larger. A null background skips this step and is passed on as null.
                int bWidth = backBitmap.getWidth();
                int bHeight = backBitmap.getHeight();
                // Worked example: a 200x300 background on a 240x280 screen fails the width test,
                // so scaling runs.
                if (bWidth < watchInfo.getLcd_full_w() || bHeight < watchInfo.getLcd_full_h()) {
                    float sWidth = (float) bWidth;
                    float sHeight = (float) bHeight;
                    float multiple1 = watchInfo.getLcd_full_w() * 1.0f / sWidth;
                    float multiple2 = watchInfo.getLcd_full_h() * 1.0f / sHeight;
                    // The larger of the two ratios is used so both sides reach at least screen
                    // size. In the example, 240/200 = 1.2 and 280/300 ≈ 0.93, so 1.2 wins and the
                    // result is 240x360, with the extra height kept.
                    float multiple = Math.max(multiple1, multiple2);
                    Matrix matrix = new Matrix();
                    matrix.setScale(multiple, multiple);
                    // The field is replaced by the scaled copy, which the rest of this method
                    // uses. The filter flag is false, so pixels are not smoothed while scaling.
                    backBitmap = Bitmap.createBitmap(backBitmap, 0, 0, backBitmap.getWidth(), backBitmap.getHeight(), matrix, false);
                    Log.e(TAG, "缩放之后图片的大小,宽:" + backBitmap.getWidth() + ",高:" + backBitmap.getHeight());
                }
            }
            // Layout numbers here are computed again from scratch and differ from createTxtDialBin
            // for several widths (for example 466 gives wx 155 and dateX 245 here), so edits to
            // one table do not affect the other.
            int lcd_full_w = watchInfo.getLcd_full_w();
            int screenType = watchInfo.getLcd_full_type();
            int lcd_full_h = watchInfo.getLcd_full_h();
            int wx = 0, wy = 0, startX = 0, startY;
            int dateX = 0;
            // Worked example: a 240-wide screen of type 0 and height 280 gives startX 47, startY
            // 20, wx 95, wy 70 and dateX 121.
            switch (lcd_full_w) {
                case 240:
                    if (screenType == 1) {
                        wx = 80;
                        wy = 84;
                        startX = 58;
                        startY = 30;
                        dateX = 133;
                    } else {
                        wx = 60;
                        startY = 20;
                        wy = 70;
                        startX = 47;
                        // Heights 296, 280 and 240 all share wx 95 and dateX 121; any other height
                        // keeps wx 60 with dateX 146.
                        if (lcd_full_h == 296 || lcd_full_h == 280 || lcd_full_h == 240) {
                            wx = 95;
                            dateX = 121;
                        } else {
                            dateX = 146;
                        }
                    }
                    break;
                case 466:
                    dateX = 245;
                    startX = 127;
                    startY = 30;
                    wx = 155;
                    wy = 140;
                    break;
                case 390:
                    startY = 20;
                    wx = 95;
                    startX = 95;
                    // Works out to a date x of 220; width 390 here does not look at pixel type or
                    // height.
                    dateX = 210 + 10;
                    wy = 140;
                    break;
                // 410 and 412 fall through to one shared layout.
                case 410:
                case 412:
                    startX = 106;
                    startY = 20;
                    wy = 140;
                    wx = 120;
                    dateX = 210 + 10;
                    break;
                case 368:
                    startX = 98;
                    startY = 20;
                    wy = 95;
                    // wx works out to 112 and dateX below to 193.
                    wx = 98 + 14;
                    dateX = 185 + 8;
                    break;
                case 360:
                    startX = 90;
                    startY = 20;
                    wy = 95;
                    // wx works out to 105 and dateX to 190; unlike the bin method, width 360 here
                    // ignores screen type and watch type.
                    wx = 95 + 10;
                    dateX = 185 + 5;
                    break;
                case 356:
                    startY = 20;
                    wx = 75;
                    wy = 95;
                    dateX = 155;
                    startX = 88;
                    break;
                case 340:
                    wx = 95 + 27;
                    wy = 110;
                    startY = 35;
                    // Works out to a date x of 173 for 340-wide screens, with wx 122 above.
                    dateX = 130 + 8 + 35;
                    startX = 95;
                    break;
                case 320:
                    // wx works out to 115 and dateX to 165 for 320-wide screens.
                    wx = 95 + 20;
                    wy = 110;
                    startY = 35;
                    dateX = 145 + 20;
                    startX = 85;
                    break;
                // Every value is zeroed so that the startX test below returns null for unknown
                // widths.
                default:
                    wx = 0;
                    wy = 0;
                    startY = 0;
                    dateX = 0;
                    startX = 0;
                    break;
            }
            // Same sentinel as in createTxtDialBin: a zero startX means no layout, and the task
            // returns null without creating a generator.
            if (startX != 0) {
                NewRGBAPlatformDiffTxtUtils rgbaPlatformDiffTxtUtils = new NewRGBAPlatformDiffTxtUtils(mContext.getApplicationContext(), watchInfo.getLcd_pixel_type());
                rgbaPlatformDiffTxtUtils.showData(true);
                // Arguments are positional: background, screen width and height, preview radius,
                // screen type, startX, startY, wx, wy, colour, dateX, then preview width and
                // height. Their order must match the generator's parameter list.
                Bitmap bitmap = rgbaPlatformDiffTxtUtils.produceDialThumbnail(backBitmap, lcd_full_w, lcd_full_h, watchInfo.getLcd_preview_radius(), screenType, startX, startY, wx, wy, txtColor, dateX, watchInfo.getLcd_preview_w(), watchInfo.getLcd_preview_h());
                Log.e(TAG, "开始坐标" + startX + "," + startY + ",日期时间坐标:" + wx + "," + wy + "," + dateX + " bitmap " + (bitmap == null));
                // The thumbnail is produced synchronously, so the generator can be destroyed
                // before the bitmap is returned.
                rgbaPlatformDiffTxtUtils.destroy();
                return bitmap;
            }
            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns, so the callback may update views
         * directly.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // mContext is dropped first; the callback then gets the bitmap, which may be null.
            super.onPostExecute(bitmap);
            mContext = null;
            if (previewBitmapCallback != null) {
                previewBitmapCallback.getPreview(bitmap);
            }
        }
    }

    /**
     * Holds the inputs of one pointer preview. The background is enlarged as in TxtPreviewTask, a
     * backing image is chosen from the assets by style and width, and NewRGBApointUtils draws the
     * thumbnail. Any exception turns into a null preview.
     */
    class PointPreviewTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap backBitmap;
        EABleWatchInfo watchInfo;
        Context mContext;
        PreviewBitmapCallback previewBitmapCallback;
        /**
         * Style number 1 to 6, matching the programType values of createPointDialBin; other values
         * give null.
         */
        int pointStyle;

        public PointPreviewTask(Bitmap backBitmap, EABleWatchInfo watchInfo, int pointStyle, Context mContext, PreviewBitmapCallback previewBitmapCallback) {
            this.backBitmap = backBitmap;
            this.watchInfo = watchInfo;
            this.pointStyle = pointStyle;
            this.mContext = mContext;
            this.previewBitmapCallback = previewBitmapCallback;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The whole body is wrapped, so an asset that fails to open, or any other exception,
            // ends with a null preview instead of a crash.
            try {
                // Assets come from MyApplication's context; mContext is used only to build the
                // generator.
                AssetManager asset = MyApplication.getContext().getAssets();
                if (backBitmap != null) {
                    int bWidth = backBitmap.getWidth();
                    int bHeight = backBitmap.getHeight();
                    // Same cover-the-screen scaling as TxtPreviewTask, using the larger of the two
                    // ratios.
                    if (bWidth < watchInfo.getLcd_full_w() || bHeight < watchInfo.getLcd_full_h()) {
                        float sWidth = (float) bWidth;
                        float sHeight = (float) bHeight;
                        float multiple1 = watchInfo.getLcd_full_w() * 1.0f / sWidth;
                        float multiple2 = watchInfo.getLcd_full_h() * 1.0f / sHeight;
                        float multiple = Math.max(multiple1, multiple2);
                        Matrix matrix = new Matrix();
                        matrix.setScale(multiple, multiple);
                        backBitmap = Bitmap.createBitmap(backBitmap, 0, 0, backBitmap.getWidth(), backBitmap.getHeight(), matrix, false);
                        Log.e(TAG, "缩放之后图片的大小,宽:" + backBitmap.getWidth() + ",高:" + backBitmap.getHeight());
                    }
                }
                int lcd_full_w = watchInfo.getLcd_full_w();
                // Styles 1 and 2 cover widths 240 to 412, with widths 320 to 412 all sharing the
                // 356 backing image. Styles 3 to 6 cover only 240 and 466; at 240, lcd_full_type
                // == 1 picks the circle image.
                Bitmap previewBackBitmap;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                // The cases are listed out of numeric order; the style number alone picks the
                // branch.
                switch (pointStyle) {
                    case 1: // 经典黑底
                        if (lcd_full_w == 240) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_240.webp"));
                        } else if (lcd_full_w == 466) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_466.webp"));
                        } else if (lcd_full_w == 320) {
                            // Widths 320 through 412 reuse the 356 backing image, so only 240 and
                            // 466 have their own files in this style.
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else if (lcd_full_w == 340) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else if (lcd_full_w == 356) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else if (lcd_full_w == 360) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else if (lcd_full_w == 368) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else if (lcd_full_w == 390) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else if (lcd_full_w == 410) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else if (lcd_full_w == 412) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_point_356.webp"));
                        } else {
                            previewBackBitmap = null;
                        }
                        break;
                    case 4: // 刻度+文字白底
                        if (lcd_full_w == 240) {
                            // Screen type 1 picks the circle backing image; any other type at
                            // width 240 uses the plain one.
                            if (watchInfo.getLcd_full_type() == 1) {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_txt_point_240_circle.webp"));
                            } else {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_txt_point_240.webp"));
                            }
                        } else if (lcd_full_w == 466) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_txt_point_466_circle.webp"));
                        } else {
                            previewBackBitmap = null;
                        }
                        break;
                    case 3: // 刻度+文字黑底
                        if (lcd_full_w == 240) {
                            if (watchInfo.getLcd_full_type() == 1) {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_txt_point_240_circle.webp"));
                            } else {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_txt_point_240.webp"));
                            }
                        } else if (lcd_full_w == 466) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_txt_point_466_circle.webp"));
                        } else {
                            previewBackBitmap = null;
                        }
                        break;
                    case 6: // 刻度白底
                        if (lcd_full_w == 240) {
                            if (watchInfo.getLcd_full_type() == 1) {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_kedu_point_240_circle.webp"));
                            } else {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_kedu_point_240.webp"));
                            }
                        } else if (lcd_full_w == 466) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_kedu_point_466_circle.webp"));
                        } else {
                            previewBackBitmap = null;
                        }
                        break;
                    case 5: // 刻度黑底
                        if (lcd_full_w == 240) {
                            if (watchInfo.getLcd_full_type() == 1) {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_kedu_point_240_circle.webp"));
                            } else {
                                previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_kedu_point_240.webp"));
                            }
                        } else if (lcd_full_w == 466) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_black_kedu_point_466_circle.webp"));
                        } else {
                            previewBackBitmap = null;
                        }
                        break;
                    case 2: // 经典白底
                        if (lcd_full_w == 240) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_240.webp"));
                        } else if (lcd_full_w == 466) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_466.webp"));
                        } else if (lcd_full_w == 320) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else if (lcd_full_w == 340) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else if (lcd_full_w == 356) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else if (lcd_full_w == 360) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else if (lcd_full_w == 368) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else if (lcd_full_w == 390) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else if (lcd_full_w == 410) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else if (lcd_full_w == 412) {
                            previewBackBitmap = BitmapFactory.decodeStream(asset.open("dial/EADial/thum_white_point_356.webp"));
                        } else {
                            previewBackBitmap = null;
                        }
                        break;
                    default:
                        previewBackBitmap = null;
                        break;
                }
                // A null backing image means the style or width is not supported, and the task
                // returns null without creating a generator.
                if (previewBackBitmap != null) {
                    NewRGBApointUtils rgbaPointUtils = new NewRGBApointUtils(mContext.getApplicationContext(), watchInfo.getLcd_pixel_type());
                    // Only the preview width, height and radius are passed, not the full screen
                    // size; the scaled background and the chosen backing image are the only images
                    // given.
                    Bitmap previewBitmap = rgbaPointUtils.produceDialThumbnail(backBitmap, watchInfo.getLcd_preview_w(), watchInfo.getLcd_preview_h(), watchInfo.getLcd_preview_radius(), watchInfo.getLcd_full_type(), previewBackBitmap);
                    // Destroyed right after the synchronous call, before the bitmap is returned.
                    rgbaPointUtils.destroy();
                    return previewBitmap;
                } else {
                    return null;
                }
            } catch (Exception e) {
                // Any exception, such as a failed asset open or a null mContext, reaches the
                // callback as a null preview.
                return null;
            }

        }

        /**
         * Runs on the main thread and drops the context before handing over the result, which is
         * null on any failure or unsupported style.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Clearing the reference lets the context be collected even if the task object is
            // still referenced somewhere.
            mContext = null;
            if (previewBitmapCallback != null) {
                previewBitmapCallback.getPreview(bitmap);
            }
        }
    }
}
