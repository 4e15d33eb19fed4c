/*
 * Shows a list of watch hour-format values, highlights the one stored on the current watch, and on
 * a tap pushes the new value to the watch bean, local storage, the connected device and the
 * server, in that order. onCreate inflates the layout and calls initSupportAppList, which wires
 * the adapter and its click handler. Event-bus messages with EVENT_WATCH_DEVICELANGUAGE move the
 * highlight by calling setCurLanuage, the same method the tap handler uses.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingItemlistBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.adapter.WatchItemListAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.utils.StatusBarUtils;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public class SettingHourTypeListActivity extends BaseTitleActivity {
    private ActivityWatchsettingItemlistBinding mBinding;
    private SettingHourTypeListActivity mActivity;

    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();

    private WatchItemListAdapter languageAdapter;

    /**
     * Rows are shown in this order, and the tap handler passes the tapped value straight on as the
     * hour type, so reordering the entries changes only the display order, not what gets stored.
     */
    private Integer[] hourTypeArray = {2, 1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingItemlistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.tabBG));
        mActivity = this;

        String title = getIntent().getStringExtra("title");

        initTitleLayout(title);
        initSupportAppList();
        initEventListener();

        mBinding.tvUnitTitle.setVisibility(View.GONE);
        mBinding.tvTemperatureTitle.setVisibility(View.GONE);
    }

    private void initSupportAppList() {
        languageAdapter = new WatchItemListAdapter(3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        mBinding.appListview.setLayoutManager(linearLayoutManager);
        mBinding.appListview.setAdapter(languageAdapter);
        languageAdapter.setAppList(hourTypeArray);
        languageAdapter.setOnItemClickListener((position, item) -> {
            QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
            // Taps are ignored when there is no current watch or it is not connected over BLE, so
            // nothing is saved unless it can also be sent to the device.
            if(watchBean == null || !watchBean.isBleConnected()){
                return;
            }

            int hourType = item;
            // Tapping the value that is already set does nothing, which avoids a repeated save,
            // device write and server call.
            if(hourType != watchBean.getDeviceHourType()){
                // The bean is updated and saved locally before the device command is sent; the
                // highlight is moved only after both.
                watchBean.setDeviceHourType(hourType);
                watchBean.save();
                qcyWatchManager.setWatchHour(hourType);

                languageAdapter.setCurLanuage(hourType);

                // Only the "deviceHourType" field is sent. Both callbacks just log, so a server
                // failure leaves the local and device value changed while the server keeps the old
                // one.
                WatchHttpAPI.updateWatchInfo(watchBean, new String[]{"deviceHourType"}, new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int errorcode, String msg) {
                        LogUtils.e("手表时间制式设置失败。");
                    }

                    @Override
                    public void onResponse(Call call, JSONObject response) throws IOException {
                        LogUtils.e("手表时间制式设置成功。");
                    }
                });
            }
        });

        // Sets the starting highlight from the stored watch value; with no current watch, no
        // highlight is set here.
        QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
        if(watchBean != null){
            languageAdapter.setCurLanuage(watchBean.getDeviceHourType());
        }
    }

    @Override
    protected void onMessageReceive(EventBusMessage msg) {
        super.onMessageReceive(msg);

        // The payload is unboxed to int, so a message with this code must carry an Integer value,
        // or the cast throws.
        if(msg.getCode() == EventBusMessage.EVENT_WATCH_DEVICELANGUAGE){
            int hourType = (int)msg.getValue();
            languageAdapter.setCurLanuage(hourType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        intiView();
    }

    /**
     * Takes a View so it can serve as a click handler, and leaves the screen the same way the
     * system back key does.
     */
    public void backClick(View view){
        onBackPressed();
    }

    private void intiView(){

    }

    private void initEventListener(){

    }
}
