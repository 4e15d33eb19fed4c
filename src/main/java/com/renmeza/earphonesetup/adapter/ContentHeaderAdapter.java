/*
 * Fills header cards from a JSONArray for a BaseAdapter list, where each object gives a title, a
 * read count and a cover image loaded by URI into a Fresco view. An entry whose htmlUrl is empty
 * is drawn as a grey blank card instead. Data arrives through setArrayData, which triggers a
 * redraw, and rows are reused through a ViewHolder stored as the view tag.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentHeaderAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;

    JSONArray mData ;

    public ContentHeaderAdapter(Context context){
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

    private class ViewHolder {
        private SimpleDraweeView itemImage;
        private TextView itemName;
        private TextView  itemPlayCount;
        private ConstraintLayout constraintLayout;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (itemView == null) {
            viewHolder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.item_header_content, null);
            viewHolder.itemImage = itemView.findViewById(R.id.item_img);
            viewHolder.itemName = itemView.findViewById(R.id.item_name);
            viewHolder.itemPlayCount = itemView.findViewById(R.id.playcount);
            viewHolder.constraintLayout = itemView.findViewById(R.id.layout);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        try {
            // getString throws JSONException for a missing key, so an entry without htmlUrl,
            // title, readNum or coverUrl stops binding at that key, and the exception is only
            // logged.
            JSONObject menu = mData.getJSONObject(position);
            // Both branches set every property they touch because views are recycled: a card left
            // grey by an empty entry must be made transparent and its play count shown again when
            // it is reused for a full one.
            if(menu.getString("htmlUrl").isEmpty()){
                viewHolder.itemImage.setBackgroundColor(0xFFF3F3F3);
                viewHolder.itemPlayCount.setVisibility(View.GONE);
                viewHolder.itemName.setBackgroundColor(0xFFF3F3F3);
                // Clears any text left from an earlier entry so the grey card shows no title.
                viewHolder.itemName.setText("");
            }else {
                viewHolder.itemImage.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.itemPlayCount.setVisibility(View.VISIBLE);
                viewHolder.itemName.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.itemName.setText(menu.getString("title"));
                viewHolder.itemPlayCount.setText(menu.getString("readNum"));
                viewHolder.itemImage.setImageURI(menu.getString("coverUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemView;
    }
}
