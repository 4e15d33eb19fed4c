package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

/**
 * "About the device" page of the current watch: its name, id, MAC address, maker (vendor id) and firmware version.
 */
public class WatchInfoActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_info);
        initTitleLayout(R.string.about_the_device);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QCYWatchBean watch = QCYWatchManager.getInstance().getCurrentDevice();
        if (watch == null) {
            finish();
            return;
        }
        setRow(R.id.info_name, R.string.deviceinfo_name, watch.getName());
        setRow(R.id.info_id, R.string.deviceinfo_id, watch.getDeviceUDID());
        setRow(R.id.info_mac, R.string.deviceinfo_mac, watch.getMac());
        setRow(R.id.info_manufactor, R.string.deviceinfo_manufactor, String.format("0x%04X", watch.getVendorId()));
        setRow(R.id.info_version, R.string.deviceinfo_version, watch.getShowFirmwareVersionString());
    }

    private void setRow(int rowId, int labelRes, String value) {
        TextView row = findViewById(rowId);
        row.setText(getString(labelRes) + ": " + (value == null ? "" : value));
    }
}
