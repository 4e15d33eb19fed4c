/*
 * Drives the earphone auto power-off screen: a list of preset timeouts plus a custom entry, and a
 * separate power-off button. Tapping a preset sends its minutes to the current BLE-connected
 * device through QCYConnectManager.setPowerManager and, 500 ms later, requests data with code 20.
 * The custom row opens a numeric dialog that accepts 1 to 240 minutes. The device's reported
 * setting comes back as EVENT_BLE_ON_NOTIFY_POWER. It is stored in powerManagerDataBean, which
 * marks the matching row and pre-fills the custom dialog. A disconnect of the current device
 * closes the page.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityPowermanagerBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;

import java.util.Calendar;

public class EarphonePowerManagerActivity extends BaseTitleActivity {
    private ActivityPowermanagerBinding mBinding;
    private ListRecyclerAdapter recyclerAdapter;
    private PowerManagerDataBean powerManagerDataBean;
    
    /**
     * Row labels, matched to listValue by index; the last row is the custom entry and is handled
     * by the input dialog rather than by a stored value.
     */
    private int[] listString = new int[]{
            R.string.power_noopen,
            R.string.power_15min,
            R.string.power_30min,
            R.string.power_60min,
            R.string.power_90min,
            R.string.power_custom,
    };
    
    /**
     * Minutes sent for each preset row. The trailing 0 is never sent from the list, because the
     * last row opens the dialog instead of reading this array.
     */
    private int[] listValue = new int[]{
            0xFFFF,// auto power-off disabled
            15,
            30,
            60,
            90,
            0,
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPowermanagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleLayout(getIntent().getStringExtra("title"));
        initRecyclerView();
    
        // Sends 0 to the current device only if it exists and is BLE-connected, then keeps the
        // button disabled for 1000 ms so repeated taps in that second are ignored.
        mBinding.poweroffBtn.setOnClickListener(view -> {
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind == null){
                return;
            }
            if (!devicebind.isBleConnected()){
                return;
            }
            mBinding.poweroffBtn.setEnabled(false);
            QCYConnectManager.getInstance(mContext).setPowerManager(devicebind.getBleMac(),0);
            ThreadUtils.runOnUiThreadDelayed(() -> mBinding.poweroffBtn.setEnabled(true),1000);
        });
    }
    
    /**
     * Resolves the string resources into plain strings for the adapter, and routes row taps either
     * to a direct preset send or to the custom dialog.
     */
    private void initRecyclerView() {
        recyclerAdapter = new ListRecyclerAdapter(this);
        String[] stringlist = new String[listString.length];
        for (int i = 0; i < listString.length; i++){
            stringlist[i] = getString(listString[i]);
        }
        recyclerAdapter.setArrayData(stringlist);
        mBinding.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.listView.setAdapter(recyclerAdapter);
        recyclerAdapter.setListener(position -> {
            // Rows 0 to 4 are presets; with six entries, only position 5 reaches the else branch.
            if (position < listString.length -1){
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind == null){
                    return;
                }
                if (!devicebind.isBleConnected()){
                    return;
                }
                int time = listValue[position];
                QCYConnectManager.getInstance(mContext).setPowerManager(devicebind.getBleMac(),time);
                // The 500 ms delay spaces the data request after the set command. The device is
                // captured here, so the request goes to the same MAC even if the current device
                // changes.
                mHandler.postDelayed(() -> QCYConnectManager.getInstance(EarphonePowerManagerActivity.this).requestCMDData(devicebind.getBleMac(),20),500);
                // Position 0 is the disabled setting and gets no toast. For other rows, the
                // current time plus the timeout gives the shown off time, e.g. 23:50 plus 30
                // minutes rolls over to 0:20, and the toast receives 0 and 20.
                if (position > 0){
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MINUTE,listValue[position]);
                    try{
                        String str = getString(R.string.toast_powerofftime,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
                        ToastManager.show(mContext,str);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
    
                }
            }else {
                // Pre-fills the dialog with the last reported power time. The disabled marker
                // 0xFFFF is shown as "0", and with no report yet the field also shows "0".
                int time = 0;
                if (powerManagerDataBean != null){
                    time = powerManagerDataBean.getPowerTime();
                }
                DialogUtilsV2.createInputDialog(mContext,
                        getString(R.string.power_customtime), time == 0xFFFF ? 0+"" : time+"",
                        getString(R.string.power_min),InputType.TYPE_CLASS_NUMBER,
                        getString(R.string.dialog_ok), getString(R.string.dialog_cancel),
                        new DialogUtilsV2.CommonInputListener() {
                            @Override
                            public boolean onOk(String text) {
                                try {
                                    // Non-numeric text throws NumberFormatException and shows the
                                    // same error toast as an out-of-range value. For example,
                                    // "300" and "abc" both give the error, while "45" is sent as
                                    // 45 minutes.
                                    int time = Integer.parseInt(text);
                                    if (time > 0 && time <= 240){
                                        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                                        if (devicebind == null){
                                            // A missing or disconnected device silently ends the
                                            // callback with no toast.
                                            return true;
                                        }
                                        if (!devicebind.isBleConnected()){
                                            return true;
                                        }
                                        QCYConnectManager.getInstance(mContext).setPowerManager(devicebind.getBleMac(),time);
                                        mHandler.postDelayed(() -> QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(),20),500);
    
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.add(Calendar.MINUTE,time);
                                        try{
                                            String str = getString(R.string.toast_powerofftime,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
                                            ToastManager.show(mContext,str);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else {
                                        ToastManager.show(mContext,getString(R.string.toast_power_inputeror));
                                    }
                                }catch (NumberFormatException numberFormatException){
                                    ToastManager.show(mContext,getString(R.string.toast_power_inputeror));
                                }
                                // Returns true on every path: success, range error, parse error
                                // and missing device alike.
                                return true;
                            }
    
                            @Override
                            public void onCancel() {
        
                            }
                        }).show();
            }
        });
    }
    
    public void backClick(View view){
        onBackPressed();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the power state each time the page returns to the foreground. Unlike the send
        // paths, this does not check isBleConnected first.
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null){
            QCYConnectManager.getInstance(EarphonePowerManagerActivity.this).requestCMDData(devicebind.getBleMac(),20);
        }
    }
    
    /**
     * Shows one text row per string and a check mark on the row at currentSelect. The initial -1
     * means no row is marked until a power report arrives.
     */
    private static class ListRecyclerAdapter extends RecyclerView.Adapter<ListRecyclerAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private Context mContext;
        private String[] mData;
        private AdapterListener listener;
        private int currentSelect = -1;
        
        
        public ListRecyclerAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            mContext = context;
        }
        
        public void setListener(AdapterListener listener) {
            this.listener = listener;
        }
        
        public int getCurrentSelect() {
            return currentSelect;
        }
        
        /**
         * Redraws every row so the old mark is cleared and the new one shown in one pass.
         */
        public void setCurrentSelect(int index) {
            this.currentSelect = index;
            notifyDataSetChanged();
        }
        
        // 查看数据数组
        public String[] getArrayData() {
            return mData;
        }
        
        // 设置数据
        public void setArrayData(String[] arrayData) {
            // The array is kept by reference and every row is rebound. A later change to the
            // caller's array only shows after another notify.
            mData = arrayData;
            notifyDataSetChanged();
        }
        
        // 获取该item数据
        public String getItemData(int position) {
            // Guards against a null array and out-of-range positions by returning an empty string.
            if (mData != null && position >= 0 && position < mData.length) {
                return mData[position];
            }
            return "";
        }
        
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_powermanager, parent, false);
            return new ViewHolder(parent.getContext(), view);
        }
        
        //绑定数据到组件上
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.itemTitle.setText(mData[position]);
            // Visibility is set in both branches because view holders are recycled. A reused
            // holder would otherwise keep the previous row's mark.
            if (position != currentSelect){
                holder.checkFlagView.setVisibility(View.GONE);
            }else {
                holder.checkFlagView.setVisibility(View.VISIBLE);
            }
            
            // The click reports the position it was bound with. The data is only replaced through
            // notifyDataSetChanged, which rebinds all rows, so the captured position stays in step
            // with the list.
            holder.itemTitle.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }
        
        @Override
        public int getItemCount() {
            // A null array yields an empty list instead of failing in onBindViewHolder.
            return mData != null ? mData.length : 0;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        /**
         * Caches the title and check-mark views looked up once per inflated item layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            Context mContext;
            private TextView itemTitle;
            private ImageView checkFlagView;
            
            public ViewHolder(Context context, View itemView) {
                super(itemView);
                mContext = context;
                itemTitle = itemView.findViewById(R.id.item_titletext);
                checkFlagView = itemView.findViewById(R.id.checked_flagview);
            }
        }
        
        interface AdapterListener {
            void onItemClick(int index);
        }
    }
    
    /**
     * Reacts only to events for the current device; messages carry the device MAC as their text.
     */
    @Override
    protected void onMessageReceive(EventBusMessage messageEvent) {
        super.onMessageReceive(messageEvent);
        int code = messageEvent.getCode();
        switch (code) {
            case EventBusMessage.EVENT_BLE_DISCONNECTED: {
                // close this page when the message names the current device
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                if (device == null){
                    return;
                }
                String mac = messageEvent.getMessage();
                // Only the current device's disconnect closes the page; other devices' disconnects
                // are ignored.
                if (mac.equals(device.getBleMac())) {
                    finish();
                }
            } break;

            case EventBusMessage.EVENT_BLE_ON_NOTIFY_POWER:{
                String mac = messageEvent.getMessage();
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                if (device == null){
                    return;
                }
                if (device.getBleMac().equals(mac)){
                    // The stored bean is used later to pre-fill the custom dialog.
                    powerManagerDataBean = (PowerManagerDataBean) messageEvent.getObj();
                    int curtime = powerManagerDataBean.getCurTime();
                    // A report counts as active only when the time is not the disabled marker and
                    // curTime is positive. Otherwise row 0 is marked. For example, powerTime 30
                    // with curTime 12 selects index 2, and powerTime 45 matches no preset and
                    // selects the custom row.
                    if (powerManagerDataBean.getPowerTime() != 0xFFFF && curtime > 0){
                        // The scan skips index 0 and the last index, so neither 0xFFFF nor the
                        // custom 0 can match here.
                        for (int i = 1; i < listValue.length - 1;i++){
                            if (powerManagerDataBean.getPowerTime() == listValue[i]){
                                recyclerAdapter.setCurrentSelect(i);
                                return;
                            }
                        }
                        recyclerAdapter.setCurrentSelect(listValue.length - 1);
                    }else {
                        recyclerAdapter.setCurrentSelect(0);
                    }
        
                }
            }break;
        }
    }
}
