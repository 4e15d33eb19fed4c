/*
 * Shows every element of a JSONArray as a scene card with title, type and a rounded,
 * center-cropped image loaded by Glide. Every position is a scene, so the more layout is always
 * hidden. Tapping a card's image reports its position to the optional AdapterListener set with
 * setListener.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScenesGridAdapter extends RecyclerView.Adapter<ScenesGridAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setArrayData is called; getItemCount treats null as zero rows.
     */
    JSONArray mData;
    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public ScenesGridAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    // 获取数据数组 - public
    public JSONArray getArrayData(){
        return mData;
    }

    // 更新数据数组 - public
    public void setArrayData(JSONArray scenes){
        mData = scenes;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        private ImageView itemImage;
        private TextView itemName;
        private TextView itemNameTitle;

        private LinearLayout moreLayout;

        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.mContext = context;
            this.itemImage = itemView.findViewById(R.id.item_img);
            this.itemName = itemView.findViewById(R.id.scenes_text);
            this.itemNameTitle = itemView.findViewById(R.id.scenes_title);
            this.moreLayout = itemView.findViewById(R.id.more_layout);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scenes_grid,parent,false);
        return new ViewHolder(parent.getContext(),view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Each position maps directly to the element at the same index, with no reserved
            // trailing entry.
            JSONObject jsonObject = mData.getJSONObject( position );
            holder.itemName.setText(jsonObject.optString("title"));
            // A missing type throws into the catch, so the image, the hidden more layout and the
            // image click are not set on that bind, although the title already is.
            holder.itemNameTitle.setText(jsonObject.getString("type"));
            // The image gets a center crop followed by rounded corners of radius 30.
            Glide.with(mContext).load(jsonObject.optString("image")).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(30))).into(holder.itemImage);
            holder.moreLayout.setVisibility(View.GONE);
            // The click is attached to the image rather than the whole row and reports the
            // position from this bind. The listener is read at click time.
            holder.itemImage.setOnClickListener(view -> {
                if(listener != null){
                    listener.onImageClick(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position callbacks; this adapter invokes onImageClick when a card image is tapped.
     */
    public interface AdapterListener{
        void onImageClick(int pos);
        void onCzsmClick(int pos);

        void onHelpClick(int pos);
    }
}
