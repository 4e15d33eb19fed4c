/*
 * Lists product descriptions from a JSONArray in a RecyclerView: all elements but the last become
 * cards with a type label and an image, and the last becomes a "more" tile showing a fixed app
 * image. onBindViewHolder picks the tile path or the normal path, the latter done by
 * setNormalView, and the first card also gets its own margins and parent constraints. Image taps
 * on cards go to onImageClick, and taps anywhere on the more tile go to onCzsmClick of the
 * listener given to setListener, both with the position.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.DimenUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DescriptionRecyclerAdapter extends RecyclerView.Adapter<DescriptionRecyclerAdapter.ViewHolder> {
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

    public DescriptionRecyclerAdapter(Context context){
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
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_description, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // the last entry is the "more" tile
        if (position != mData.length() - 1) {
            if(position==0){
                // Only the first card is given margins of 15 dp left, 5 dp top and 6 dp right,
                // passed through DimenUtil.dp2px, and is pinned to the parent's top, left and
                // right edges.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)viewHolder.constraintLayout.getLayoutParams();
                params.leftMargin= DimenUtil.dp2px(mContext,15f);
                params.topMargin= DimenUtil.dp2px(mContext,5f);
                params.rightMargin=DimenUtil.dp2px(mContext,6f);
                params.topToTop=ConstraintLayout.LayoutParams.PARENT_ID;
                params.leftToLeft=ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID;
                // Setting the params again makes the view lay itself out with the edited margins
                // and constraints.
                viewHolder.constraintLayout.setLayoutParams(params);
            }
            // Drops a root click handler left by an earlier more-tile bind, so a reused holder
            // does not report onCzsmClick for a normal card.
            viewHolder.itemView.setOnClickListener(null);
            setNormalView(viewHolder,position);
        }else{
            Glide.with(mContext)
                    .load(R.mipmap.more_product_image)
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(30)))
                    .into(viewHolder.itemImage);
            // The tile hides the label and shows the more layout, and setNormalView reverses both
            // when the holder is reused for a card.
            viewHolder.moreLayout.setVisibility(View.VISIBLE);
            viewHolder.itemName.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(v->{
                if(listener != null){
                    listener.onCzsmClick(position);
                }
            });
        }
    }

    /**
     * Reads the element at position, which must be a JSON object; a failing lookup is only logged,
     * and the holder keeps its previous content.
     */
    private void setNormalView(ViewHolder viewHolder, int position){
        try {
            JSONObject menu = mData.getJSONObject(position);
            viewHolder.itemName.setText(menu.optString("type"));
            Glide.with(mContext)
                    .load(menu.optString("image"))
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(30)))
                    .into(viewHolder.itemImage);
            viewHolder.moreLayout.setVisibility(View.GONE);
            viewHolder.itemName.setVisibility(View.VISIBLE);
            viewHolder.itemImage.setOnClickListener(v->{
                if (listener != null) {
                    listener.onImageClick(position);
                }
            });
        } catch (Exception e){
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

    /**
     * Keeps the looked-up views, including the card's root constraint layout, whose params are
     * edited for the first position.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        private ImageView itemImage;
        private TextView itemName;
        private LinearLayout moreLayout;
        private ConstraintLayout constraintLayout;

        public ViewHolder(Context context, View inflate) {
            super(inflate);
            this.mContext = context;
            itemImage = inflate.findViewById(R.id.item_img);
            itemName = inflate.findViewById(R.id.item_title);
            moreLayout = inflate.findViewById(R.id.more_layout);
            constraintLayout = inflate.findViewById(R.id.item_root);
        }
    }
}
