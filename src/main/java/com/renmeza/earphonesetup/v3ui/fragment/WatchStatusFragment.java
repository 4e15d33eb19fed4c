/*
 * Shows the status screen for the current watch: a card list view that re-reads health readings,
 * battery state, the server's card layout and the home-page data when the fragment resumes,
 * becomes visible again, is pulled to refresh or hears that the watch connected. The card request
 * fills usedWatchList and watchCodeList, and later redraws pass that shared list back to the view.
 * Server responses and delayed work run through myHandler, and EventBus messages arrive on the
 * main thread to drive the connect toasts, reconnects, data redraws and the firmware dialog. The
 * view must be inflated and bound before listeners and the date/time receiver are set up; the
 * receiver is removed in onDestroy.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeData;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchCardManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.earphonesetup.v3ui.view.WatchCardRecyclerView;
import com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.thread.ThreadPoolUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WatchStatusFragment extends WatchBaseFragment {

    /**
     * Card list view bound in initView; it is null before that, which is why most callers check it
     * first.
     */
    public WatchCardRecyclerView mSportRecyclerView;
    public WatchUpdateDialog watchUpdateDialog;
    /**
     * Both action constants are used for the intent filter and again for matching in the receiver.
     */
    private static final String DATE_CHANGED = Intent.ACTION_DATE_CHANGED;
    private static final String TIME_CHANGED = Intent.ACTION_TIME_CHANGED;
    /**
     * Active cards (status 1), one per code and sorted by sort page; rebuilt by each card response
     * and handed to the view on every redraw.
     */
    private List<WatchHomeCard> usedWatchList = new ArrayList<>();
    /**
     * Codes already in usedWatchList, so a code repeated by the server keeps only its first active
     * card.
     */
    private List<Integer> watchCodeList = new ArrayList<>();
    /**
     * Last heart-rate bean that caused a redraw, used to skip redraws when the rate has not
     * changed.
     */
    private RateDayDataBean LastRateDayDataBean;
    private WatchHomeData watchHomeData;
    /**
     * Set when a reconnect starts from EVENT_WATCH_RECONNECT; cleared by a connected event while
     * showing or by the one failure toast.
     */
    private boolean reconnectClick;

    @Override
    public void onResume() {
        // The start time is taken before super.onResume, so the logged duration includes the base
        // class resume and updateUI.
        long time = System.currentTimeMillis();
        super.onResume();
        updateUI();
        // The uploads run on a single background thread so the main thread is not held; the
        // result, cancel and failure callbacks do nothing.
        ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                QCYWatchBean bean = QCYWatchManager.getInstance().getCurWatchBean();
                if (bean != null){
                    // Each upload runs only when its feature is enabled on the current watch bean;
                    // both receive the same argument 600000.
                    if (bean.isAutoRateCheck()) {
                        QCYWatchManager.getInstance().uploadRateData(600000);
                    }
                    if (bean.isOxygenOpen()) {
                        QCYWatchManager.getInstance().uploadOxygenData(600000);
                    }
                }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {}

            @Override
            public void onCancel() {}

            @Override
            public void onFail(Throwable t) {}
        });
        Log.e("启动时间：",this.getClass().getSimpleName()+ "end " + (System.currentTimeMillis()- time));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing until a watch is selected; then it reads the newest local readings and the
     * battery, and starts two asynchronous server requests whose responses redraw the list later
     * on myHandler.
     */
    private void updateRecylerViewData(){
        if (QCYWatchManager.getInstance().getCurWatchBean() != null){
            queryStepRateDuration();
            updateSportTopView();
            QCYWatchManager.getInstance().getSleepDataLocalNewest();
            QCYWatchManager.getInstance().getOxygenDataLocalNewest();
            QCYWatchManager.getInstance().getBreatheLocalNewest();
            QCYWatchManager.getInstance().getBloodPresureDataLocalNewest();
            QCYWatchManager.getInstance().readBattery();
            if (mSportRecyclerView != null){
                // Redraws the battery status with what is known now; a later
                // EVENT_WATCH_BATTERYCHANGE redraws it again.
                mSportRecyclerView.updateWatchBatteryStatus();
            }
            // Both requests are asynchronous, so the home-data response can arrive before the card
            // response and redraw with the card list as it stands.
            updateWatchCardFromServer();
            updateWatchDataFromServer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch to visible refreshes; hiding the fragment changes nothing.
        if (!hidden) {
            updateUI();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_status, container, false);
        // initView must run first, because initListener uses mSportRecyclerView without a null
        // check.
        initView(view);
        initListener();
        initData();
        registerReceiver();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView.
        unregisterReceiver();
    }

    public void updateUI() {
        Log.e("SportManager", this.getClass().getSimpleName()+ "-----updateUI");
        updateRecylerViewData();
        // onlyWatchFlag is a field of the base class; see hideTodaySEventView for how it is
        // inverted.
        hideTodaySEventView(onlyWatchFlag);
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
    }

    public void initView(View view) {
        mSportRecyclerView = view.findViewById(R.id.sportRv);
        watchUpdateDialog = view.findViewById(R.id.watch_update_dialog_view);
    }



    private void initData() {
        // User target and weather are fetched once when the view is created; weather is fetched
        // again on pull-to-refresh.
        SportManager.getInstance().findWactchUserTarget();
        getWeather();
    }

    public void setOnlyWatchFlag(boolean onlyWatchFlag) {
        this.onlyWatchFlag = onlyWatchFlag;
        hideTodaySEventView(this.onlyWatchFlag);
    }

    /**
     * The flag is inverted before reaching the view: true gives false; false gives true, unless no
     * earphone device is current, which gives false. So the view gets true only when the flag is
     * false and an earphone is present.
     */
    public void hideTodaySEventView(boolean hideTodayEvent) {
        if (mSportRecyclerView != null) {
            boolean isHiddenTodayEvent = (!hideTodayEvent);
            if (isHiddenTodayEvent){
                if (EarphoneListManager.getInstance().getCurDevice() == null){
                    isHiddenTodayEvent = false;
                }
            }
            mSportRecyclerView.hideTodaySEventView(isHiddenTodayEvent);
        }
    }


    /**
     * Fetches the home-page data for the current watch by mac and model id; a failure toast is
     * posted to the main thread.
     */
    private void updateWatchDataFromServer(){
        QCYWatchBean bean = QCYWatchManager.getInstance().getCurWatchBean();
        if (bean != null) {
            String mac = bean.getMac();
            int modelId = bean.getModelId();
            WatchHttpAPI.getWatchHomePageUserLog(mac,modelId, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int productId, String msg) {
                    ThreadPoolUtil.MainThreadHandler.getInstance().post(() -> WatchUitls.toastServerOnFailure("getWatchHomePageUserLog",msg));
                }

                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                    try {
                        // Parsing, the redraw and the refresh-time write run later on myHandler's
                        // thread, after onResponse has returned.
                        myHandler.post( () -> {
                            String data = response.optString("data");
                            Log.e("WatchBaseFragment","getWatchHomePageUserLog:"+ data);
                            watchHomeData = new Gson().fromJson(data, WatchHomeData.class);
                            if (bean != null){
                                // The parsed data is stored both in this fragment and on the watch
                                // bean captured when the request started.
                                bean.setWatchHomeData(watchHomeData);
                            }

                            // Redraws with the current card list, ends the pull-to-refresh spinner
                            // early, and saves the time of this successful load in milliseconds
                            // under "refresh_time".
                            mSportRecyclerView.updateData(usedWatchList);
                            if (mSportRecyclerView.getSwipeRefreshLayout() != null){
                                mSportRecyclerView.getSwipeRefreshLayout().finishRefresh();
                            }

                            long l = System.currentTimeMillis();
                            SPManager.getInstance().setLongValueToSP("refresh_time",l);
                        });
                    } catch (Exception e) {
                        Log.e("HTTP_API","getWatchHomePageUserLog--Exception:"+ e.toString());
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Requests the card layout for the watch's model id; the callback is posted to myHandler so
     * the lists and view change on its thread.
     */
    private void updateWatchCardFromServer(){
        QCYWatchBean bean = QCYWatchManager.getInstance().getCurWatchBean();
        if (bean != null) {
            int modelId = bean.getModelId();
            WatchCardManager.getInstance().getWatchCardFromServer(modelId, cardList -> myHandler.post(()->{
                if (cardList != null && mSportRecyclerView != null){
                    // Both lists are cleared together so the duplicate check starts fresh for each
                    // response.
                    usedWatchList.clear();
                    watchCodeList.clear();
                    Map<Integer,String> funsMap = QCYWatchManager.getInstance().getFunsMap();
                    // Example: cards [code 5 status 1, code 5 status 1, code 7 status 0] leave
                    // usedWatchList with the first code-5 card only, while funsMap gets names for
                    // both 5 and 7.
                    for (int i = 0; i < cardList.size(); i++) {
                        WatchHomeCard model = cardList.get(i);
                        int code = model.getCode();
                        Log.e("WatchCardManager","----updateWatchCardFromServer:"+ model.toString());
                        if (model.getStatus() == 1){
                            if (!watchCodeList.contains(code)){
                                usedWatchList.add(model);
                                watchCodeList.add(code);
                            }
                        }
                        // Every card, active or not, puts its name in the shared function map; a
                        // repeated code overwrites the earlier name.
                        funsMap.put(code,model.getName());
                    }

                    // Sorts ascending by sort page, so pages 3, 1, 2 come out 1, 2, 3;
                    // Collections.sort is stable, so equal pages keep the server's order.
                    Collections.sort(usedWatchList, (model1, model2) -> {
                        Integer sort1 = Integer.valueOf(model1.getSortPage());
                        Integer sort2 = Integer.valueOf(model2.getSortPage());
                        return sort1.compareTo(sort2);
                    });
                    mSportRecyclerView.updateData(usedWatchList);
                }
            }));
        }
    }

    private void initListener() {
        // Pull-to-refresh re-reads local and server data, asks the watch to sync, reloads weather,
        // and ends the spinner after at most 10000 ms; a home-data response can end it sooner.
        mSportRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateRecylerViewData();
                QCYWatchManager.getInstance().syncAllWatchData();
                Log.e("BindWatchManager","------onRefresh");
                getWeather();
                finishRefreshDelayed(10000);
            }
        });

    }

    /**
     * 延时结束刷新
     */
    public void finishRefreshDelayed(long ms){
        // Runs on myHandler after the delay, whether or not the data has arrived by then.
        myHandler.postDelayed(()->{
            if (mSportRecyclerView.getSwipeRefreshLayout() != null) {
                mSportRecyclerView.getSwipeRefreshLayout().finishRefresh();
            }
        },ms);
    }

    /**
     * Redraws the sport summary at the top, then the cards from usedWatchList.
     */
    public void updateTopDataAndRecylerData(){
        if (mSportRecyclerView != null){
            mSportRecyclerView.updateSportData();
            mSportRecyclerView.updateData(usedWatchList);
        }
    }

    public void updateSportTopView(){
        if (mSportRecyclerView != null){
            mSportRecyclerView.updateSportData();
        }
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DATE_CHANGED);
        filter.addAction(TIME_CHANGED);
        // Registered as exported; the filter holds only the two system date/time actions.
        ContextCompat.registerReceiver(getContext(), mDateTimeReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }


    private void unregisterReceiver() {
        getContext().unregisterReceiver(mDateTimeReceiver);
    }

    /**
     * Sends system date or time changes on to the watch manager so the watch clock can be updated.
     */
    private BroadcastReceiver mDateTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored.
            if (action == null) {
                return;
            }
            if (DATE_CHANGED.equals(action) || TIME_CHANGED.equals(action)) {
                Log.e("QCYWatchManager","---DATE_CHANGED!"+"---TIME_CHANGED");
                QCYWatchManager.getInstance().updateDateTime();
            }
        }
    };

    /**
     * Runs on the main thread, so the view and toast calls below need no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage eventBusMessage) {
        int code = eventBusMessage.getCode();
        switch (code) {
            // watch connected
            case EventBusMessage.EVENT_WATCH_CONNECTED:{
                Log.e("WatchBaseFragment","EVENT_WATCH_CONNECTED--isShowing():"+isShowing());
                // The success toast and the reset of reconnectClick happen only while the fragment
                // is showing.
                if (isShowing()) {
                    ToastManager.showWhiteToastTop(getContext(), R.mipmap.toast_complete, getResources().getString(R.string.device_connected_successfully));
                    reconnectClick = false;
                }
                // Data is re-read 2000 ms after the connection, whether or not the fragment is
                // showing.
                myHandler.postDelayed(() -> updateRecylerViewData(), 2000);

            }
            break;
            // watch disconnected
            case EventBusMessage.EVENT_WATCH_DISCONNECTED:{
                Object value = eventBusMessage.getObj();
                // Only a watch bean payload is handled; any other payload skips the offline UI and
                // the toast.
                if (value instanceof QCYWatchBean){
                    QCYWatchBean bean = (QCYWatchBean) value;
                    String eventBusMac = bean.getMac();
                    Log.e("WatchBaseFragment","EVENT_WATCH_DISCONNECTED--eventBusMac:"+eventBusMac);
                    if (mSportRecyclerView != null) {
                        mSportRecyclerView.updateOfflineUI();
                    }
                    // The failure toast appears only for a reconnect the user started through
                    // event EVENT_WATCH_RECONNECT and only while the fragment is visible. The flag is cleared so
                    // the toast appears once.
                    if (isShowing() && reconnectClick) {
                        reconnectClick = false;
                        ToastManager.showWhiteToastTop(getContext(), R.mipmap.icon_alarm_watch, getResources().getString(R.string.device_connect_failure));
                    }
                }
            }
            break;
            case EventBusMessage.EVENT_WATCH_STEPCHANGE:
            case EventBusMessage.EVENT_WATCH_BPVCHANGE:
            case EventBusMessage.EVENT_WATCH_OXYGEN:
            case EventBusMessage.EVENT_WATCH_MOOD_PRESSURE: {
                // Hidden fragments skip the redraw; onHiddenChanged and onResume catch up through
                // updateUI.
                if (isShowing()) {
                    updateTopDataAndRecylerData();
                }
            }
            break;
            // heart rate changed
            case EventBusMessage.EVENT_WATCH_RATECHANGE: {
                try {
                    if (isShowing()) {
                        Object value = eventBusMessage.getObj();
                        if (value instanceof RateDayDataBean){
                            RateDayDataBean bean = (RateDayDataBean) value;
                            int rate = bean.getRate();
                            // This break leaves the switch, skipping the redraw when the rate
                            // equals the last drawn one. Example: 72 then 72 draws once; 72 then
                            // 75 draws twice. The first reading always draws because the last bean
                            // starts null.
                            if (LastRateDayDataBean != null){
                                if (LastRateDayDataBean.getRate() == rate){
                                    break;
                                }
                            }
                            Log.e("WatchBaseFragment","更新---同步心率2");
                            updateTopDataAndRecylerData();
                            LastRateDayDataBean = bean;
                        }else{
                            // A payload that is not a rate bean redraws each time and leaves the
                            // last rate unchanged.
                            updateTopDataAndRecylerData();
                        }
                    }
                }catch (Exception e){
                    Log.e("WatchBaseFragment","EVENT_WATCH_RATECHANGE--Exception:"+ e.toString());
                    e.printStackTrace();
                }
            }

            break;

            case EventBusMessage.EVENT_WATCH_BATTERYCHANGE:
            // Battery changes and the end of a sync both redraw battery status, even while hidden.
            case EventBusMessage.EVENT_WATCH_STOPSYNC:{
                if (mSportRecyclerView != null){
                    mSportRecyclerView.updateWatchBatteryStatus();
                }
            }
            break;

            // reconnect requested
            case EventBusMessage.EVENT_WATCH_RECONNECT:{
                // Acts only when a watch is selected but not connected; otherwise the request is
                // ignored.
                if (QCYWatchManager.getInstance().getCurrentDevice() != null && !QCYWatchManager.getInstance().isConnected()){
                    reconnectClick = true;
                    mSportRecyclerView.updateConnectingUI();
                    // Event EVENT_SHOW_CONNECTING_PROGRESS is posted with true when the reconnect starts.
                    EventBusMessage message = new EventBusMessage(EventBusMessage.EVENT_SHOW_CONNECTING_PROGRESS,true);
                    EventBus.getDefault().post(message);

                    // The callback only logs; the outcome comes back as EVENT_WATCH_CONNECTED or
                    // EVENT_WATCH_DISCONNECTED.
                    QCYWatchManager.getInstance().reconnectWatch((mac) -> {
                        Log.e("WatchBaseFragment","---onConnectedStatus");
                    });
                }
            }
            break;

            // firmware update status
            case EventBusMessage.EVENT_WATCH_SHOWUPDATEDIALOG:{
                // Status 1 shows the dialog with the event's JSON payload; any other value hides
                // it.
                int DfuStatus = (int)eventBusMessage.getValue();
                if (DfuStatus == 1){
                    watchUpdateDialog.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = (JSONObject) eventBusMessage.getObj();
                    watchUpdateDialog.setInfoJson(jsonObject);
                }else{
                    watchUpdateDialog.setVisibility(View.GONE);
                }
            }
            break;

        }
    }
}
