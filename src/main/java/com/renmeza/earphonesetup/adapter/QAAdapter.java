/*
 * Holds a JSONArray set through setArrayData, which also refreshes the list, and shows each
 * entry's "title" in an item_qa_more row. getArrayData hands the same array back to callers.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;

import org.json.JSONArray;

/**
 * ListView of common questions: one title per item of a JSONArray.
 */
public class QAAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private JSONArray mData;

    public QAAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public JSONArray getArrayData() {
        return mData;
    }

    public void setArrayData(JSONArray data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.length() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Before any data is set, this returns null, and getCount reports 0 rows.
        return mData == null ? null : mData.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is, and only its title is rewritten.
        View rowView = view != null ? view : mInflater.inflate(R.layout.item_qa_more, viewGroup, false);
        TextView title = rowView.findViewById(R.id.item_title);
        // optString gives an empty title when an entry has no "title" key.
        title.setText(mData.optJSONObject(i).optString("title"));
        return rowView;
    }
}
