/*
 * BaseQuickAdapter inflates item_all_sport for each SportType, and convert fills the row: the icon
 * from the type's back icon and the label from its name.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.SportType;

/**
 * All workout types the watch offers, three a row, with their icon and name.
 */
public class AllSportAdapter extends BaseQuickAdapter<SportType, BaseViewHolder> {

    /**
     * Passing the layout id lets the base adapter inflate each row itself.
     */
    public AllSportAdapter() {
        super(R.layout.item_all_sport);
    }

    @Override
    protected void convert(BaseViewHolder holder, SportType sportType) {
        SimpleDraweeView icon = holder.getView(R.id.sport_icon);
        icon.setImageURI(sportType.getBackIcon());
        holder.setText(R.id.sport_name, sportType.getName());
    }
}
