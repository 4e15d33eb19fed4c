package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;

import java.util.List;

public class ImageAddAdapter extends RecyclerView.Adapter<ImageAddAdapter.MyViewHolder> {

    private List<String> mData;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener onItemClickListener;


    public ImageAddAdapter(Context context, List<String> data) {
        this.mData = data;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_image_add, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // With five entries, positions 3 and 4 keep their item slots but their images are hidden.
        if (i >= 3) {
            myViewHolder.imageView.setVisibility(View.GONE);
        } else {
            myViewHolder.imageView.setVisibility(View.VISIBLE);
        }

        // Bundled resource URIs are drawn centered and cannot be deleted; every other URI is
        // cropped to fill the cell and can be removed.
        if (mData.get(i).contains("android.resource://")) {
            myViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            myViewHolder.deleteImage.setVisibility(View.GONE);
        } else {
            myViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            myViewHolder.deleteImage.setVisibility(View.VISIBLE);
        }
        // Logs the entire list as JSON on every bind, at error level.
        Log.e("mData---", new Gson().toJson(mData));
        Glide.with(mContext).load(mData.get(i)).into(myViewHolder.imageView);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView deleteImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.sdv);
            deleteImage = itemView.findViewById(R.id.delete_image);
            // The listener must be set before any tap, because both click handlers call it without
            // a null check.
            imageView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(v, getLayoutPosition());
            });
            deleteImage.setOnClickListener(v -> {
                onItemClickListener.onItemClick(v, getLayoutPosition());
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
