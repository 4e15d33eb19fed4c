/*
 * Each BLEDevice is drawn by its concrete class. An earphone shows its icon and info name; a watch
 * shows its icon and name.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.listener.BLEDevice;

/**
 * Devices found by the add-device scan, earphones and watches alike, with their picture and name.
 */
public class ScanAllDeviceAdapter extends BaseQuickAdapter<BLEDevice, BaseViewHolder> {

    public ScanAllDeviceAdapter() {
        super(R.layout.item_scan_all_device);
    }

    @Override
    protected void convert(BaseViewHolder holder, BLEDevice device) {
        SimpleDraweeView icon = holder.getView(R.id.device_icon);
        if (device instanceof Devicebind) {
            Devicebind earphone = (Devicebind) device;
            icon.setImageURI(earphone.getIcon());
            holder.setText(R.id.device_name, earphone.getInfoName());
        } else if (device instanceof QCYWatchBean) {
            QCYWatchBean watch = (QCYWatchBean) device;
            icon.setImageURI(watch.getIcon());
            holder.setText(R.id.device_name, watch.getName());
        }
    }
}
