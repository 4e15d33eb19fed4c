/*
 * Each category name is bound into its row, and the row whose name equals the selected name gets
 * the selected view state.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;

/**
 * Product categories of the catalogue (earphones, watches, speakers, accessories); the chosen one is highlighted.
 */
public class ProductTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String selected;

    public ProductTypeAdapter() {
        super(R.layout.item_product_type);
    }

    /**
     * Only stores the name and does not rebind. The highlight moves only when the adapter is
     * notified of a change.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, String typeName) {
        holder.setText(R.id.type_name, typeName);
        holder.getView(R.id.type_name).setSelected(typeName.equals(selected));
    }
}
