/*
 * Shows short messages as system toasts or custom-layout toasts from static helpers. Toasts are
 * kept in static slots, and each helper cancels whatever its slot still shows before creating and
 * showing a new one, so a call replaces the previous toast of that slot instead of queuing behind
 * it. The white variants all share one slot, and showToastCenter shares another with
 * showWearResult. showWearResult builds a two-sided result toast from JSON entries supplied by
 * ControlpanelJSONManager and counts consecutive bad results to choose its tip.
 */
package com.renmeza.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ColorUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toast管理类
 */
public class ToastManager {

    /**
     * Slot for the plain system toasts from both show overloads.
     */
    private static Toast mToast;

    /**
     * Shared by all four white variants, so any of them cancels a white toast shown by another.
     */
    private static Toast mWhiteToast;

    private static Toast mBlackToast;

    /**
     * Shared by both showToastCenter overloads and by showWearResult.
     */
    private static Toast mCenterToast;

    private static Toast mTopToast;

    /**
     * Counts consecutive showWearResult calls where both sides reported 2; any other pair resets
     * it, and it also resets after the second tip is chosen.
     */
    private static int badCount;

    public static void show(Context context, String msg) {
        if (context == null)
            return;

        // Building from the application context keeps the static slot from holding on to the
        // caller's activity.
        Context appContext = context.getApplicationContext();
        // Null or empty messages become an empty string, so a blank toast still shows.
        if (TextUtils.isEmpty(msg) || msg == null) {
            msg = "";
        }
        // Cancelling first makes rapid calls replace the visible toast rather than queue behind
        // it.
        if (mToast != null) {
            mToast.cancel();
        }
        // Uses LENGTH_SHORT here; the custom-layout helpers all use LENGTH_LONG.
        mToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void show(Context context, int resId) {
        if (context == null)
            return;

        Context appContext = context.getApplicationContext();
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(appContext, resId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    //显示自定义toast,居下
    public static void showBlackToast(Context context, String message) {
        if (context == null)
            return;

        // Any failure while inflating or showing is printed and swallowed, so the caller gets
        // neither a toast nor an exception.
        try {
            Context appContext = context.getApplicationContext();
            if (mBlackToast != null) {
                mBlackToast.cancel();
            }
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            View v = LayoutInflater.from(appContext).inflate(R.layout.view_toast_custom, null);
            TextView tv = v.findViewById(R.id.tvToast);
            tv.setText(message);
            mBlackToast = new Toast(appContext);
            // Bottom-centred and raised 260 px from the bottom edge.
            mBlackToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 260);
            mBlackToast.setDuration(Toast.LENGTH_LONG);
            mBlackToast.setView(v);
            mBlackToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示自定义toast,居下
    public static void showWhiteToast(Context context, int resID, String message) {
        if (context == null) return;

        try {
            Context appContext = context.getApplicationContext();
            if (mWhiteToast != null) {
                mWhiteToast.cancel();
            }
            View v = LayoutInflater.from(appContext).inflate(R.layout.view_toast_complete, null);
            TextView tv = v.findViewById(R.id.tvToast);
            ImageView imageView = v.findViewById(R.id.image_toast);
            tv.setText(message);
            // resID must be a drawable resource; it is the icon shown next to the text.
            imageView.setImageResource(resID);
            mWhiteToast = new Toast(appContext);
            mWhiteToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 260);
            mWhiteToast.setDuration(Toast.LENGTH_LONG);
            mWhiteToast.setView(v);
            mWhiteToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示自定义toast,居上
    public static void showWhiteToastTop(Context context, int resID, String message) {
        if (context == null) return;

        try {
            Context appContext = context.getApplicationContext();
            if (mWhiteToast != null) {
                mWhiteToast.cancel();
            }

            View v = LayoutInflater.from(appContext).inflate(R.layout.view_toast_complete_top, null);
            TextView tv = v.findViewById(R.id.tvToast);
            ImageView imageView = v.findViewById(R.id.image_toast);
            tv.setText(message);
            imageView.setImageResource(resID);
            mWhiteToast = new Toast(appContext);
            // Top-centred and 120 px down, using a top-specific layout.
            mWhiteToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 120);
            mWhiteToast.setDuration(Toast.LENGTH_LONG);
            mWhiteToast.setView(v);
            mWhiteToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示自定义toast,居下
    public static void showWhiteToastBottom(Context context, String message) {
        if (context == null) return;

        try {
            Context appContext = context.getApplicationContext();
            if (mWhiteToast != null) {
                mWhiteToast.cancel();
            }
            View v = LayoutInflater.from(appContext).inflate(R.layout.view_toast_complete_bottom, null);
            TextView tv = v.findViewById(R.id.tvToast);
            tv.setText(message);
            mWhiteToast = new Toast(appContext);
            mWhiteToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 260);
            mWhiteToast.setDuration(Toast.LENGTH_LONG);
            mWhiteToast.setView(v);
            mWhiteToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWhiteToastCenter(Context context, String message) {
        if (context == null) return;

        try {
            Context appContext = context.getApplicationContext();
            if (mWhiteToast != null) {
                mWhiteToast.cancel();
            }
            // Reuses the bottom layout; only the gravity differs from showWhiteToastBottom.
            View v = LayoutInflater.from(appContext).inflate(R.layout.view_toast_complete_bottom, null);
            TextView tv = v.findViewById(R.id.tvToast);
            tv.setText(message);
            mWhiteToast = new Toast(appContext);
            mWhiteToast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 260);
            mWhiteToast.setDuration(Toast.LENGTH_LONG);
            mWhiteToast.setView(v);
            mWhiteToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null message shows nothing. Unlike the helpers above, the given context is used directly
     * for inflating and for the toast.
     */
    public static void showToastCenter(Context context, String message) {
        if (message == null)
            return;
        try {
            if (mCenterToast != null) {
                mCenterToast.cancel();
            }
            View v = LayoutInflater.from(context).inflate(R.layout.view_toast_custom, null);
            TextView tv = v.findViewById(R.id.tvToast);
            tv.setText(message);
            mCenterToast = new Toast(context);
            mCenterToast.setGravity(Gravity.CENTER, 0, 0);
            mCenterToast.setDuration(Toast.LENGTH_LONG);
            mCenterToast.setView(v);
            mCenterToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showToastCenter(Context context, int layoutID, String message) {
        if (message == null)
            return;
        try {
            if (mCenterToast != null) {
                mCenterToast.cancel();
            }
            // The supplied layout must contain a TextView with id tvToast; otherwise the lookup
            // yields null, setText throws, and the catch leaves nothing shown.
            View v = LayoutInflater.from(context).inflate(layoutID, null);
            TextView tv = v.findViewById(R.id.tvToast);
            tv.setText(message);
            mCenterToast = new Toast(context);
            mCenterToast.setGravity(Gravity.CENTER, 0, 0);
            mCenterToast.setDuration(Toast.LENGTH_LONG);
            mCenterToast.setView(v);
            mCenterToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void showToastTop(Context context, String message) {
        if (message == null)
            return;
        try {
            if (mTopToast != null) {
                mTopToast.cancel();
            }
            View v = LayoutInflater.from(context).inflate(R.layout.view_toast_custom, null);
            TextView tv = v.findViewById(R.id.tvToast);
            tv.setText(message);
            mTopToast = new Toast(context);
            // Placed 260 px below the top edge.
            mTopToast.setGravity(Gravity.TOP, 0, 260);
            mTopToast.setDuration(Toast.LENGTH_LONG);
            mTopToast.setView(v);
            mTopToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showWearResult(Context context, int lresultType, int rresultType) {
        JSONArray peidaiTipJson = ControlpanelJSONManager.getInstance().getPeidaiTipJson();
        // The tip is chosen before the entries are looked up, so badCount advances even when the
        // JSON is missing or has no match and no toast appears. Example: three (2, 2) calls in a
        // row give counts 1, 2, 3; the first two show getPeidaiAlarmTip, and the third shows
        // getPeidaiAlarmTip2 and resets the count to 0.
        if (lresultType == 2 && rresultType == 2) {
            badCount++;
        } else {
            badCount = 0;
        }
        String message;
        if (badCount < 3) {
            message = ControlpanelJSONManager.getInstance().getPeidaiAlarmTip();
        } else {
            message = ControlpanelJSONManager.getInstance().getPeidaiAlarmTip2();
            badCount = 0;
        }
        if (peidaiTipJson == null) return;
        JSONObject leftJSON = null;
        JSONObject rightJSON = null;
        // Each entry's resultType (0 when absent) is compared against both sides; a later match
        // replaces an earlier one, and one entry can serve both sides when the two types are
        // equal.
        for (int i = 0; i < peidaiTipJson.length(); i++) {
            try {
                int resultType = peidaiTipJson.getJSONObject(i).optInt("resultType");
                if (resultType == lresultType) {
                    leftJSON = peidaiTipJson.getJSONObject(i);
                }
                if (resultType == rresultType) {
                    rightJSON = peidaiTipJson.getJSONObject(i);
                }
            } catch (JSONException e) {
                // A non-object entry raises JSONException, rethrown unchecked; this loop lies
                // outside the try below, so the exception reaches the caller.
                throw new RuntimeException(e);
            }
        }
        // Without an entry for each side nothing is shown, and the previous center toast stays up
        // because it is cancelled only after this check.
        if (leftJSON == null || rightJSON == null) return;
        try {
            if (mCenterToast != null) {
                mCenterToast.cancel();
            }
            View v = LayoutInflater.from(context).inflate(R.layout.view_toast_anc_result, null);
            SimpleDraweeView leftFlagImageview = v.findViewById(R.id.left_flag_imageview);
            SimpleDraweeView rightFlagImageview = v.findViewById(R.id.right_flag_imageview);
            TextView leftTitle = v.findViewById(R.id.left_title_textview);
            TextView rightTitle = v.findViewById(R.id.right_title_textview);
            TextView leftTextview = v.findViewById(R.id.left_result_textview);
            TextView rightTextview = v.findViewById(R.id.right_result_textview);
            TextView textview = v.findViewById(R.id.alarm_tip_textview);
            // The left side reads licon, ltitle and ldescribe and the right side reads ricon,
            // rtitle and rdescribe from their entries, while both take color from the shared key;
            // missing strings default to empty.
            String licon = leftJSON.optString("licon", "");
            int lcolor;
            // If parsing the color throws, the title falls back to opaque black, 0xFF000000.
            try {
                lcolor = ColorUtils.string2Int(leftJSON.optString("color"));
            } catch (Exception e) {
                lcolor = 0xFF000000;
            }
            String ltitle = leftJSON.optString("ltitle", "");
            String ldescribe = leftJSON.optString("ldescribe", "");
            String ricon = rightJSON.optString("ricon", "");
            int rcolor;
            try {
                rcolor = ColorUtils.string2Int(rightJSON.optString("color"));
            } catch (Exception e) {
                rcolor = 0xFF000000;
            }
            String rtitle = rightJSON.optString("rtitle", "");
            String rdescribe = rightJSON.optString("rdescribe", "");
            leftFlagImageview.setImageURI(licon);
            leftTitle.setTextColor(lcolor);
            leftTitle.setText(ltitle);
            leftTextview.setText(ldescribe);
            rightFlagImageview.setImageURI(ricon);
            rightTitle.setTextColor(rcolor);
            rightTitle.setText(rtitle);
            rightTextview.setText(rdescribe);
            textview.setText(message);

            // Created with the caller's context, unlike the application-context helpers, and
            // placed at the exact center.
            mCenterToast = new Toast(context);
            mCenterToast.setGravity(Gravity.CENTER, 0, 0);
            mCenterToast.setDuration(Toast.LENGTH_LONG);
            mCenterToast.setView(v);
            mCenterToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
