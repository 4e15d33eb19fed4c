/*
 * Shows scene cards from a JSONArray, with the last position reserved for a more tile instead of a
 * scene. onBindViewHolder first clears click handlers a recycled holder may carry. It then binds
 * either a scene, with title, type and a rounded Glide image plus an image click, or the more
 * tile, with a click on the whole row. Clicks go by position to the optional AdapterListener set
 * with setListener.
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

public class ScenesAdapter extends RecyclerView.Adapter<ScenesAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Package-visible array of scenes; it is null until setArrayData is called, and null counts as
     * zero rows.
     */
    JSONArray mData;
    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public ScenesAdapter(Context context){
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

    /**
     * Looks up the image, the two text views and the more-tile layout once for each inflated row.
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scenes,parent,false);
        return new ViewHolder(parent.getContext(),view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScenesAdapter.ViewHolder holder, int position) {
        try {
            // A holder can move between scene rows and the more tile, so both handlers are removed
            // first; otherwise a scene row could keep the more tile's row click.
            holder.itemImage.setOnClickListener(null);
            holder.itemImage.setClickable(false);
            holder.itemView.setOnClickListener(null);
            // The element at the last index is never read: with 4 elements, positions 0 to 2 are
            // scenes and position 3 is the more tile.
            if(position != mData.length() - 1){
                JSONObject jsonObject = mData.getJSONObject( position );
                holder.itemName.setText(jsonObject.optString("title"));
                // getString throws when type is absent, unlike the optString reads. The catch then
                // skips the image, the more-layout visibility and the click for this row.
                holder.itemNameTitle.setText(jsonObject.getString("type"));
                // Scene images are center-cropped and given rounded corners of radius 30, while
                // the more tile uses 20.
                Glide.with(mContext).load(jsonObject.optString("image")).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(30))).into(holder.itemImage);
                holder.moreLayout.setVisibility(View.GONE);
                holder.itemImage.setOnClickListener(view -> {
                    if(listener != null){
                        listener.onImageClick(position);
                    }
                });
            }else{
                holder.moreLayout.setVisibility(View.VISIBLE);
                // The more tile shows a bundled mipmap image rather than anything taken from the
                // data.
                Glide.with(mContext).load(R.mipmap.more_scence_image).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20))).into(holder.itemImage);
                holder.itemView.setOnClickListener(view -> {
                    if(listener != null){
                        listener.onCzsmClick(position);
                    }
                });
            }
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
     * Position callbacks: onImageClick fires for a scene image and onCzsmClick for the more tile.
     */
    public interface AdapterListener{
        void onImageClick(int pos);
        void onCzsmClick(int pos);

        void onHelpClick(int pos);
    }
}
