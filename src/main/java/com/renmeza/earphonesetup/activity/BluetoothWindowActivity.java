/*
 * Shows a popup window for one pair of earphones and takes it through discovery, pairing, classic
 * connection and a battery display. It is driven by intent extras, system Bluetooth broadcasts,
 * EventBus messages and delayed Handler messages. onCreate reads the device addresses and images,
 * registers the receiver and the EventBus subscriber, then showAnim picks the first screen from
 * the current bond and connection state. showViewStep switches screens and records the step in
 * showStep, which the classic search callback, the receiver and the event handler read to decide
 * whether to act. MyHandler runs the timers: auto close, pairing text change, delayed auto connect
 * and delayed hide after a disconnect. A background task picks a themed background from cached
 * JSON files and refreshes that cache from the server.
 */
package com.renmeza.earphonesetup.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.AnimationManager;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.view.BatteryImageView;
import com.renmeza.earphonesetup.view.BatteryValueTextView;
import com.renmeza.earphonesetup.view.MyGLView;
import com.renmeza.utils.FileUtils;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BluetoothWindowActivity extends AppCompatActivity {

    /**
     * Key and values of the reason extra that comes with ACTION_CLOSE_SYSTEM_DIALOGS.
     * BluetoothChangeReceiver finishes the window at once for the home key and recent apps
     * reasons, and does nothing for the lock and assist reasons.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    /**
     * Message ids handled by MyHandler. Close window and auto connect messages are removed before
     * being sent again. A new schedule therefore replaces the old delay instead of queuing a
     * second timer of the same kind.
     */
    private static final int MESSAGE_WHAT_CLOSE_WINDOW = 17;
    private static final int MESSAGE_WHAT_WAITCONNECT_TO_CONNECTING = 18;
    private static final int MESSAGE_WHAT_SHOWVIEWSTEP_DELAY = 19;
    private static final int MESSAGE_WHAT_AUTOCONNECT = 22;
    private static final int MESSAGE_WHAT_BTDISCONNECT_HIDE = 31;

    private ConstraintLayout rootView;

    private BroadcastReceiver mBluetoothReceiver;

    /**
     * Set when the user taps the connect button. The A2DP receiver then accepts a connection for a
     * device that is not yet in EarphoneListManager; otherwise such a connection is ignored.
     */
    private boolean isClickConnect;
    /**
     * The two classic addresses taken from the intent. Events and broadcasts are compared against
     * these, or against curEarphone's addresses, so that messages about other earphones are
     * ignored.
     */
    private String currentMac;
    private String otherMac;
    private String earName;
    private TextView mTitle;
    private TextView waitPairView;
    private TextView connectingView;
    private View connectedView;
    private String rightUrl;
    private String leftUrl;
    private SimpleDraweeView leftImg;
    private SimpleDraweeView singleImg;
    private TextView foundConnectText;

    private MyGLView mAminationView;

    /**
     * Root directory for the animation frames: the app files directory plus a trailing slash. It
     * is handed to MyGLView.setRootPath in onCreate.
     */
    private String filePath;
    private String animationName;
    private AnimationManager animationUtils;

    private BatteryImageView leftChargImg;
    private BatteryImageView singleChargImg;
    private BatteryImageView rightChargImg;
    private BatteryValueTextView leftBatteryTxt;
    private BatteryValueTextView singleBatteryTxt;
    private BatteryValueTextView rightBatteryTxt;
    private BatteryImageView boxChargImg;
    private BatteryValueTextView boxBatteryTxt;

    private LinearLayout mConnectdeLayout;
    private LinearLayout mSingleConnectdeLayout;

    /**
     * Three integers parsed from the comma-separated animation extra. When the extra is missing or
     * does not split into exactly three parts, a fixed default of three values is used instead.
     */
    private String[] animationArray;

    private SimpleDraweeView rightImg;

    private LinearLayout menuLayout;
    private View noPairView;
    private String boxUrl;
    private SimpleDraweeView boxImage;
    private TextView batteryInfoLayout;
    private TextView moreButton;
    private View backgroundView;
    private SimpleDraweeView bgImgView;

    /**
     * The device being shown. It may come from the intent's earphone extra, be built by
     * refreshBGImg from the first stored earphone JSON, or be replaced by an EVENT_UPDATEWINDOW
     * for a different UDID.
     */
    private Devicebind curEarphone;
    private QCYConnectManager qcyConnectManager;

    /**
     * Null until hideAnim runs. Callers check it together with hasStarted so that the window-hide
     * animation is not restarted while it is already under way.
     */
    Animation hideAnimation;

    /**
     * Current screen: 0 not paired, 1 waiting for pairing, 2 and 21 connecting, 3 connected. Step
     * 21 shows the same views as 2, but the classic search callback ignores it and the next
     * matching EVENT_UPDATEWINDOW promotes it to 3.
     */
    private int showStep = 0;

    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity. MyHandler holds the activity only through a weak reference.
     */
    Handler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception in this staleness check is swallowed, and the popup then continues with
        // its normal setup.
        try {
            // A missing startTime extra reads as 0, which makes the age very large, so the window
            // is skipped. For example, an intent stamped 6000 ms ago is older than 5000 ms and
            // redirects to the main or login screen instead of popping up.
            long startTime = getIntent().getLongExtra("startTime", 0);
            if (System.currentTimeMillis() - startTime > 5000) {
                if (UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(this, V2MainActivity.class);
                    startActivity(intent);
                } else {
                    LogToFile.e("LoginActivityLog", "login11");
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                // finish and return come before setContentView. A stale launch therefore never
                // registers the receiver or the EventBus subscriber and never binds the views.
                finish();
                return;
            }
        } catch (Exception e) {
        }

        LogToFile.e("popWindow", "onCreate =====" + getIntent().getExtras());
        final Window window = getWindow();
        // Lays the content out behind the status bar and makes the bar transparent, so the popup's
        // background image reaches the top edge of the screen.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_window);
        qcyConnectManager = QCYConnectManager.getInstance(MyApplication.getContext());
        if (filePath == null) {
            filePath = this.getFilesDir() + "/";
        }
        animationUtils = new AnimationManager(this);
        // All popup data comes from extras. Without macAddress, the addresses, name, animation
        // name and animation string all stay null.
        if (getIntent().hasExtra("macAddress")) {
            currentMac = getIntent().getStringExtra("macAddress");
            otherMac = getIntent().getStringExtra("otherAddress");
            earName = getIntent().getStringExtra("name");
            animationName = getIntent().getStringExtra("animationName");

            // A failed cast of the earphone extra leaves curEarphone null. refreshBGImg later
            // fills it from the first stored earphone JSON when it is still null.
            try {
                curEarphone = (Devicebind) getIntent().getSerializableExtra("earphone");
            } catch (Exception ex) {

            }

            String animationStr = getIntent().getStringExtra("animation");
            LogToFile.e("WindowActivity", "animation string " + animationStr);
            if (animationStr != null && !animationStr.isEmpty()) {
                animationArray = animationStr.split(",");
            }
        }
        /** 注册注册 */
        EventBus.getDefault().register(this);

        if (getIntent().hasExtra("leftUrl")) {
            leftUrl = getIntent().getStringExtra("leftUrl");
            LogToFile.e("WindowActivity", "leftUrl " + leftUrl);
        }
        if (getIntent().hasExtra("rightUrl")) {
            rightUrl = getIntent().getStringExtra("rightUrl");
        }
        if (getIntent().hasExtra("boxUrl")) {
            boxUrl = getIntent().getStringExtra("boxUrl");
        }
        MyGLView.resetView();
        LogToFile.e("WindowActivity", "window Create: currentMAC->" + currentMac + "; otherMAC->" + otherMac);
        registerBluetoothReceiver();
        initView();
        if (leftUrl != null) {
            leftImg.setImageURI(leftUrl);
            singleImg.setImageURI(leftUrl);
        }
        if (rightUrl != null) {
            rightImg.setImageURI(rightUrl);
        }
        if (boxUrl != null) {
            boxImage.setImageURI(boxUrl);
        }

        // Falls back to the built-in three values when the extra gave none or gave a different
        // count. This keeps the three index reads below within bounds.
        if (animationArray == null || animationArray.length != 3) {
            animationArray = new String[]{"46", "136", "227"};
        }

        // Passes the frame directory, the lower-cased animation name and the three values parsed
        // as integers. A non-numeric entry makes Integer.parseInt throw NumberFormatException.
        mAminationView.setRootPath(filePath, animationName.toLowerCase(), Integer.parseInt(animationArray[0]), Integer.parseInt(animationArray[1]), Integer.parseInt(animationArray[2]));
        mTitle.setText(earName);
        // showAnim chooses the first step after the window-show animation. refreshBGImg and the
        // BLE scan below start right after it, without waiting.
        showAnim();

        refreshBGImg();

        //扫描一下
        BleScanManager.getInstance(this).scanBleDevice();
    }

    /**
     * True when the default locale's language code contains zh, as it does for locales such as
     * zh_CN and zh_TW.
     */
    public boolean isZH() {
        String language = Locale.getDefault().getLanguage();
        return language.contains("zh");
    }

    /**
     * Works out a background image URL and three colors on an IO thread, then applies them on the
     * main thread. The four values travel between the two threads as one comma-joined string.
     */
    private void refreshBGImg() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {

            @Override
            public String doInBackground() throws Throwable {
                String imgUrl = "";
                String titleTextColor = "";
                String morButtonColor = "";
                String morButtonBgColor = "";
                // 本地节日壁纸
                String savePath = JSONRequestManager.getFilesDir() + "json/festivalTheme.json";
                JSONObject festivalJSON = FileUtils.INSTANCE.readJsonFromFile(savePath);
                // 本地选用的样式
                String useSavePath = JSONRequestManager.getFilesDir() + "json/useTheme.json";
                JSONObject useJSON = FileUtils.INSTANCE.readJsonFromFile(useSavePath);
                // 拉取最新的节日和选用的壁纸
                if (curEarphone == null) {
                    curEarphone = new Devicebind();
                    curEarphone.setInfoFromJson(true, ControlpanelJSONManager.getInstance().getFirtEarphoneJson());
                }
                // Asynchronous. Its callback rewrites the cached theme files, while this method
                // goes on with the copies already read above.
                HTTPApi.getAllThemeList(curEarphone.getName(), new HTTPApi.JsonCallback() {

                    @Override
                    public void onFailure(Call call, int code, String msg) {
                        Log.e("Service", msg);
                    }

                    @Override
                    public void onResponse(Call call, JSONObject response) throws IOException {
                        handleThemeResponse(response, savePath);
                    }
                });
                if (festivalJSON != null) {
                    long startTime = festivalJSON.optLong("startTime");
                    long endTime = festivalJSON.optLong("endTime");
                    String models = festivalJSON.optString("models");
                    // models lists device names for which the festival image is not used. An empty
                    // string means nothing is excluded.
                    String[] modelArr = models.split(",");
                    long timeNow = new Date().getTime();
                    // Inclusive window in milliseconds. optLong gives 0 for an absent field, so a
                    // missing endTime leaves the window empty and the festival theme is never
                    // applied.
                    if (timeNow >= startTime && timeNow <= endTime) {
                        //当前有节日
                        titleTextColor = festivalJSON.optString("fontColor");
                        morButtonColor = festivalJSON.optString("fontButton");
                        morButtonBgColor = festivalJSON.optString("buttonColor");
                        if (models.isEmpty()) {
                            //当前不在不使用的名单
                            int defType = festivalJSON.optInt("defType");
                            // With defType 1, image holds several comma-separated URLs, and the
                            // one naming this model is chosen. Any other value uses image as one
                            // URL.
                            if (defType == 1) {
                                String[] imgArr = festivalJSON.optString("image").split(",");
                                for (int i = 0; i < imgArr.length; i++) {
                                    String img = imgArr[i];
                                    // The literal prefix is removed from the name and the rest is
                                    // trimmed. For example, " T13" gives _T13.gif, which matches
                                    // .../bg_t13.gif case-insensitively. When nothing matches,
                                    // imgUrl stays empty.
                                    String keyword = "_" + curEarphone.getName().replace("QCY", "").trim() + ".gif";
                                    if (img != null && !keyword.isEmpty() && img.toLowerCase().contains(keyword.toLowerCase())) {
                                        imgUrl = img;
                                        break;
                                    }
                                }
                            } else {
                                imgUrl = festivalJSON.optString("image");
                            }
                        } else {
                            int defType = festivalJSON.optInt("defType");
                            if (defType == 1) {
                                String[] imgArr = festivalJSON.optString("image").split(",");
                                for (int i = 0; i < imgArr.length; i++) {
                                    String img = imgArr[i];
                                    String keyword = "_" + curEarphone.getName().replace("QCY", "").trim() + ".gif";
                                    if (img != null && !keyword.isEmpty() && img.toLowerCase().contains(keyword.toLowerCase())) {
                                        imgUrl = img;
                                        break;
                                    }
                                }
                            } else {
                                imgUrl = festivalJSON.optString("image");
                            }
                            // An exact, case-sensitive name match in the exclusion list clears the
                            // image and the title color but keeps both button colors.
                            for (int i = 0; i < modelArr.length; i++) {
                                if (curEarphone.getName().equals(modelArr[i])) {
                                    imgUrl = "";
                                    titleTextColor = "";
                                    break;
                                }
                            }
                        }
                    }
                }
                // Reached when the festival step chose no image. The use theme's three colors
                // replace any festival colors set above, even when the use theme then yields no
                // image.
                if (imgUrl.isEmpty() && useJSON != null) {
                    long startTime = useJSON.optLong("startTime");
                    long endTime = useJSON.optLong("endTime");
                    String models = useJSON.optString("models");
                    String[] modelArr = models.split(",");
                    titleTextColor = useJSON.optString("fontColor");
                    morButtonColor = useJSON.optString("fontButton");
                    morButtonBgColor = useJSON.optString("buttonColor");
                    if (models.isEmpty()) {
                        //当前不在不使用的名单
                        int defType = useJSON.optInt("defType");
                        if (defType == 1) {
                            String[] imgArr = useJSON.optString("image").split(",");
                            for (int i = 0; i < imgArr.length; i++) {
                                String img = imgArr[i];
                                String keyword = "_" + curEarphone.getName().replace("QCY", "").trim() + ".gif";
                                if (img != null && !keyword.isEmpty() && img.toLowerCase().contains(keyword.toLowerCase())) {
                                    imgUrl = img;
                                    break;
                                }
                            }
                        } else {
                            imgUrl = useJSON.optString("image");
                        }
                    } else {
                        int defType = useJSON.optInt("defType");
                        if (defType == 1) {
                            String[] imgArr = useJSON.optString("image").split(",");
                            for (int i = 0; i < imgArr.length; i++) {
                                String img = imgArr[i];
                                String keyword = "_" + curEarphone.getName().replace("QCY", "").trim() + ".gif";
                                if (img != null && !keyword.isEmpty() && img.toLowerCase().contains(keyword.toLowerCase())) {
                                    imgUrl = img;
                                    break;
                                }
                            }
                        } else {
                            imgUrl = useJSON.optString("image");
                        }
                        for (int i = 0; i < modelArr.length; i++) {
                            if (curEarphone.getName().equals(modelArr[i])) {
                                imgUrl = "";
                                titleTextColor = "";
                                break;
                            }
                        }
                    }
                }
                // Joined with commas so that onSuccess can split the string back into its four
                // fields in the same order.
                return imgUrl + "," + titleTextColor + "," + morButtonColor + "," + morButtonBgColor;
            }

            @Override
            public void onSuccess(String result) {
                String imgUrl = "";
                String titleTextColor = "";
                String morButtonColor = "";
                String morButtonBgColor = "";
                String[] imgPaths = result.split(",");
                // When the split yields fewer than four parts, all four values stay empty, and the
                // no-background branch below is taken.
                if (imgPaths.length >= 4) {
                    imgUrl = imgPaths[0];
                    titleTextColor = imgPaths[1];
                    morButtonColor = imgPaths[2];
                    morButtonBgColor = imgPaths[3];
                }
                bgImgView.setImageURI(imgUrl);
                if (!imgUrl.isEmpty()) {
                    // 有背景色
                    if (!titleTextColor.isEmpty()) {
                        // 设置title, 等待
                        int color = Color.BLACK;
                        try {
                            color = Color.parseColor(titleTextColor);
                        } catch (Exception e) {

                        }
                        mTitle.setTextColor(color);
                        waitPairView.setTextColor(color);
                        connectingView.setTextColor(color);
                        // Battery texts get the same RGB with the alpha byte cleared. For example,
                        // 0xFF336699 becomes 0x00336699.
                        leftBatteryTxt.setDefaultTextColor(color & 0x00ffffff);
                        singleBatteryTxt.setDefaultTextColor(color & 0x00ffffff);
                        rightBatteryTxt.setDefaultTextColor(color & 0x00ffffff);
                        boxBatteryTxt.setDefaultTextColor(color & 0x00ffffff);
                    }
                    // A malformed button color is skipped, and both buttons keep their current
                    // text color.
                    if (!morButtonColor.isEmpty()) {
                        // 设置更多 与 配对最新色 这个需要设置背景色，在粉红色的基础上设置渐变色
                        try {
                            int color = Color.parseColor(morButtonColor);
                            moreButton.setTextColor(color);
                            foundConnectText.setTextColor(color);
                        } catch (Exception e) {
                        }
                    }

                    if (!morButtonBgColor.isEmpty()) {
                        int color = 0xffe0e0e0;
                        try {
                            color = Color.parseColor(morButtonBgColor);
                        } catch (Exception e) {
                        }
                        // Keeps the RGB and forces alpha to 0xE6. For example, #FF4081 parses to
                        // 0xFFFF4081 and becomes 0xE6FF4081. An unparsable value starts from
                        // 0xFFE0E0E0 and becomes 0xE6E0E0E0.
                        int bgColor = color & 0x00ffffff | 0xe6000000;
                        // The casts rely on both button backgrounds being GradientDrawable
                        // instances; setColor tints the shape in place.
                        GradientDrawable dra = (GradientDrawable) foundConnectText.getBackground();
                        dra.setColor(bgColor);
                        GradientDrawable drm = (GradientDrawable) moreButton.getBackground();
                        drm.setColor(bgColor);
                    }
                } else {
                    // 无背景色
                    mTitle.setTextColor(getColor(R.color.v2_textblack));
                    waitPairView.setTextColor(getColor(R.color.v2_textblack));
                    connectingView.setTextColor(getColor(R.color.v2_textblack));
                    leftBatteryTxt.setDefaultTextColor(getColor(R.color.v2_textblack));
                    singleBatteryTxt.setDefaultTextColor(getColor(R.color.v2_textblack));
                    rightBatteryTxt.setDefaultTextColor(getColor(R.color.v2_textblack));
                    boxBatteryTxt.setDefaultTextColor(getColor(R.color.v2_textblack));
                    moreButton.setTextColor(getColor(R.color.v2_textblack));
                    foundConnectText.setTextColor(getColor(R.color.v2_textblack));

                    // The gray drawable resource is set first, so getBackground returns that
                    // drawable, which is then tinted with 0xE6DEE0E4.
                    moreButton.setBackgroundResource(R.drawable.btnbg_gray_0_9_6_default);
                    foundConnectText.setBackgroundResource(R.drawable.btnbg_gray_0_9_6_default);
                    GradientDrawable dra = (GradientDrawable) foundConnectText.getBackground();
                    dra.setColor(0xe6dee0e4);
                    GradientDrawable drm = (GradientDrawable) moreButton.getBackground();
                    drm.setColor(0xe6dee0e4);
                }
            }
        });
    }

    /**
     * Called from the theme request callback. It writes the response's festivalThemes object to
     * the festival cache every time. It writes the use object only when the use cache file is
     * missing or older than one hour.
     */
    private static void handleThemeResponse(JSONObject response, String festivalJSONPath) {
        LogUtils.e("***" + response.toString());
        JSONObject dataJSON = response.optJSONObject("data");
        // 存储节日数据
        JSONObject festivalJSON = dataJSON.optJSONObject("festivalThemes");
        if (festivalJSON != null) {
            try {
                File file = new File(festivalJSONPath);
                // Write failures are swallowed, and the popup keeps working from whatever cache
                // exists.
                FileOutputStream fos = new FileOutputStream(file);
                String serializedObject = festivalJSON.toString();
                fos.write(serializedObject.getBytes());
                fos.close();
            } catch (Exception e) {

            }
        }
        String useJSONPath = JSONRequestManager.getFilesDir() + "json/useTheme.json";
        File useFile = new File(useJSONPath);
        boolean needUpdate = !useFile.exists();
        if (!needUpdate) {
            long nowTime = new Date().getTime();
            // For example, a file modified 30 minutes ago gives 1,800,000 ms. That is not above
            // 3,600,000, so the use theme is not rewritten.
            needUpdate = nowTime - useFile.lastModified() > 3600 * 1000;
        }
        if (needUpdate) {
            // 存储选用数据
            JSONObject useJSON = dataJSON.optJSONObject("use");
            if (useJSON != null) {
                try {
                    FileOutputStream fos = new FileOutputStream(useFile);
                    String serializedObject = useJSON.toString();
                    fos.write(serializedObject.getBytes());
                    fos.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Starts a BLE link to the earphone's BLE address only when curEarphone is set and isT11S
     * returns true. It is called when the connected screen appears.
     */
    private void connectQCCBle() {
        if (curEarphone != null && curEarphone.isT11S()) {
            qcyConnectManager.connectBLE(curEarphone.getBleMac(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogToFile.e("popWindow", "onNewIntent =====");
    }

    @Override
    public void onBackPressed() {
        if (hideAnimation == null || !hideAnimation.hasStarted()) {
            this.hideAnim();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogToFile.e("WindowActivity", keyCode + "----" + event.getAction());
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MESSAGE_WHAT_CLOSE_WINDOW);
        EventBus.getDefault().unregister(this);
        if (qcyConnectManager != null && !BluetoothDisplayService.isSelectNewEarphone) {
            qcyConnectManager.stopSearch();
        }
        try {
            unregisterReceiver(mBluetoothReceiver);
            LogToFile.e("BleScanManager", "popWindow Destroy scan");
            LogToFile.e("WindowActivity", "window Destroy");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAminationView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAminationView.onPause();
    }

    /**
     * Listens for bond changes, A2DP connection state, system-dialog closes and ACL connections.
     * The receiver is exported so that these system broadcasts reach it. One receiver instance is
     * created and reused.
     */
    private void registerBluetoothReceiver() {
        if (mBluetoothReceiver == null)
            mBluetoothReceiver = new BluetoothChangeReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        ContextCompat.registerReceiver(this, mBluetoothReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Records the step and clears any pending step-delay timer before switching views. Moving to
     * any step therefore cancels the 20-second connecting timeout set by step 2 or 21.
     */
    public void showViewStep(final int step) {
        Log.e("topLoooo", "showViewStep " + step + ", " + curEarphone.getLeftBattery() + ", " + curEarphone.getRightBattery());
        showStep = step;
        mHandler.removeMessages(MESSAGE_WHAT_SHOWVIEWSTEP_DELAY);
        switch (step) {
            case 0:
                //连接页
                mAminationView.setVisibility(View.VISIBLE);
                mAminationView.startAnimation(0);
                mConnectdeLayout.setVisibility(View.GONE);
                mSingleConnectdeLayout.setVisibility(View.GONE);
                mTitle.setText(earName);
                noPairView.setVisibility(View.VISIBLE);
                waitPairView.setVisibility(View.GONE);
                connectingView.setVisibility(View.GONE);
                connectedView.setVisibility(View.GONE);
                break;
            case 1:
                //配对页
                mConnectdeLayout.setVisibility(View.GONE);
                mSingleConnectdeLayout.setVisibility(View.GONE);
                mTitle.setText(earName);
                noPairView.setVisibility(View.GONE);
                waitPairView.setVisibility(View.VISIBLE);
                connectingView.setVisibility(View.GONE);
                connectedView.setVisibility(View.GONE);
                break;
            case 21:
            case 2:
                // 连接页 新配对过的设备
                mConnectdeLayout.setVisibility(View.GONE);
                mSingleConnectdeLayout.setVisibility(View.GONE);
                mTitle.setText(earName);
                noPairView.setVisibility(View.GONE);
                waitPairView.setVisibility(View.GONE);
                connectingView.setVisibility(View.VISIBLE);
                connectedView.setVisibility(View.GONE);
                mHandler.removeMessages(MESSAGE_WHAT_SHOWVIEWSTEP_DELAY);
                // If step 3 is not reached within 20 seconds, MyHandler tries a direct connection
                // to curEarphone's MAC, changes the connecting text and starts the 30-second close
                // timer.
                mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_SHOWVIEWSTEP_DELAY, 20000);
                break;
            case 3:
                //连接成功页
                mAminationView.setVisibility(View.VISIBLE);
                mAminationView.startAnimation(3);
                mTitle.setText(earName);
                noPairView.setVisibility(View.GONE);
                waitPairView.setVisibility(View.GONE);
                connectingView.setVisibility(View.GONE);
                connectedView.setVisibility(View.VISIBLE);
                // refreshView fills the battery views and restarts the 30-second auto close.
                refreshView(curEarphone);
                //添加蓝牙设备
                LogToFile.e("Watch333", "弹窗蓝牙连接添加设备--->" + curEarphone.getBleMac());
                // Checked before adding, so the main-view refresh event is posted only when this
                // is the first earphone in the list.
                boolean isFirstConnect = (EarphoneListManager.getInstance().getSize() == 0);
                EarphoneListManager.getInstance().addEarphone(curEarphone);
                EarphoneListManager.getInstance().setCurDevice(curEarphone);
                if (isFirstConnect) {
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                }
                //准备连接QCC
                connectQCCBle();
                //延时从动画切换到电量布局
                mHandler.postDelayed(() -> {
                    Animation animation01 = AnimationUtils.loadAnimation(this, R.anim.view_hide);
                    Animation animation02 = AnimationUtils.loadAnimation(this, R.anim.view_show);
                    mAminationView.startAnimation(animation01);
                    if (curEarphone != null && curEarphone.isNotTWS()) {
                        mSingleConnectdeLayout.startAnimation(animation02);
                    } else {
                        mConnectdeLayout.startAnimation(animation02);
                    }
                    animation02.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            if (curEarphone != null && curEarphone.isNotTWS()) {
                                mSingleConnectdeLayout.setVisibility(View.VISIBLE);
                            } else {
                                mConnectdeLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }
                    });
                    animation01.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mAminationView.setVisibility(View.GONE);
                        }
                    });
                }, 1800);
                break;

        }
    }

    /**
     * isHideAnimation stops a second hide while one is running. The flag is cleared, and the view
     * set to GONE, when the animator reports it has finished.
     */
    private void hideLayout(final View layout) {
        if (!isHideAnimation) {
            isHideAnimation = true;
            animationUtils.simpleObjectAnimation(layout, R.animator.view_deleteitem, new AnimationManager.AnimationFinishListener() {
                @Override
                public void onAnimationFinish(View view) {
                    isHideAnimation = false;
                    layout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Makes the view visible before the show animator starts, so the animation is drawn from its
     * first frame.
     */
    private void showLayout(final View layout) {
        layout.setVisibility(View.VISIBLE);
        animationUtils.simpleObjectAnimation(layout, R.animator.view_show, new AnimationManager.AnimationFinishListener() {
            @Override
            public void onAnimationFinish(View view) {

            }
        });
    }

    private boolean isHideAnimation;

    /**
     * Each refresh restarts the 30-second close timer, so the popup stays open while battery
     * updates keep arriving. Otherwise it closes 30 seconds after the last one.
     */
    public void refreshView(Devicebind device) {

        mHandler.removeMessages(MESSAGE_WHAT_CLOSE_WINDOW);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CLOSE_WINDOW, 30000);
        curEarphone = device;
        leftChargImg.setBatteryValue(device.getLeftBattery());
        singleChargImg.setBatteryValue(device.getLeftBattery());
        leftBatteryTxt.setText(device.getLeftBattery() + "%", TextView.BufferType.NORMAL);
        singleBatteryTxt.setText(device.getLeftBattery() + "%", TextView.BufferType.NORMAL);

        rightChargImg.setBatteryValue(device.getRightBattery());
        rightBatteryTxt.setText(device.getRightBattery() + "%", TextView.BufferType.NORMAL);
        boxChargImg.setBatteryValue(device.getBoxBattery());
        boxBatteryTxt.setText(device.getBoxBattery() + "%", TextView.BufferType.NORMAL);

        // Values outside 1..100 count as unknown. For example, a box value of 0 or 255 hides the
        // box icon with GONE and its text with INVISIBLE, which keeps the text's space in the
        // layout.
        if (device.getBoxBattery() <= 0 || device.getBoxBattery() > 100) {
            boxChargImg.setVisibility(View.GONE);
            boxChargImg.setBatteryValue(0);
            boxBatteryTxt.setVisibility(View.INVISIBLE);
        } else {
            boxChargImg.setVisibility(View.VISIBLE);
            boxBatteryTxt.setVisibility(View.VISIBLE);
        }

        leftChargImg.setChanage(false);
        singleChargImg.setChanage(false);
        // The left and single-earbud texts show the same left value, so they are hidden or shown
        // together.
        if (curEarphone.getLeftBattery() <= 0 || device.getLeftBattery() > 100) {
            leftBatteryTxt.setVisibility(View.INVISIBLE);
            singleBatteryTxt.setVisibility(View.INVISIBLE);
        } else {
            leftBatteryTxt.setVisibility(View.VISIBLE);
            singleBatteryTxt.setVisibility(View.VISIBLE);
        }

        rightChargImg.setChanage(false);
        // Same 1..100 rule for the right earbud; its icon stays visible in either case.
        if (curEarphone.getRightBattery() <= 0 || device.getRightBattery() > 100) {
            rightBatteryTxt.setVisibility(View.INVISIBLE);
        } else {
            rightBatteryTxt.setVisibility(View.VISIBLE);
        }

        boxChargImg.setChanage(false);

    }

    /**
     * Takes a View so it can serve as a click handler, and closes through the same hide animation
     * as back.
     */
    public void onCloseWindowAction(View view) {
        onBackPressed();
    }

    private void changeConnectText() {
        connectingView.setText(R.string.pop_unconnect_mode);
    }

    private void changeFoundText() {
        waitPairView.setText(R.string.pop_unpair_mode);
    }

    /**
     * Binds views and listeners. It must run after setContentView, and before onCreate sets the
     * images and starts showAnim, because those use the bound fields.
     */
    private void initView() {
        rootView = findViewById(R.id.rootview);
        // A tap on the root closes the cancel menu and the battery tip.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                batteryInfoLayout.setVisibility(View.GONE);
            }
        });
        batteryInfoLayout = findViewById(R.id.battery_tip_layout);
        menuLayout = findViewById(R.id.cancelmenu_layout);
        backgroundView = findViewById(R.id.background_view);
        // A tap on the dim background closes the window like back.
        backgroundView.setOnClickListener(v -> onBackPressed());
        mTitle = findViewById(R.id.title);
        foundConnectText = findViewById(R.id.connect_btn);
        // Marks the connect as started by the user, shows the pairing step and starts the classic
        // search. If no matching device cancels it within 10 s, the waiting text changes and a
        // 30-second close timer starts.
        foundConnectText.setOnClickListener(v -> {
            if (menuLayout.getVisibility() == View.VISIBLE)
                menuLayout.setVisibility(View.GONE);

            isClickConnect = true;
            showViewStep(1);
            startClassicBluetooth();
            mHandler.removeMessages(
                    MESSAGE_WHAT_WAITCONNECT_TO_CONNECTING);
            mHandler.sendEmptyMessageDelayed(
                    MESSAGE_WHAT_WAITCONNECT_TO_CONNECTING, 10000);
        });
        leftChargImg = findViewById(R.id.left_charen_img);
        singleChargImg = findViewById(R.id.single_charen_img);
        rightChargImg = findViewById(R.id.right_charen_img);
        leftBatteryTxt = findViewById(R.id.left_battery);
        singleBatteryTxt = findViewById(R.id.single_battery);
        rightBatteryTxt = findViewById(R.id.right_battery);
        leftImg = findViewById(R.id.left_img);
        singleImg = findViewById(R.id.single_img);
        rightImg = findViewById(R.id.right_img);

        boxChargImg = findViewById(R.id.box_charen_img);
        boxBatteryTxt = findViewById(R.id.box_battery);
        boxImage = findViewById(R.id.box_img);

        moreButton = findViewById(R.id.more_btn);
        // Saves the earphone as current and opens the main screen, or the login screen when the
        // user is not logged in. Either way the popup is then finished at once, without hideAnim.
        moreButton.setOnClickListener(v -> {
            if (menuLayout.getVisibility() == View.VISIBLE)
                menuLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
            //添加设备
            EarphoneListManager.getInstance().addEarphone(curEarphone);
            EarphoneListManager.getInstance().setCurDevice(curEarphone);
            if (UserManager.getInstance().isLogin()) {
                Intent intent = new Intent(this, V2MainActivity.class);
                // Extras for the main screen: BLE MAC, the device object, start type 2 and page 0.
                // A failure to attach the device object is swallowed.
                intent.putExtra("BLEMac", curEarphone.getBleMac());
                try {
                    intent.putExtra("device", curEarphone);
                } catch (Exception ex) {

                }
                intent.putExtra("StartType", 2);
                intent.putExtra("showPage", 0);
                LogToFile.e("BLE数据链路", "弹窗更多按键，准备连接BLE -- " + curEarphone.getBleMac());
                // The BLE connect is requested before the main screen is started.
                QCYConnectManager.getInstance(this).connectBLE(curEarphone.getBleMac(), false);
                startActivity(intent);
            } else {
                LogToFile.e("LoginActivityLog", "login12");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            // Disables the transition animation for the screen switch before finishing.
            overridePendingTransition(0, 0);
            finish();
        });
        mConnectdeLayout = findViewById(R.id.connected_show);
        mSingleConnectdeLayout = findViewById(R.id.single_connected_show);
        mAminationView = findViewById(R.id.animation_glview);
        noPairView = findViewById(R.id.nopair_view);
        waitPairView = findViewById(R.id.waitpair_view);
        connectingView = findViewById(R.id.connecting_view);
        connectedView = findViewById(R.id.connected_view);
        // A tap on any battery value shows the battery tip; a tap on the root hides it again.
        leftBatteryTxt.setOnClickListener(v -> batteryInfoLayout.setVisibility(View.VISIBLE));
        singleBatteryTxt.setOnClickListener(v -> batteryInfoLayout.setVisibility(View.VISIBLE));
        rightBatteryTxt.setOnClickListener(v -> batteryInfoLayout.setVisibility(View.VISIBLE));
        boxBatteryTxt.setOnClickListener(v -> batteryInfoLayout.setVisibility(View.VISIBLE));
        bgImgView = findViewById(R.id.bg_imgview);
    }

    /**
     * Delivered on the main thread. The device-specific cases first match the event's device
     * against currentMac or otherMac and ignore other earphones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage msg) {

        switch (msg.getCode()) {
            // Hides the window 1 s after a classic disconnect of either address, unless hiding has
            // already begun. An A2DP connected broadcast, or an update with bit 0x02 on the
            // connected step, cancels it.
            case EventBusMessage.EVENT_BLUETOOTH_DISCONNECTED://经典蓝牙断开 直接关闭当前弹窗
                LogToFile.e("DisplayService22", "断开经典蓝牙 关闭弹窗");
                BluetoothDevice d = (BluetoothDevice) msg.getObj();
                if (d.getAddress().equals(currentMac) || d.getAddress().equals(otherMac)) {
                    if (hideAnimation == null || !hideAnimation.hasStarted()) {
                        LogToFile.e("WindowActivity", "hideAnim =>EVENT_CLOSEWINDOW1");
                        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_BTDISCONNECT_HIDE, 1000);
                    }
                }
                break;
            case EventBusMessage.EVENT_BLE_CONNECTED://不主动刷新后台 的通知弹窗去查询电量
                // Reads battery over BLE using curEarphone's BLE address.
                qcyConnectManager.readBattery(curEarphone.getBleMac());
                break;
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_BATTERY://刷新当前耳机的电量显示
                Devicebind refreshDevice = (Devicebind) msg.getObj();
                // Matches when either address of the event's device equals currentMac.
                if (refreshDevice.getMac().equals(currentMac) || refreshDevice.getOtherMac().equals(currentMac)) {
                    refreshView(refreshDevice);
                }
                break;
            case EventBusMessage.EVENT_UPDATEWINDOW://后台刷新信息 弹窗自己判断是否是当前耳机消息
                Devicebind device = (Devicebind) msg.getObj();
                if (device.getMac().equals(currentMac) || device.getOtherMac().equals(currentMac)) {
                    // For the same device by UDID, only the battery and charging values are copied
                    // into curEarphone. Any other device object replaces curEarphone.
                    if (curEarphone != null && curEarphone.getDeviceUDID().equals(device.getDeviceUDID())) {
                        curEarphone.setLeftBattery(device.getLeftBatterySrc());
                        curEarphone.setRightBattery(device.getRightBatterySrc());
                        curEarphone.setBoxBattery(device.getBoxBatterySrc());
                        curEarphone.setLeftCharging(device.isLeftCharging());
                        curEarphone.setRightCharging(device.isRightCharging());
                        curEarphone.setBoxCharging(device.isBoxCharging());
                    } else {
                        curEarphone = device;
                    }
                    // Any matching update restarts the 30-second auto close.
                    mHandler.removeMessages(MESSAGE_WHAT_CLOSE_WINDOW);
                    mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CLOSE_WINDOW,
                            30000);
                    // Step 21 becomes 3 on the first matching update. showViewStep(3) sets
                    // showStep to 3, so the block below also runs on this same update.
                    if (showStep == 21) {
                        showViewStep(3);
                    }
                    if (showStep == 3) {
                        // Bit 0x02 of the event value cancels a pending disconnect hide. For
                        // example, value 3 (binary 11) has the bit set, and value 1 does not.
                        if (((int) msg.getValue() & 0x02) == 2) {
                            LogToFile.e("WindowActivity", "删除消息：MESSAGE_WHAT_BTDISCONNECT_HIDE");
                            mHandler.removeMessages(
                                    MESSAGE_WHAT_BTDISCONNECT_HIDE);
                        }
                        device.logBattery();
                        refreshView(curEarphone);
                    } else {
                        //从弹窗通知弹窗 结束搜索
                        if (msg.getValue() == 1) {
                            mHandler.removeMessages(MESSAGE_WHAT_WAITCONNECT_TO_CONNECTING);
                            waitPairView.setText(R.string.tip_check_connected);
                        }
                    }
                }
                break;
            // Same as the classic disconnect case but matched on the event's device, and the hide
            // follows after 500 ms.
            case EventBusMessage.EVENT_CLOSEWINDOW:
                Devicebind disconnectDevice = (Devicebind) msg.getObj();
                if (disconnectDevice.getMac().equals(currentMac) || disconnectDevice.getOtherMac().equals(currentMac)) {
                    if (hideAnimation == null || !hideAnimation.hasStarted()) {
                        LogToFile.e("WindowActivity", "hideAnim =>EVENT_CLOSEWINDOW2");
                        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_BTDISCONNECT_HIDE, 500);
                    }
                }
                break;
            case EventBusMessage.EVENT_SCREEN_OFF:
                LogToFile.e("WindowActivity", "hideAnim =>EVENT_SCREEN_OFF");
                break;
            default:
                break;
        }
    }


    /**
     * Plays the window-show animation on the root. When it ends, it picks the first step from bond
     * and connection state.
     */
    public void showAnim() {
        LogToFile.e("WindowActivity", "showAnim =>" + curEarphone.getMac());
        String m = Build.MANUFACTURER.toLowerCase();
        // For one manufacturer string on SDK 28 or lower, the show animation is skipped and step 0
        // is shown directly, without checking bond or connection state.
        if (Build.VERSION.SDK_INT <= 28 && m.contains("meizu")) {
            mAminationView.setVisibility(View.VISIBLE);
            showViewStep(0);
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.window_show);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogToFile.d("topLoooo", "PopWindow scan");
                mAminationView.setVisibility(View.VISIBLE);
                // This local shadows the field and is looked up from the stored list by classic
                // MAC. The BLE MAC check below reads the field through
                // BluetoothWindowActivity.this.
                Devicebind curEarphone = EarphoneListManager.getInstance().getDeviceItemFromClassicMAC(currentMac);
                int state = qcyConnectManager.getBoundState(currentMac);
                int state1 = qcyConnectManager.getBoundState(otherMac);

                // Step 0 when both addresses report bond state 10, or when the device is not in
                // the stored list.
                if ((state == 10 && state1 == 10) || curEarphone == null) {
                    LogToFile.e("topLoooo", "showViewStep(0) " + state + ", " + state1 + ", " + curEarphone);
                    showViewStep(0);
                } else {
                    boolean leftConnect = ClassicBtUtil.isClassicBtConnected(currentMac, ClassisBluetoothManager.getInstance().getmBluetoothAdapter());
                    boolean rightConnect = ClassicBtUtil.isClassicBtConnected(otherMac, ClassisBluetoothManager.getInstance().getmBluetoothAdapter());
                    // Bonded, but neither side has a classic connection: show the connecting step
                    // and start the classic search.
                    if (!leftConnect && !rightConnect) {
                        LogToFile.e("topLoooo", "showViewStep(1);");
                        showViewStep(2);
                        startClassicBluetooth();
                    } else {
                        LogToFile.e("topLoooo", "showViewStep(3);");
                        // Connected: step 3 when the field's BLE MAC is valid. Otherwise step 21,
                        // which waits for the next matching EVENT_UPDATEWINDOW.
                        if (StringUtils.isBleMac(BluetoothWindowActivity.this.curEarphone.getBleMac())) {
                            LogToFile.e("topLoooo", "3showViewStep(3);");
                            showViewStep(3);
                        } else {
                            LogToFile.e("topLoooo", "2showViewStep(2);");
                            showViewStep(21);
                        }
                    }
                }

            }
        });
    }


    /**
     * Assigns hideAnimation before starting it, so the guards in onBackPressed and
     * onMessageReceive can check it. When it ends, the root is hidden and the activity finishes
     * with no system transition.
     */
    public void hideAnim() {
        LogToFile.e("WindowActivity", "hideAnim =>" + curEarphone.getMac());
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.window_hide);
        rootView.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Toggles the cancel menu that holds the never, one-day and one-hour actions.
     */
    public void moreCancelAction(View view) {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the popup off both in preferences and in the in-memory flag, stops background work and
     * the display service, then hides the window.
     */
    public void nolongerAction(View view) {
        SPManager.getInstance().setBooleanValueToSP("isShowWindow", false);
        MyApplication.isShowWindow = false;
        stopWindow();
        onBackPressed();
    }

    private void stopWindow() {
        // cancelAllWork cancels every unfinished WorkManager job of the app, not only the jobs
        // tied to this popup.
        WorkManager.getInstance().cancelAllWork();
        LogToFile.e("BGService", "不在弹窗按键，关闭后台服务");
        stopService(new Intent(this, BluetoothDisplayService.class));
    }

    /**
     * Stores now plus 86,400,000 ms (24 hours) under showWindowTime, then closes the window.
     */
    public void oneDayAction(View view) {
        long nowTime = new Date().getTime();
        nowTime += 24 * 3600 * 1000;
        SPManager.getInstance().setLongValueToSP("showWindowTime", nowTime);
        onBackPressed();
    }

    /**
     * Stores now plus 3,600,000 ms (one hour) under showWindowTime, then closes the window.
     */
    public void oneHourAction(View view) {
        long nowTime = new Date().getTime();
        nowTime += 3600 * 1000;
        SPManager.getInstance().setLongValueToSP("showWindowTime", nowTime);
        onBackPressed();
    }


    /**
     * Removes the bond of every bonded device whose address contains the given one. removeBond is
     * looked up by reflection because BluetoothDevice has no public method of that name. Failures
     * are printed or swallowed.
     */
    private void unPairDevices(String address) {
        try {
            Set<BluetoothDevice> devices = ClassisBluetoothManager.getInstance().getmBluetoothAdapter().getBondedDevices();
            Method removeBondMethod;
            for (BluetoothDevice device : devices) {
                String mac = device.getAddress();
                if (mac != null && mac.contains(address)) {
                    try {
                        removeBondMethod = device.getClass().getDeclaredMethod("removeBond");
                        removeBondMethod.invoke(device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * If either address already has a classic connection, goes straight to step 3 and searches
     * nothing. Otherwise it starts a classic discovery whose results lead to pairing or a delayed
     * connect.
     */
    private void startClassicBluetooth() {
        int leftState = qcyConnectManager.getBoundState(currentMac);
        int rightState = qcyConnectManager.getBoundState(otherMac);
        boolean leftConnect = ClassicBtUtil.isClassicBtConnected(currentMac, ClassisBluetoothManager.getInstance().getmBluetoothAdapter());
        boolean rightConnect = ClassicBtUtil.isClassicBtConnected(otherMac, ClassisBluetoothManager.getInstance().getmBluetoothAdapter());
        if (leftConnect || rightConnect) {
            LogToFile.e("topLoooo", "已经连接经典蓝牙");
            showViewStep(3);
            return;
        }
        SearchRequest request = new SearchRequest.Builder().searchBluetoothClassicDevice(30000, 6).build();
        qcyConnectManager.startSearchDevice(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                LogToFile.e("ClassicSearch", "经典蓝牙搜索开始");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                try {
                    LogToFile.e("ClassicSearch", device.getAddress() + " on " + device.device.getType());
                    // Results count only on steps 1 and 2, and only for curEarphone's two
                    // addresses. Steps 0, 3 and 21 ignore them.
                    if (showStep == 1 || showStep == 2) {
                        if (curEarphone.getMac().equals(device.getAddress()) || curEarphone.getOtherMac().equals(device.getAddress())) {
                            // Android's device type 1 is classic and 3 is dual-mode, so BLE-only
                            // results are skipped.
                            if (device.device.getType() == 1 || device.device.getType() == 3) {
                                //经典蓝牙
                                LogToFile.e("ClassicSearch", "MAC 相同，准备连接经典蓝牙" + device.getName());
                                // A matching device cancels the 10-second change of the waiting
                                // text.
                                mHandler.removeMessages(MESSAGE_WHAT_WAITCONNECT_TO_CONNECTING);
                                if (device.device.getBondState() == BluetoothDevice.BOND_NONE) {
                                    boolean ret = device.device.createBond();
                                    //开始配对
                                    LogToFile.e("ClassicSearch", device.getAddress() + "createBond() " + ret);

                                    // If createBond returns false, any bond for that address is
                                    // removed. On success the screen moves to step 2 when still on
                                    // step 1, and the bonded broadcast in the receiver later
                                    // starts the connection.
                                    if (!ret) {
                                        //创建配对失败，需要解除
                                        unPairDevices(device.getAddress());
                                    } else {
                                        if (showStep < 2) {
                                            LogToFile.e("ClassicSearch", "found showViewStep(2);");
                                            showViewStep(2);
                                        }
                                    }
                                } else {
                                    // Already bonded: stop searching and connect after 7 s. A new
                                    // result replaces the pending connect, and an A2DP connecting
                                    // or connected broadcast, or an ACL connect, cancels it.
                                    qcyConnectManager.stopSearch();
                                    LogToFile.e("ClassicSearch", device.getAddress() + "已配对");
                                    mHandler.removeMessages(MESSAGE_WHAT_AUTOCONNECT);
                                    Message msg = mHandler.obtainMessage(
                                            MESSAGE_WHAT_AUTOCONNECT, device.getAddress());
                                    //7秒后连接经典蓝牙
                                    mHandler.sendMessageDelayed(msg, 7000);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onSearchStopped() {
                LogToFile.e("ClassicSearch", "经典蓝牙搜索结束了");
            }

            @Override
            public void onSearchCanceled() {
                LogToFile.e("ClassicSearch", "经典蓝牙搜索取消了");
            }
        });


    }

    /**
     * Static with a weak reference, so pending delayed messages do not keep a finished activity
     * reachable. Once the activity is collected, messages are dropped.
     */
    protected static class MyHandler extends Handler {
        private final WeakReference<BluetoothWindowActivity> mActivity;

        public MyHandler(BluetoothWindowActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogToFile.e("WindowActivity", "收到消息队列消息：" + msg.what);
            if (mActivity == null || mActivity.get() == null) {
                return;
            }
            BluetoothWindowActivity activity = mActivity.get();
            // Auto close timer fired: run the hide animation, which finishes the activity.
            if (msg.what == MESSAGE_WHAT_CLOSE_WINDOW) {
                LogToFile.e("DisplayService22", "定时时间到 关闭弹窗");
                activity.hideAnim();
            } else if (msg.what == MESSAGE_WHAT_WAITCONNECT_TO_CONNECTING) {
                activity.changeFoundText();
                activity.mHandler
                        .removeMessages(MESSAGE_WHAT_CLOSE_WINDOW);
                activity.mHandler.sendEmptyMessageDelayed(
                        MESSAGE_WHAT_CLOSE_WINDOW, 30000);
            } else if (msg.what == MESSAGE_WHAT_SHOWVIEWSTEP_DELAY) {
                activity.mHandler.removeMessages(MESSAGE_WHAT_AUTOCONNECT);
                Message msgs = activity.mHandler.obtainMessage(
                        MESSAGE_WHAT_AUTOCONNECT,
                        activity.curEarphone.getMac());
                activity.mHandler.sendMessage(msgs);
                activity.changeConnectText();
                //开启关闭通知
                activity.mHandler.removeMessages(MESSAGE_WHAT_CLOSE_WINDOW);
                activity.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CLOSE_WINDOW, 30000);
            } else if (msg.what == MESSAGE_WHAT_AUTOCONNECT) {
                //已配对，搜到了经典蓝牙
                LogToFile.e("ClassicSearch", "7S钟后开始连接经典蓝牙");
                if (ClassicBtUtil.isCanBtConnect((String) msg.obj,
                        ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
                    LogToFile.e("WindowActivity", (String) msg.obj + " connectHeadsetAndA2dp");
                    ClassicBtUtil.connectHeadsetAndA2dp(
                            (String) msg.obj,
                            ClassisBluetoothManager.getInstance().getmBluetoothAdapter(),
                            ClassisBluetoothManager.getInstance().getmBluetoothHeadset(),
                            ClassisBluetoothManager.getInstance().getmBluetoothA2dp());
                }
            } else if (msg.what == MESSAGE_WHAT_BTDISCONNECT_HIDE) {
                LogToFile.e("WindowActivity", "HandlerMessage.MESSAGE_WHAT_BTDISCONNECT_HIDE");
                activity.mHandler.removeMessages(
                        MESSAGE_WHAT_BTDISCONNECT_HIDE);
                activity.hideAnim();
            }
        }
    }


    /**
     * A non-static inner class, so it can read curEarphone, showStep, isClickConnect and the
     * handler directly.
     */
    private class BluetoothChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            final String action = intent.getAction();
            LogToFile.e("WindowActivity", action);
            switch (action) {
                // 经典蓝牙配对完成
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice btDevice = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (btDevice == null) {
                        return;
                    }
                    // Only a transition to bonded for one of curEarphone's addresses counts. The
                    // search is then stopped and headset plus A2DP are connected at once.
                    if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        if (btDevice.getAddress()
                                .contains(curEarphone.getMac())
                                || btDevice
                                .getAddress()
                                .contains(
                                        curEarphone
                                                .getOtherMac())) {
                            qcyConnectManager.stopSearch();
                            //配对完成
                            LogToFile.e("WindowActivity", btDevice
                                    .getAddress() + "connectHeadsetAndA2dp");
                            ClassicBtUtil.connectHeadsetAndA2dp(
                                    btDevice.getAddress(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter(),
                                    ClassisBluetoothManager.getInstance().getmBluetoothHeadset(),
                                    ClassisBluetoothManager.getInstance().getmBluetoothA2dp());
                        }
                    }
                    break;
                // 经典蓝牙A2DP连接状态
                case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
                    BluetoothDevice mBtDevice = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    LogToFile.e("topLoooo", "ACTION_CONNECTION_STATE_CHANGED" + intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1));
                    if (mBtDevice != null && (mBtDevice.getAddress().contains(curEarphone.getMac()) || mBtDevice.getAddress().contains(curEarphone.getOtherMac()))) {
                        // A missing state extra reads as -1 and matches none of the cases.
                        int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                        switch (state) {
                            case BluetoothProfile.STATE_CONNECTED:
                                Devicebind device = EarphoneListManager.getInstance().getDeviceItemFromClassicMAC(mBtDevice.getAddress());
                                LogToFile.e("topLoooo", "connected " + device);
                                // A device not in the stored list is ignored unless the user
                                // tapped connect.
                                if (!isClickConnect && device == null) {
                                    return;
                                }
                                // A live A2DP connection cancels both the pending disconnect hide
                                // and the delayed connect.
                                mHandler.removeMessages(MESSAGE_WHAT_BTDISCONNECT_HIDE);
                                mHandler.removeMessages(MESSAGE_WHAT_AUTOCONNECT);
                                // Already on step 3: only the timers are cleared, so the battery
                                // layout is not rebuilt.
                                if (showStep < 3) {
                                    qcyConnectManager.stopSearch();
                                    showViewStep(3);
                                }
                                break;
                            // Connecting already: the delayed connect from the search is no longer
                            // needed.
                            case BluetoothProfile.STATE_CONNECTING:
                                mHandler.removeMessages(MESSAGE_WHAT_AUTOCONNECT);
                                break;
                            case BluetoothProfile.STATE_DISCONNECTED:
                                LogToFile.e("WindowActivity", "hideAnim =>STATE_DISCONNECTED");
                                break;
                        }
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    BluetoothDevice mBtDeviceConnected = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    LogToFile.e("topLoooo", "ACTION_ACL_CONNECTED" + intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1));
                    // An ACL link to either address cancels the delayed classic connect.
                    if (mBtDeviceConnected.getAddress().contains(curEarphone.getMac()) || mBtDeviceConnected.getAddress().contains(curEarphone.getOtherMac())) {
                        mHandler.removeMessages(MESSAGE_WHAT_AUTOCONNECT);
                    }
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    // The home key and recent apps reasons finish the activity at once, without
                    // the hide animation.
                    if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                        BluetoothWindowActivity.this.finish();
                    } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                        //这里是切换应用时响应的事件
                        BluetoothWindowActivity.this.finish();
                    } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                        //这里是锁屏时响应的事件
                    } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                        //这里是小助手

                    }

                    break;
            }
        }

    }


}
