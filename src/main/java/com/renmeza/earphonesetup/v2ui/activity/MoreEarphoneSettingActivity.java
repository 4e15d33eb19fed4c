/*
 * Lists extra earphone settings from a JSON array passed in the intent extra "JSONArray", which
 * MoreEarphoneSettingAdapter renders. For a current device that is not virtual, it also asks the
 * connect manager for the pair name.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.MoreEarphoneSettingAdapter;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;

import org.json.JSONArray;
import org.json.JSONException;

public class MoreEarphoneSettingActivity extends BaseTitleActivity {

    private ListView settingListView;
    private MoreEarphoneSettingAdapter adapter;

    private JSONArray moreJsonArray;

    @Override
    public int getLayoutID() {
        return R.layout.activity_moreearphone_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If parsing throws JSONException, the trace is printed and moreJsonArray stays null,
            // which initView still hands to the adapter.
            moreJsonArray = new JSONArray(getIntent().getStringExtra("JSONArray"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Created before initView, which binds it to the ListView.
        adapter = new MoreEarphoneSettingAdapter(this);
        initView();
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        // Virtual devices skip the pair-name request.
        if (devicebind != null && !devicebind.isVirtualDevice()){
            QCYConnectManager.getInstance(this).requestPairName(devicebind.getBleMac());

        }
    }

    private void initView(){
        settingListView = (ListView)findViewById(R.id.listView);
        settingListView.setAdapter(adapter);
        adapter.setArrayData(moreJsonArray);

        initTitleLayout(R.string.v2_earphonesetting_more);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void backClick(View v) {
        onBackPressed();
    }
}
