/*
 * Shows up to three earphone buttons as tabs and, under the selected tab, one row per key event
 * that opens a screen for choosing that key's function. setLayoutJSONObject parses the "buttons"
 * array into one EarphoneKey list per button and then selects a tab, which rebuilds the rows from
 * that button's list. While the view is attached it listens on EventBus. A key-function
 * notification writes the reported values into every parsed key and redraws the rows, and a
 * virtual-key event asks the connection manager to read key functions again. selectKeyBtn reads
 * allEarphoneKeyList, so setLayoutJSONObject is expected to run before any tab is tapped.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.databinding.ViewMutibuttonfunctionBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.EarphoneKey;
import com.renmeza.earphonesetup.ui.device.KeyFunctionSelectActivity;
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单击，双击，三击功能
 */
public class MutiButtonFunctionView extends ConstraintLayout implements EarphoneSettingInterface {
    private Context mContext;
    private ViewMutibuttonfunctionBinding mBinding;

    /**
     * Layout applied last, compared in setLayoutJSONObject to skip reparsing; JSONObject does not
     * override equals, so only passing the same instance again skips the work.
     */
    private JSONObject viewJsonObject;
    /**
     * Shared params for every row: full width, with the height wrapping the content.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    private Activity mActivity;
    /**
     * The three fixed tab views; index i matches entry i of buttonsArray and of
     * allEarphoneKeyList.
     */
    private TextView[] btnViews;
    /**
     * Selected tab, kept across layout updates and clamped again after each parse.
     */
    private int curSelectIndex = 0;
    /**
     * List that refreshKeyList draws; it is one of the lists inside allEarphoneKeyList, so updates
     * made through allEarphoneKeyList also show here.
     */
    private ArrayList<EarphoneKey> earphoneKeys;
    /**
     * The "buttons" array of the current layout, or null when the layout has none.
     */
    private JSONArray buttonsArray;
    /**
     * One key list per shown button, kept in button order. A button with no events adds an empty
     * list.
     */
    private ArrayList<ArrayList<EarphoneKey>> allEarphoneKeyList;

    public MutiButtonFunctionView(@NonNull Context context) {
        super(context);
        btnViews = new TextView[3];
        initView(context);
    }

    public MutiButtonFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        btnViews = new TextView[3];
        initView(context);
    }

    public MutiButtonFunctionView(@NonNull Context context, JSONObject jsonObject) {
        super(context);
        btnViews = new TextView[3];
        initView(context);
        setLayoutJSONObject(jsonObject);
    }

    public MutiButtonFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        btnViews = new TextView[3];
        initView(context);
    }

    /**
     * Marks only the tab at index as selected. If a parsed list exists for index, it becomes
     * earphoneKeys and the rows are rebuilt. An index with no list leaves the rows as they were.
     */
    private void selectKeyBtn(int index) {
        for (int i = 0; i < 3; i++) {
            btnViews[i].setSelected(i == index);
        }
        if (index >= 0 && index < allEarphoneKeyList.size()) {
            earphoneKeys = allEarphoneKeyList.get(index);
            refreshKeyList();
        }
    }

    /**
     * Moves curSelectIndex up to 0 when it is negative, and down to min(3, button count) minus one
     * when it is larger. With no buttons the upper bound is 0.
     */
    private void checkSelectIndex() {
        int du1Count = 0;
        if (buttonsArray != null) du1Count = buttonsArray.length();
        // Five buttons give min(3,5)-1 = 2; two buttons give 1, so a saved index of 2 drops to 1.
        int minCount = Math.max(0, Math.min(3, du1Count) - 1);
        if (curSelectIndex < 0) {
            curSelectIndex = 0;
        }
        else if (curSelectIndex > minCount){
            curSelectIndex = minCount;
        }
    }


    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private void initView(Context context) {
        mContext = context;
        // Attaches the inflated layout to this view, so the binding's views become its children.
        mBinding = ViewMutibuttonfunctionBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btnViews[0] = mBinding.btn1Textview;
        btnViews[1] = mBinding.btn2Textview;
        btnViews[2] = mBinding.btn3Textview;
        for (int i = 0; i < 3; i++) {
            // Copy of the loop index for the lambda, which can only capture an effectively final
            // value.
            int finalI = i;
            btnViews[i].setOnClickListener(v -> {
                // Stored before selecting, so a later layout update keeps this tab if it is still
                // in range.
                curSelectIndex = finalI;
                selectKeyBtn(finalI);
            });
        }
    }

    /**
     * Clears the container, then adds one SingleKeyFunctionItemView per key in earphoneKeys; a
     * null list leaves it empty.
     */
    private void refreshKeyList() {
        mBinding.keyfunLinearlayout.removeAllViews();
        if (earphoneKeys!=null) {
            for (EarphoneKey earphoneKey : earphoneKeys) {
                SingleKeyFunctionItemView keyFunView = new SingleKeyFunctionItemView(mContext);
                keyFunView.setEarphoneKey(earphoneKey);
                keyFunView.setOnClickListener(v->{
                    // Disables the row for 500 ms so rapid taps do not start the selection screen
                    // twice; the re-enable is posted even when no device is set.
                    v.setEnabled(false);
                    new Handler().postDelayed(()-> v.setEnabled(true), 500);
                    Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                    if (curDevice != null) {
                        long current = System.currentTimeMillis();
                        Intent intent = new Intent(mContext, KeyFunctionSelectActivity.class);
                        intent.putExtra("earphoneKey", earphoneKey);
                        // Carries the tap time in milliseconds, next to the key and the device's
                        // BLE address.
                        intent.putExtra("clickFlag", current);
                        intent.putExtra("curMac",curDevice.getBleMac());
                        mContext.startActivity(intent);
                        if (mActivity != null) {
                            // Zero for both animation IDs turns off the transition; this only runs
                            // when an activity was given through setmActivity.
                            mActivity.overridePendingTransition(0, 0);
                        }
                    }
                });
                mBinding.keyfunLinearlayout.addView(keyFunView, mLayoutParams);
            }
        }
    }

    @Override
    public void setLayoutJSONObject(JSONObject layoutObject) {
        if (viewJsonObject == null || !viewJsonObject.equals(layoutObject)) {
            viewJsonObject = layoutObject;

            buttonsArray = viewJsonObject.optJSONArray("buttons");
            // Both lists are reset first. If "buttons" is absent they stay empty and no tab is
            // reselected, so the tabs and rows on screen are left unchanged.
            earphoneKeys = new ArrayList<>();
            allEarphoneKeyList = new ArrayList<>();
            if (buttonsArray != null) {
                // Only the first three buttons are read; any tab past the button count is hidden.
                for (int i = 0; i < btnViews.length; i++) {
                    if (buttonsArray.length() > i) {
                        btnViews[i].setVisibility(View.VISIBLE);
                        btnViews[i].setText(buttonsArray.optJSONObject(i).optString("keyName"));

                        JSONArray events = buttonsArray.optJSONObject(i).optJSONArray("events");
                        if (events != null && events.length() > 0) {
                            ArrayList<EarphoneKey> d1KeyList = new ArrayList<>();
                            for (int j = 0; j < events.length(); j++) {
                                // Each event becomes a key built with 3 as its first argument and
                                // tagged with the button's keyName.
                                EarphoneKey eKey = new EarphoneKey(3, events.optJSONObject(j));
                                eKey.setKeyName(buttonsArray.optJSONObject(i).optString("keyName"));
                                d1KeyList.add(eKey);
                            }
                            allEarphoneKeyList.add(d1KeyList);
                        } else {
                            // Empty placeholder that keeps list positions aligned with tab
                            // positions.
                            allEarphoneKeyList.add(new ArrayList<>());
                        }
                    }
                    else {
                        btnViews[i].setVisibility(GONE);
                    }
                }


                // Clamps, then selects; a saved index of 2 falls back to 0 when the new layout has
                // one button.
                checkSelectIndex();
                selectKeyBtn(curSelectIndex);
            }
        }

        // Runs on every call, even when the layout was not reparsed: it shows the device icon and
        // requests a key-function read by BLE address.
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
            mBinding.deviceImg.setImageURI(curDevice.getIcon());
            QCYConnectManager.getInstance(mContext).readKeyFunction(curDevice.getBleMac(), null);
        }
    }

    /**
     * Copies functions from the device's stored map into the rows now shown. Keys are event IDs as
     * strings, so event ID 12 looks up "12", and only rows whose ID is present are updated and
     * refreshed.
     */
    private void refreshValueShow() {
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
            HashMap bottonFunc = curDevice.getKeyFuncs();
            Log.e("View生命周期","bottonFunc HashMap "+ bottonFunc);
            if(bottonFunc != null){
                if (earphoneKeys != null) {
                    for (int i = 0; i < mBinding.keyfunLinearlayout.getChildCount(); i++) {
                        SingleKeyFunctionItemView functionItemView = (SingleKeyFunctionItemView) mBinding.keyfunLinearlayout.getChildAt(i);
                        String functionKey = "" + functionItemView.getEarphoneKey().getEventID();
                        if (bottonFunc.containsKey(functionKey)) {
                            functionItemView.getEarphoneKey().setCurFunc((Integer) bottonFunc.get(functionKey));
                            functionItemView.refreshInfo();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach keep the subscription limited to the time
        // the view is in a window.
        EventBus.getDefault().register(this);
        refreshValueShow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private static HashMap<String, Integer> kfHistoryMap = new HashMap<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage mss){
        switch (mss.getCode()){
            case EventBusMessage.EVENT_ACTION_VIRTUAL_KEY: {
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null) {
                    QCYConnectManager.getInstance(mContext).readKeyFunction(curDevice.getBleMac(), null);
                }
                break;
            }
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_KF: {
                try {
                    // The payload is read as a map from event-ID string to Integer function; any
                    // exception thrown while casting or updating is swallowed, and the rows are
                    // then left as they were.
                    HashMap bottonFunc = (HashMap) mss.getObj();
                    LogToFile.e("MutiBtnFunView", "receiveMss"+bottonFunc.toString());
                    if(allEarphoneKeyList != null) {
                        // Updates the keys of every button, not just the selected one, so
                        // switching tabs later shows current values without another read.
                        for (ArrayList<EarphoneKey> onebtnKeyList : allEarphoneKeyList) {
                            for (EarphoneKey earphoneKey : onebtnKeyList) {
                                String functionKey = "" + earphoneKey.getEventID();
                                if (bottonFunc.containsKey(functionKey)) {
                                    earphoneKey.setCurFunc((Integer) bottonFunc.get(functionKey));
                                }
                            }
                        }
                    }
                    // Rebuilds the rows of the selected tab from the updated keys.
                    refreshKeyList();
                } catch (Exception ignored) {
                }

                break;
            }
        }
    }
}
