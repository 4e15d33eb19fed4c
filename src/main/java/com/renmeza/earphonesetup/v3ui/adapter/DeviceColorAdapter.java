/*
 * Each EarphoneColorBean row shows its icon and name. setSelectColor stores the colour to mark and
 * rebinds every row, and convert marks a row through the item view's selected state.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EarphoneColorBean;

/**
 * The colours an earphone model comes in, as pictures; the earphone's own colour is marked.
 */
public class DeviceColorAdapter extends BaseQuickAdapter<EarphoneColorBean, BaseViewHolder> {

    private String selectColor;

    public DeviceColorAdapter() {
        super(R.layout.item_device_color);
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, EarphoneColorBean bean) {
        SimpleDraweeView icon = holder.getView(R.id.color_icon);
        icon.setImageURI(bean.getIcon());
        holder.setText(R.id.color_name, bean.getName());
        // A row is marked only when its colour string equals selectColor exactly. A null colour on
        // the bean, or a null selection, marks no row.
        holder.itemView.setSelected(bean.getColor() != null && bean.getColor().equals(selectColor));
    }
}
