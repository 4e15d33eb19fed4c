/*
 * Shows a single-choice list for one device command whose values and labels come as two parallel
 * JSON arrays, subItemKeys and subItemNames, paired by index. Tapping a row writes that row's hex
 * key for cmdid to the current BLE device and re-reads the command 200 ms later. Device replies
 * arrive either as a numeric EVENT_SINGLEVALUE_CHANGE or as a hex-string EVENT_CMDHEXDATA_CHANGE.
 * Each reply is matched against every key except the last; the last row is selected when nothing
 * matches, so it acts as a catch-all. A disconnect of the current device finishes the activity.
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

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivitySubitemListBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SubStringItemListActivity extends BaseTitleActivity {
    
    /**
     * Row labels from subItemNames; index i pairs with listValue at index i and with adapter
     * position i.
     */
    private ArrayList<String> listString = new ArrayList<>();
    /**
     * Hex keys from subItemKeys, written on click and matched against reported values.
     */
    private ArrayList<String> listValue = new ArrayList<>();
    
    
    private ActivitySubitemListBinding mBinding;
    /**
     * Command id from the intent. The default of 0 turns off both the resume query and the click
     * write.
     */
    private int cmdID;
    private ListRecyclerAdapter recyclerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySubitemListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        String title = getIntent().getStringExtra("title");
        String subItemKeys = getIntent().getStringExtra("subItemKeys");
        String subItemNames = getIntent().getStringExtra("subItemNames");
        JSONArray keyJson = null;
        JSONArray nameJson = null;
        try {
            keyJson = new JSONArray(subItemKeys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            nameJson = new JSONArray(subItemNames);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both arrays must parse and be non-empty, and pairs are taken up to the shorter length.
        // For example, keys [a,b,c] with names [x,y] give two rows and drop the extra key. Any
        // failure leaves the list empty.
        if (keyJson != null && keyJson.length() > 0 && nameJson != null && nameJson.length() > 0) {
            for (int i = 0; i < Math.min(keyJson.length(),nameJson.length()); ++i) {
                listValue.add(keyJson.optString(i));
                listString.add(nameJson.optString(i));
            }
        }
        
        cmdID = getIntent().getIntExtra("cmdid", 0);
        initTitleLayout(title);
        initRecyclerView();
    }
    
    private void initRecyclerView() {
        recyclerAdapter = new ListRecyclerAdapter(this);
        // The adapter receives a new array copied from listString, so it does not track later list
        // changes.
        recyclerAdapter.setArrayData(listString.toArray(new String[listString.size()]));
        mBinding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.listView.setAdapter(recyclerAdapter);
        // The click only writes the row's key via hexStringToBytes and schedules a re-read 200 ms
        // later. The reply, not the click, moves the check mark.
        recyclerAdapter.setListener(position -> {
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (cmdID > 0 && (devicebind != null) && devicebind.isBleConnected()) {
                QCYConnectManager.getInstance(mContext).setBytesValue(devicebind.getBleMac(), cmdID, ByteUtil.hexStringToBytes(listValue.get(position)));
                mHandler.postDelayed(() -> QCYConnectManager.getInstance(SubStringItemListActivity.this).requestCMDData(devicebind.getBleMac(), cmdID), 200);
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
        // Each resume queries the device so the selection reflects its state, without checking
        // isBleConnected first.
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
            // The event message holds the dropped device's address; only the current device's
            // disconnect closes this screen.
            if (connectUUID.equals(curDevice.getBleMac())) {
                finish();
            }
        }
        if (eventCode == EventBusMessage.EVENT_SINGLEVALUE_CHANGE) {
            int cmdid = (int) messageEvent.getValue();
            int value = (int) messageEvent.getObj();
            String address = messageEvent.getMessage();
            // Replies for other command ids are ignored.
            if (cmdid != cmdID) {
                return;
            }
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice == null) {
                return;
            }
            if (curDevice.getBleMac().equals(address)) {
                
                // The last key is left out of the search because it is the fallback. With keys 00,
                // 01, 02, a value of 0x05 matches nothing and selects row 2. Values are written
                // low byte first, so 0x0201 gives 01, or 0102 for keys of four or more characters.
                // Returning on a match skips the fallback.
                for (int i = 0; i < listValue.size() -1 ; i++) {
                    String valueString = String.format("%02x", value & 0xff);
                    if (listValue.get(i).length() >= 4) {
                        valueString = String.format("%s%02x", valueString, (value & 0xff00) >> 8);
                    }
                    if (valueString.equalsIgnoreCase(listValue.get(i))) {
                        recyclerAdapter.setCurrentSelect(i);
                        return;
                    }
                }
                // No match: fall back to the last item
                recyclerAdapter.setCurrentSelect(listValue.size() -1);
            }
        }
    
        // Hex-string replies are compared whole, ignoring case, against each key except the last.
        if (eventCode == EventBusMessage.EVENT_CMDHEXDATA_CHANGE) {
            int cmdid = (int) messageEvent.getValue();
            String obj = (String) messageEvent.getObj();
            String address = messageEvent.getMessage();
            if (cmdid != cmdID) {
                return;
            }
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice == null) {
                return;
            }
            if (curDevice.getBleMac().equals(address)) {
    
                for (int i = 0; i < listValue.size() -1 ; i++) {
                    if (obj.equalsIgnoreCase(listValue.get(i))) {
                        recyclerAdapter.setCurrentSelect(i);
                        return;
                    }
                }
                // Falls back to the last row as above. With an empty list this sets -1, which
                // checks no row.
                recyclerAdapter.setCurrentSelect(listValue.size() -1);
            }
        }
    }
    
    
    /**
     * One label per row, with the check mark only on currentSelect; the starting value of -1
     * checks nothing.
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
            // Rebinding every row is what moves the check mark, because onBindViewHolder compares
            // each position with currentSelect.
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
         * Returns an empty string for null data or an out-of-range position rather than throwing.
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
            
            // getItemCount returns 0 while mData is null, so this index runs only after
            // setArrayData.
            holder.itemTitle.setText(mData[position]);
            if (position != currentSelect) {
                holder.checkFlagView.setVisibility(View.GONE);
            } else {
                holder.checkFlagView.setVisibility(View.VISIBLE);
            }
            // The captured position stays correct because each data or selection change rebinds
            // all rows.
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
