/*
 * Stores per-app notification switches in a LitePal table and turns posted Android notifications
 * into title and text strings. initManager reloads the bundled app list from a raw JSON resource
 * on a background thread, keeping each app's stored notify flag. The SMS and call getters and
 * setters act on the rows keyed "default.sms" and "default.phonecall". A global message switch
 * lives in SharedPreferences, and turning it on cycles the notification listener component.
 * getNotificationData picks an extractor by package name, joins the title and text as
 * "title:text", and falls back to the ticker text.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.NotificationCollectorService;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.utils.FileUtils;
import com.renmeza.utils.SPManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class APPNotificationMamager {
    private static final String TAG = "APPNotificationMamager";

    //区分开内置和自定义的app，在原来的数据库中不会重复存入
    public static void initManager(final Context context) {
        // Runs on the normal thread pool, so the resource read and database writes stay off the
        // caller's thread. Every exception is swallowed silently, including the one raised when
        // the JSON has no "apps" array and apps is null.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> {
            try {
                InputStream is = context.getResources().openRawResource(R.raw.notification_apps);
                JSONObject root = FileUtils.INSTANCE.readJsonFromInputStream(is);
                JSONArray apps = root.optJSONArray("apps");
                //解析JSON
                Type type = new TypeToken<ArrayList<NotificationAppBean>>(){}.getType();
                ArrayList<NotificationAppBean> arrayList = new Gson().fromJson(apps.toString(), type);
                if (arrayList != null && arrayList.size() > 0) {
                    // For each bundled app, copies the notify flag from a stored row with the same
                    // package, so the user's choice survives the reload. Apps with no stored row
                    // keep the flag parsed from JSON.
                    for (NotificationAppBean asset :
                            arrayList) {
                        NotificationAppBean bean = LitePal.where("appPackage = ?", asset.getAppPackage()).findFirst(NotificationAppBean.class);
                        if (bean != null) {
                            asset.setNotify(bean.isNotify());
                        }
                    }
                    // Only rows whose custom column is "0" are removed before the fresh list is
                    // saved; other rows are left untouched. An empty or null parsed list skips
                    // both the delete and the save.
                    LitePal.deleteAll(NotificationAppBean.class, "custom = ?", "0");
                    LitePal.saveAll(arrayList);
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Stores the switch under "notifyMessageSwitch". Only switching on restarts the listener
     * component; switching off just stores false.
     */
    public static void setMessageNotifySwitch(boolean open) {
        SPManager.getInstance().setBooleanValueToSP("notifyMessageSwitch", open);
        if (open) {
            toggleNotificationListenerService(MyApplication.getContext());
        }
    }

    /**
     * Sets the NotificationCollectorService component to disabled and then to enabled, both with
     * DONT_KILL_APP so the process keeps running. Enable must come last so the component ends up
     * on.
     */
    public static void toggleNotificationListenerService(Context context) {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, NotificationCollectorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(context, NotificationCollectorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Returns false when the preference has never been written.
     */
    public static boolean isMessageOpen() {
        return SPManager.getInstance().getBooleanValueFromSP("notifyMessageSwitch", false);
    }

    /**
     * Returns false when no "default.sms" row exists, so a missing row reads the same as a
     * switched-off one.
     */
    public static boolean isSMSOpen() {
        NotificationAppBean byPackageName = LitePal.where("appPackage = ?", "default.sms").findFirst(NotificationAppBean.class);
        if (byPackageName != null) {
            return byPackageName.isNotify();
        }
        return false;
    }

    /**
     * Changes only an existing "default.sms" row. When the row is missing the call does nothing
     * and no row is created.
     */
    public static void setSMSNotify(boolean open) {
        NotificationAppBean byPackageName = LitePal.where("appPackage = ?", "default.sms").findFirst(NotificationAppBean.class);
        if (byPackageName != null) {
            byPackageName.setNotify(open);
            byPackageName.save();
        }
    }

    /**
     * Same lookup as isSMSOpen, but for the "default.phonecall" row; it also returns false when
     * that row is absent.
     */
    public static boolean isCallOpen() {
        NotificationAppBean byPackageName = LitePal.where("appPackage = ?", "default.phonecall").findFirst(NotificationAppBean.class);
        if (byPackageName != null) {
            return byPackageName.isNotify();
        }
        return false;
    }

    /**
     * Changes only an existing "default.phonecall" row and never creates one.
     */
    public static void setCallNotify(boolean open) {
        NotificationAppBean byPackageName = LitePal.where("appPackage = ?", "default.phonecall").findFirst(NotificationAppBean.class);
        if (byPackageName != null) {
            byPackageName.setNotify(open);
            byPackageName.save();
        }
    }

    /**
     * 获取推送消息
     * @param notification
     * @param packgetName
     * @return
     */
    public static String[] getNoticeData(Notification notification, String packgetName) {
        // Packages containing "office.outlook" use the extras-only reader; all others use the
        // reflection-plus-extras reader. Any exception, including a null package name, leaves the
        // result null, so callers must handle a null array.
        String[] textlist=null;
        try {
            if(packgetName.contains("office.outlook")) {
                textlist= getNotidicationTextForN(notification,packgetName);
            }else {
                textlist= getNotificationText(notification);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return textlist;

    }

    /**
     * Builds one display string. A two-element result gives "title:text", for example title "Ann"
     * and text "Hi" give "Ann:Hi", and an empty text part gives "". Anything else falls back to
     * the ticker text, or "" when there is none.
     */
    public static String getNotificationData(Notification notification, String packgetName) {
        String[] textlist=null;
        try {
            if(packgetName.contains("office.outlook")) {
                textlist = getNotidicationTextForN(notification, packgetName);
            }else {
                textlist = getNotificationText(notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.d(TAG, "textlist = " + Arrays.toString(textlist));
        } catch (Exception e) {
            Log.d(TAG, "get textlist error");
        }
        //如果短信息文字内容为空
        if (textlist != null && textlist.length == 2) {

            // An empty body returns "" even when a title exists, and the ticker text is not tried.
            if(TextUtils.isEmpty(textlist[1])){
                return "";
            }
            return textlist[0]+":"+textlist[1];
        }

        // Reached only when extraction returned null, because both extractors otherwise return
        // exactly two elements. This happens for progress notifications, a missing mActions field,
        // or an exception in the Outlook path.
        if (null != notification.tickerText && !TextUtils.isEmpty(notification.tickerText)) {
            return notification.tickerText.toString();
        } else {
            Log.d(TAG, "get ticker is null or empty");
            return "";
        }
    }

    /**
     * 获取通知栏文字
     * @param notification
     * @return
     */
    private static String[] getNotificationText(Notification notification){
        // A non-null contentView triggers a reflection pass over RemoteViews' private mActions
        // list. That pass can end the method with null; otherwise the title and text below come
        // from the extras.
        RemoteViews views = notification.contentView;
        if (views != null) {	//以反射的机制获得布局文件中的内容
            HashMap<Integer, String> textArray = new HashMap<Integer, String>();
            try {
                Class clazz = Class.forName(RemoteViews.class.getName());
                Field[] fields = clazz.getDeclaredFields();
                Log.i(TAG, "outerFields.length = " + fields.length);
                Field actionField = null;
                for (Field field : fields) {
                    if (field.getName().equals("mActions")) {
                        actionField = field;
                        break;
                    }
                }
                // Returns null when RemoteViews has no mActions field, so getNotificationData
                // falls back to the ticker text.
                if (actionField == null) {
                    Log.e(TAG, "actionField is null, return null");
                    return null;
                }
                actionField.setAccessible(true);
                // Inspects each action object field by field. An action with a non-null value and
                // a type field counts as a text entry, keyed 1 and then 2 in order. Collection
                // stops after the second entry.
                ArrayList<?> actions = (ArrayList<?>) actionField.get(views);
                int count = 0;
                for (Object p : actions) {
                    boolean isProgress = false;  // 进度条不显示
                    Integer type = null;
                    Object value = null;
                    for (Field field : p.getClass().getDeclaredFields()) {
                        field.setAccessible(true);
                        if (field.getName().equals("value")) {
                            value = field.get(p);
                        } else if (field.getName().equals("type")) {
                            type = field.getInt(p);
                        } else if (field.getName().equals("methodName")) {
                            String methodName = (String) field.get(p);
                            // A setProgress action makes the method return null, so no text is
                            // forwarded for progress notifications.
                            if (methodName.equals("setProgress")) {
                                isProgress = true;  // 不显示进度条
                                break;
                            }
                        }
                    }
                    if (isProgress) {
                        return null;
                    }
                    if (type != null && value != null) {
                        count = count + 1;
                        textArray.put(count, value.toString());
                        if (count == 2) {
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                // Reflection failures are only logged. The method goes on to read the extras
                // instead of returning null.
                Log.d(TAG, "getText ERROR");
            }

            String[] textList = textArray.values().toArray(new String[0]);
            if (textList == null) {
                Log.i(TAG, "get title and content from notification is null.Set it to be empty string.");
            } else {
                Log.i(TAG, "textArray is " + Arrays.toString(textList));
            }
        }

        // The title and text are read from the notification extras and default to empty strings.
        String[] titlelist = new String[2];
        String title = "";
        String text = "";

        try {
            // Bundle.getString returns null when the extra is a CharSequence that is not a String,
            // such as styled text. The else branch reads that case with getCharSequence and
            // converts it with toString(). The catch retries with getCharSequence alone.
            if (notification.extras.getString(Notification.EXTRA_TITLE) instanceof String) {
                title = notification.extras.getString(Notification.EXTRA_TITLE);
            } else if (notification.extras.getCharSequence(Notification.EXTRA_TITLE) != null) {
                title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (notification.extras.getCharSequence(Notification.EXTRA_TITLE) != null) {
                    title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        try {
            // Text tries getCharSequence first, the reverse of the title order; the catch retries
            // with getString.
            if (notification.extras.getCharSequence(Notification.EXTRA_TEXT) != null) {
                text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            } else if (notification.extras.getString(Notification.EXTRA_TEXT) instanceof String) {
                text = notification.extras.getString(Notification.EXTRA_TEXT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (notification.extras.getString(Notification.EXTRA_TEXT) instanceof String) {
                    text = notification.extras.getString(Notification.EXTRA_TEXT);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Normalises both slots, so the returned array never holds null: a missing or empty value
        // becomes "".
        if (TextUtils.isEmpty(title)) {
            titlelist[0] = "";
        } else {
            titlelist[0] = title;
        }
        if (TextUtils.isEmpty(text)) {
            titlelist[1] = "";
        } else {
            titlelist[1] = text;
        }
        try {
            Log.e(TAG, "getNotificationText(), text list = " + Arrays.toString(titlelist));
        }catch (Exception e) {
            Log.e(TAG, "getNotificationText Exception");
        }


        return titlelist;
    }

    /**
     * Unlike getNotificationText, this does not normalise its slots, so either can be null when
     * the extra is absent or is not a String. A null notification returns null.
     */
    private static String[] getNotidicationTextForN(Notification notification, String packukgName) {
        if (notification == null){
            Log.e(TAG, "Notification is null to get text");
            return null;
        }
        String[] titlelist=new String[2];
        if(packukgName.contains("office.outlook")) {
            titlelist[0]=notification.extras.getString(Notification.EXTRA_TITLE);

            // Takes the last entry of EXTRA_TEXT_LINES as the text, for example lines
            // ["a","b","c"] give "c". With no lines it falls back to EXTRA_TEXT.
            CharSequence[] textLines=notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if(textLines!=null && textLines.length > 0){
                titlelist[1]=textLines[textLines.length-1].toString();
                Log.e(TAG, "当前包名为--"+packukgName+"----当前textLines内容为----- "+titlelist[1]);
            }else {
                titlelist[1]=notification.extras.getString(Notification.EXTRA_TEXT);
                Log.e(TAG, "当前包名为--"+packukgName+"----当前android.text内容为----- "+titlelist[1]);
            }

        }else {

            titlelist[0]=notification.extras.getString(Notification.EXTRA_TITLE);
            titlelist[1]=notification.extras.getString(Notification.EXTRA_TEXT);
        }
        Log.e(TAG, "当前包名为--"+packukgName+"----getNotidicationTextForN内容为----- "+titlelist[0]+" ----- "+titlelist[1]);
        return titlelist;
    }
}
