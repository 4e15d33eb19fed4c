package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;

/**
 * The other earphones used before, under the home card: picture and name; a tap switches to that earphone.
 */
public class EarphoneHomeAdapter extends BaseQuickAdapter<Devicebind, BaseViewHolder> {

    public EarphoneHomeAdapter() {
        super(R.layout.item_home_earphone);
    }

    @Override
    protected void convert(BaseViewHolder holder, Devicebind devicebind) {
        SimpleDraweeView icon = holder.getView(R.id.device_icon);
        icon.setImageURI(devicebind.getIcon());
        holder.setText(R.id.device_name, devicebind.getInfoName());
    }
}
