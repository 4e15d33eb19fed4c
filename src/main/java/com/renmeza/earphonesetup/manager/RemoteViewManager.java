/*
 * Builds and updates RemoteViews from three notification layouts: a small one, a large info one
 * and a separate simple one. It rewrites their text, icons, visibility and images as connection,
 * battery, noise-control, EQ and playback state change. setBackgroundInfo rebuilds the two main
 * views from a Devicebind, or from the watch manager when nothing is connected. The narrower
 * update methods patch single parts of the cached views. Each change ends by posting message 50 to
 * a private HandlerThread, whose callback turns it into an EventBus event. Earphone and info
 * images load through the Fresco pipeline and post the same refresh once a bitmap or its fallback
 * is in place.
 */
package com.renmeza.earphonesetup.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.utils.LogToFile;

import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton whose view fields are created lazily and then reused, so every method
 * that writes to a view first makes sure it exists through the matching getter.
 */
public class RemoteViewManager {
    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile RemoteViewManager instance;
    private RemoteViews backgroundView;
    private RemoteViews backgroundViewSmall;

    private RemoteViews newView;

    /**
     * URLs last loaded into the left and right image slots; updateEarphoneImg skips unchanged
     * ones, and setBackgroundInfo clears both so freshly built views get their images again.
     */
    private String lastLeftURL;
    private String lastRightURL;
    /**
     * Battery readings last shown, in the order left, right, box; zeroed whenever no device is
     * displayed, and compared against new readings by checkBattery.
     */
    private int[] lastNotificationBattery = new int[3];
    /**
     * EQ type last written by updateEQStatusStatus; starting at -1 lets the first call through for
     * any type other than -1.
     */
    private int lastEQIndex = -1;
    /**
     * Starts false, so an initial updateMusicPlayStatus(false) changes nothing and the views keep
     * what showMusicStatus last wrote.
     */
    private boolean isCurrentMusicPlay;
    /**
     * classMac passed to the latest setBackgroundInfo call, stored even when null; checkSameMAC
     * matches against it and curShowOtherMac.
     */
    private String curShowMac;
    private String curShowOtherMac;
    /**
     * BLE MAC of the shown device; set only when setBackgroundInfo is called as connected with a
     * device, null after every other call.
     */
    private String curShowBleMac;

    /**
     * Started in the constructor and not stopped anywhere in this class; the refresh handler runs
     * on its looper, so EventBus posts come from this thread, not the caller's.
     */
    private HandlerThread updateHandlerThread;
    private Handler updateViewHandler;

    private RemoteViewManager() {

        updateHandlerThread = new HandlerThread("updateView");
        updateHandlerThread.start();

        // Every refresh request is message 50 with arg1 as the kind of change: 0 not connected, 1
        // earphone details shown, 2 connected without device data, 3 partial update. Each becomes
        // EventBus event EVENT_BLE_REFRESH_REMOTEVIEW carrying arg1, posted from the "updateView" thread.
        updateViewHandler = new Handler(updateHandlerThread.getLooper(), message -> {
            if (message.what == 50) {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_REFRESH_REMOTEVIEW, message.arg1));
            }
            return false;
        });
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static RemoteViewManager getInstance() {
        if (instance == null) {
            synchronized (RemoteViewManager.class) {
                if (instance == null) {
                    instance = new RemoteViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the small layout once, then reattaches six broadcast PendingIntents on every call.
     * Their actions end in "2", unlike those of getBackgroundView, so a receiver can tell taps on
     * the small layout apart. Noise-control and passthrough taps are bound to the icon views
     * notify_anc and notify_passthrouth themselves.
     */
    public RemoteViews getBackgroundViewSmall() {
        if (backgroundViewSmall == null) {
            backgroundViewSmall = new RemoteViews(MyApplication.getContext().getPackageName(), R.layout.notification_background);
        }

        //增加点击事件
        Intent keyFuncSettingIntent = new Intent("KeyFuncSetting2");
        // All six share request code 22 but stay distinct PendingIntents, because Android's
        // PendingIntent matching compares the Intent action, which differs for each;
        // FLAG_IMMUTABLE keeps the broadcast exactly as built here.
        PendingIntent keyFuncSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, keyFuncSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent eqSettingIntent = new Intent("EQSetting2");
        PendingIntent eqSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, eqSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent helpSettingIntent = new Intent("Instructions2");
        PendingIntent helpSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, helpSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent musicPlaySettingIntent = new Intent("NotifyMusicControl2");
        PendingIntent musicPlaySettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, musicPlaySettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent ancCplanelSettingIntent = new Intent("NotifyANC2");
        PendingIntent ancCplanelSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, ancCplanelSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent passCplanelSettingIntent = new Intent("NotifyPass2");
        PendingIntent passCplanelSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, passCplanelSettingIntent, PendingIntent.FLAG_IMMUTABLE);



        // notify_btn4 is also the view whose play or pause icon showMusicStatus swaps on this
        // layout.
        backgroundViewSmall.setOnClickPendingIntent(R.id.notify_btn1, keyFuncSettingPendingIntent);
        backgroundViewSmall.setOnClickPendingIntent(R.id.notify_btn2, eqSettingPendingIntent);
        backgroundViewSmall.setOnClickPendingIntent(R.id.notify_btn3, helpSettingPendingIntent);
        backgroundViewSmall.setOnClickPendingIntent(R.id.notify_btn4, musicPlaySettingPendingIntent);
        backgroundViewSmall.setOnClickPendingIntent(R.id.notify_anc, ancCplanelSettingPendingIntent);
        backgroundViewSmall.setOnClickPendingIntent(R.id.notify_passthrouth, passCplanelSettingPendingIntent);



        return backgroundViewSmall;
    }

    /**
     * Compares the default locale's language code; for example "zh" gives true and "en" gives
     * false. setBackgroundInfo uses it to decide whether the instruction button notify_btn3 is
     * shown.
     */
    public boolean isZH() {
        return Locale.getDefault().getLanguage().contains("zh");
    }

    /**
     * Same pattern on the large notification_qcy_info layout, with actions without the "2" suffix.
     * Noise-control and passthrough taps bind to the containers notify_anc_layout and
     * notify_passthrouth_layout, so the icon and its text both react.
     */
    public RemoteViews getBackgroundView() {
        if (backgroundView == null) {
            backgroundView = new RemoteViews(MyApplication.getContext().getPackageName(), R.layout.notification_qcy_info);
        }

        //增加点击事件
        Intent keyFuncSettingIntent = new Intent("KeyFuncSetting");
        PendingIntent keyFuncSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, keyFuncSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent eqSettingIntent = new Intent("EQSetting");
        PendingIntent eqSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, eqSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent helpSettingIntent = new Intent("Instructions");
        PendingIntent helpSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, helpSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent musicPlaySettingIntent = new Intent("NotifyMusicControl");
        PendingIntent musicPlaySettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, musicPlaySettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent ancCplanelSettingIntent = new Intent("NotifyANC");
        PendingIntent ancCplanelSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, ancCplanelSettingIntent, PendingIntent.FLAG_IMMUTABLE);
        Intent passCplanelSettingIntent = new Intent("NotifyPass");
        PendingIntent passCplanelSettingPendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 22, passCplanelSettingIntent, PendingIntent.FLAG_IMMUTABLE);



        backgroundView.setOnClickPendingIntent(R.id.notify_btn1, keyFuncSettingPendingIntent);
        backgroundView.setOnClickPendingIntent(R.id.notify_btn2, eqSettingPendingIntent);
        backgroundView.setOnClickPendingIntent(R.id.notify_btn3, helpSettingPendingIntent);
        backgroundView.setOnClickPendingIntent(R.id.notify_btn4, musicPlaySettingPendingIntent);
        backgroundView.setOnClickPendingIntent(R.id.notify_anc_layout, ancCplanelSettingPendingIntent);
        backgroundView.setOnClickPendingIntent(R.id.notify_passthrouth_layout, passCplanelSettingPendingIntent);


        return backgroundView;
    }

    /**
     * A third layout, independent of the two main ones: no click intents are attached and only
     * setNewInfo writes to it.
     */
    public RemoteViews getNewView() {
        if (newView == null) {
            newView = new RemoteViews(MyApplication.getContext().getPackageName(), R.layout.notification_new);
        }
        return newView;
    }

    /**
     * Called by setNewInfo once the image slot holds either the fetched bitmap or the default
     * picture.
     */
    public interface ImageLoadListener {
        void onImageLoaded();
    }

    /**
     * Sets the text at once, then fetches imgURL through Fresco. Both success and failure fill the
     * image and call listener, so listener must be non-null and learns of completion either way.
     * Unlike the earphone images, the bitmap is set unscaled and no refresh message is posted;
     * reacting is left to onImageLoaded. With CallerThreadExecutor the callbacks run on whatever
     * thread the pipeline delivers on, which need not be the main thread.
     */
    public void setNewInfo(Context context, String info, String imgURL, ImageLoadListener listener) {
        if (newView == null) {
            newView = getNewView();
        }
        newView.setTextViewText(R.id.notification_info, info);
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(
                                Uri.parse(imgURL))
                        .setProgressiveRenderingEnabled(true)
                        .build();

        //通过该接口获取bitmap数据
        Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, context)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        newView.setImageViewBitmap(R.id.notification_image, bitmap);
                        listener.onImageLoaded();
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        newView.setImageViewResource(R.id.notification_image, R.mipmap.pic_default_earphone);
                        listener.onImageLoaded();
                    }
                }, CallerThreadExecutor.getInstance());
    }

    /**
     * True when mac equals either the shown class MAC or the device's other MAC, so either earbud
     * address of the displayed pair matches; a null mac, or nothing shown yet, gives false.
     */
    public boolean checkSameMAC(String mac) {
        if (curShowMac != null && curShowMac.equals(mac)) return true;
        if (curShowOtherMac != null && curShowOtherMac.equals(mac)) return true;
        return false;
    }

    /**
     * Returns "" rather than null before any setBackgroundInfo call or after one with a null
     * classMac; the two getters below can return null.
     */
    public String getCurShowMac() {
        return (curShowMac == null) ? "" : curShowMac;
    }

    public String getCurShowOtherMac() {
        return curShowOtherMac;
    }

    public String getCurShowBleMac() {
        return curShowBleMac;
    }

    /**
     * Rewrites only the noise-control parts of the cached views, then posts kind 3 so subscribers
     * redraw without a full rebuild.
     */
    public void updateANCStatusStatus(Devicebind device) {
        refreshANCView(device);
        LogToFile.e("RemoteViewManager", "ANC 状态改变---");
        // removeMessages drops any refresh not yet handled, so bursts collapse into one event; it
        // also replaces a pending kind 0, 1 or 2 from setBackgroundInfo with kind 3.
        updateViewHandler.removeMessages(50);
        updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));

    }

    /**
     * Posts a kind 3 refresh without changing any view.
     */
    public void refreshRemoveView(){
        updateViewHandler.removeMessages(50);
        updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));
    }

    /**
     * Picks, per device family, the inclusive ranges of getCurrentANCMode() that count as noise
     * control on and as passthrough on. It then writes on or off labels to the large layout and
     * icons to both layouts. The two checks are independent, so a mode in neither range shows both
     * off. Resolved ranges are: WQ-mode devices anc 0x41–0x9f and pass 0xa0–0xc8; vendor 0x41D1
     * anc 0x01 and pass 0x04; vendor 0x4772 anc 0x41–0x61 and pass 0x03; all others anc 0x01 and
     * pass 0x03.
     */
    private void refreshANCView(Devicebind device) {
        if (backgroundView == null) {
            backgroundView = getBackgroundView();
        }
        if (backgroundViewSmall == null) {
            backgroundViewSmall = getBackgroundViewSmall();
        }
        LogToFile.e("RemoteViewManager", "ANC状态改变---");
        int ancIcon = R.mipmap.v2ic_notification_anc_small;
        int ancIcon_big = R.mipmap.v2ic_notification_anc;
        int passIcon = R.mipmap.v2ic_notification_anc_small;
        int passIcon_big = R.mipmap.v2ic_notification_pass;
        String ancText = MyApplication.getContext().getString(R.string.v2ic_notification_anc);
        String passText = MyApplication.getContext().getString(R.string.v2ic_notification_pass);

        //按设备类型确定降噪和通透模式的取值范围
        int ancAndValueMin = 0x41;
        // These starting values are defaults only: every branch below overwrites at least the
        // maximum, so the pair 0x41 and 0x01 never reaches the checks as-is.
        int ancAndValueMax = 0x01;
        int passAndValueMin = 0x03;
        int passAndValueMax = 0x03;
        if (device.isWQModeDevice()){
            ancAndValueMax = 0x9f;
            passAndValueMin = 0xa0;
            passAndValueMax = 0xc8;
        } else {
            //VID==0x41D1
            if (0x41D1 == device.getVendorIdInt()){
                ancAndValueMin = 0x01;
                ancAndValueMax = 0x01;
                passAndValueMin = 0x04;
                passAndValueMax = 0x04;
            } else if (0x4772 == device.getVendorIdInt()) {
                //VID==0x4772
                ancAndValueMax = 0x61;
                passAndValueMin = 0x03;
                passAndValueMax = 0x03;

            } else {
                ancAndValueMin = 0x01;
                ancAndValueMax = 0x01;
            }
        }

        // Example: a 0x41D1 device reporting 0x04 falls outside 0x01–0x01, so ANC shows off, and
        // inside 0x04–0x04, so passthrough shows on. A WQ-mode device reporting 0xb0 is above
        // 0x9f, so ANC shows off, and within 0xa0–0xc8, so passthrough shows on.
        if ((device.getCurrentANCMode() >= ancAndValueMin) && (device.getCurrentANCMode() <= ancAndValueMax)) {
            ancText = MyApplication.getContext().getString(R.string.v2ic_notification_anc);
            ancIcon = R.mipmap.v2ic_notification_anc_small;
            ancIcon_big = R.mipmap.v2ic_notification_anc;
        } else {
            ancText = MyApplication.getContext().getString(R.string.v2ic_notification_anc_off);
            ancIcon = R.mipmap.v2ic_notification_anc_off_small;
            ancIcon_big = R.mipmap.v2ic_notification_anc_off;
        }

        if ((device.getCurrentANCMode() >= passAndValueMin) && (device.getCurrentANCMode() <= passAndValueMax)) {
            passText = MyApplication.getContext().getString(R.string.v2ic_notification_pass);
            passIcon = R.mipmap.v2ic_notification_pass_small;
            passIcon_big = R.mipmap.v2ic_notification_pass;
        } else {
            passText = MyApplication.getContext().getString(R.string.v2ic_notification_pass_off);
            passIcon = R.mipmap.v2ic_notification_pass_off_small;
            passIcon_big = R.mipmap.v2ic_notification_pass_off;
        }

        // Only the large layout carries text labels and big icons; the small layout gets just the
        // small icons.
        backgroundView.setTextViewText(R.id.notify_anc_text, ancText);
        backgroundView.setTextViewText(R.id.notify_pass_text, passText);
        backgroundViewSmall.setImageViewResource(R.id.notify_anc, ancIcon);
        backgroundView.setImageViewResource(R.id.notify_anc_img, ancIcon_big);
        backgroundViewSmall.setImageViewResource(R.id.notify_passthrouth, passIcon);
        backgroundView.setImageViewResource(R.id.notify_pass_img, passIcon_big);
    }

    /**
     * Returns at once when the EQ type equals lastEQIndex, so repeated reports cost nothing.
     * Otherwise it looks the name up in ControlpanelJSONManager, writes it to the large layout
     * only, and posts a kind 3 refresh.
     */
    public void updateEQStatusStatus(Devicebind device) {
        if (lastEQIndex == device.getCurEQBean().getEqType()) return;
        lastEQIndex = device.getCurEQBean().getEqType();
        if (backgroundView == null) {
            backgroundView = getBackgroundView();
        }
        if (backgroundViewSmall == null) {
            backgroundViewSmall = getBackgroundViewSmall();
        }
        if (backgroundView == null) return;
        String eqText = ControlpanelJSONManager.getInstance().getEQNameFromid(device.getCurEQBean().getEqType());
        //取不到EQ名称时使用默认文字
        if (eqText == null || eqText.isEmpty()) {
            eqText = MyApplication.getContext().getString(R.string.v2_notification_eq);
        }

        LogToFile.e("RemoteViewManager", "EQ状态改变---" + eqText);
        backgroundView.setTextViewText(R.id.notify_eq_text, eqText);
        updateViewHandler.removeMessages(50);
        updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));
    }

    /**
     * Ignores a repeated state; only on an actual change does it rewrite the play button and post
     * a kind 3 refresh.
     */
    public void updateMusicPlayStatus(boolean status) {
        if (isCurrentMusicPlay == status) return;
        isCurrentMusicPlay = status;
        if (backgroundView == null) {
            backgroundView = getBackgroundView();
        }
        if (backgroundViewSmall == null) {
            backgroundViewSmall = getBackgroundViewSmall();
        }

        // showMusicStatus writes to both views without null checks, which is why they are ensured
        // just above.
        showMusicStatus();

        LogToFile.e("MusicStatusChecker", "音乐状态改变---");
        updateViewHandler.removeMessages(50);
        updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));
    }

    /**
     * While playing, it shows the pause icon with the v2_notification_play label; while paused,
     * the play icon with the v2_notification_pause label. The small layout gets only the icon on
     * notify_btn4, and any exception from that write is swallowed so the large layout is still
     * updated.
     */
    private void showMusicStatus() {
        if (isCurrentMusicPlay) {
            try {
                backgroundViewSmall.setImageViewResource(R.id.notify_btn4, R.mipmap.v2ic_notification_musicpause_small);
            } catch (Exception e) {

            }
            backgroundView.setImageViewResource(R.id.notify_music_img, R.mipmap.v2ic_notification_musicpause);
            backgroundView.setTextViewText(R.id.notify_music_text, MyApplication.getContext().getString(R.string.v2_notification_play));

        } else {
            try {
                backgroundViewSmall.setImageViewResource(R.id.notify_btn4, R.mipmap.v2ic_notification_musicplay_small);
            } catch (Exception e) {

            }
            backgroundView.setImageViewResource(R.id.notify_music_img, R.mipmap.v2ic_notification_musicplay);
            backgroundView.setTextViewText(R.id.notify_music_text, MyApplication.getContext().getString(R.string.v2_notification_pause));

        }
    }

    //用来改变应用内通知的头内容
    public synchronized void setBackgroundInfo(String title, boolean isBTConnected, String classMac, Devicebind device) {

        // Fully rebuilds both main layouts for one of three states: connected with a device (kind
        // 1), connected without one (kind 2), or not connected (kind 0), and posts that kind at
        // the end. Being synchronized, two rebuilds cannot interleave their field resets. A call
        // with title, classMac and device all null is ignored while a non-empty other MAC is on
        // display, so a bare clear leaves a shown device in place.
        if (title == null && classMac == null && device == null) {
            if (!TextUtils.isEmpty(curShowOtherMac)){
                return;
            }
        }
        if (device != null) {
            LogToFile.e("RemoteViewManager", "title = " + title + ", isConnected = " + isBTConnected + ", classMac=" + classMac + ", curShowMac=" + device.getMac() + ", otherMac=" + device.getOtherMac());

            // Set to "" rather than null when no device is given, which the early-return check
            // above tests through isEmpty.
            curShowOtherMac = device.getOtherMac();
        } else {
            LogToFile.e("RemoteViewManager", "title = " + title + ", isConnected = " + isBTConnected + ", classMac=" + classMac + ", curShowMac=" + "null" + ", otherMac=" + " null");

            curShowOtherMac = "";
        }
        curShowMac = classMac;
        // Views are rebuilt on each call so earlier actions and bitmaps do not pile up; the
        // earphone images are loaded again and the music state is written again.
        backgroundView = null;
        // Nulling the fields first makes the getters build fresh RemoteViews instead of returning
        // the cached ones; the getters also reattach every click intent.
        backgroundViewSmall = null;
        // Clearing the cached URLs defeats the unchanged-URL check in updateEarphoneImg, so images
        // are fetched again into the fresh views instead of leaving their image slots at the
        // layout default.
        lastLeftURL = null;
        lastRightURL = null;
        backgroundView = getBackgroundView();
        backgroundViewSmall = getBackgroundViewSmall();
        // Reapplies isCurrentMusicPlay to the fresh views, since updateMusicPlayStatus writes only
        // when the state changes.
        showMusicStatus();
        //当判断到连接时，自动改变通知至耳机连接样式
        boolean isConnect = isBTConnected;
        // Kind 2 survives only when connected with a null device; the other two paths set 1 or 0.
        int sendId = 2;

        curShowBleMac = null;
        // The title goes to the large layout in every state, even where that view is hidden later
        // in the method.
        backgroundView.setTextViewText(R.id.notification_title, title);
        if (isConnect) {
            //显示耳机的详细信息
            if (device != null) {

                curShowBleMac = device.getBleMac();
                backgroundViewSmall.setTextViewText(R.id.notification_name,title);
                backgroundView.setTextViewText(R.id.notification_name,title);

                // Readings are cached before display, out-of-range ones included, so checkBattery
                // compares later readings with what was used here.
                lastNotificationBattery[0] = device.getLeftBatterySrc();
                lastNotificationBattery[1] = device.getRightBatterySrc();
                lastNotificationBattery[2] = device.getBoxBatterySrc();
                //电量
                if (lastNotificationBattery[0] > 0 && lastNotificationBattery[0] <= 100) {
                    backgroundViewSmall.setTextViewText(R.id.leftbattery_text, lastNotificationBattery[0] + "%");
                    backgroundView.setTextViewText(R.id.leftbattery_text, lastNotificationBattery[0] + "%");
                } else {
                    backgroundViewSmall.setTextViewText(R.id.leftbattery_text, "--");
                    backgroundView.setTextViewText(R.id.leftbattery_text, "--");
                }
                // Each side shows a percentage only for 1–100; 0, negatives and values over 100
                // show "--". For example 85 gives "85%", while 0 and 101 both give "--". The box
                // value uses the same range but hides its value and label instead of showing "--".
                if (lastNotificationBattery[1] > 0 && lastNotificationBattery[1] <= 100) {
                    backgroundViewSmall.setTextViewText(R.id.rightbattery_text, lastNotificationBattery[1] + "%");
                    backgroundView.setTextViewText(R.id.rightbattery_text, lastNotificationBattery[1] + "%");
                } else {
                    backgroundViewSmall.setTextViewText(R.id.rightbattery_text, "--");
                    backgroundView.setTextViewText(R.id.rightbattery_text, "--");
                }
                if (lastNotificationBattery[2] > 0 && lastNotificationBattery[2] <= 100) {
                    backgroundViewSmall.setViewVisibility(R.id.boxbattery_text, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.boxtip_text, View.VISIBLE);
                    backgroundViewSmall.setTextViewText(R.id.boxbattery_text, lastNotificationBattery[2] + "%");
                    backgroundView.setViewVisibility(R.id.boxbattery_text, View.VISIBLE);
                    backgroundView.setViewVisibility(R.id.boxtip_text, View.VISIBLE);
                    backgroundView.setTextViewText(R.id.boxbattery_text, lastNotificationBattery[2] + "%");
                } else {
                    backgroundViewSmall.setViewVisibility(R.id.boxbattery_text, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.boxtip_text, View.GONE);
                    backgroundView.setViewVisibility(R.id.boxbattery_text, View.GONE);
                    backgroundView.setViewVisibility(R.id.boxtip_text, View.GONE);
                }


                // The small layout swaps its title, logo and notification_noble header for the
                // device name, battery row, device info and toolbar.
                backgroundViewSmall.setViewVisibility(R.id.battery_layout,View.VISIBLE);
                backgroundViewSmall.setViewVisibility(R.id.toolbar_layout,View.VISIBLE);
                backgroundViewSmall.setViewVisibility(R.id.notification_name,View.VISIBLE);
                backgroundViewSmall.setViewVisibility(R.id.notification_title,View.GONE);
                backgroundViewSmall.setViewVisibility(R.id.notification_noble,View.GONE);
                backgroundViewSmall.setViewVisibility(R.id.notification_logo,View.GONE);
                backgroundViewSmall.setViewVisibility(R.id.notification_deviceinfo_layout,View.VISIBLE);



                LogToFile.e("RemoteViewManager",
                        "mac = " + device.getBleMac() + ", name = "
                                + device.getName() + ", connectstatus=" + device.isBleConnected()
                                + ", anc=" + device.isHasANCList());
                boolean isSupport = device.isHasANCList();

                LogToFile.d("通知听听","isHasANCList = "+isSupport +" "+ toString());

                // Noise-control buttons need both an active BLE link and a noise-control list; if
                // either is missing, the EQ and instruction buttons appear instead. notify_btn4 is
                // visible in both cases.
                if (device.isBleConnected() && isSupport) {

                    //支持降噪时显示降噪和通透按钮
                    backgroundViewSmall.setViewVisibility(R.id.notify_anc, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_passthrouth, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_btn2, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_btn3, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_btn4, View.VISIBLE);

                    backgroundView.setViewVisibility(R.id.notify_anc_layout, View.VISIBLE);
                    backgroundView.setViewVisibility(R.id.notify_passthrouth_layout, View.VISIBLE);
                    backgroundView.setViewVisibility(R.id.notify_btn2, View.GONE);
                    backgroundView.setViewVisibility(R.id.notify_btn3, View.GONE);
                    backgroundView.setViewVisibility(R.id.notify_btn4, View.VISIBLE);
                    // Fills the noise-control icons and labels in the fresh views; no separate
                    // message is needed, since the one posted at the end of this method covers it.
                    refreshANCView(device);
                } else {
                    //不支持降噪时显示EQ和说明按钮
                    backgroundViewSmall.setViewVisibility(R.id.notify_anc, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_passthrouth, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_btn2, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_btn3, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.notify_btn4, View.VISIBLE);

                    backgroundView.setViewVisibility(R.id.notify_anc_layout, View.GONE);
                    backgroundView.setViewVisibility(R.id.notify_passthrouth_layout, View.GONE);
                    backgroundView.setViewVisibility(R.id.notify_btn2, View.VISIBLE);
                    backgroundView.setViewVisibility(R.id.notify_btn3, View.VISIBLE);
                    backgroundView.setViewVisibility(R.id.notify_btn4, View.VISIBLE);

                    // Overrides the VISIBLE just set above: the instruction button stays only when
                    // the default locale is Chinese.
                    if (!isZH()) {
                        backgroundView.setViewVisibility(R.id.notify_btn3, View.GONE);
                        backgroundViewSmall.setViewVisibility(R.id.notify_btn3, View.GONE);
                    } else {
                        backgroundView.setViewVisibility(R.id.notify_btn3, View.VISIBLE);
                        backgroundViewSmall.setViewVisibility(R.id.notify_btn3, View.VISIBLE);
                    }
                }
                // The EQ label is written here as well as in updateEQStatusStatus, but lastEQIndex
                // is left alone, so a later updateEQStatusStatus with an unchanged type returns
                // early and keeps this text.
                String showEQString = ControlpanelJSONManager.getInstance().getEQNameFromid(device.getCurEQBean().getEqType());
                //取不到EQ名称时使用默认文字
                if (showEQString == null || showEQString.isEmpty()) {
                    showEQString = MyApplication.getContext().getString(R.string.v2_notification_eq);
                }

                backgroundView.setTextViewText(R.id.notify_eq_text, showEQString);
                backgroundView.setViewVisibility(R.id.notification_title, View.GONE);
                backgroundView.setViewVisibility(R.id.control_layout, View.VISIBLE);
                backgroundView.setViewVisibility(R.id.battery_layout, View.VISIBLE);

                //非TWS设备只显示一侧电量
                if (device.isNotTWS()) {
                    // A non-TWS device hides the right image, label and value, and the left label
                    // shows a lightning symbol instead of "L". The TWS branch sets them all back
                    // to visible and "L".
                    backgroundView.setViewVisibility(R.id.notification_right_img, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.notification_right_img, View.GONE);
                    backgroundView.setViewVisibility(R.id.righttip_text, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.righttip_text, View.GONE);
                    backgroundView.setViewVisibility(R.id.rightbattery_text, View.GONE);
                    backgroundViewSmall.setViewVisibility(R.id.rightbattery_text, View.GONE);
                    backgroundView.setTextViewText(R.id.lefttip_text, "\u26A1");
                    backgroundViewSmall.setTextViewText(R.id.lefttip_text, "\u26A1");
                } else {
                    backgroundView.setViewVisibility(R.id.notification_right_img, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.notification_right_img, View.VISIBLE);
                    backgroundView.setViewVisibility(R.id.righttip_text, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.righttip_text, View.VISIBLE);
                    backgroundView.setViewVisibility(R.id.rightbattery_text, View.VISIBLE);
                    backgroundViewSmall.setViewVisibility(R.id.rightbattery_text, View.VISIBLE);
                    backgroundView.setTextViewText(R.id.lefttip_text, "L");
                    backgroundViewSmall.setTextViewText(R.id.lefttip_text, "L");
                }


                //耳机图片
                updateEarphoneImg(MyApplication.getContext(), device.getLeftImg(), device.getRightImg());

                // The image loads above are asynchronous and each posts its own kind 3 refresh. If
                // one finishes after the kind 1 message below is queued but before it is handled,
                // its removeMessages replaces that message with kind 3.
                sendId = 1;
            } else {
                // Connected without a device: the small layout shows the title text, logo and
                // notification_noble and hides device info. Zeroing the battery cache makes the
                // next checkBattery with any nonzero reading report a change.
                backgroundViewSmall.setViewVisibility(R.id.battery_layout,View.GONE);
                backgroundViewSmall.setViewVisibility(R.id.notification_title,View.VISIBLE);
                backgroundViewSmall.setViewVisibility(R.id.toolbar_layout,View.GONE);
                backgroundViewSmall.setViewVisibility(R.id.notification_name,View.GONE);
                backgroundViewSmall.setTextViewText(R.id.notification_title,title);
                backgroundViewSmall.setViewVisibility(R.id.notification_noble,View.VISIBLE);
                backgroundViewSmall.setViewVisibility(R.id.notification_logo,View.VISIBLE);
                backgroundViewSmall.setViewVisibility(R.id.notification_deviceinfo_layout,View.GONE);

                backgroundView.setViewVisibility(R.id.notification_title, View.VISIBLE);
                backgroundView.setViewVisibility(R.id.battery_layout, View.GONE);
                lastNotificationBattery[0] = 0;
                lastNotificationBattery[1] = 0;
                lastNotificationBattery[2] = 0;
            }

        } else {
            // Not connected: the title comes from the watch manager, as the connected prefix plus
            // the watch name when its bean is BLE-connected, and notification_showwindow
            // otherwise.
            QCYWatchBean bean = QCYWatchManager.getInstance().getCurWatchBean();
            String title2 ="";
            if (bean!=null&&bean.isBleConnected()){
                title2 = MyApplication.getContext().getString(R.string.status_connected)+bean.getName();
            }else {
                title2 = MyApplication.getContext().getString(R.string.notification_showwindow);
            }


            backgroundViewSmall.setTextViewText(R.id.notification_title,title2);

            backgroundViewSmall.setViewVisibility(R.id.battery_layout,View.GONE);
            backgroundViewSmall.setViewVisibility(R.id.toolbar_layout,View.GONE);
            backgroundViewSmall.setViewVisibility(R.id.notification_name,View.GONE);
            backgroundViewSmall.setViewVisibility(R.id.notification_title,View.VISIBLE);
            // Unlike the connected-without-device path, notification_noble is hidden here while
            // the logo stays.
            backgroundViewSmall.setViewVisibility(R.id.notification_noble,View.GONE);
            backgroundViewSmall.setViewVisibility(R.id.notification_logo,View.VISIBLE);
            backgroundViewSmall.setViewVisibility(R.id.notification_deviceinfo_layout,View.GONE);

            backgroundView.setViewVisibility(R.id.notification_title, View.VISIBLE);
            backgroundView.setViewVisibility(R.id.battery_layout, View.GONE);
            lastNotificationBattery[0] = 0;
            lastNotificationBattery[1] = 0;
            lastNotificationBattery[2] = 0;
            sendId = 0;

        }

        // Clears any pending refresh, such as one from an image load of the previous views, so
        // this rebuild's kind is what gets delivered.
        updateViewHandler.removeMessages(50);
        updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, sendId, 0));
        LogToFile.e("RemoteViewManager", "所有连接状态改变---");

    }

    /**
     * Returns early only when both URLs equal the cached ones; otherwise each side is fetched on
     * its own, and only when its URL is non-empty and differs from its cache. A null or empty URL
     * leaves both that slot and its cache untouched.
     */
    public void updateEarphoneImg(Context context, String leftURL, String rightURL) {
        if (Objects.equals(leftURL, lastLeftURL) && Objects.equals(rightURL, lastRightURL)) return;
        if (backgroundView == null) {
            backgroundView = getBackgroundView();
        }
        if (backgroundViewSmall == null) {
            backgroundViewSmall = getBackgroundViewSmall();
        }
        //通过Uri加载bitmap
        if (leftURL != null && !leftURL.isEmpty() && !leftURL.equals(lastLeftURL)) {
            // The cache is updated before the fetch, so a failed load is not retried for the same
            // URL until setBackgroundInfo clears the cache; until then the failure handler's
            // default picture stays.
            lastLeftURL = leftURL;
            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(
                                    Uri.parse(leftURL))
                            .setProgressiveRenderingEnabled(true)
                            .build();

            //通过该接口获取bitmap数据
            Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, context)
                    .subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        public void onNewResultImpl(Bitmap bitmap) {
                            // The image is scaled to 200 pixels high and the same Bitmap object is
                            // set on both layouts. Success and failure each post a kind 3 refresh
                            // so subscribers pick up the new image.
                            Bitmap bitmap1 = changeBitmapSize(bitmap, 200, 200);
                            backgroundViewSmall.setImageViewBitmap(R.id.notification_left_img, bitmap1);
                            backgroundView.setImageViewBitmap(R.id.notification_left_img, bitmap1);
                            LogToFile.e("RemoteViewManager", "正确：左图状态改变---");
                            updateViewHandler.removeMessages(50);
                            updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));
                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {
                            backgroundViewSmall.setImageViewResource(R.id.notification_left_img, R.mipmap.pic_default_left);
                            backgroundView.setImageViewResource(R.id.notification_left_img, R.mipmap.pic_default_left);
                            LogToFile.e("RemoteViewManager", "错误：左图状态改变---");
                            updateViewHandler.removeMessages(50);
                            updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));
                        }
                    }, CallerThreadExecutor.getInstance());
        }
        // Mirrors the left side; for a non-TWS device the right image is still fetched and set
        // even though setBackgroundInfo hid that view.
        if (rightURL != null && !rightURL.isEmpty() && !rightURL.equals(lastRightURL)) {
            lastRightURL = rightURL;

            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(
                                    Uri.parse(rightURL))
                            .setProgressiveRenderingEnabled(true)
                            .build();

            //通过该接口获取bitmap数据
            Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, context)
                    .subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        public void onNewResultImpl(Bitmap bitmap) {
                            Bitmap bitmap1 = changeBitmapSize(bitmap, 200, 200);
                            backgroundViewSmall.setImageViewBitmap(R.id.notification_right_img, bitmap1);
                            backgroundView.setImageViewBitmap(R.id.notification_right_img, bitmap1);
                            LogToFile.e("RemoteViewManager", "正确：右图状态改变---");
                            updateViewHandler.removeMessages(50);
                            updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));
                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                            backgroundViewSmall.setImageViewResource(R.id.notification_right_img, R.mipmap.pic_default_right);
                            backgroundView.setImageViewResource(R.id.notification_right_img, R.mipmap.pic_default_right);
                            LogToFile.e("RemoteViewManager", "错误：右图状态改变---");
                            updateViewHandler.removeMessages(50);
                            updateViewHandler.sendMessage(updateViewHandler.obtainMessage(50, 3, 0));
                        }
                    }, CallerThreadExecutor.getInstance());
        }


    }

    /**
     * True when any of the left, right or box readings differs from the cached values; for example
     * cached {80, 75, 0} against readings {80, 74, 0} gives true. Raw values are compared, so a
     * change between two out-of-range readings such as 0 and -1 counts even though both show "--".
     * The cache is not updated here; only setBackgroundInfo does that.
     */
    public boolean checkBattery(Devicebind device) {
        return (device.getLeftBatterySrc() != lastNotificationBattery[0]) ||
                (device.getRightBatterySrc() != lastNotificationBattery[1]) ||
                (device.getBoxBatterySrc() != lastNotificationBattery[2]);
    }


    /**
     * The scale factor comes from the height alone and is applied to both axes, so the aspect
     * ratio is kept. For example, a 400×300 bitmap with newHeight 200 scales by about 0.667 to
     * about 267×200; filtering is on for smoother output.
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int newWidth, int newHeight) {
        // 获取原始图像的宽度和高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 按高度计算缩放比例
        float scaleHeight = ((float) newHeight) / height;
        float scale = Math.min(scaleHeight, scaleHeight);

        // 创建矩阵，用于进行图像缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // 使用 createBitmap 方法进行图像缩放
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
