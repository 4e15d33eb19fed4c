/*
 * Binds a list of DialCardBean items into RecyclerView cards inflated from item_card_dial. Each
 * bind loads the bean's preview image with Glide, scaled to fit inside the image view, then fills
 * in the name, style name, file size and a download-count line. The list and the Context come in
 * through the constructor and are kept in public fields. The adapter never calls a notify method
 * itself, so code that replaces or edits mData must notify it afterwards.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.DialCardBean;

import java.util.List;

public class DialCardAdapter extends RecyclerView.Adapter<DialCardAdapter.DialCardViewHolder> {
    public List<DialCardBean> mData;
    public Context context;

    public DialCardAdapter(List<DialCardBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public DialCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout params from the item
        // XML and leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_dial, parent, false);

        return new DialCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialCardViewHolder holder, int position) {
        // mData is non-null whenever a bind happens, because getItemCount reports zero rows for a
        // null list.
        DialCardBean bean = mData.get(position);
        Glide.with(context)
                .load(bean.getPreview())
                .apply(new RequestOptions().transforms(new CenterInside()))
                .into(holder.dial_image);
        holder.child_title.setText(bean.getName());
        holder.label.setText(bean.getStyleName());
        holder.number.setText(bean.getFileSize());
        // The count is concatenated with a localized suffix, so a bean whose downloads is 120
        // shows "120" followed directly by the downloads string resource.
        holder.downloads.setText(bean.getDownloads() + context.getResources().getString(R.string.downloads));

    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one, so no bind is attempted until data is supplied.
        return null == mData ? 0 : mData.size();
    }

    /**
     * The views are looked up once per holder, so a rebind of a recycled card only swaps the
     * content.
     */
    public class DialCardViewHolder extends RecyclerView.ViewHolder {

        public ImageView dial_image;
        public TextView label;
        public TextView child_title;
        public TextView number;
        public TextView downloads;


        public DialCardViewHolder(@NonNull View itemView) {
            super(itemView);
            dial_image = itemView.findViewById(R.id.dial_image);
            label = itemView.findViewById(R.id.label);
            child_title = itemView.findViewById(R.id.child_title);
            number = itemView.findViewById(R.id.number);
            downloads = itemView.findViewById(R.id.downloads);



        }
    }
}
