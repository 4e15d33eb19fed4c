/*
 * Lists the languages the watch supports, received as integer codes in the "SupportLanguage"
 * extra. It highlights the language the watch manager reports, and on a tap pushes the new
 * language to the watch bean, local storage, the BLE device and the server. The caller must supply
 * the "title" and "SupportLanguage" extras, because onCreate reads both before initSupportAppList
 * uses the list. Event-bus messages with EVENT_WATCH_DEVICELANGUAGE keep the highlight in step
 * with changes that arrive from elsewhere.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingItemlistBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.adapter.WatchItemListAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.utils.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class SettingLanguageListActivity extends BaseTitleActivity {
    private ActivityWatchsettingItemlistBinding mBinding;
    private SettingLanguageListActivity mActivity;

    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();

    private WatchItemListAdapter languageAdapter;

    /**
     * onCreate replaces this empty list with the intent extra. If the extra is absent,
     * getIntegerArrayListExtra returns null and the size() call in initSupportAppList throws.
     */
    ArrayList<Integer> languageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingItemlistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.tabBG));
        mActivity = this;

        String title = getIntent().getStringExtra("title");
        languageList = getIntent().getIntegerArrayListExtra("SupportLanguage");

        initTitleLayout(title);
        initSupportAppList();
        initEventListener();

        mBinding.tvUnitTitle.setVisibility(View.GONE);
        mBinding.tvTemperatureTitle.setVisibility(View.GONE);
    }

    private void initSupportAppList() {
        // The adapter's setAppList takes an Integer[], so the list is copied into an array of the
        // same length and order; for example, three supported codes give three rows in the order
        // received.
        Integer[] languageArray = new Integer[this.languageList.size()];
        languageList.toArray(languageArray);

        languageAdapter = new WatchItemListAdapter(1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        mBinding.appListview.setLayoutManager(linearLayoutManager);
        mBinding.appListview.setAdapter(languageAdapter);
        languageAdapter.setAppList(languageArray);
        languageAdapter.setOnItemClickListener((position, item) -> {
            QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
            // With no current watch or no BLE link the tap is dropped, so the stored language only
            // changes when the device can be told as well.
            if(watchBean == null || !watchBean.isBleConnected()){
                return;
            }

            int language = item;
            // Re-selecting the current language is a no-op, so there is no repeated save, device
            // write or server request.
            if(language != watchBean.getDeviceLanguage()){
                // Order: update and save the bean, send the language to the watch, then move the
                // highlight.
                watchBean.setDeviceLanguage(language);
                watchBean.save();
                qcyWatchManager.setWatchLanguage(language);

                languageAdapter.setCurLanuage(language);

                // Only "deviceLanguage" is synced. The callbacks only log, so a failed request
                // leaves the local and device language changed while the server keeps the old
                // value.
                WatchHttpAPI.updateWatchInfo(watchBean, new String[]{"deviceLanguage"}, new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int errorcode, String msg) {
                        LogUtils.e("手表语言设置失败。");
                    }

                    @Override
                    public void onResponse(Call call, JSONObject response) throws IOException {
                        LogUtils.e("手表语言设置成功。");
                    }
                });
            }
        });

        // The starting highlight is read from the manager's getWatchLanguage, not from the watch
        // bean that the tap handler compares against.
        int watchLanguage = qcyWatchManager.getWatchLanguage();
        languageAdapter.setCurLanuage(watchLanguage);
    }

    @Override
    protected void onMessageReceive(EventBusMessage msg) {
        super.onMessageReceive(msg);

        if(msg.getCode() == EventBusMessage.EVENT_WATCH_DEVICELANGUAGE){
            // Unboxing requires the message value to be an Integer language code; the matching row
            // is then highlighted.
            int language = (int)msg.getValue();
            languageAdapter.setCurLanuage(language);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        intiView();
    }

    /**
     * Click handler taking a View; it leaves the screen the same way the back key does.
     */
    public void backClick(View view){
        onBackPressed();
    }

    private void intiView(){

    }

    private void initEventListener(){

    }
}
