/*
 * Shows a single-choice list for one device command and keeps its check mark in sync with the
 * current earphone. The intent's subItems JSON object supplies a hex value for each key and a
 * label for each mapped string; both go into parallel lists that share indexes. Tapping a row
 * writes that row's value for cmdid to the current device over BLE, then re-reads the command. The
 * check mark moves only when an EVENT_SINGLEVALUE_CHANGE reply for this command and device
 * arrives. A disconnect of the current device closes the screen.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivitySubitemListBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SubItemListActivity extends BaseTitleActivity {
    
    /**
     * Row labels; index i pairs with the hex value at index i in listValue and with adapter
     * position i.
     */
    private ArrayList<String> listString = new ArrayList<>();
    /**
     * Hex strings written to the device for each row and matched against values the device reports
     * back.
     */
    private ArrayList<String> listValue = new ArrayList<>();
    
    
    private ActivitySubitemListBinding mBinding;
    /**
     * Command id from the intent. The default of 0, used when the extra is absent, disables both
     * the query in onResume and the write on click.
     */
    private int cmdID;
    private ListRecyclerAdapter recyclerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySubitemListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        String title = getIntent().getStringExtra("title");
        String subItemJson = getIntent().getStringExtra("subItems");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(subItemJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // Each key becomes a value and its mapped string becomes a label, so both lists grow
            // in lockstep. If parsing fails, both lists stay empty and the screen shows no rows.
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                listValue.add(key);
                listString.add(jsonObject.optString(key));
            }
            
        }
        cmdID = getIntent().getIntExtra("cmdid", 0);
        initTitleLayout(title);
        initRecyclerView();
    }
    
    private void initRecyclerView() {
        recyclerAdapter = new ListRecyclerAdapter(this);
        // The adapter receives a new array copied from listString; later changes to the list would
        // not reach it.
        recyclerAdapter.setArrayData(listString.toArray(new String[listString.size()]));
        mBinding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.listView.setAdapter(recyclerAdapter);
        // A click does not move the check mark itself. It writes the row's key, converted by
        // hexStringToBytes, then re-reads the command after 500 ms so the device's reply selects
        // the row.
        recyclerAdapter.setListener(position -> {
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (cmdID > 0 && (devicebind != null) && devicebind.isBleConnected()) {
                QCYConnectManager.getInstance(mContext).setBytesValue(devicebind.getBleMac(), cmdID, ByteUtil.hexStringToBytes(listValue.get(position)));
                mHandler.postDelayed(() -> QCYConnectManager.getInstance(SubItemListActivity.this).requestCMDData(devicebind.getBleMac(), cmdID), 500);
            }
        });
        
    }
    
    public void backClick(View view) {
        this.onBackPressed();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        // Each resume asks the device for the current value so the check mark reflects device
        // state. Unlike the click path, this does not check isBleConnected.
        if (cmdID > 0 && (devicebind != null)) {
            QCYConnectManager.getInstance(this).requestCMDData(devicebind.getBleMac(), cmdID);
        }
    }
    
    @Override
    protected void onMessageReceive(EventBusMessage messageEvent) {
        super.onMessageReceive(messageEvent);
        int eventCode = messageEvent.getCode();
        if (eventCode == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice == null) {
                return;
            }
            String connectUUID = messageEvent.getMessage();
            // The message carries the address of the device that dropped; only a disconnect of the
            // current device closes this list.
            if (connectUUID.equals(curDevice.getBleMac())) {
                finish();
            }
        }
        if (eventCode == EventBusMessage.EVENT_SINGLEVALUE_CHANGE) {
            int cmdid = (int) messageEvent.getValue();
            int value = (int) messageEvent.getObj();
            String address = messageEvent.getMessage();
            // Replies for other commands are ignored, since this screen shows one command.
            if (cmdid != cmdID) {
                return;
            }
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice == null) {
                return;
            }
            if (curDevice.getBleMac().equals(address)) {
               // This specific command and value pair shows a short toast from that string
               // resource; the row matching below still runs.
               if (cmdid == 0x37 && value == 0xFF) {
                    ToastUtils.showShort(R.string.txt_no_sd);
               }
                
                // The reported value is written low byte first to match the key format. For
                // example, 0x0201 gives 01 for two-character keys and 0102 for keys of four or
                // more characters. The first match selects its row; if nothing matches, the
                // previous selection stays.
                for (int i = 0; i < listValue.size(); i++) {
                    String valueString = String.format("%02x", value & 0xff);
                    if (listValue.get(i).length() >= 4) {
                        valueString = String.format("%s%02x", valueString, (value & 0xff00) >> 8);
                    }
                    if (valueString.equalsIgnoreCase(listValue.get(i))) {
                        recyclerAdapter.setCurrentSelect(i);
                        break;
                    }
                }
            }
        }
    }
    
    
    /**
     * Shows one label per row, with a check mark only on currentSelect. The initial value of -1
     * checks no row.
     */
    private static class ListRecyclerAdapter extends RecyclerView.Adapter<ListRecyclerAdapter.ViewHolder> {
        
        private LayoutInflater mInflater;
        private Context mContext;
        
        private String[] mData;
        private AdapterListener listener;
        private int currentSelect = -1;
        
        public ListRecyclerAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.mContext = context;
        }
        
        public void setListener(AdapterListener mlistener) {
            listener = mlistener;
        }
        
        public int getCurrentSelect() {
            return currentSelect;
        }
        
        public void setCurrentSelect(int currentSelect) {
            this.currentSelect = currentSelect;
            // Rebinding every row is what moves the check mark, because onBindViewHolder sets
            // visibility by comparing each position with currentSelect.
            notifyDataSetChanged();
        }
        
        public String[] getArrayData() {
            return mData;
        }
        
        public void setArrayData(String[] data) {
            mData = data;
            notifyDataSetChanged();
        }
        
        /**
         * Returns an empty string for null data or an out-of-range position instead of throwing.
         */
        public String getItemData(int position) {
            if (mData == null) {
                return "";
            }
            if (position < 0 || position >= mData.length) {
                return "";
            }
            return mData[position];
        }
        
        
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_powermanager, viewGroup, false);
            return new ViewHolder(viewGroup.getContext(), view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            
            // getItemCount returns 0 while mData is null, so this index is reached only after
            // setArrayData.
            holder.itemTitle.setText(mData[position]);
            if (position != currentSelect) {
                holder.checkFlagView.setVisibility(View.GONE);
            } else {
                holder.checkFlagView.setVisibility(View.VISIBLE);
            }
            // The listener captures the bind-time position; it stays correct because every data or
            // selection change rebinds all rows.
            holder.itemTitle.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }
        
        @Override
        public int getItemCount() {
            if (mData != null) {
                return mData.length;
            }
            return 0;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        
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
            public void onItemClick(int position);
        }
        
    }
    
}
