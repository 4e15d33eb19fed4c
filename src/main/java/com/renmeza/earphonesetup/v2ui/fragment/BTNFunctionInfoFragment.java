package com.renmeza.earphonesetup.v2ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.adapter.ButtonFunctionRecyclerAdapter;
import com.renmeza.earphonesetup.databinding.FragmentV2ButtoninfoBinding;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Key-function page of the earphone (third page of the earphone home): the title row with the earbud pictures,
 * the earbuds' key functions (one row per key event, or the multi-key row when the panel has one), a separator and
 * the panel's other settings with its music (SD card) mode row (106). Built from the current control panel, and
 * again whenever a panel is loaded (69) or the earphone changes (77).
 */
public class BTNFunctionInfoFragment extends BaseFragment {

    private FragmentV2ButtoninfoBinding mBinding;
    private ButtonFunctionRecyclerAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = FragmentV2ButtoninfoBinding.inflate(inflater, container, false);
        mAdapter = new ButtonFunctionRecyclerAdapter(requireActivity());
        mBinding.settingViewRecylerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.settingViewRecylerview.setAdapter(mAdapter);
        refreshList();
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** The rows of the page from the control panel that is loaded now. */
    static ArrayList<JSONObject> buildRows(ControlpanelJSONManager panel) {
        ArrayList<JSONObject> rows = new ArrayList<>();
        JSONObject multiKey = panel.gettKeyFuncJson();
        ArrayList<JSONObject> keys = new ArrayList<>(panel.getKEyFuncList(false));
        if (multiKey != null || !keys.isEmpty()) {
            rows.add(viewTypeRow(ControlpanelJSONManager.VIEWTYPE_BUTTON_HEADER));
            if (multiKey != null) {
                rows.add(multiKey);
            } else {
                rows.addAll(keys);
            }
        }
        ArrayList<JSONObject> settings = new ArrayList<>(panel.getOtherSettingJsonList());
        if (panel.getMusicItemJson() != null) {
            settings.add(panel.getMusicItemJson());
        }
        if (!settings.isEmpty()) {
            if (!rows.isEmpty()) {
                rows.add(viewTypeRow(-1));
            }
            rows.addAll(settings);
        }
        return rows;
    }

    private static JSONObject viewTypeRow(int viewType) {
        JSONObject row = new JSONObject();
        try {
            row.put(ControlpanelJSONManager.JSONKEY_TYPE, viewType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return row;
    }

    private void refreshList() {
        if (mAdapter != null) {
            mAdapter.setmDataJson(buildRows(ControlpanelJSONManager.getInstance()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage message) {
        if (message.getCode() == EventBusMessage.EVENT_ACTION_REFRESHMAIN_ALLCONTROLPAN || message.getCode() == EventBusMessage.EVENT_ACTION_RESUME_DEVICEINFOFRAGMENT) {
            refreshList();
        }
    }
}
