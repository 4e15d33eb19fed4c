/*
 * Shows a JSONArray in item_ceping rows. Each entry's "title", "classification" and "viewingCount"
 * fill three text fields, and Glide loads its "image" URL center-cropped with rounded corners. A
 * tap on a row calls onImageClick on the listener with that row's position.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CePingRecyclerAdapter extends RecyclerView.Adapter<CePingRecyclerAdapter.MyViewHolder>{
    private JSONArray mData;
    private Context mContext;

    private AdapterListener listener;
    public void setListener(AdapterListener listener) { this.listener = listener; }

    public CePingRecyclerAdapter(Context context){
        mContext = context;
    }
    public JSONArray getArrayData(){
        return mData;
    }
    /**
     * Takes the array as given and rebinds every row. A null array shows an empty list.
     */
    public void setArrayData(JSONArray data){
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ceping,viewGroup,false);
        return new MyViewHolder(viewGroup.getContext(), view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position){
        try {
            // getJSONObject throws when the entry is not an object. The catch prints the trace,
            // and the recycled holder keeps whatever it showed before.
            JSONObject object = mData.getJSONObject(position);
            holder.itemName.setText(object.optString("title"));
            holder.itemFenlei.setText(object.optString("classification"));
            // optString yields an empty string for a missing key, so in that case the count field
            // shows only the R.string.browse text.
            holder.itemYuedu.setText(object.optString("viewingCount")+mContext.getResources().getString(R.string.browse));
            // RoundedCorners(20) gives a 20-pixel corner radius, applied after CenterCrop has
            // filled the ImageView.
            Glide.with(mContext).load(object.optString("image")).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20))).into(holder.itemImage);

            // Set on every bind. The captured position stays correct because each data change goes
            // through notifyDataSetChanged, which rebinds every row.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) listener.onImageClick(position);
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount(){
        return mData != null ? mData.length() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemImage;
        private TextView itemName, itemFenlei, itemYuedu;

        public MyViewHolder(Context context, View layoutView) {
            super(layoutView);
            itemImage = layoutView.findViewById(R.id.item_img);
            itemName = layoutView.findViewById(R.id.item_title);
            itemFenlei = layoutView.findViewById(R.id.item_fenlei);
            itemYuedu = layoutView.findViewById(R.id.item_yuedu);
        }
    }

    public interface AdapterListener {
        void onCzsmClick(int pos);
        void onHelpClick(int pos);
        void onImageClick(int pos);
    }
}
