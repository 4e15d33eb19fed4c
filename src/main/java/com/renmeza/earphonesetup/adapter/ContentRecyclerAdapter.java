/*
 * Feeds a RecyclerView with video entries from a JSONArray: every element but the last becomes a
 * video card, and the last is shown as a fixed "more" tile drawn from an app image. setArrayData
 * replaces the array and refreshes every item, onCreateViewHolder inflates a card, and
 * onBindViewHolder either fills it from the entry or turns it into the more tile. Taps go to the
 * AdapterListener with the adapter position: the thumbnail calls onImageClick, the title calls
 * onHelpClick and the whole more tile calls onCzsmClick.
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

public class ContentRecyclerAdapter extends RecyclerView.Adapter<ContentRecyclerAdapter.ViewHolder> {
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

    public ContentRecyclerAdapter(Context context){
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself, while passing the
        // parent still lets the layout's own size attributes take effect.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_v3, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        try {
            // the last entry is the "more" tile
            if (position != mData.length() - 1) {
                JSONObject menu = mData.getJSONObject(position);
                viewHolder.itemName.setText(menu.optString("titel"));
                viewHolder.itemTime.setText(menu.optString("totalTime"));
                Glide.with(mContext)
                        .load(menu.optString("url"))
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(30)))
                        .into(viewHolder.itemImage);
                // Visibility is reset on every bind because a holder that showed the more tile can
                // be reused for a video card, and the reverse.
                viewHolder.coverPlayImage.setVisibility(View.VISIBLE);
                viewHolder.itemTime.setVisibility(View.VISIBLE);
                viewHolder.moreLayout.setVisibility(View.GONE);
                // Clears a root click handler left by an earlier more-tile bind, so only the
                // thumbnail and title react on a video card.
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.itemImage.setOnClickListener(v->{
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                });
                viewHolder.itemName.setOnClickListener(v->{
                    if (listener != null) {
                        listener.onHelpClick(position);
                    }
                });
            }else{
                viewHolder.coverPlayImage.setVisibility(View.GONE);
                viewHolder.itemTime.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(R.mipmap.more_video_item)
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(30)))
                        .into(viewHolder.itemImage);
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
                // The position passed here is always the last index, mData.length() - 1.
                viewHolder.itemView.setOnClickListener(v->{
                    if(listener != null){
                        listener.onCzsmClick(position);
                    }
                });
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.length() : 0;
    }

    /**
     * Ids equal positions, and RecyclerView uses them only when stable ids are enabled.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Looks up the card's views once at creation, so binding needs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        private ImageView itemImage;
        private TextView itemName;
        private TextView itemTime;
        private ImageView coverPlayImage;
        private LinearLayout moreLayout;

        public ViewHolder(Context context, View inflate) {
            super(inflate);
            this.mContext = context;
            itemImage = inflate.findViewById(R.id.item_img);
            itemName = inflate.findViewById(R.id.item_title);
            itemTime = inflate.findViewById(R.id.item_time);
            coverPlayImage = inflate.findViewById(R.id.cover_play);
            moreLayout = inflate.findViewById(R.id.more_layout);
        }
    }
}
