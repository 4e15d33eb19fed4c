/*
 * Shows and edits a custom equalizer curve for the current earphone, using an inflated equalizer
 * view plus delete, reset and save buttons. setCurShowEQ loads the chosen preset into the shared
 * showEqSet and takes frequencies and Qs from the control-panel custom EQ JSON; refreshShowGain
 * and refreshActionTool then redraw the points and the buttons. Dragging a point edits showEqSet's
 * gains. Releasing a point posts a delayed message to a dedicated SendEQ HandlerThread, and its
 * handler calls setEQ, which sends the gains to the device on a thread pool. Reset, save and
 * delete also update the device's current EQ bean and report the use through useSoundMarket.
 */
package com.renmeza.earphonesetup.v2ui.view.eq;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.V2viewCustomeqLayoutBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.airoha.AirohaPEQManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EQIndexBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.view.EqViewV2;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.dataBean.EQParamBean;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;
import com.renmeza.utils.equtils.Coeff;
import com.renmeza.utils.equtils.Filter;
import com.renmeza.utils.equtils.FrequencyResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

public class CustomEQLayout extends LinearLayout {

    private Context mContext;

    private V2viewCustomeqLayoutBinding mBinding;
    /**
     * Last hex string handed back by QCYConnectManager.setEQData through its callback, from setEQ
     * or the reset button; the save flow stores it as the saved preset's send-data hex.
     */
    private String hexData;
    /**
     * External listener that gets the equalizer view's touch events, plus onDeleteAction and
     * onSaveAction after a delete or save completes here.
     */
    private EqViewV2.OnEqViewTouchEvent listener;
    /**
     * The EQ being shown and edited; touch handlers, reset, save, refreshShowGain and setEQ all
     * read or write this one instance, from the UI thread and from background tasks.
     */
    private SysEQSeted showEqSet = new SysEQSeted();
    /**
     * Device's stored EQ taken from QCYConnectManager's map in setCurShowEQ; only set when a
     * current device exists, and the reset button reads it without a null check, so reset needs
     * setCurShowEQ to have run with a device present.
     */
    private SysEQSeted oldEQSet;
    /**
     * Per-band "changed" markers for ten bands, set when a drag moves a band and passed to
     * setEQData so it knows which bands were touched; reset clears them all.
     */
    private boolean[] freqChangeFlags = new boolean[10];

    //音效发送线程：
    private Handler sendEQHandler;
    /**
     * Looper thread used only to delay and merge EQ sends; it is started in intiView, stopped in
     * onDetachedFromWindow and rebuilt in onAttachedToWindow.
     */
    private HandlerThread sendEQThread;
    /**
     * Time of the previous release that scheduled a send, used to size the next send delay.
     */
    private long lastSendTime = 0;
    /**
     * Cache of the device's last used multi-band EQ, fetched once in refreshShowGain when
     * showEqSet's index is 255 and reused on later refreshes.
     */
    private EQIndexBean eqIndexBean;

    /**
     * Each constructor defers to intiView, so the binding, send thread and button handlers exist
     * however the view is created.
     */
    public CustomEQLayout(Context context) {
        super(context);
        intiView(context);
    }

    public CustomEQLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView(context);
    }

    public CustomEQLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intiView(context);
    }

    /**
     * Moves the indicator image sideways by setting its left margin to offset pixels.
     */
    public void layoutIndicatorView(int offset) {
        LayoutParams params = (LayoutParams) mBinding.indicatorImgview.getLayoutParams();
        params.leftMargin = offset;
        mBinding.indicatorImgview.setLayoutParams(params);
    }

    /**
     * Loads curEQ into the view: copies it into showEqSet, may replace its tuning with the custom
     * EQ JSON, and sets the gain range, frequency labels, points, buttons and title, in that
     * order.
     */
    public void setCurShowEQ(SysEQSeted curEQ) {
        showEqSet.copyFromInstance(curEQ, true);
        // Save indexes 1 to 128 and above 240 count as custom, e.g. 5 and 250 take master gain,
        // frequencies and Qs from the custom EQ JSON, while 0 or 200 keep curEQ's own values.
        if ((curEQ.getSaveIndex() >0 && curEQ.getSaveIndex()<=128) || curEQ.getSaveIndex() > 240) {
            SysEQSeted customSet = new SysEQSeted(ControlpanelJSONManager.getInstance().getCustomEQJson());
            showEqSet.setMasterGain(customSet.getMasterGain());
            showEqSet.setFreqs(customSet.getFreqs());
            showEqSet.setQs(customSet.getQs());
        }

        // Vendor id and the stored device EQ are only filled when a device is selected; with none,
        // oldEQSet keeps its earlier value.
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if(curDevice != null){
            showEqSet.setVenId(curDevice.getVendorIdInt());
            oldEQSet = QCYConnectManager.getInstance(mContext).getSysEQsetedWithMap(curDevice.getBleMac());
        }

        // Sets the vertical gain range before the labels and points, using the control panel's
        // maximum gain.
        setGain(ControlpanelJSONManager.getInstance().getEqMaxGain());
        // ZR devices use their own label set; other devices use the JSON's frequencies when its
        // "freq" entry is non-empty, otherwise showEqSet's.
        if(curDevice != null && curDevice.isZRDevice()){
            setFreqs(showEqSet.getFreqStringsZR());
        }else {
            JSONObject jsonObject = ControlpanelJSONManager.getInstance().getCustomEQJson();
            if(jsonObject == null || jsonObject.optString("freq").isEmpty()){
                setFreqs(showEqSet.getFreqStrings());
            }else {
                setFreqs(new SysEQSeted(jsonObject).getFreqStrings());
            }
        }
        // Points are refreshed after the labels so they line up with the final frequency list.
        refreshShowGain();
        refreshActionTool();
        // Same custom-index test as above: custom slots get the fixed custom title, any other
        // preset shows its own name.
        if ((curEQ.getSaveIndex() >0 && curEQ.getSaveIndex()<=128) || curEQ.getSaveIndex() > 240) {
            mBinding.customeqTitle.setText(mContext.getString(R.string.v2_eqinfo_customeqinfo));
        }else {
            mBinding.customeqTitle.setText(curEQ.getName());
        }
    }

    /**
     * Draws the gain points. For ZR or single-EQ devices it uses showEqSet's gains as they are;
     * otherwise it simulates the multi-band curve on a single background thread, writes the result
     * into showEqSet and draws it back on the main thread.
     */
    private void refreshShowGain() {
        Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
        if(mDevice != null) {
            // Devices without multi-band EQ, and ZR devices, have one gain per shown frequency, so
            // no simulation is needed.
            if(mDevice.isZRDevice() || !showEqSet.isSupportMultiEQ()){
                setPoints(showEqSet.getGainRealArray());
            }else {
                //显示模拟点的值
                ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<byte[]>() {
                    @Override
                    public byte[] doInBackground() throws Throwable {
                        Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                        if (mDevice != null) {
                            ArrayList<EQParamBean> eqParamBeans = null;
                            // Index 255 is the live edited curve, whose bands come from the
                            // device's last used EQ; any other index builds bands from showEqSet's
                            // own frequencies, gains, Qs and types.
                            if (showEqSet.getSaveIndex() != 255) {
                                ArrayList<Integer> freqs = showEqSet.getFreqs();
                                ArrayList<Float> qs = showEqSet.getQs();
                                byte[] gains = showEqSet.getGainRealArray();
                                ArrayList<Integer> eqTypes = showEqSet.getEqType();
                                // Bands are only built when every frequency has a Q and a gain;
                                // otherwise the list stays null and nothing is computed.
                                if(freqs == null || qs == null || gains == null || freqs.size() <=0 || qs.size() < freqs.size() || gains.length < freqs.size()){
                                    eqParamBeans = null;
                                }else {
                                    eqParamBeans = new ArrayList<>();
                                    for (int i = 0; i < freqs.size(); i++) {
                                        // A band without a listed type gets type 255, which the
                                        // exact-match step below treats as a direct match.
                                        int eqType = 255;
                                        if(eqTypes != null) {
                                            if (eqTypes.size() > i) {
                                                eqType = eqTypes.get(i);
                                            }
                                        }
                                        EQParamBean eqParamBean = new EQParamBean(freqs.get(i), gains[i], qs.get(i), eqType);
                                        eqParamBean.setEqIndex(122);
                                        eqParamBean.setMaterGain(showEqSet.getMasterGain());
                                        eqParamBeans.add(eqParamBean);
                                    }
                                }
                            } else {
                                // Fetched once and cached; later refreshes reuse it until the view
                                // is rebuilt.
                                if (eqIndexBean == null) {
                                    eqIndexBean = QCYConnectManager.getInstance(mContext).getLastUsedEQIndex(mDevice.getDeviceUDID(), mDevice.getVendorIdInt());
                                }

                                if (eqIndexBean != null && eqIndexBean.getEQParamBeanList() != null) {
                                    eqParamBeans = eqIndexBean.getEQParamBeanList();
                                }

                            }
                            if (eqParamBeans != null && eqParamBeans.size() > 0) {

                                // Sorting works in place, so when the list came from eqIndexBean
                                // the cached bean's list is reordered too.
                                eqParamBeans.sort(Comparator.comparingInt(EQParamBean::getFrequency));
                                //计算频率点的增益
                                {
                                    double[] sumGains = null;
                                    ArrayList<Integer> freqs = null;
                                    SysEQSeted sysEQSeted = null;
                                    JSONObject customEQJson = ControlpanelJSONManager.getInstance().getCustomEQJson();
                                    // The shown frequencies come from the custom EQ JSON when it
                                    // has a "freq" entry, otherwise from showEqSet, matching the
                                    // labels chosen in setCurShowEQ.
                                    if (customEQJson == null || customEQJson.optString("freq").isEmpty()) {
                                        freqs = showEqSet.getFreqs();
                                    } else {
                                        sysEQSeted = new SysEQSeted(customEQJson);
                                        freqs = sysEQSeted.getFreqs();
                                    }
                                    sumGains = new double[freqs.size()];
                                    Arrays.fill(sumGains, 0);

                                    for (EQParamBean eqParamBean : eqParamBeans) {
                                        if (eqParamBean.getFrequency() <= 0) {
                                            continue;
                                        }
                                        // Each band becomes a peaking filter at a 44100 Hz sample
                                        // rate; its response in dB at every shown frequency is
                                        // added up, so neighbouring bands also lift or cut a
                                        // point.
                                        Coeff coeffs = Filter.getPeakEQ(eqParamBean.getFrequency(), eqParamBean.getQ(), eqParamBean.getGain(), 44100);
                                        for (int i = 0; i < freqs.size(); i++) {
                                            sumGains[i] += FrequencyResponse.getFreqOneFreq(coeffs, 44100.0, freqs.get(i));
                                        }
                                    }
                                    for (int i = 0; i < freqs.size(); i++) {
                                        for (EQParamBean eqParamBean : eqParamBeans) {
                                            // Where a band sits exactly on a shown frequency, its
                                            // own gain replaces the summed value. A match whose Q
                                            // equals the custom set's Q at that slot, or whose
                                            // type is 255, ends the search; any other match is
                                            // kept but can be overwritten by a later band on the
                                            // same frequency.
                                            if (eqParamBean.getFrequency() == freqs.get(i) && ((sysEQSeted != null && eqParamBean.getQ() == sysEQSeted.getQs().get(i)) || eqParamBean.getEqType() == 255)) {
                                                sumGains[i] = eqParamBean.getGain();
                                                break;
                                            } else if (eqParamBean.getFrequency() == freqs.get(i)) {
                                                sumGains[i] = eqParamBean.getGain();
                                            }
                                        }

                                    }

                                    // Sums are rounded and clamped to the allowed range, e.g. with
                                    // max gain 12 a sum of 13.6 becomes 14 and is then cut to 12,
                                    // and -3.4 becomes -3.
                                    byte[] gains = new byte[sumGains.length];
                                    for (int i = 0; i < sumGains.length; i++) {
                                        byte gain = (byte) Math.round(sumGains[i]);
                                        int maxGain = ControlpanelJSONManager.getInstance().getEqMaxGain();
                                        if (gain > maxGain) {
                                            gain = (byte) maxGain;
                                        } else if (gain < -maxGain) {
                                            gain = (byte) -maxGain;
                                        }
                                        gains[i] = gain;
                                    }
                                    // The simulated gains are written into showEqSet so onSuccess,
                                    // the touch handlers and save all see the same values.
                                    showEqSet.setEqs(gains);
                                    return gains;
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(byte[] result) {
                        // Draws from showEqSet rather than the result, so when nothing was
                        // computed (null result) the existing gains are drawn.
                        setPoints(showEqSet.getGainRealArray());
                    }
                });
            }
        }
    }

    private void refreshActionTool() {
        // Chooses buttons by the shown EQ's bean type: only type 2 can be edited, reset and saved;
        // the delete button is hidden in every branch here.
        int saveType = showEqSet.getBeanType();
        LogToFile.e("savedType***","" + saveType);
        // Type 1 and any unknown type are read-only: all buttons hidden and the curve not
        // clickable.
        if(saveType == 1){
            mBinding.deleteBtnview.setVisibility(GONE);
            mBinding.eqresetBtnview.setVisibility(GONE);
            mBinding.eqsaveBtnview.setVisibility(GONE);
            setViewClickable(false);
        }else if(saveType == 2){
            mBinding.deleteBtnview.setVisibility(GONE);
            mBinding.eqresetBtnview.setVisibility(VISIBLE);
            mBinding.eqsaveBtnview.setVisibility(VISIBLE);
            setViewClickable(true);
            Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
            // Saving is only offered when there is a device and its address is a valid BLE MAC.
            if(mDevice == null || !StringUtils.isBleMac(mDevice.getBleMac())){
                mBinding.eqsaveBtnview.setVisibility(GONE);
            }else {
                mBinding.eqsaveBtnview.setVisibility(VISIBLE);
            }
        }else {
            mBinding.deleteBtnview.setVisibility(GONE);
            mBinding.eqresetBtnview.setVisibility(GONE);
            mBinding.eqsaveBtnview.setVisibility(GONE);
            setViewClickable(false);
        }
    }

    private void setViewClickable(boolean clickable) {
        mBinding.equalizerView.setClickable(clickable);
    }
    /**
     * Builds the view: inflates the binding into this layout, starts the send thread, copies EQ
     * types from the custom EQ JSON, and wires the curve and the three buttons.
     */
    private void intiView(Context context) {
        mContext = context;
        mBinding = V2viewCustomeqLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);


        // The thread must be started before its looper is used by the handler created below.
        sendEQThread = new HandlerThread("SendEQ");
        sendEQThread.start();

        // Band types are only copied when the JSON lists at least one, so an empty list leaves
        // showEqSet's types unchanged.
        SysEQSeted sysEQSeted = new SysEQSeted(ControlpanelJSONManager.getInstance().getCustomEQJson());
        if(sysEQSeted.getEqType() != null && !sysEQSeted.getEqType().isEmpty()  ){
            showEqSet.setEqType(sysEQSeted.getEqType());
        }

        // Message 1 carries the EQ index in arg1 and the gains array in obj; the send itself runs
        // on the thread pool inside setEQ.
        sendEQHandler = new Handler(sendEQThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        setEQ(msg.arg1, (byte[]) msg.obj);
                        break;
                    }
                }
                return false;
            }
        });

        // Touch events are always forwarded to the external listener first, then applied to
        // showEqSet only when the device can take EQ changes.
        mBinding.equalizerView.setListener(new EqViewV2.OnEqViewTouchEvent() {
            @Override
            public void onTouchDown(EqViewV2 view, int index) {
                if (listener != null) {
                    listener.onTouchDown(view, index);
                }
            }

            @Override
            public void onTouchMove(EqViewV2 view, int index, int val) {
                if (listener != null) {
                    listener.onTouchMove(view, index, val);
                }
                // No edit is recorded without a device, with an invalid BLE MAC, for a QCC device
                // in game mode or for an HQ3710 in ANC mode.
                Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                if(mDevice == null){
                    return;
                }
                if(!StringUtils.isBleMac(mDevice.getBleMac())){
                    return;
                }
                if(mDevice.isQCCDevice() && mDevice.isGameMode()){
                    return ;
                }

                if (mDevice.isHQ3710() && mDevice.isANCModel()) {
                    return;
                }

                // Only marks the band as changed and writes the value into the gains array; the
                // device is not contacted until release.
                byte[] gains = showEqSet.getGainRealArray();
                if (index < gains.length) {
                    if (gains[index] != val) {
                        freqChangeFlags[index] = true;
                        gains[index] = (byte) val;
                    }
                }
            }

            @Override
            public void onTouchEnd(EqViewV2 view, int index, int val) {
                if (listener != null) {
                    listener.onTouchEnd(view, index, val);
                }
                // Release needs a selected device with a valid BLE MAC that is connected;
                // otherwise nothing is sent or reported.
                Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                if(mDevice == null){
                    return;
                }
                if(!StringUtils.isBleMac(mDevice.getBleMac())){
                    return;
                }
                if(!mDevice.isBleConnected()){
                    return;
                }

                byte[] gains = showEqSet.getGainRealArray();
                // In QCC game mode or HQ3710 ANC mode the user is asked to leave that mode and the
                // curve snaps back to the unchanged gains.
                if(mDevice.isQCCDevice()){
                    if(mDevice.isGameMode()){
                        ToastManager.show(MyApplication.getContext(), mContext.getString(R.string.toast_exitgamemode));
                        mBinding.equalizerView.setPoints(gains);
                        return ;
                    }
                }
                if (mDevice.isHQ3710() && mDevice.isANCModel()) {
                    ToastManager.show(MyApplication.getContext(), mContext.getString(R.string.toast_close_anc));
                    mBinding.equalizerView.setPoints(gains);
                    return;
                }

                if (index < gains.length) {
                    Log.d("CustomEQLayout", "滑动释放 " + gains[index] + ", " + val);
                    // A send happens when the released value differs or the band was already
                    // marked during the drag, so a drag that ends on a value already written still
                    // gets sent.
                    if (gains[index] != val || freqChangeFlags[index]) {
                        freqChangeFlags[index] = true;
                        gains[index] = (byte) val;

                        showEqSet.setEQGain(index, gains[index]);
                        // Any edit turns the shown EQ into the live custom curve, index 255.
                        showEqSet.setIndex(255);

                        // The delay is the time since the previous release, capped at 500 ms, or
                        // 1000 ms for vendor id 6514. Example: releases 200 ms apart delay the
                        // second send by 200 ms; a release 3 s after the last one waits the full
                        // cap.
                        long currentTime = System.currentTimeMillis();
                        long timeDelay = currentTime - lastSendTime;
                        if(mDevice.getVendorIdInt() == 6514){
                            timeDelay = timeDelay > 1000 ? (1000) : timeDelay;
                        }else {
                            timeDelay = timeDelay > 500 ? (500) : timeDelay;
                        }

                        lastSendTime = currentTime;

                        // Removing a pending message first means rapid releases collapse into one
                        // send carrying the latest gains.
                        sendEQHandler.removeMessages(1);
                        Message message = sendEQHandler.obtainMessage(1, 255, 0, gains);
                        sendEQHandler.sendMessageDelayed(message, (int) timeDelay);

                    }
                    // Usage is reported on every release of a valid band, whether or not a send
                    // was scheduled.
                    useSoundMarket(mDevice, context.getString(R.string.v2_eqinfo_customeqinfo));
                    LogToFile.d("EqualizerEND", "index=" + index + ";value=" + val);
                }
            }

            @Override
            public void onDeleteAction(EqViewV2 view) {
            }

            @Override
            public void onSaveAction(EqViewV2 view) {
            }
        });


        // Delete asks for confirmation, then removes stored presets whose index equals the shown
        // EQ's source index and switches the device and view to the custom index 255.
        mBinding.deleteBtnview.setOnClickListener(v -> {
            DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_delete_eq), "",
                    mContext.getString(R.string.button_ok),
                    mContext.getString(R.string.dialog_cancel),
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onOk() {
                            LitePal.deleteAll(SysEQSeted.class, "index = ?", "" + showEqSet.getSourceIndex());

                            Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                            if (mDevice != null) {
                                mDevice.getCurEQBean().setSaveIndex(255);
                            }
                            showEqSet.setIndex(255);
                            // Buttons are refreshed because the shown EQ's index changed.
                            refreshActionTool();
                            if (listener != null) {
                                listener.onDeleteAction(mBinding.equalizerView);
                            }
                            return true;
                        }
                    }).show();

        });
        // Reset zeroes the ten shown bands, clears the change flags and, with a device, sends the
        // stored device EQ (oldEQSet) under index 128 while marking the device as custom (255).
        mBinding.eqresetBtnview.setOnClickListener(v -> {
            for (int i = 0; i < 10; i++) {
                showEqSet.setEQGain(i, 0.0F);
            }
            Arrays.fill(freqChangeFlags, false);
            Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
            if (mDevice != null) {
                oldEQSet.setIndex(128);
                mDevice.getCurEQBean().setSaveIndex(255);

                // Flags were just cleared, so the device gets an all-unchanged flag array; the
                // returned hex replaces hexData.
                QCYConnectManager.getInstance(mContext).setEQData(mDevice.getBleMac(), 128, oldEQSet.getGainRealArray(), oldEQSet, freqChangeFlags, hex -> hexData = hex);
                useSoundMarket(mDevice, context.getString(R.string.v2_eqinfo_customeqinfo));
            }
            // Redraws from the zeroed showEqSet; on multi-band devices this may rerun the
            // simulation.
            refreshShowGain();
        });
        // Save asks for a name, builds a preset copy in the background, rejects duplicate names,
        // then stores it or offers to replace an existing entry.
        mBinding.eqsaveBtnview.setOnClickListener(v -> {
            DialogUtilsV2.createInputDialog(mContext, mContext.getString(R.string.dialog_save_eq), mContext.getString(R.string.device_eq_save_name_tip),
                    mContext.getString(R.string.userinfo_save),
                    mContext.getString(R.string.dialog_cancel), false, false,
                    new DialogUtilsV2.CommonInputListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public boolean onOk(String result) {
                            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<SysEQSeted>() {
                                @Override
                                public SysEQSeted doInBackground() throws Throwable {
                                    SysEQSeted saveEQSeted = new SysEQSeted();
                                    // The copy is filled in from the device below; the false flag
                                    // is passed to copyFromInstance, unlike the true used in
                                    // setCurShowEQ.
                                    saveEQSeted.copyFromInstance(showEqSet, false);

                                    Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                                    if (mDevice != null) {
                                        // ZR and single-EQ devices use the hex of the gain array
                                        // as the preset id; multi-band devices copy every band
                                        // from the last used EQ and reuse its id.
                                        if (mDevice.isZRDevice() || !showEqSet.isSupportMultiEQ()) {
                                            saveEQSeted.setUuidString(ByteUtils.byte2Hex(saveEQSeted.getGainArray()));
                                        } else {
                                            EQIndexBean indexBean = QCYConnectManager.getInstance(mContext).getLastUsedEQIndex(mDevice.getDeviceUDID(), mDevice.getVendorIdInt());
                                            ArrayList<EQParamBean> eqParamBeans = indexBean == null ? null : indexBean.getEQParamBeanList();
                                            if (eqParamBeans != null && !eqParamBeans.isEmpty()) {
                                                float[] gains = new float[eqParamBeans.size()];
                                                ArrayList<Float> qs = new ArrayList<>();
                                                ArrayList<Integer> freqs = new ArrayList<>();
                                                ArrayList<Integer> eqTypes = new ArrayList<>();
                                                for (int i = 0; i < eqParamBeans.size(); i++) {
                                                    gains[i] = eqParamBeans.get(i).getGain();
                                                    qs.add(eqParamBeans.get(i).getQ());
                                                    freqs.add(eqParamBeans.get(i).getFrequency());
                                                    eqTypes.add(eqParamBeans.get(i).getEqType());
                                                }
                                                // The master gain comes from the first band, so all
                                                // bands are treated as sharing one master gain.
                                                saveEQSeted.setMasterGain(eqParamBeans.get(0).getMaterGain());
                                                saveEQSeted.setEqs(gains);
                                                saveEQSeted.setQs(qs);
                                                saveEQSeted.setFreqs(freqs);
                                                saveEQSeted.setUuidString(indexBean.getUuidString());
                                                saveEQSeted.setEqType(eqTypes);
                                            }
                                        }
                                    }
                                    // hexData is whatever the last send or reset stored; it stays
                                    // null if neither ran.
                                    saveEQSeted.setSendDataHex(hexData);
                                    saveEQSeted.setName(result);

                                    return saveEQSeted;
                                }

                                @Override
                                public void onSuccess(SysEQSeted saveEQResult) {
                                    // A duplicate name only shows an information dialog; nothing
                                    // is saved.
                                    if (saveEQResult.hasSameName()) {
                                        DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.eq_same_name), "",
                                                mContext.getString(R.string.button_ok),
                                                "",
                                                new DialogUtilsV2.CommonDialogListener() {
                                                    @Override
                                                    public boolean onCancel() {
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onOk() {
                                                        return true;
                                                    }
                                                }).show();
                                    } else {
                                        // The vendor id is taken from the current device here,
                                        // which this branch reads without a null check.
                                        Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                                        saveEQResult.setVenId(mDevice.getVendorIdInt());
                                        Devicebind finalMDevice = mDevice;
                                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<SysEQSeted>() {
                                            @Override
                                            public SysEQSeted doInBackground() throws Throwable {
                                                // checkOrSave returns an existing matching preset,
                                                // or null after the new one has been stored; only a
                                                // newly stored multi-band preset is sent to the
                                                // device at once.
                                                SysEQSeted saveListEQSeted = saveEQResult.checkOrSave();
                                                if (saveListEQSeted == null && saveEQResult.isSupportMultiEQ()) {
                                                    QCYConnectManager.getInstance(mContext).setEQData(finalMDevice.getBleMac(), saveEQResult.getIndex(), saveEQResult.getGainArray(), saveEQResult, null);
                                                }
                                                return saveListEQSeted;
                                            }

                                            @Override
                                            public void onSuccess(SysEQSeted listSyseq) {
                                                // A returned preset means a match already exists;
                                                // the user is asked whether to apply it, and on OK
                                                // it is updated and resent on the thread pool before
                                                // the view and device switch to its save index.
                                                if (listSyseq != null) {
                                                    DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.dialog_same_name), "",
                                                            mContext.getString(R.string.button_ok),
                                                            mContext.getString(R.string.dialog_cancel),
                                                            new DialogUtilsV2.CommonDialogListener() {
                                                                @Override
                                                                public boolean onCancel() {
                                                                    return true;
                                                                }

                                                                @Override
                                                                public boolean onOk() {
                                                                    listSyseq.setName(listSyseq.getName());
                                                                    ThreadPoolManager.getNormalThreadPoolProxy().execute(()->{
                                                                        listSyseq.update();
                                                                        if(listSyseq.isSupportMultiEQ()){
                                                                            QCYConnectManager.getInstance(mContext).setEQData(finalMDevice.getBleMac(), listSyseq.getIndex(), listSyseq.getGainArray(), listSyseq, null);
                                                                        }
                                                                    });

                                                                    Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                                                                    if (mDevice != null) {
                                                                        mDevice.getCurEQBean().setSaveIndex(listSyseq.getSaveIndex());
                                                                    }

                                                                    showEqSet.setIndex(listSyseq.getSaveIndex());
                                                                    if (listener != null) {
                                                                        listener.onSaveAction(mBinding.equalizerView);
                                                                    }

                                                                    useSoundMarket(mDevice, result);

                                                                    return true;
                                                                }
                                                            }).show();
                                                } else {
                                                    // The new preset was stored, so its save index
                                                    // becomes the device's and the view's current index
                                                    // before usage is reported and the listener told.
                                                    Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                                                    if (mDevice != null) {
                                                        mDevice.getCurEQBean().setSaveIndex(saveEQResult.getSaveIndex());
                                                    }
                                                    showEqSet.setIndex(saveEQResult.getSaveIndex());

                                                    useSoundMarket(mDevice, result);

                                                    if (listener != null) {
                                                        listener.onSaveAction(mBinding.equalizerView);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                            // Returning true is all onOk does synchronously; the save work
                            // continues in the background tasks above.
                            return true;
                        }
                    }).show();
        });

    }

    /**
     * Reports the applied sound effect to the server with user, device and EQ data, and broadcasts
     * a market-update event when a response arrives; failures are ignored.
     */
    private void useSoundMarket(Devicebind mDevice, String result) {
        if (mDevice == null) {
            return;
        }
        // Sound effect id is 275 unless the device's save index is between 1 and 254, in which
        // case it is 19 plus that index, e.g. index 3 gives 22 and index 255 gives 275.
        int soundMarketIndex = 275;
        if (mDevice.getCurEQBean().getSaveIndex() > 0 && mDevice.getCurEQBean().getSaveIndex() < 255) {
            soundMarketIndex = 19 + mDevice.getCurEQBean().getSaveIndex();
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("useId", userInfo.getUserId());
        map.put("soundEffectId", soundMarketIndex);
        map.put("earphoneName", mDevice.getName());
        map.put("classMac", mDevice.getMac());
        map.put("otherMac", mDevice.getOtherMac());
        // EQ data is sent as its JSON array text with brackets removed, e.g. [0,3,-2] becomes
        // 0,3,-2.
        map.put("sysEq", new Gson().toJson(mDevice.getCurEQBean().getEqData()).replace("[", "").replace("]", ""));
        map.put("name", result);
        HTTPApi.useSound(map, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {

            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MARKET_UPDATE));

            }
        });
    }


    /**
     * setPoints, setFreqs and setGain pass straight through to the equalizer view without touching
     * showEqSet.
     */
    public void setPoints(byte[] points) {
        mBinding.equalizerView.setPoints(points);
    }

    public void setFreqs(String[] freqs) {
        mBinding.equalizerView.setFeqs(freqs);
    }

    public void setGain(int gain) {
        mBinding.equalizerView.setGain(gain);
    }



    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(EqViewV2.OnEqViewTouchEvent listener) {
        this.listener = listener;
    }

    /**
     * Detaching sets sendEQThread to null, so reattaching starts a fresh thread and a handler with
     * the same message-1 handling as intiView.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sendEQThread == null) {
            sendEQThread = new HandlerThread("SendEQ");
            sendEQThread.start();
            sendEQHandler = new Handler(sendEQThread.getLooper(), msg -> {
                if (msg.what == 1) {
                    setEQ(msg.arg1, (byte[]) msg.obj);
                }
                return false;
            });
        }
    }

    /**
     * Before the thread stops, a pending delayed send is cancelled and sent at once with
     * showEqSet's gains so the last edit is not dropped; quitSafely then lets already-due messages
     * finish.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (sendEQThread != null) {
            if (sendEQHandler.hasMessages(1)) {
                sendEQHandler.removeMessages(1);
                setEQ(255, showEqSet.getGainRealArray());
            }
            sendEQThread.quitSafely();
            sendEQThread = null;
        }
        super.onDetachedFromWindow();
    }


    /**
     * Sends gains under EQ index flag on the thread pool and returns true straight away. Without a
     * selected device it does nothing; a disconnected device gets a no-connection event instead of
     * a send.
     */
    private boolean setEQ(int flag, byte[] gains) {
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                Devicebind mDevice = EarphoneListManager.getInstance().getCurDevice();
                if (mDevice != null) {
                    if (!mDevice.isBleConnected()) {
                        // The event carries the index and showEqSet so listeners can apply the EQ
                        // once a device is connected.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_NOCONNECT_SELECT, "", flag, showEqSet));
                        return;
                    }
                    // When QCYConnectManager asks for a time sync, it is sent first, followed by a
                    // 300 ms pause before the EQ data.
                    if(QCYConnectManager.getInstance(mContext).isSendTime()){
                        QCYConnectManager.getInstance(mContext).sendTime(mDevice.getBleMac());
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                        Log.d("CustomEQLayout","发送EQ参数");
                        // RD devices also get the gains through the Airoha PEQ manager, in
                        // addition to the setEQData call below.
                        if(mDevice.isRDDevice()){
                            AirohaPEQManager.getInstance(mContext, mDevice.getMac()).setGains(flag, gains);
                        }
                            // The device's current EQ bean records the index as both type and save
                            // index, mode 1 and the gains; the same index and gains are also
                            // stored in preferences under "<bleMac>_eq" as "index,hex", e.g. index
                            // 255 gives "255,<gains hex>".
                            mDevice.getCurEQBean().setEqType(flag);
                            mDevice.getCurEQBean().setCurrentMode(1);
                            mDevice.getCurEQBean().setEqData(gains);
                            mDevice.getCurEQBean().setSaveIndex(flag);

                            //把V2的音效类型也存到sp里面
                            SPManager.getInstance().setStringValueToSP(mDevice.getBleMac() + "_eq",
                                    (flag & 0xFF) + "," + ByteUtils.byte2Hex(gains));
                            SysEQSeted sysEQSeted = new SysEQSeted(ControlpanelJSONManager.getInstance().getCustomEQJson());

                            // Sends using the custom EQ JSON's tuning and the shared change flags;
                            // the hex callback overwrites hexData for a later save.
                            QCYConnectManager.getInstance(mContext).setEQData(mDevice.getBleMac(), flag, gains, sysEQSeted, freqChangeFlags, hex -> hexData = hex);
                }
            }
        });
        return true;
    }


}
