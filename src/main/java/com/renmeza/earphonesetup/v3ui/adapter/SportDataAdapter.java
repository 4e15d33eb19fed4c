package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.SportItemData;

/**
 * Figures of a workout (heart rate, steps, distance, calories ...): one cell per SportItemData with its value, unit
 * and name.
 */
public class SportDataAdapter extends BaseQuickAdapter<SportItemData, BaseViewHolder> {

    public SportDataAdapter() {
        super(R.layout.item_sport_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportItemData item) {
        helper.setText(R.id.tv_value, item.getValue());
        helper.setText(R.id.tv_value_unit, item.getUnit());
        helper.setText(R.id.tv_name, item.getName());
    }
}
