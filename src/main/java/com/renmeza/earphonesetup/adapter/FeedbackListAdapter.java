/*
 * Single-choice list of option strings. Every row shows its text, only the row at selectPosition
 * shows the check image, and every row except the last shows a bottom divider. setData,
 * setSelectPosition and setDataAndPosition each trigger a full refresh. A row tap only reports its
 * layout position to itemClickListener; the selection changes only through the setters.
 */
package com.renmeza.earphonesetup.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.FeedbackListViewHolder> {

    private List<String> data;
    private OnItemClickListener itemClickListener;
    /**
     * Defaults to 0, so the first row shows as selected until a position is set.
     */
    private int selectPosition;

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Sets the data and the selection together so that one refresh covers both changes.
     */
    public void setDataAndPosition(List<String> data, int selectPosition) {
        this.data = data;
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setItemClickListener(OnItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    @NonNull
    @Override
    public FeedbackListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedbackListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_list, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull FeedbackListViewHolder holder, int position) {
        holder.title.setText(data.get(position));
        // A selectPosition outside the list, such as -1, leaves every row unchecked.
        if (selectPosition == position) {
            holder.selectImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectImage.setVisibility(View.GONE);
        }
        // With four options, only position 3 hides its divider, so no line appears under the last
        // item.
        if (position == data.size() - 1) {
            holder.lineBottom.setVisibility(View.GONE);
        } else {
            holder.lineBottom.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class FeedbackListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView selectImage;
        private View lineBottom;

        public FeedbackListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_option);
            selectImage = itemView.findViewById(R.id.cb_option);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            // setItemClickListener must be called before rows can be tapped, because the listener
            // is invoked without a null check.
            itemView.setOnClickListener(v -> {
                itemClickListener.onItemClick(getLayoutPosition());
            });
        }
    }
}
