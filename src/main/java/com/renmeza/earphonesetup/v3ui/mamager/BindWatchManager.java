/*
 * Coordinates watch binding through a lazily created singleton. It shows the scan-QR tip and
 * already-bound dialogs, fetches and caches the watch product list, and matches products or JSON
 * entries to an id. requestAllProductList parses the watches array into the cache. It also
 * rebuilds the scan-tip texts from the first entry's linkProcess, and showScanTipDialog later uses
 * them; without a fetch, the tip uses string resources. getWatchProduct serves from the cache when
 * it is non-empty and fetches otherwise. The class also holds the watch being bound and pushes
 * default user data to the server and the watch.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchSettingMoreActivity2;
import com.renmeza.earphonesetup.v3ui.bean.BindLinkProcess;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchProductBean;
import com.renmeza.earphonesetup.view.BindWatchCheckDialog;
import com.renmeza.earphonesetup.view.BindWatchTipDialog;
import com.renmeza.utils.SPManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindWatchManager {
    public static final String TAG = "BindWatchManager";

    public static final int COUNTDOWN_TIME = 60;
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_MODEL_ID = "model_id";

    public static final int MODEL_ID_S1 = 35825;
    public static final int MODEL_ID_S11 = 36081;
    public static final int MODEL_ID_S11_SCREEN = 36082;
    public static final int MODEL_ID_S12 = 39666;
    public static final int MODEL_ID_S1_KO = 35826;
    public static final int MODEL_ID_S1_RU = 35827;
    public static final int MODEL_ID_S2 = 35569;
    public static final int MODEL_ID_S2_KO = 35570;
    public static final int MODEL_ID_S2_RU = 35571;
    public static final int MODEL_ID_S2_V2 = 35572;
    public static final int MODEL_ID_S3 = 43761;
    public static final int MODEL_ID_S3_KO = 43763;
    public static final int MODEL_ID_S4 = 39665;
    public static final int MODEL_ID_S5 = 43762;
    public static final int MODEL_ID_S5_KO = 43764;
    public static final int MODEL_ID_S6 = 35573;
    public static final int MODEL_ID_S6_KO = 35575;
    public static final int MODEL_ID_S6_SCREEN = 35579;
    public static final int MODEL_ID_S7 = 47860;
    public static final int MODEL_ID_S8 = 35574;
    public static final int MODEL_ID_S8_KO = 35576;
    public static final int MODEL_ID_S8_KO_SCREEN = 35578;
    public static final int MODEL_ID_S8_SCREEN = 35577;
    public static final int MODEL_ID_S9 = 51953;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance. The second null check inside the lock stops two racing threads from
     * each creating one.
     */
    private static volatile BindWatchManager instance;

    public static BindWatchManager getInstance() {
        if (instance == null) {
            synchronized (BindWatchManager.class) {
                if (instance == null) {
                    instance = new BindWatchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Scan-tip texts. They are filled from string resources on first show, unless
     * initScanTipProcess has already replaced them with server values.
     */
    private BindLinkProcess mScanTipProcess;
    private BindWatchCheckDialog mBindWatchCheckDialog;
    private BindWatchTipDialog mBindWatchTipDialog;

    /**
     * Any tip dialog still referenced is dismissed and replaced, so only one is tracked at a time.
     * A null context shows nothing and never calls the listener.
     */
    public void showScanTipDialog(Context context, final OnDialogListener listener) {
        if (context == null) {
            return;
        }
        // Built from resources only while no texts are loaded. This fallback sets no image or
        // status, and the same object is reused for every later dialog.
        if (mScanTipProcess==null) {
            mScanTipProcess = new BindLinkProcess();
            mScanTipProcess.setTitle(context.getString(R.string.scan_qr_code_on_watch_screen));
            mScanTipProcess.setButton(context.getString(R.string.i_got_it));
            mScanTipProcess.setButton1(context.getString(R.string.dont_show_me_again));
        }

        if (mBindWatchTipDialog != null) {
            mBindWatchTipDialog.dismiss();
            mBindWatchTipDialog = null;
        }
        mBindWatchTipDialog = new BindWatchTipDialog(context, mScanTipProcess, listener);
        mBindWatchTipDialog.show();
    }

    /**
     * 检查是否弹出提示框，不需要时直接响应监听的onAgree
     * @param context 当前上下文
     * @param listener 监听器
     */
    public void checkWatchScanTip(Context context, OnDialogListener listener){
        // Read with a default of false, so the tip keeps showing until true is stored under
        // "donot_show_me_again". When true, the listener gets onAgree straight away without any
        // dialog.
        boolean dontShow = SPManager.getInstance().getBooleanValueFromSP("donot_show_me_again",false);
        if (dontShow) {
            if (listener != null) {
                listener.onAgree();
            }
        } else {
            showScanTipDialog(context, listener);
        }
    }

    public static final String BIND_KEY_SCAN_DIALOG = "ScantheQRcodeonthewatchscreen";
    public static final String BIND_KEY_TURNONTHEWATCH = "Turnonthewatch";
    public static final String BIND_KEY_READY_PAIR = "Readytopair";
    public static final String BIND_KEY_BINDING = "binding";
    public static final String BIND_KEY_READY_FAIL = "Pairingfailed";

    public static final int BIND_STEP_STATUS_PAIRING_FAILED = 2;

    /**
     * Cache of the last parsed watch list. It stays null until the first fetch with a non-null
     * watches array and is replaced on each later one.
     */
    private ArrayList<WatchProductBean> mWatchProductList;

    public void requestAllProductList(final WatchProductListCallback watchProductListCallback){
        // The callback receives four category arrays, but only watches is used.
        ControlpanelJSONManager.getInstance().requestCommonProductList(new ControlpanelJSONManager.OnProductListReceive2() {
            @Override
            public void onAllListReceive(JSONArray headsets, JSONArray watches, JSONArray speakers, JSONArray accessories) {
                // The logging has its own try because a null watches array throws here. Catching
                // it separately lets the null check below still run.
                try {
                    LogUtils.dTag(TAG,
                            "url:product/findQcyDeviceList \n",
                            "onResponse:" + LogUtils.formatJson(watches.toString()));
                }catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A null watches array leaves the cache as it was and never calls the
                    // callback. An empty array still produces an empty list, which is passed to
                    // the callback.
                    if (watches != null) {
                        if (watches.length() > 0) {
                            // Only the first watch entry supplies the scan-tip texts.
                            JSONObject jsonObject = watches.optJSONObject(0);
                            initScanTipProcess(jsonObject);
                        }

                        Type type = new TypeToken<ArrayList<WatchProductBean>>(){}.getType();
                        mWatchProductList = new Gson().fromJson(watches.toString(), type);
                        if (watchProductListCallback!=null) {
                            watchProductListCallback.onResponse(mWatchProductList);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * mScanTipProcess is replaced with a blank object before the search. If no item has the key
     * BIND_KEY_SCAN_DIALOG, the tip shows blank texts instead of resource defaults. A missing
     * linkProcess array throws before the replacement, which keeps the previous texts.
     */
    private void initScanTipProcess(JSONObject object) {
        String title = object.optString("title");
        int vendorId = object.optInt("vendorId");
        try {
            JSONArray linkProcess = object.getJSONArray("linkProcess");
            mScanTipProcess = new BindLinkProcess();
            for (int i = 0; i < linkProcess.length(); i++) {
                JSONObject item = linkProcess.getJSONObject(i);
                String key = item.optString("key");
                if (key.equals(BIND_KEY_SCAN_DIALOG)) {
                    mScanTipProcess.setTitle(item.optString("title"));
                    mScanTipProcess.setButton(item.optString("button"));
                    mScanTipProcess.setButton1(item.optString("button1"));
                    mScanTipProcess.setImage(item.optString("image"));
                    mScanTipProcess.setStatus(item.optInt("status"));
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface WatchProductCallback {
        void onResponse(WatchProductBean watchProduct);
    }

    public interface WatchProductListCallback {
        void onResponse(ArrayList<WatchProductBean> list);
    }

    /**
     * Serves from the cache when it has entries; otherwise it fetches first. After a fetch, the
     * callback runs only when the fetched list is non-empty, because getProductData skips it for a
     * null or empty list. It never runs when watches is null.
     */
    public void getWatchProduct(int vendorId, final WatchProductCallback callback){
        if (mWatchProductList != null && mWatchProductList.size() > 0) {
            getProductData(mWatchProductList, vendorId, callback);
        } else {
            requestAllProductList(list -> {
                getProductData(list, vendorId, callback);
            });
        }
    }

    private void getProductData(ArrayList<WatchProductBean> list,int vendorId, final WatchProductCallback callback) {
        if (list != null && list.size() > 0) {
            WatchProductBean product = null;
            // Linear search that resets product to null after each miss. The callback therefore
            // gets the first product whose vendorId matches, or null when none does.
            for (int i = 0; i < list.size(); i++) {
                product = list.get(i);
                if (product.getVendorId() == vendorId) {
                    break;
                }
                product = null;
            }

            if (callback != null) {
                callback.onResponse(product);
            }
        }
    }

    /**
     * Returns the first entry whose vendorId equals the watch's model id, after copying that entry
     * into the watch. For example, model id 35825 matches an entry with vendorId 35825. It returns
     * null when nothing matches, when either input is null, or when an exception is thrown. A
     * non-object element makes item null, so optInt throws and the result is null.
     */
    public JSONObject setInfoFromJson(QCYWatchBean watch, JSONArray jsonArray) {
        JSONObject item=null;
        if (jsonArray != null && watch != null) {
            int modelId = watch.getModelId();
            try {
                for (int n = 0; n < jsonArray.length(); n++) {
                    item = jsonArray.optJSONObject(n);
                    int id = item.optInt("vendorId");
                    if (id == modelId) {
                        break;
                    }
                    item = null;
                }
                if (item != null) {
                    watch.setInfoFromJson(true, item);
                }
            } catch (Exception e) {
                LogUtils.eTag(TAG,"解析JSON错误:"+e.toString());
                item = null;
            }
        }
        return item;
    }

    /**
     * Shared with all callers through the singleton and read and written only through the two
     * accessors below.
     */
    private QCYWatchBean bindingWatchProduct;

    public QCYWatchBean getBindingWatchProduct() {
        return bindingWatchProduct;
    }

    public void setBindingWatchProduct(QCYWatchBean bindingWatchProduct) {
        this.bindingWatchProduct = bindingWatchProduct;
    }

    /**
     * Returns true only when no watch is current, meaning a new bind may go ahead. When a watch is
     * current, it shows the check dialog and returns false at once, without waiting for the user's
     * choice. A null context returns false.
     */
    public boolean checkOneWatchBind(Context context) {
        if (context == null) {
            return false;
        }
        if (QCYWatchManager.getInstance().getCurrentDevice() != null) {
            if (mBindWatchCheckDialog != null) {
                mBindWatchCheckDialog.dismiss();
                mBindWatchCheckDialog = null;
            }

            mBindWatchCheckDialog = new BindWatchCheckDialog(context,
                    new OnDialogListener() {
                @Override
                public void onAgree() {
                    //弹出手表设置页面
                    try {
                        Intent i = new Intent(context.getApplicationContext(), WatchSettingMoreActivity2.class);
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(i);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onDisagree() {
                }
            }
            );
            mBindWatchCheckDialog.show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * 设置默认用户资料并同步到手表
     */
    public void setDefaultUserData(){
        // Updates local user data first, then sends it to the server and ignores both the success
        // and failure replies. The settings sync to the watch starts straight after, without
        // waiting for the server.
        UserManager.getInstance().updateDefaultUserData();
        HTTPApi.updateDefaultUserData(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {

            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {

            }
        });
        QCYWatchManager.getInstance().syncSetting2Watch(true);
    }
}
