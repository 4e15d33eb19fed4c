/*
 * Inflates mLayoutId for every row, wraps it in a RecyclerViewHolder, and passes each row's item
 * and position to the subclass's onBindData. The click listener is attached once when the holder
 * is created, not on each bind. It reads the holder's position at tap time, so it stays right
 * after rows move or are inserted.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.listener.OnItemClickListener;

import java.util.List;

/**
 * List adapter over a data list, one row layout for all rows: subclasses fill a row in onBindData; a tap on a row
 * goes to the item click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // Taps are dropped while no listener is set, and also while the row has no adapter
            // position, as during a removal animation.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount(), so a null mData, which counts
        // as 0 rows, is never read here.
        onBindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T bean, int position);
}
