/*
 * Lists cards in use by their WatchHomeCard name, with drag support from DraggableModule and a
 * delete button whose taps reach the adapter's child click listener.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;

import java.util.List;

public class UsedCardDragAdapter extends BaseQuickAdapter<WatchHomeCard, BaseViewHolder> implements DraggableModule {

    public UsedCardDragAdapter(List<WatchHomeCard> dataList) {
        super(R.layout.item_card_used, dataList);
        // Registers delete_iv so taps on it are reported through the item child click listener
        // together with the row position.
        addChildClickViewIds(R.id.delete_iv);
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchHomeCard dataBean) {
        // A null entry leaves the row's text as it was.
        if (dataBean != null) {
            holder.setText(R.id.name_tv, dataBean.getName());
        }
    }
}
