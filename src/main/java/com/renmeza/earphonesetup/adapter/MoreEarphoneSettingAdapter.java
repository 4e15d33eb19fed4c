/*
 * Adapts a JSONArray to a ListView. Each row's view is built by borrowing
 * ButtonFunctionRecyclerAdapter.onCreateViewHolder for the item's viewType. When that view
 * implements EarphoneSettingInterface, it receives the item's JSON. A recycled view is reused only
 * when its tag holds the same viewType, so views of different kinds never get mixed.
 */
package com.renmeza.earphonesetup.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renmeza.earphonesetup.v2ui.view.EarphoneSettingInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of the "more earphone settings" page: the control panel's "moreArray" items, each built as the key-function
 * page builds its rows (by "viewType") and filled from its JSON.
 */
public class MoreEarphoneSettingAdapter extends BaseAdapter {

    private final ButtonFunctionRecyclerAdapter rowFactory;
    private JSONArray arrayData;

    public MoreEarphoneSettingAdapter(Activity context) {
        rowFactory = new ButtonFunctionRecyclerAdapter(context);
    }

    public void setArrayData(JSONArray arrayData) {
        this.arrayData = arrayData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayData == null ? 0 : arrayData.length();
    }

    /**
     * optJSONObject returns null for a missing or non-object entry, and getView handles that as
     * type -1.
     */
    @Override
    public JSONObject getItem(int position) {
        return arrayData.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = getItem(position);
        // A non-object entry gets -1, and an object without viewType gets optInt's default of 0.
        int viewType = item == null ? -1 : item.optInt("viewType");
        View view = convertView;
        // The type is boxed so that equals compares it with the Integer tag. A recycled view
        // tagged 2 offered for a type-3 row is replaced by a new one.
        if (view == null || !Integer.valueOf(viewType).equals(view.getTag())) {
            view = rowFactory.onCreateViewHolder(parent, viewType).itemView;
            view.setTag(viewType);
        }
        if (item != null && view instanceof EarphoneSettingInterface) {
            ((EarphoneSettingInterface) view).setLayoutJSONObject(item);
        }
        return view;
    }
}
