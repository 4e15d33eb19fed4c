/*
 * Shows a list of strings in a RecyclerView, one text row per string. setArrayData replaces the
 * whole list and redraws every row. A tap on a row's text is passed to an optional AdapterListener
 * along with that row's index.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

import java.util.ArrayList;

public class SysPairNameRecyclerAdapter extends RecyclerView.Adapter<SysPairNameRecyclerAdapter.ViewHolder> {
    private LayoutInflater mInflater; //得到一个LayoutInfalter对象用来导入布局
    private Context mContext;

    private ArrayList<String> mData;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    private AdapterListener listener;

    public SysPairNameRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public ArrayList<String> getArrayData() {
        return mData;
    }

    /**
     * Keeps the caller's list reference and redraws every row. Passing null empties the view,
     * because getItemCount then returns 0.
     */
    public void setArrayData(ArrayList<String> data) {
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * Never throws for a bad index: a null list or a position outside 0..size-1 gives an empty
     * string, e.g. position 3 in a 3-item list returns "".
     */
    public String getItemData(int position) {
        if (mData == null) {
            return "";
        } else if (position < 0 || position >= mData.size()) {
            return "";
        } else {
            return mData.get(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sys_pairname, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.itemTitle.setText(mData.get(i));
        // The listener is read at click time, so one set after binding still gets taps. The index
        // reported is the position captured when this row was bound.
        viewHolder.itemTitle.setOnClickListener(v->{
            if (listener != null) {
                listener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        private TextView itemTitle;

        public ViewHolder(@NonNull Context context, View itemView) {
            super(itemView);
            mContext = context;
            itemTitle = (TextView) itemView.findViewById(R.id.item_titletext);
        }
    }

    public interface AdapterListener {
        void onItemClick(int pos);
    }

    /**
     * The id is the position itself, so ids follow rows rather than their contents.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
