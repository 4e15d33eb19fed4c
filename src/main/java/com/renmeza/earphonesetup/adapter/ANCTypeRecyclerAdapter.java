/*
 * Shows a list of strings as tabs built from item_anctype. The row whose position equals
 * currentSelect gets the selected background and black bold text, and every other row gets the
 * unselected background and grey normal text. A tap is only reported through AdapterListener and
 * does not move the highlight itself, so the caller must call setCurrentSelect.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

import java.util.ArrayList;

// 通用列表适配器实现
// 提供数据列表，只需设置获取到的数据后刷新列表即可
public class ANCTypeRecyclerAdapter extends RecyclerView.Adapter<ANCTypeRecyclerAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    private ArrayList<String> mData;
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setCurrentSelect is called, and a value outside 0..size-1 highlights nothing.
     */
    private int currentSelect;

    private AdapterListener listener;
    public void setListener(AdapterListener listener) { this.listener = listener; }

    public int getCurrentSelect() { return currentSelect; }
    /**
     * Rebinds every row so the old highlight is cleared and the new one drawn. For example, moving
     * from 0 to 2 restyles both rows.
     */
    public void setCurrentSelect(int select) {
        currentSelect = select;
        notifyDataSetChanged();
    }

    public ANCTypeRecyclerAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }
    public ArrayList<String> getArrayData(){
        return mData;
    }
    public void setArrayData(ArrayList<String> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_anctype,viewGroup,false);
        return new ANCTypeRecyclerAdapter.ViewHolder(viewGroup.getContext(), view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemTitle.setText(mData.get(position));

        // Both branches set background, colour and typeface, so a recycled holder never keeps the
        // style of the row it showed before.
        if (position == currentSelect) {
            holder.itemTitle.setBackgroundResource(R.drawable.v2bg_anctype_flag);
            holder.itemTitle.setTextColor(Color.BLACK);
            holder.itemTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else {
            holder.itemTitle.setBackgroundResource(R.drawable.v2bg_anctype_flag_unselect);
            holder.itemTitle.setTextColor(0xFF606163);
            holder.itemTitle.setTypeface(Typeface.DEFAULT);
        }

        // The lambda captures the position at bind time. Every data or selection change calls
        // notifyDataSetChanged, which rebinds the rows, so the captured index matches the current
        // list.
        holder.itemTitle.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(position);
        });
    }
    @Override
    public int getItemCount(){
        // A null list counts as empty, so the adapter can be attached before setArrayData is
        // called.
        return mData != null ? mData.size() : 0;
    }
    @Override
    public long getItemId(int position){
        return position;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        private TextView itemTitle;

        public ViewHolder(Context context, View layoutView) {
            super(layoutView);
            mContext = context;
            itemTitle = layoutView.findViewById(R.id.item_titletext);
        }
    }

    public interface AdapterListener {
        void onItemClick(int pos);
    }
}
