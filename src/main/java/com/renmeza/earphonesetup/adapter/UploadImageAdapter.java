/*
 * Shows one image per URL in mData, loaded by Glide into the view with id sdv of
 * item_upload_image. setList swaps the whole list and redraws every cell. The tap listener is set
 * on each bind and reads getBindingAdapterPosition when tapped, so the reported index matches the
 * current list. Because the listener field is read only at tap time, it can be set or replaced
 * after cells are bound.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeza.earphonesetup.R;

import java.util.List;

/**
 * Grid of the pictures sent with a feedback (or with its reply), loaded from their URLs; a tap reports the picture's
 * position.
 */
public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ImageHolder> {

    private final Context mContext;
    private List<String> mData;
    private ItemClickListener itemClickListener;

    public UploadImageAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setList(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_upload_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Glide's into replaces any earlier load on the same ImageView, so a reused cell cannot
        // end up showing a previous row's picture.
        Glide.with(mContext).load(mData.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // During a removal animation the position can be RecyclerView.NO_POSITION (-1),
                // and that value is passed on as is.
                itemClickListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mData == null ? 0 : mData.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sdv);
        }
    }

    /**
     * Only the position is passed; the URL is at that index of the list the adapter currently
     * holds.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
