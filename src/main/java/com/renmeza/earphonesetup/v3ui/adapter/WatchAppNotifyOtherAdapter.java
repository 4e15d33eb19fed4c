/*
 * Lists apps with a logo drawable, the app name and a check box that reflects isCustom. setAppList
 * swaps in a new list and redraws all rows, and a tap on a row reaches the listener from
 * setOnItemClickListener with the position and the bean at that position. Unlike
 * WatchAppNotifyAdapter, every row has the same controls, and the icon comes from the bean's
 * drawable, not from a URI.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;

import java.util.ArrayList;

public class WatchAppNotifyOtherAdapter extends RecyclerView.Adapter<WatchAppNotifyOtherAdapter.ItemViewHolder> {

    private ArrayList<NotificationAppBean> appBeans;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list reference, so later changes to that list appear only after the
     * adapter is notified again.
     */
    public void setAppList(ArrayList<NotificationAppBean> list) {
        appBeans = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Takes the context from the parent; inflating with false leaves attaching the row to
        // RecyclerView.
        context = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_appnotifiy_other_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (appBeans != null) {
            NotificationAppBean bean = appBeans.get(position);
            // The icon is set directly from the bean's drawable, so it is not loaded from a URI.
            holder.itemImage.setImageDrawable(bean.getAppLogoDrawable());
            holder.itemText.setText(bean.getAppName());
            // Sets the check state on every bind, because a recycled check box would otherwise
            // keep the previous row's value.
            holder.itemSwitch.setChecked(bean.isCustom());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows before setAppList is called.
        if (appBeans == null)
            return 0;
        else
            return appBeans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, NotificationAppBean appBean);
    }

    /**
     * Looks up its views once, when the holder is created, and reuses them on every later bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;

        private TextView itemText;

        private TextView describeText;

        private CheckBox itemSwitch;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_icon);
            itemText = itemView.findViewById(R.id.name_text);
            describeText = itemView.findViewById(R.id.item_describe);
            itemSwitch = itemView.findViewById(R.id.item_switch);
            // The position is read when the tap happens, so the bean handed to the listener is the
            // one at the row's current place.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getLayoutPosition(), appBeans.get(getLayoutPosition()));
                }
            });
        }
    }
}
