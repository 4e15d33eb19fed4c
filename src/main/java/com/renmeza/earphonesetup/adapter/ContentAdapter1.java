/*
 * Adapts a JSONArray of video entries to the rows of a BaseAdapter list, showing a title, a total
 * time and a thumbnail per row. Rows are recycled through a static ViewHolder kept in the view
 * tag, and setArrayData replaces the array and refreshes the list. Tapping either the row or its
 * thumbnail reports the position through onImageClick of the listener given to setListener.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentAdapter1 extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;

    public interface AdapterListener {

        void onCzsmClick(int position);
        void onHelpClick(int position);
        void onImageClick(int position);
    }


    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    JSONArray mData ;

    public ContentAdapter1(Context context){
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }
    public JSONArray getArrayData() {
        return mData;
    }

    public void setArrayData(JSONArray data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.length() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Null data and non-object entries both give null rather than an exception.
        if (mData == null) {
            return null;
        }
        try {
            return mData.getJSONObject(i);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private static class ViewHolder {
        private ImageView itemImage;
        private TextView itemName;
        private TextView  itemTime;
        private ConstraintLayout itemTextLayout;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (itemView == null) {
            viewHolder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.item_more_video, null);
            viewHolder.itemImage = itemView.findViewById(R.id.item_img);
            viewHolder.itemName = itemView.findViewById(R.id.item_title);
            viewHolder.itemTime = itemView.findViewById(R.id.item_time);
            viewHolder.itemTextLayout = itemView.findViewById(R.id.item_root);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        try {
            JSONObject menu = mData.getJSONObject(position);
            // The key is read as "titel", so entries must use that spelling; optString turns a
            // missing key into an empty title.
            viewHolder.itemName.setText(menu.optString("titel"));
            viewHolder.itemTime.setText(menu.optString("totalTime"));
            // Glide center-crops first and then rounds the corners with a 30-pixel radius, so the
            // corners fall on the cropped bounds; loading into the reused ImageView replaces any
            // request still pending for an earlier row.
            Glide.with(mContext)
                    .load(menu.optString("url"))
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(30)))
                    .into(viewHolder.itemImage);
            // The whole row and the thumbnail deliver the same onImageClick callback, and both are
            // reassigned on each bind so the captured position matches the row.
            viewHolder.itemTextLayout.setOnClickListener(v->listener.onImageClick(position));
            viewHolder.itemImage.setOnClickListener(v->listener.onImageClick(position));
        } catch (Exception e){
            e.printStackTrace();
        }

        return itemView;
    }
}
