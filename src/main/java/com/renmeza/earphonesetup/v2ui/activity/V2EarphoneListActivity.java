/*
 * Lists earphone models in a three-column grid loaded asynchronously from the control-panel
 * manager. `allData` keeps every model not marked "hide"; `showData` holds the subset matching the
 * search text and is what the adapter gets. Choosing a model makes it the current and added
 * earphone, posts two events to the main screen and sets the Bluetooth service's static flags. It
 * then starts a search-and-connect for the model and closes the list.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.adapter.EarphoneListRecyclerAdapter;
import com.renmeza.earphonesetup.databinding.ActivityV2AllearphoneBinding;
import com.renmeza.earphonesetup.manager.BTManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * All earphone models, with a search by name: picking one makes it the current earphone and starts looking for it
 * over Bluetooth to connect, as the product catalogue does.
 */
public class V2EarphoneListActivity extends BaseActivity {

    private ActivityV2AllearphoneBinding mBinding;
    private EarphoneListRecyclerAdapter mAdapter;
    /**
     * Every model from the last load minus hidden ones; `filter` reads only this list, so a search
     * never needs a reload.
     */
    private final ArrayList<JSONObject> allData = new ArrayList<>();
    private final ArrayList<JSONObject> showData = new ArrayList<>();
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityV2AllearphoneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mAdapter = new EarphoneListRecyclerAdapter(this);
        mBinding.earphonelistRecylerview.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.earphonelistRecylerview.setAdapter(mAdapter);
        mAdapter.setListener(bindDevice -> {
            // Models for which `isOTAOnlyDevice` is true are ignored on tap: nothing is set and
            // the screen stays open.
            if (bindDevice.isOTAOnlyDevice()) {
                return;
            }
            EarphoneListManager.getInstance().setCurDevice(bindDevice);
            EarphoneListManager.getInstance().addEarphone(bindDevice);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_FRAGMENT, "", 0, Integer.valueOf(3)));
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
            BluetoothDisplayService.noPopDevice = ControlpanelJSONManager.getInstance().refreshSelectList(bindDevice.getName());
            BluetoothDisplayService.isSelectNewEarphone = true;
            BTManager btManager = BTManager.getInstance(mContext);
            btManager.initBroadcastReceiver();
            btManager.searchAndConnectBT(bindDevice, true);
            finish();
        });

        mBinding.backImage.setOnClickListener(v -> finish());
        mBinding.searchImage.setOnClickListener(v -> {
            mBinding.searchLayout.setVisibility(View.VISIBLE);
            mBinding.cancelSearch.setVisibility(View.VISIBLE);
            mBinding.searchImage.setVisibility(View.GONE);
            mBinding.title.setVisibility(View.GONE);
            // Focus goes to the search box before the keyboard is toggled, so typing lands in it.
            mBinding.searchEdit.requestFocus();
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        mBinding.cancelSearch.setOnClickListener(v -> {
            mBinding.searchLayout.setVisibility(View.GONE);
            mBinding.cancelSearch.setVisibility(View.GONE);
            mBinding.searchImage.setVisibility(View.VISIBLE);
            mBinding.title.setVisibility(View.VISIBLE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mBinding.searchLayout.getWindowToken(), 0);
            }
            // Empty text matches every model, so leaving search shows the whole list again.
            filter("");
        });
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        // The callback may arrive after the user has typed, so it filters with the box's current
        // text rather than showing all. A null array leaves the list empty.
        ControlpanelJSONManager.getInstance().requestAllEarphoneList(jsonArray -> {
            allData.clear();
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null && !item.optBoolean("hide")) {
                    allData.add(item);
                }
            }
            filter(mBinding.searchEdit.getText().toString());
        });
    }

    /** Shows the models whose title contains the text, ignoring case; all of them for no text. */
    private void filter(String text) {
        showData.clear();
        for (JSONObject item : allData) {
            // Both sides are uppercased in the default locale. A model without a title gives an
            // empty string and shows only for an empty search.
            if (item.optString("title").toUpperCase().contains(text.toUpperCase())) {
                showData.add(item);
            }
        }
        // The same `showData` instance is handed over on every call, after being cleared and
        // refilled in place.
        mAdapter.setArrayData(showData);
    }
}
