package com.renmeza.earphonesetup.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click on the item at position of a RecyclerView adapter.
 */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, View view, int position);
}
