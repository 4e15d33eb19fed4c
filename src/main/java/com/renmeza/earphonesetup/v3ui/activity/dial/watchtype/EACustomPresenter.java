/*
 * Lists custom watch-face designs, renders their previews and sends a built face to the watch as
 * an over-the-air update. Dial definitions come from a raw JSON resource. Preview and build work
 * goes to HLDialUtils, which answers through callbacks. The chosen bean is kept in curDialBean by
 * changeBGImg and its callers, and syncDial reads it later, so a dial must be shown before it is
 * synced. Preview changes, transfer progress and final status reach the listener set through
 * setCallback.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvirio.bluetooth.callback.OtaCallback;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleOta;
import com.evvirio.bluetooth.model.EABleWatchInfo;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.dial.CustomDialInterface;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.ea.DialCallback;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.ea.HLDialUtils;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.ea.PreviewBitmapCallback;
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class EACustomPresenter implements CustomDialInterface {
    private final HLDialUtils hlDialUtils = new HLDialUtils();
    private Context mContext;
    private CustomDialInterface.CustomDialCallback listener;
    private CustomDialBean curDialBean;
    /**
     * Capacity-one hand-off from the preview callbacks to the thread blocked in getPreviewBitmap.
     * Because offer never blocks, at most one signal is held, and a signal left by a callback that
     * arrives after the timeout is taken by the next poll.
     */
    public LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(1);

    public EACustomPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Hook for subclasses that read their dial list from a different raw resource.
     */
    protected int getJsonFileId() {
        return R.raw.ea_customdial;
    }

    @Override
    public ArrayList<CustomDialBean> getCustomDialBeanList() {
        ArrayList<CustomDialBean> list = new ArrayList<>();
        InputStream stream = mContext.getResources().openRawResource(getJsonFileId());
        JSONObject jsonObject = FileUtils.INSTANCE.readJsonFromInputStream(stream);
        // The resource must hold a "dials" array; if the key is absent, optJSONArray gives null
        // and the loop below throws.
        JSONArray jsonArray = jsonObject.optJSONArray("dials");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject o = jsonArray.optJSONObject(i);
            // Each element is turned back into a JSON string so that Gson can map its fields onto
            // CustomDialBean.
            CustomDialBean customDial = new Gson().fromJson(o.toString(), CustomDialBean.class);
            list.add(customDial);
        }
        return list;
    }

    @Override
    public Bitmap getPreviewBitmap(CustomDialBean item) {
        // A one-element array lets the anonymous callbacks replace the result, since a captured
        // local must be effectively final.
        final Bitmap[] bitmap = new Bitmap[1];
        try {
            // The preview image is an asset path. If the asset is missing, open throws
            // IOException, which is caught below, and the method returns null.
            bitmap[0] = BitmapFactory.decodeStream(mContext.getAssets().open(item.getPreviewImg()));
            EABleWatchInfo watchDeviceInfo = EAWatchManager.getInstance().getWatchDeviceInfo();
            // Style type 0 selects the text preview, tinted with the bean's current font colour;
            // any other value is passed as the style to the point preview builder.
            if (item.getStyleType() == 0) {
                // The resolution is split on a literal '*', so "240*280" gives width 240 and
                // height 280. A value without '*' or with non-numeric parts throws an unchecked
                // exception that the catch below does not handle.
                String[] array = item.getResolution().split("\\*");
                int width = Integer.parseInt(array[0]);
                int height = Integer.parseInt(array[1]);

                if (watchDeviceInfo != null) {
                    watchDeviceInfo.getLcd_full_w();
                    watchDeviceInfo.getLcd_full_h();
                    watchDeviceInfo.getLcd_preview_h();
                    watchDeviceInfo.getLcd_preview_w();
                    watchDeviceInfo.getLcd_preview_radius();
                    watchDeviceInfo.getLcd_full_type();
                }
                hlDialUtils.createTxtPreviewDial(bitmap[0], watchDeviceInfo, item.getCurrentFontColor(), mContext, new PreviewBitmapCallback() {
                    @Override
                    public void getPreview(Bitmap previewBitmap) {
                        bitmap[0] = previewBitmap;
                        item.setPreviewBitmap(previewBitmap);
                        // Wakes the poll below so the rendered preview is returned.
                        blockingQueue.offer(1);
                    }
                });
                // Wait up to five seconds for the asynchronous preview
                blockingQueue.poll(5, TimeUnit.SECONDS);
            } else {
                hlDialUtils.createPointPreviewDial(bitmap[0], watchDeviceInfo, item.getStyleType(), mContext, new PreviewBitmapCallback() {
                    @Override
                    public void getPreview(Bitmap previewBitmap) {
                        if (listener != null) {
                            bitmap[0] = previewBitmap;
                            item.setPreviewBitmap(previewBitmap);
                            blockingQueue.offer(1);
                        }
                    }
                });
                blockingQueue.poll(5, TimeUnit.SECONDS);
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        // Holds the rendered preview if the callback fired within the wait. Otherwise it holds the
        // undecorated asset image, and after an IOException it holds null.
        return bitmap[0];
    }

    @Override
    public void initDialShow(CustomDialBean dialBean) {
        changeBGImg(dialBean);
    }

    @Override
    public void changeBGImg(CustomDialBean dialBean) {
        // Stored so that syncDial later builds the same bean that is being previewed.
        this.curDialBean = dialBean;
        EABleWatchInfo watchDeviceInfo = EAWatchManager.getInstance().getWatchDeviceInfo();
        if (curDialBean.getStyleType() == 0) {
            // The background bitmap is null after displayDefaultDialPreView clears it.
            hlDialUtils.createTxtPreviewDial(curDialBean.getmDialBackgroundBitmap(), watchDeviceInfo, curDialBean.getCurrentFontColor(), mContext, new PreviewBitmapCallback() {
                @Override
                public void getPreview(Bitmap previewBitmap) {
                    // The preview is saved on the bean because syncDial passes getPreviewBitmap
                    // into the bin builders.
                    curDialBean.setPreviewBitmap(previewBitmap);
                    if (listener != null) {
                        listener.onPreviewChange(previewBitmap);
                    }
                }
            });
        } else {
            hlDialUtils.createPointPreviewDial(curDialBean.getmDialBackgroundBitmap(), watchDeviceInfo, curDialBean.getStyleType(), mContext,
                    new PreviewBitmapCallback() {
                        @Override
                        public void getPreview(Bitmap previewBitmap) {
                            curDialBean.setPreviewBitmap(previewBitmap);
                            if (listener != null) {
                                listener.onPreviewChange(previewBitmap);
                            }
                        }
                    });
        }
    }

    @Override
    public void setCallback(CustomDialCallback callback) {
        listener = callback;
    }

    @Override
    public void displayDialPreView(CustomDialBean dialBean) {
        this.curDialBean = dialBean;
        changeBGImg(curDialBean);
    }

    @Override
    public void displayDefaultDialPreView(CustomDialBean dialBean) {
        this.curDialBean = dialBean;
        // Restores the default font colour, clears the colour-changed flag and the custom
        // background, then re-renders from that reset state.
        curDialBean.setCurrentFontColor(mContext.getResources().getColor(R.color.dialFontColor0));
        curDialBean.setFontColorChange(false);
        curDialBean.setmDialBackgroundBitmap(null);
        changeBGImg(curDialBean);
    }

    @Override
    public void syncDial() {
        // Runs on one shared background thread. Build errors reach onFail, which reports status 3;
        // otherwise the outcome is reported through the listener callbacks in syncCustomDial.
        ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                EABleWatchInfo watchDeviceInfo = EAWatchManager.getInstance().getWatchDeviceInfo();
                // Uses the same style-0 text versus point split as the previews, so the built file
                // matches what was shown.
                if (curDialBean.getStyleType() == 0) {
                    hlDialUtils.createTxtDialBin(curDialBean.getmDialBackgroundBitmap(), watchDeviceInfo,
                            curDialBean.getCurrentFontColor(), mContext, curDialBean.getPreviewBitmap(), new DialCallback() {
                                @Override
                                public void dialFile(final String file) {
                                    syncCustomDial(file);
                                }
                            });
                } else {
                    hlDialUtils.createPointDialBin(curDialBean.getmDialBackgroundBitmap(), watchDeviceInfo, mContext, curDialBean.getStyleType(), curDialBean.getPreviewBitmap(),
                            new DialCallback() {
                                @Override
                                public void dialFile(final String file) {
                                    syncCustomDial(file);
                                }
                            });
                }
                // Returns once the build calls have been made; the transfer outcome reaches the
                // listener from syncCustomDial, so onSuccess has nothing to do.
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                if (null != listener) {
                    listener.onlineDialStatus(3);
                }
            }
        });
    }


    private void syncCustomDial(String file) {
        // The OTA flag stays set until the transfer reports success or failure, or until onDestory
        // clears it.
        EAWatchManager.getInstance().setOTAing(true);
        List<EABleOta> list = new ArrayList<>();
        EABleOta otaInfo = new EABleOta();
        // A single entry of type user_wf carries the path of the freshly built dial file.
        otaInfo.setOtaType(EABleOta.OtaType.user_wf);
        otaInfo.setFilePath(file);
        otaInfo.setPop(true);
        list.add(otaInfo);
        EABleManager.getInstance().otaUpdate(list, new OtaCallback() {
            @Override
            public void success() {
                EAWatchManager.getInstance().setOTAing(false);
                if (null != listener) {
                    // Status 2 signals a completed transfer; failures report 3, the same code used
                    // when the build itself fails.
                    listener.onlineDialStatus(2);
                }
            }

            @Override
            public void progress(int p) {
                if (null != listener) {
                    listener.onProgressChange(p);
                }
            }

            @Override
            public void mutualFail(int errType) {
                EAWatchManager.getInstance().setOTAing(false);
                if (null != listener) {
                    listener.onlineDialStatus(3);
                }
            }
        });
    }

    @Override
    public void setTextColor(int color) {

    }

    @Override
    public void onDestory() {
        // Clears the OTA flag even when a transfer started by syncCustomDial has not yet reported
        // back.
        EAWatchManager.getInstance().setOTAing(false);
    }

    @Override
    public String getDIPString(CustomDialBean item) {
        // Converts an 'x' separator to '*', so "240x280" becomes "240*280", the form that
        // getPreviewBitmap splits.
        return item.getResolution().replace("x", "*");
    }

    @Override
    public int getRoundRadio() {
        // Always 0.
        return 0;
    }
}
