/*
 * The caller sets the category with setType and the catalogue entries with setArrayData. Binding
 * reads icon and title from each JSONObject with optString, which gives a default instead of
 * throwing when a key is missing. The click handler reads type at tap time, not at bind time, so a
 * later setType changes what an item already on screen hands over. Taps do nothing while no
 * listener is set.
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
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Grid of the products of one category (type 0 earphones, 1 watches, 2 speakers, 3 accessories), each with its
 * picture and title. A tap hands the product, built from its catalogue entry, to the listener: a watch as a watch,
 * the others as an earphone.
 */
public class AllProductsAdapter extends RecyclerView.Adapter<AllProductsAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<JSONObject> mData = new ArrayList<>();
    /**
     * Only 1 is tested: 1 makes a tap build a watch bean, and every other value builds an
     * earphone.
     */
    private int type;
    private AdapterListener listener;

    public AllProductsAdapter(Context context) {
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The list reference is stored as given, and all rows are rebound. A null list shows no items
     * because getItemCount checks for it.
     */
    public void setArrayData(ArrayList<JSONObject> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject product = mData.get(position);
        holder.icon.setImageURI(product.optString("icon"));
        holder.title.setText(product.optString("title"));
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (type == 1) {
                QCYWatchBean watch = new QCYWatchBean();
                // The whole product JSON fills the bean through setInfoFromJson with true, as in
                // the earphone branch.
                watch.setInfoFromJson(true, product);
                listener.onItemWatch(watch);
            } else {
                Devicebind earphone = new Devicebind();
                earphone.setInfoFromJson(true, product);
                listener.onItemEarphone(earphone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Finds the two views once per inflated item so binding does not search for them again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.product_icon);
            title = itemView.findViewById(R.id.product_title);
        }
    }

    public interface AdapterListener {
        void onItemEarphone(Devicebind obj);

        void onItemWatch(QCYWatchBean obj);
    }
}
