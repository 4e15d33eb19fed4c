/*
 * Shows a list of sport type names with one position highlighted: setSelected stores an index, and
 * convert compares each row's layout position against it to pick a filled or transparent
 * background and black or grey text.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.SportType;

public class SportTypeAdapter extends BaseQuickAdapter<SportType, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setSelected is called.
     */
    private int selectedIndex;

    /**
     * Only stores the index; rows already on screen keep their old look until the adapter is told
     * to rebind them.
     */
    public void setSelected(int pos) {
        selectedIndex = pos;
    }

    public SportTypeAdapter() {
        super(R.layout.item_sport_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportType item) {
        FrameLayout frameLayout = helper.getView(R.id.layout_name);
        TextView tvName = helper.getView(R.id.name_tv);
        tvName.setText(item.getName());
        // Both branches set the background and the text colour, because a recycled view may still
        // carry the other state.
        if (helper.getLayoutPosition() == selectedIndex) {
            frameLayout.setBackgroundResource(R.drawable.shape_e7eaee_14);
            tvName.setTextColor(Color.BLACK);
        } else {
            frameLayout.setBackgroundResource(R.drawable.shape_tra_14);
            tvName.setTextColor(getContext().getColor(R.color.color_666666));
        }

    }
}
