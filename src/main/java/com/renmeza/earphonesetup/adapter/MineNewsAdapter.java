package com.renmeza.earphonesetup.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnItemClickListener;
import com.renmeza.earphonesetup.model.UserMessageItemBean;
import com.renmeza.utils.TimeUtils;

import java.util.List;

/**
 * Adapter for the user message list; each row gets an icon by message type, a formatted time and
 * an unread badge.
 */
public class MineNewsAdapter extends RecyclerView.Adapter<MineNewsAdapter.ViewHolder> {
    private List<UserMessageItemBean> mData;
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public List<UserMessageItemBean> getData() {
        return mData;
    }
    /**
     * Stores the caller's list reference and rebinds every row, which also refreshes the positions
     * captured by the click lambdas.
     */
    public void setData(List<UserMessageItemBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MineNewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_news, parent, false);
        return new MineNewsAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MineNewsAdapter.ViewHolder holder, int position) {
        try {
            // The size check lets a position beyond the current list leave the row as it is
            // instead of throwing.
            if (mData != null && mData.size() > position) {
                UserMessageItemBean result = mData.get(position);
                if (result != null) {
                    // The position is captured at bind time; it is reported as the clicked
                    // position.
                    holder.itemView.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClick(MineNewsAdapter.this, holder.itemView, position);
                        }
                    });
                    // titleTv shows the name and contentTv shows the title.
                    holder.titleTv.setText(result.getName());
                    String content = result.getTitle();
                    // An empty or null title leaves contentTv unchanged, so it still holds text
                    // from an earlier bind of this holder.
                    if (!TextUtils.isEmpty(content)) {
                        holder.contentTv.setText(content);
                    }
                    // Minute precision, without seconds.
                    String time = TimeUtils.TimeStampDate(result.getTime(), "yyyy-MM-dd HH:mm");
                    holder.timeTv.setText(time);
                    // Type 3 and 4 have their own icons; every other type, including unknown ones,
                    // gets icon_news5.
                    int type = result.getType();
                    if (type == 3) {
                        holder.newsImage.setImageResource(R.mipmap.icon_news3);
                    } else if (type == 4) {
                        holder.newsImage.setImageResource(R.mipmap.icon_news4);
                    } else {
                        holder.newsImage.setImageResource(R.mipmap.icon_news5);
                    }
                    int count = result.getUnread();
                    // Zero or a negative count hides the badge; the GONE branch also clears a
                    // badge left visible by an earlier bind.
                    if (count > 0) {
                        holder.unreadCountTv.setVisibility(View.VISIBLE);
                        holder.unreadCountTv.setText(String.valueOf(count));
                    } else {
                        holder.unreadCountTv.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView newsImage;
        private final TextView titleTv;
        private final TextView contentTv;
        private final TextView timeTv;
        private final TextView unreadCountTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            newsImage = itemView.findViewById(R.id.iv_news_image);
            titleTv = itemView.findViewById(R.id.tv_news_title);
            contentTv = itemView.findViewById(R.id.tv_news_content);
            timeTv = itemView.findViewById(R.id.tv_news_time);
            unreadCountTv = itemView.findViewById(R.id.tv_news_count);
        }
    }
}
