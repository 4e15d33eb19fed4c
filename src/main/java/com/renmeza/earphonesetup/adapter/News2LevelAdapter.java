/*
 * Shows message rows from a list of MessageItemBean.RowsBean in one of two layouts, chosen for the
 * whole list by the type given to setData. Type 3 uses an event row with title, time and image,
 * and every other type uses a system row with title, content and time. getItemViewType returns the
 * same view type for every position, so onCreateViewHolder builds holders of one class and
 * onBindViewHolder casts to that class. Clicks go to an optional listener with the adapter, the
 * row view and the bound position.
 */
package com.renmeza.earphonesetup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnItemClickListener;
import com.renmeza.earphonesetup.model.MessageItemBean;
import com.renmeza.utils.TimeUtils;

import java.util.List;

public class News2LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageItemBean.RowsBean> mData;
    private int mType;//3 event，其他 系统
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Returns the list the adapter holds, not a copy, or null before setData is called.
     */
    public List<MessageItemBean.RowsBean> getData() {
        return mData;
    }
    /**
     * Type and list are set together before notifyDataSetChanged, so RecyclerView asks
     * getItemViewType again; switching from type 0 to 3, for example, yields event holders instead
     * of rebinding system ones.
     */
    public void setData(int type, List<MessageItemBean.RowsBean> mData) {
        this.mType = type;
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 3, such as 1 or 2, maps to view type 0, so only two holder classes
        // are ever built.
        return mType == 3 ? 3 : 0;
    }

    /**
     * The view type follows mType, so holders of each class are recycled in separate pools.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_news_event, parent, false);
            return new News2LevelAdapter.ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_news_system, parent, false);
            return new News2LevelAdapter.NoImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Skips binding when the list is null or shorter than the position, and a null entry
            // is also skipped; in both cases the row keeps its previous contents.
            if (mData != null && mData.size() > position) {
                MessageItemBean.RowsBean item = mData.get(position);
                if (item != null) {
                    String title = item.getTitle();
                    // The creation time is formatted with the pattern yyyy-MM-dd HH:mm.
                    String time = TimeUtils.TimeStampDate(item.getCreateTime(), "yyyy-MM-dd HH:mm");
                    // The lambda captures the position from this bind, and the listener is checked
                    // for null only when the row is clicked, so clicks before
                    // setOnItemClickListener do nothing.
                    holder.itemView.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClick(News2LevelAdapter.this, holder.itemView, position);
                        }
                    });
                    // The holder was created for the view type of the current mType, so the cast
                    // matches.
                    if (mType == 3) {
                        News2LevelAdapter.ImageViewHolder titleHolder = (News2LevelAdapter.ImageViewHolder)holder;
                        titleHolder.titleTv.setText(title);
                        titleHolder.timeTv.setText(time);
                        // The image string from the item is handed to the Fresco view as a URI.
                        titleHolder.newsImage.setImageURI(item.getImg());
                    } else {
                        News2LevelAdapter.NoImageViewHolder noHolder = (News2LevelAdapter.NoImageViewHolder) holder;
                        noHolder.titleTv.setText(title);
                        noHolder.contentTv.setText(item.getContent());
                        noHolder.timeTv.setText(time);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during binding, including a failed cast, is printed, and the row keeps
            // what it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holder for the system row, with title, content and time text views.
     */
    static class NoImageViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTv;
        private final TextView contentTv;
        private final TextView timeTv;

        public NoImageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_news_title);
            contentTv = itemView.findViewById(R.id.tv_news_content);
            timeTv = itemView.findViewById(R.id.tv_news_time);
        }
    }

    /**
     * Holder for the event row, with image, title and time; its view IDs differ from those of the
     * system row.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView newsImage;
        private final TextView titleTv;
        private final TextView timeTv;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            newsImage = itemView.findViewById(R.id.iv_news_image);
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }
}
