/*
 * Binds a JSONArray of help entries to the rows of a BaseAdapter list, one JSON object per row.
 * The owner calls setArrayData to swap the array and redraw the list. getView reuses row views
 * through a ViewHolder kept in the view tag, then fills the title, description and image from the
 * object. It also wires click handlers that pass the row position to the AdapterListener set with
 * setListener, and a click is reported only when the entry carries the URL that callback depends
 * on.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Callbacks receive the row position, not the JSON object, so callers look the entry up
     * through getItem or getArrayData.
     */
    public interface AdapterListener {

        void onCzsmClick(int position);
        void onHelpClick(int position);
        void onImageClick(int position);
    }


    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's array itself is kept, so later edits to it appear only after another
     * setArrayData or notifyDataSetChanged.
     */
    JSONArray mData ;

    public ContentAdapter(Context context){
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
        // Returns null both when no data is set and when the entry at i is not a JSON object.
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
        private TextView  itemTime;
        private LinearLayout itemTextLayout;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A freshly inflated view stores its ViewHolder as the tag, so a recycled view skips the
        // findViewById lookups.
        if (itemView == null) {
            viewHolder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.item_content_v2, null);
            viewHolder.itemImage = itemView.findViewById(R.id.item_img);
            viewHolder.itemName = itemView.findViewById(R.id.item_title);
            viewHolder.itemTime = itemView.findViewById(R.id.item_time);
            viewHolder.itemTextLayout = itemView.findViewById(R.id.item_layout);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        try {
            final String htmlGuide;
            final String imgUrl;
            JSONObject menu = mData.getJSONObject(position);
            // optString gives an empty string for a missing key, so whichever of title or helpName
            // is present is shown; for {"title":"Pairing"} the row reads "Pairing".
            viewHolder.itemName.setText(menu.optString("title")+menu.optString("helpName"));
            viewHolder.itemTime.setText(menu.optString("description"));
            // Kept in its own try so an entry without remarks still gets its text and click
            // handlers.
            try {
                viewHolder.itemImage.setImageURI(menu.getString("remarks"));
            }catch (Exception e){}
            if(menu.has("htmlHelpUrl")){
                menu.getString("htmlHelpUrl");
            }
            // A missing key yields null and an empty value yields "", and both suppress the guide
            // click below.
            htmlGuide= menu.has("htmlGuideUrl") ?  menu.optString("htmlGuideUrl") : null;
            imgUrl= menu.optString("remarks");
            // Listeners are set again on every bind so a recycled row reports its current
            // position, not the one it was created for.
            viewHolder.itemTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        if (htmlGuide!= null && !htmlGuide.isEmpty()) {
                            listener.onCzsmClick(position);
                        }
                    }
                }
            });
            viewHolder.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        if (imgUrl!= null && !imgUrl.isEmpty()) {
                            listener.onImageClick(position);
                        }
                    }
                }
            });

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception e){

        }

        return itemView;
    }
}
