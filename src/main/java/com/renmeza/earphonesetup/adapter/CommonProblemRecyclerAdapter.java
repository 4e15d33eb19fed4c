/*
 * Lists the "title" of each JSONArray entry in item_qa_more rows and reports a row tap through the
 * listener's onImageClick with the row position. Data arrives through setArrayData, which rebinds
 * every row, and a null array shows nothing.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonProblemRecyclerAdapter extends RecyclerView.Adapter<CommonProblemRecyclerAdapter.ViewHolder>{

    JSONArray mData;

    private AdapterListener listener;
    public void setListener(AdapterListener listener) { this.listener = listener; }


    public JSONArray getArrayData(){
        return mData;
    }
    public void setArrayData(JSONArray data){
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qa_more,viewGroup,false);
        return new CommonProblemRecyclerAdapter.ViewHolder(viewGroup.getContext(), view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        try {
            // An entry that is not an object makes getJSONObject throw. The trace is printed and
            // the row keeps what it was last bound to.
            JSONObject object = mData.getJSONObject(position);
            holder.itemName.setText(object.optString("title"));
            // The handler captures the position at bind time. notifyDataSetChanged in setArrayData
            // rebinds the rows, so the index matches the current array.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) listener.onImageClick(position);
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount(){
        return mData != null ? mData.length() : 0;
    }

    /**
     * Only the title view is looked up, and the Context parameter is not stored.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView itemName;

        public ViewHolder(Context context, View layoutView) {
            super(layoutView);
            itemName = layoutView.findViewById(R.id.item_title);
        }
    }

    public interface AdapterListener {
        void onCzsmClick(int pos);
        void onHelpClick(int pos);
        void onImageClick(int pos);
    }
}
