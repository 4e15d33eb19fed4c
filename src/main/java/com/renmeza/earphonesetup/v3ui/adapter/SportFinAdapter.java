/*
 * Binds each SportItemData to one row of the item_exercise_fin layout by copying its value, unit
 * and name into three text views.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.SportItemData;

public class SportFinAdapter extends BaseQuickAdapter<SportItemData, BaseViewHolder> {
    private String selectedType;

    public void setSelected(String s) {
        selectedType = s;
    }

    public SportFinAdapter() {
        super(R.layout.item_exercise_fin);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportItemData item) {
        helper.setText(R.id.tv_value, item.getValue());
        helper.setText(R.id.tv_value_unit, item.getUnit());
        helper.setText(R.id.tv_name, item.getName());
    }
}
