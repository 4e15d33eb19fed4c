/*
 * Shows a list of feedback entries held in a JSONArray, one row per element. setJsonArray swaps in
 * the whole array and redraws every row. onBindViewHolder reads status, content, createTime and
 * typeName from the element at that position. A tap on a row reports its layout position to the
 * listener set with setItemClickListener, and the row count is zero until an array is supplied.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackAdapter extends RecyclerView.Adapter<MyFeedbackAdapter.MyFeedbackViewHolder> {
    private Context context;
    private JSONArray jsonArray;
    private FeedbackListAdapter.OnItemClickListener itemClickListener;

    public MyFeedbackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's array rather than a copy, then redraws all rows because no finer-grained
     * change is known.
     */
    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    public void setItemClickListener(FeedbackListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MyFeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_feedback, parent, false);
        return new MyFeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFeedbackViewHolder holder, int position) {
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(position);
            // A status of 0 shows the to-reply text, and any other value, such as 1 or 2, shows
            // the replied text. A missing or non-numeric field throws into the catch below, so the
            // fields after it are not set on that bind.
            int status = jsonObject.getInt("status");
            holder.feedbackStatusTv.setText(status == 0 ? context.getResources().getString(R.string.to_reply) : context.getResources().getString(R.string.replied));
            holder.feedbackBodyTv.setText(jsonObject.getString("content"));
            // createTime is read as a long and passed to TimeUtils together with an empty pattern
            // argument.
            String time = TimeUtils.TimeStampDate(jsonObject.getLong("createTime"),"");
            holder.feedbackTimeTv.setText(time);
            holder.feedbackTypeTv.setText(jsonObject.getString("typeName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray == null ? 0 : jsonArray.length();
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public class MyFeedbackViewHolder extends RecyclerView.ViewHolder{
        private TextView feedbackStatusTv,feedbackBodyTv,feedbackTypeTv,feedbackTimeTv;
        public MyFeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
            feedbackStatusTv = itemView.findViewById(R.id.feedback_status);
            feedbackBodyTv = itemView.findViewById(R.id.feedback_body);
            feedbackTypeTv = itemView.findViewById(R.id.feedback_type);
            feedbackTimeTv = itemView.findViewById(R.id.feedback_time);
            // The position is read at click time with getLayoutPosition, not captured at bind
            // time. The listener field is also read on each click, so it can be set after rows
            // already exist.
            itemView.setOnClickListener(view -> {
                itemClickListener.onItemClick(getLayoutPosition());
            });
        }
    }

}
