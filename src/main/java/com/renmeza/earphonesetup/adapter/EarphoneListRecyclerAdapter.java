/*
 * Shows raw JSON objects as rows from v2item_earphonelist, each with a title and an icon loaded by
 * URI into a Fresco SimpleDraweeView. setArrayData replaces the whole list and refreshes every
 * row. A tap turns that row's JSON into a fresh Devicebind through setInfoFromJson(true, ...) and
 * passes it to the AdapterListener. Taps do nothing until setListener has been called.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;

import java.util.ArrayList;

import org.json.JSONObject;

public class EarphoneListRecyclerAdapter extends RecyclerView.Adapter<EarphoneListRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<JSONObject> mData;
    private Context mContext;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }
    private AdapterListener listener;

    public EarphoneListRecyclerAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public ArrayList<JSONObject> getArrayData() {
        return mData;
    }

    /**
     * The list is kept by reference, so later edits to it show only after another notify call.
     */
    public void setArrayData(ArrayList<JSONObject> arrData) {
        this.mData = arrData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the parent's context; mInflater is not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2item_earphonelist, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject jsonObject = mData.get(position);
        // optString returns an empty string for a missing key, so an incomplete entry shows a
        // blank title instead of throwing.
        holder.itemTitle.setText(jsonObject.optString("title"));
        holder.itemImgview.setImageURI(jsonObject.optString("icon"));
        // Each bind replaces the click listener on the recycled view, and the lambda captures this
        // row's jsonObject, so a tap always reports the item currently shown. The listener field
        // is read when the tap happens, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener((view) -> {
            if (listener != null) {
                Devicebind bindDevice = new Devicebind();
                bindDevice.setInfoFromJson(true, jsonObject);
                listener.onItemClick(bindDevice);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are plain positions, so an ID follows the row slot rather than the data item.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView itemTitle;
        private SimpleDraweeView itemImgview;
        Context mContext;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            itemTitle = itemView.findViewById(R.id.title_textview);
            itemImgview = itemView.findViewById(R.id.item_imgview);
        }
    }

    public interface AdapterListener{

        void onItemClick(Devicebind bindDevice);

    }
}
