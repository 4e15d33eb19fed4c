/*
 * Lists watch dials from a JSONArray, with each row showing the image at the object's "preview"
 * URI and its "name". setJsonArray replaces the array and redraws every row. A tap on a row hands
 * the position and the JSON object at that position to the listener set with
 * setOnItemClickListener.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchDialAdapter extends RecyclerView.Adapter<WatchDialAdapter.DialViewHolder> {

    private JSONArray jsonArray;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's array reference and rebinds every row at once.
     */
    public void setJsonArray(JSONArray array) {
        jsonArray = array;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public DialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Takes the context from the parent; inflating with false leaves attaching the row to
        // RecyclerView.
        context = parent.getContext();
        return new DialViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watchdial, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DialViewHolder holder, int position) {
        if (jsonArray != null) {
            // optJSONObject returns null for an entry that is not an object, and such a row keeps
            // whatever a recycled view last showed.
            JSONObject object = jsonArray.optJSONObject(position);
            if (object != null) {
                // optString does not return null, so a missing key does not throw here.
                holder.itemImage.setImageURI(object.optString("preview"));
                holder.itemText.setText(object.optString("name"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // length counts every entry in the array, including any that are not objects.
        if (jsonArray == null)
            return 0;
        else
            return jsonArray.length();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, JSONObject jsonObject);
    }

    public class DialViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView itemImage;
        private TextView itemText;

        public DialViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_imageview);
            itemText = itemView.findViewById(R.id.item_textview);
            // The position is read when the tap happens, and optJSONObject can hand the listener
            // null if that entry is not an object.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getLayoutPosition(), jsonArray.optJSONObject(getLayoutPosition()));
                }
            });
        }
    }
}
