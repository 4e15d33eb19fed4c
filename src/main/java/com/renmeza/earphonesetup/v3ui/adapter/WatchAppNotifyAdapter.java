/*
 * Lists apps for notification settings, with each row showing an icon loaded from a URI, the app
 * name and a switch that reflects isNotify. setAppList replaces the data and redraws every row. A
 * tap on a row goes from the ItemViewHolder's click handler to the listener set with
 * setOnItemClickListener, carrying the tapped position and its bean. The row whose package is
 * "default.other" shows a right-side image in place of the switch.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;

import java.util.ArrayList;

public class WatchAppNotifyAdapter extends RecyclerView.Adapter<WatchAppNotifyAdapter.ItemViewHolder> {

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
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_appnotifiy_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // With no list set getItemCount returns 0, so this guard matters only if a bind happens
        // before setAppList.
        if (appBeans != null) {
            NotificationAppBean bean = appBeans.get(position);
            holder.itemImage.setImageURI(bean.getAppIcon());
            holder.itemText.setText(bean.getAppName());
            holder.itemSwitch.setChecked(bean.isNotify());
            // Both views get their visibility set on every bind, so a recycled row never shows the
            // switch and the image together.
            if (bean.getAppPackage().equals("default.other")) {
                holder.rightImageView.setVisibility(View.VISIBLE);
                holder.itemSwitch.setVisibility(View.GONE);
            } else {
                holder.rightImageView.setVisibility(View.GONE);
                holder.itemSwitch.setVisibility(View.VISIBLE);
            }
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

    /**
     * Receives the tapped row's position and the bean stored at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, NotificationAppBean appBean);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView itemImage;

        private TextView itemText;

        private TextView describeText;

        private Switch itemSwitch;

        private ImageView rightImageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_icon);
            itemText = itemView.findViewById(R.id.name_text);
            describeText = itemView.findViewById(R.id.item_describe);
            itemSwitch = itemView.findViewById(R.id.item_switch);
            rightImageView = itemView.findViewById(R.id.right_image);
            // The position is read when the tap happens, not captured at bind time, so the
            // reported bean matches the row's current place after items are inserted or moved.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getLayoutPosition(), appBeans.get(getLayoutPosition()));
                }
            });
        }
    }
}
