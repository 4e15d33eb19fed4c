/*
 * Lists options taken from a "subItems" JSON object in the intent, writes the chosen option to the
 * current earphone as command 29, and marks whichever option the earphone reports back. Each key
 * is a decimal value sent to the device, and its string is the label shown. A click sends the
 * value and asks for command 29 again 200 ms later, and onResume also asks for it. The answer
 * arrives as an EVENT_SINGLEVALUE_CHANGE message that moves the check mark. A disconnect of the
 * current device closes the screen.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityPowermanagerBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ToneVolumeManagerActivity extends BaseTitleActivity {

    private ActivityPowermanagerBinding mBinding;
    /**
     * Parallel lists: index i holds the label here and the matching device value in listValue, so
     * clicks and replies can map between rows and values.
     */
    private ArrayList<String> listString = new ArrayList<>();
    private ArrayList<String> listValue = new ArrayList<>();
    private ListRecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPowermanagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        String title = getIntent().getStringExtra("title");
        JSONObject jsonObject = null;
        // If parsing fails, the stack trace is printed and both lists stay empty, so the screen
        // shows no rows.
        try {
            jsonObject = new JSONObject(getIntent().getStringExtra("subItems"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null){
            // Rows appear in the order keys() yields them, and both lists are filled in that same
            // order.
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String value = keys.next();
                listValue.add(value);
                listString.add(jsonObject.optString(value));
            }
        }
        initTitleLayout(title);

        initRecyclerView();

        // The inflated layout has a power-off button that is not used here, so it is hidden.
        mBinding.poweroffBtn.setVisibility(View.GONE);
    }

    private void initRecyclerView(){
        recyclerAdapter = new ListRecyclerAdapter(this);
        // The adapter gets an array copy of the labels taken at this point. Later changes to
        // listString would not reach it.
        recyclerAdapter.setArrayData(listString.toArray(new String[listString.size()]));
        mBinding.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.listView.setAdapter(recyclerAdapter);

        recyclerAdapter.setListener(position -> {
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind != null && devicebind.isBleConnected()){
                // The key must parse as a decimal integer, or parseInt throws. Vendor ID 0x4161
                // sends the value as a single value. Other vendors send it as a two-byte array.
                if (devicebind.getVendorIdInt() == 0x4161){
                    QCYConnectManager.getInstance(mContext).setSingleValue(devicebind.getBleMac(), 29, Integer.parseInt(listValue.get(position)));
                }else {
                    byte[] values = new byte[2];
                    // Only the low 8 bits survive the cast. For example, key "300" is sent as 44
                    // and key "3" as 3, with a 0 second byte.
                    values[0] = (byte) Integer.parseInt(listValue.get(position));
                    values[1] = 0;
                    QCYConnectManager.getInstance(mContext).setBytesValue(devicebind.getBleMac(), 29, values);
                }
                // After 200 ms the code asks for command 29 again. The reply, not the click, moves
                // the check mark. The lambda uses the device captured at click time.
                mHandler.postDelayed(() -> {
                    QCYConnectManager.getInstance(ToneVolumeManagerActivity.this).requestCMDData(devicebind.getBleMac(), 29);
                }, 200);
            }
        });
    }

    public void backClick(View v) {
        onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();

        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null){
            // Asks for the current value whenever the screen comes back, so the check mark
            // reflects the device even though no row starts selected.
            QCYConnectManager.getInstance(ToneVolumeManagerActivity.this).requestCMDData(devicebind.getBleMac(), 29);
        }
    }

    //接受广播
    @Override
    protected void onMessageReceive(EventBusMessage msgEvent) {
        super.onMessageReceive(msgEvent);

        if(msgEvent.getCode() == EventBusMessage.EVENT_BLE_DISCONNECTED) {
            Logs.d("耳机断开，退出界面");
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            if (curDevice == null)
                return;
            // Only a disconnect of the current device's MAC closes the screen. Other earphones
            // disconnecting are ignored.
            if(msgEvent.getMessage().equals(curDevice.getBleMac())){
                finish();
            }
        }else if(msgEvent.getCode() == EventBusMessage.EVENT_SINGLEVALUE_CHANGE){
            // For this code, the message's value and object must both be Integer-compatible, or
            // the casts throw.
            int command = (int)msgEvent.getValue();
            int value = (int)msgEvent.getObj();
            String mac = msgEvent.getMessage();
            switch(command){
                case 29:
                    Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                    if (devicebind == null || !devicebind.getBleMac().equals(mac)){
                        return;
                    }
                    // The search stops before the last index, and any value it does not find
                    // selects the last row. For example, with values ["0","1","2"], a reply of 1
                    // selects row 1, while a reply of 2 or 5 selects row 2.
                    for (int i = 0; i < listValue.size() - 1; i++){
                        int listValue1 = Integer.parseInt(listValue.get(i));
                        if (value == listValue1){
                            recyclerAdapter.setCurrentSelect(i);
                            return;
                        }
                    }
                    // no earlier entry matched: select the last one
                    recyclerAdapter.setCurrentSelect(listValue.size() - 1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows one label per row, with a check mark on the single row whose index equals
     * currentSelect. The title view passes clicks back as positions.
     */
    private static class ListRecyclerAdapter extends RecyclerView.Adapter<ListRecyclerAdapter.ViewHolder> {

        private Context mContext;
        private LayoutInflater mInflater;
        private String[] mData;
        /**
         * -1 means no row has a check mark until the device reports a value.
         */
        private int currentSelect = -1;
        private AdapterListener listener;

        public ListRecyclerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        public void setListener(AdapterListener listener) {
            this.listener = listener;
        }

        public int getCurrentSelect() {
            return currentSelect;
        }

        /**
         * Redraws every row, because both the old and the new selected rows have to change their
         * check mark.
         */
        public void setCurrentSelect(int currentSelect) {
            this.currentSelect = currentSelect;
            notifyDataSetChanged();
        }

        public String[] getArrayData() {
            return mData;
        }

        public void setArrayData(String[] _data) {
            mData = _data;
            notifyDataSetChanged();
        }

        /**
         * Any index outside the array, or a missing array, returns "" instead of throwing.
         */
        public String getItemData(int positon) {
            if (mData != null && positon >= 0 && positon < mData.length) {
                return mData[positon];
            }
            return "";
        }

        @Override
        public ListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_powermanager, parent, false);
            return new ListRecyclerAdapter.ViewHolder(parent.getContext(), rootView);
        }

        @Override
        public void onBindViewHolder(final ListRecyclerAdapter.ViewHolder holder, final int position) {
            holder.itemTitle.setText(mData[position]);

            if (position != currentSelect) {
                holder.checkFlagView.setVisibility(View.GONE);
            } else {
                holder.checkFlagView.setVisibility(View.VISIBLE);
            }

            // Only the title text responds to taps. The position captured at bind time is the
            // index into listValue used by the click handler.
            holder.itemTitle.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before setArrayData is called, the list shows no rows.
            if (mData != null) {
                return mData.length;
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        interface AdapterListener {
            void onItemClick(int itemPosition);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            Context mContext;
            private TextView itemTitle;
            private ImageView checkFlagView;

            public ViewHolder(Context context, final View view) {
                super(view);

                mContext = context;
                itemTitle = view.findViewById(R.id.item_titletext);
                checkFlagView = view.findViewById(R.id.checked_flagview);
            }
        }
    }
}
