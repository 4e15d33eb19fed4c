/*
 * Lists strings in item_auto_dialog rows and forwards a row tap, with the tapped view and its
 * position, to an optional AdapterListener. setData swaps the list and refreshes every row.
 */
package com.renmeza.earphonesetup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

import java.util.List;

public class AutoDialogAdapter extends RecyclerView.Adapter<AutoDialogAdapter.AutoDialogViewHolder> {

    private List<String> data;
    private AdapterListener adapterListener;

    public AutoDialogAdapter(List<String> data) {
        this.data = data;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public AutoDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoDialogViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_dialog, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull AutoDialogViewHolder holder, int position) {
        String item = data.get(position);
        holder.title.setText(item);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the adapter can be built with null and filled later
        // through setData.
        return data == null ? 0 : data.size();
    }

    /**
     * Not static, so the click handler can read the adapter's current adapterListener.
     */
    public class AutoDialogViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public AutoDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            // The handler is set once per holder rather than on each bind. getLayoutPosition is
            // read at tap time, so it gives the row's current position, not the one it was first
            // bound at.
            itemView.setOnClickListener(v -> {
                if (adapterListener != null) {
                    adapterListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    public interface AdapterListener {
        void onItemClick(View view, int position);
    }

}
