/*
 * Shows a JSONArray of product descriptions in a RecyclerView, one card per element with a type
 * label and a rounded image. setArrayData swaps the array and redraws all cards,
 * onCreateViewHolder inflates the card layout, and onBindViewHolder fills a card from the element
 * at its position. Tapping the image reports that position to the AdapterListener if one is set.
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

public class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.ViewHolder> {
    private final Context mContext;
    public interface AdapterListener {

        void onImageClick(int position);
    }


    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    JSONArray mData ;

    public DescriptionAdapter(Context context){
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
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_description1, viewGroup, false);
        return new ViewHolder( inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        try {
                // Every element is a normal card, so each bind hides the more layout and shows the
                // label, undoing any state left in a reused holder.
                JSONObject menu = mData.getJSONObject(position);
                viewHolder.itemName.setText(menu.optString("type"));
                // Corners are rounded with a 30-pixel radius after center-cropping, so they follow
                // the cropped image edges.
                Glide.with(mContext)
                        .load(menu.optString("image"))
                        .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(30)))
                        .into(viewHolder.itemImage);
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.itemName.setVisibility(View.VISIBLE);
                // The listener field is read at click time, so a setListener call made after
                // binding still takes effect; the captured position is the one bound here.
                viewHolder.itemImage.setOnClickListener(v->{
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                });
    }

        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.length() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView itemImage;
        private final TextView itemName;
        private final LinearLayout moreLayout;

        public ViewHolder( View inflate) {
            super(inflate);
            itemImage = inflate.findViewById(R.id.item_img);
            itemName = inflate.findViewById(R.id.item_title);
            moreLayout = inflate.findViewById(R.id.more_layout);
        }
    }
}
