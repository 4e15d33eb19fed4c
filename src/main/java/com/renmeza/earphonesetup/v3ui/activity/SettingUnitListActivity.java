package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingItemlistBinding;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.adapter.WatchItemListAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.utils.StatusBarUtils;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Lists the units of the current watch (metric, imperial). A tap sends the choice to the watch, saves it locally
 * and reports it to the server.
 */
public class SettingUnitListActivity extends BaseTitleActivity {
    private ActivityWatchsettingItemlistBinding mBinding;

    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();

    private WatchItemListAdapter unitAdapter;

    /** 1 metric, 2 imperial: the values the watch and the distance figures use. */
    private final Integer[] unitArray = {1, 2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingItemlistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.tabBG));
        initTitleLayout(getIntent().getStringExtra("title"));
        mBinding.tvUnitTitle.setVisibility(View.VISIBLE);
        mBinding.tvTemperatureTitle.setVisibility(View.GONE);
        initUnitList();
    }

    private void initUnitList() {
        unitAdapter = new WatchItemListAdapter(2);
        mBinding.appListview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.appListview.setAdapter(unitAdapter);
        unitAdapter.setAppList(unitArray);
        unitAdapter.setOnItemClickListener((position, unit) -> {
            QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
            if (watchBean == null || !watchBean.isBleConnected() || unit == watchBean.getDeviceUnit()) {
                return;
            }
            qcyWatchManager.setWatch(unit);
            watchBean.setDeviceUnit(unit);
            watchBean.save();
            unitAdapter.setCurLanuage(unit);
            WatchHttpAPI.updateWatchInfo(watchBean, new String[]{"deviceUnit"}, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorcode, String msg) {
                    LogUtils.e("手表单位设置失败。");
                }

                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                    LogUtils.e("手表单位设置成功。");
                }
            });
        });
        QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
        if (watchBean != null) {
            unitAdapter.setCurLanuage(watchBean.getDeviceUnit() == 2 ? 2 : 1);
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }
}
