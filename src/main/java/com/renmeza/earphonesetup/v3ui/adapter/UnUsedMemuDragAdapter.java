/*
 * Lists menu entries not yet in use by their MenuInfo title, with drag support from
 * DraggableModule and an add button whose taps reach the adapter's child click listener.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.MenuInfo;

import java.util.List;

public class UnUsedMemuDragAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> implements DraggableModule {

    public UnUsedMemuDragAdapter(List<MenuInfo> dataList) {
        super(R.layout.item_memu_unused, dataList);
        // Registers add_iv so taps on it are reported through the item child click listener
        // together with the row position.
        addChildClickViewIds(R.id.add_iv);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuInfo dataBean) {
        // A null entry leaves the row's text as it was.
        if (dataBean != null) {
            holder.setText(R.id.name_tv, dataBean.getMenuTitle());
        }
    }
}
