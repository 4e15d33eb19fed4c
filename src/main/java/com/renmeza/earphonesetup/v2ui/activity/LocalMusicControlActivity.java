/*
 * Shows the current earphone's onboard music files as a list and lets the user play, swap or
 * re-upload them. refreshMusicList fetches a server catalog into allMusicFileList, and
 * showCurrentMusicInfos matches it against the file IDs the device reports; it runs again on music
 * events. In normal mode a tapped row is sent to the device to play. In edit mode a tapped row can
 * be replaced by a catalog entry not yet listed, and the cached device file info is changed to
 * match. The sync button downloads every listed file in list order and merges them into one bin,
 * which sendBinToDevice pushes through an OTA presenter behind a progress popup.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityLocalmusicControllerBinding;
import com.renmeza.earphonesetup.http.res.MusicInfoFileVO;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EarphoneStatusBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;
import com.renmeza.earphonesetup.ota.wq.WQPresenterNew;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.WQToneFileUtils;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogLocalMusicGuidSelect;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogLocalMusicList;
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration;
import com.renmeza.earphonesetup.view.BalanceAnimationView;
import com.renmeza.earphonesetup.view.NetWorkImageView;
import com.renmeza.qcylibrary.dataBean.MusicFileBean;
import com.renmeza.utils.LogToFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalMusicControlActivity extends BaseTitleActivity {
    private ActivityLocalmusicControllerBinding mBinding;

    private ListRecyclerAdapter recyclerAdapter;

    /**
     * Server catalog of music files. It stays null until the request returns, and becomes an empty
     * list on failure or on a non-200 code.
     */
    private ArrayList<MusicInfoFileVO> allMusicFileList;

    private LoadingPopupView loadingPopupView;

    /**
     * Toggled by rightImg2 and reset by back and by a finished OTA. The adapter reads it on every
     * bind to show or hide each row's change flag.
     */
    private boolean enableEdit;
    private OTAPresenter otaPresenter;

    /**
     * Last progress shown in the popup. It is -1 until onStartOTA sets it to 0, and it lets
     * onProgressChange skip repeated or falling values.
     */
    private int oldProgress = -1;

    private ArrayList<String> listString = new ArrayList<>();
    private ArrayList<String> listValue = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLocalmusicControllerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null){
            // onBackPressed sends the same two requests when it leaves edit mode.
            QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 58);
            QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 59);
        }
        // showCurrentMusicInfos, reached from this request's callbacks, uses recyclerAdapter,
        // which initRecyclerView creates a few lines below.
        refreshMusicList();

        initTitleLayout(getIntent().getStringExtra("title"));
        initRecyclerView();
        mBinding.rightImg.setOnClickListener(v->{
            new XPopup.Builder(mContext)
                    .asCustom(new DialogLocalMusicGuidSelect(mContext)).show();

        });
        mBinding.syncBtn.setOnClickListener(v->{
            // Start tone ID used when there is no current device or it reports no music file info.
            int startToneId = 11;
            if (devicebind != null) {
                EarphoneStatusBean earphoneStatusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(devicebind.getBleMac());
                if (earphoneStatusBean != null && earphoneStatusBean.getMusicFileInfos() != null){
                    startToneId = earphoneStatusBean.getMusicFileInfos().getStartToneID();
                }
            }
            // Effectively final copy, so the background task can capture it.
            int finalTomeStart = startToneId;
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    ArrayList<byte[]> mergedList = new ArrayList<>();
                    ArrayList<String> toneUrlList = new ArrayList<>();
                    // List order decides file order in the merged bin. Null URLs are skipped
                    // silently, and a failed download aborts the sync.
                    for (int i=0; i<recyclerAdapter.getItemCount(); i++){
                        MusicInfoFileVO data = recyclerAdapter.getItem(i);
                        toneUrlList.add(data.getFileUrl());
                    }
                    for (String url : toneUrlList){
                        if (url != null){
                            byte[] bytes = downFile(url);
                            if (bytes == null){
                                throw new IOException("download failed");
                            }
                            mergedList.add(bytes);
                        }
                    }
                    // Fixed name in the external cache dir, so each sync overwrites the previous
                    // bin.
                    String originPath = getExternalCacheDir() + "/toneTmp.bin";
                    // Gives the merge helper the start tone ID, the downloaded blobs in list order
                    // and the target path. That path becomes the task result passed to onSuccess.
                    WQToneFileUtils.INSTANCE.mergeFilesBytes(finalTomeStart, mergedList, originPath);
                    return originPath;
                }

                @Override
                public void onSuccess(String result) {
                    // SimpleTask delivers this on the main thread. sendBinToDevice returns quietly
                    // if the captured device was null.
                    sendBinToDevice(result, devicebind);
                }

                @Override
                public void onFail(Throwable t) {
                    // Reached for any throwable from doInBackground, including the IOException
                    // raised when a download returns null.
                    ToastUtils.showShort(R.string.ota_fail_lr);
                }
            });
        });
        mBinding.rightImg2.setOnClickListener(v->{
            enableEdit = !enableEdit;
            refreshEnableEditView();
        });
    }

    /**
     * Edit mode hides the guide button, the edit toggle and the playback controls, and shows only
     * the sync button. notifyDataSetChanged re-binds every row so the change flags follow
     * enableEdit.
     */
    private void refreshEnableEditView(){
        if (enableEdit){
            mBinding.rightImg.setVisibility(View.GONE);
            mBinding.rightImg2.setVisibility(View.GONE);
            mBinding.musicControlLayout.setVisibility(View.GONE);
            mBinding.syncBtn.setVisibility(View.VISIBLE);
        }else {
            mBinding.rightImg.setVisibility(View.VISIBLE);
            mBinding.rightImg2.setVisibility(View.VISIBLE);
            mBinding.musicControlLayout.setVisibility(View.VISIBLE);
            mBinding.syncBtn.setVisibility(View.GONE);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        recyclerAdapter = new ListRecyclerAdapter();
        mBinding.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.listView.setAdapter(recyclerAdapter);
        BaseDecoration decoration = new BaseDecoration(0, SizeUtils.dp2px(6), 0, SizeUtils.dp2px(6));
        mBinding.listView.addItemDecoration(decoration);
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MusicInfoFileVO fileVO = recyclerAdapter.getItem(position);
                if (enableEdit){
                    // Candidates are catalog entries not already shown; contains compares them
                    // with MusicInfoFileVO's equals.
                    ArrayList<MusicInfoFileVO> list = new ArrayList<>();
                    for (MusicInfoFileVO data : allMusicFileList){
                        if (!recyclerAdapter.getData().contains(data)){
                            list.add(data);
                        }
                    }
                    new XPopup.Builder(mContext)
                            .asCustom(new DialogLocalMusicList(mContext, list, data -> {
                                // Removing and re-inserting at the same position keeps the slot
                                // order. That order sets the file order in the merged bin.
                                recyclerAdapter.removeAt(position);
                                recyclerAdapter.addData(position, data);
                                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                                if (devicebind != null){
                                    EarphoneStatusBean earphoneStatusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(devicebind.getBleMac());
                                    if (earphoneStatusBean != null && earphoneStatusBean.getMusicFileInfos() != null){
                                        // Mirrors the swap at the same index in the cached device
                                        // file info. onFinishOTA later sends that cached info to
                                        // the device with setFileInfos.
                                        earphoneStatusBean.getMusicFileInfos().changeFileInfo(position, data.getId(), data.getTotal());
                                    }
                                }
                            })).show();
                }else {
                    Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                    if (devicebind != null){
                        // Outside edit mode a tap asks the device to play the row's file by its
                        // ID.
                        QCYConnectManager.getInstance(mContext).setCurrentMusicIndex(devicebind.getBleMac(), fileVO.getId(), 1, 0);
                    }
                }
            }
        });
    }

    /**
     * Shows a loading popup and starts the OTA sequence for the merged bin. The listener opens
     * with onStartOTA and onSPPConnected, then comes progress, and it ends with onFinishOTA,
     * onError or onSPPConnectFail.
     */
    private void sendBinToDevice(String binPath, Devicebind devicebind){
        if (devicebind == null){
            return;
        }
        // The popup is created lazily and reused across syncs. It cannot be dismissed by touch or
        // back, so only the listener callbacks close it.
        if (loadingPopupView == null){
            loadingPopupView = new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asLoading();
        }
        loadingPopupView.setTitle(getString(R.string.update_info));
        if (loadingPopupView.isDismiss()){
            loadingPopupView.show();
        }
        QCYConnectManager.getInstance(mContext).setSingleValue(devicebind.getBleMac(), 4, 2);
        otaPresenter = new WQPresenterNew(this, new OTAListener() {
            @Override
            public void onStartOTA() {
                oldProgress = 0;
            }

            @Override
            public void onProgressChange(int progress) {
                // Example: after onStartOTA sets 0, progress 5 is shown, a later 5 or 3 is
                // skipped, and 100 is always shown even if it repeats.
                if (oldProgress < progress || progress >= 100){
                    oldProgress = progress;
                    // Recreated here too, since progress can arrive before the popup exists.
                    if (loadingPopupView == null){
                        loadingPopupView = new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false).asLoading();
                    }
                    loadingPopupView.setTitle(getString(R.string.update_info) + " " + progress + "%");
                    if (loadingPopupView.isDismiss()){
                        loadingPopupView.show();
                    }
                }
            }

            @Override
            public void onFinishOTA(int errorCode) {
                // The cached file info, including edits made through changeFileInfo, is written
                // back to the device before the presenter is destroyed.
                EarphoneStatusBean earphoneStatusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(devicebind.getBleMac());
                if (earphoneStatusBean != null && earphoneStatusBean.getMusicFileInfos() != null){
                    QCYConnectManager.getInstance(mContext).setFileInfos(devicebind.getBleMac(), earphoneStatusBean.getMusicFileInfos());
                }
                otaPresenter.onDestroy();
                // UI changes are posted with runOnUiThread. Leaving edit mode here restores the
                // normal controls.
                runOnUiThread(()->{
                    enableEdit = false;
                    refreshEnableEditView();
                    if (loadingPopupView != null && loadingPopupView.isShow()){
                        loadingPopupView.dismiss();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String info) {
                runOnUiThread(()->{
                    ToastUtils.showShort(R.string.ota_fail_lr);
                    if (loadingPopupView != null && loadingPopupView.isShow()){
                        loadingPopupView.dismiss();
                    }
                });
            }

            @Override
            public void onInportantInfo(String info) {

            }

            @Override
            public void onSPPConnected() {
                // Waits 2000 ms on the main thread after the SPP link is up, then starts OTA with
                // the merged bin path.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (otaPresenter != null){
                        otaPresenter.startOta(binPath);
                    }
                }, 2000);

            }

            @Override
            public void onSPPConnectFail(int connectFailState) {
                // A failed SPP connection only closes the popup, with no toast.
                runOnUiThread(() -> {
                    if (loadingPopupView != null && loadingPopupView.isShow()){
                        loadingPopupView.dismiss();
                    }
                });
            }
        }, devicebind);
    }

    /**
     * Downloads the whole body into memory through the proxy URL from MyApplication, with
     * 25-second connect and read timeouts and 8 KB reads. Any exception, including one from
     * getInputStream on an HTTP error status, returns null, which the sync treats as a failed
     * download.
     */
    private byte[] downFile(String realPath){
        try {
            String url = MyApplication.getProxy(mContext).getProxyUrl(realPath);
            URL url2 = new URL(url);
            LogToFile.e("OTAActivity", "request URL =" + url2);
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
            conn.setConnectTimeout(25 * 1000);
            conn.setReadTimeout(25 * 1000);
            conn.connect();
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            conn.disconnect();
            return out.toByteArray();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Requests the catalog for the current device's vendor ID. With no current device nothing is
     * sent and allMusicFileList stays null.
     */
    private void refreshMusicList() {
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null) {
            HTTPApi.getLocalMusicList(devicebind.getVendorIdInt(), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String msg) {
                    allMusicFileList = new ArrayList<>();
                    runOnUiThread(() -> showCurrentMusicInfos());
                }

                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                    int code = response.optInt("code");
                    if (code == 200) {
                        // On code 200 the data array is parsed by Gson into a list of
                        // MusicInfoFileVO.
                        JSONArray data = response.optJSONArray("data");
                        Type type = new TypeToken<ArrayList<MusicInfoFileVO>>() {}.getType();
                        allMusicFileList = new Gson().fromJson(data.toString(), type);
                    } else {
                        allMusicFileList = new ArrayList<>();
                    }
                    runOnUiThread(() -> showCurrentMusicInfos());
                }
            });
        }
    }

    /**
     * Rebuilds the list from scratch in the device's file order, adding the first catalog entry
     * whose ID matches each device file. IDs missing from the catalog are skipped. Example: device
     * IDs [7, 3, 9] and a catalog holding 3 and 7 give rows 7 then 3.
     */
    private void showCurrentMusicInfos() {
        recyclerAdapter.setList(new ArrayList<>());
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (allMusicFileList != null && devicebind != null) {
            EarphoneStatusBean earphoneStatusBean = QCYConnectManager.getInstance(mContext).getEarphoneStatus(devicebind.getBleMac());
            if (earphoneStatusBean != null && earphoneStatusBean.getMusicFileInfos() != null) {
                ArrayList<MusicFileBean> mfbs = earphoneStatusBean.getMusicFileInfos().getFileBeans();
                for (MusicFileBean mfb : mfbs) {
                    for (MusicInfoFileVO fileVO : allMusicFileList) {
                        if (mfb.getMusicID() == fileVO.getId()){
                            recyclerAdapter.addData(fileVO);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes through onBackPressed so edit mode is left before the screen closes.
     */
    public void backClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        super.onMessageReceive(event);
        switch (event.getCode()){
            case EventBusMessage.EVENT_BLE_DISCONNECTED:
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind == null){
                    return;
                }
                String mac = event.getMessage();
                // Closes only when the disconnected MAC is the current device's.
                if (mac.equals(devicebind.getBleMac())){
                    finish();
                }
                break;
            case EventBusMessage.EVENT_MUSIC_INFO_CHANGE:
            // Both events rebuild the list from the device's reported files.
            case EventBusMessage.EVENT_MUSIC_STATUS_CHANGE:
                showCurrentMusicInfos();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back leaves edit mode instead of closing, and re-sends the two requests
        // made in onCreate.
        if (enableEdit){
            enableEdit = false;
            refreshEnableEditView();
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind != null){
                QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 58);
                QCYConnectManager.getInstance(mContext).requestCMDData(devicebind.getBleMac(), 59);
            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Each row shows the name, a mm:ss duration and the cover. The change flag appears only in
     * edit mode. The playing animation shows only when the device reports playback and its playing
     * ID equals this row's ID.
     */
    private class ListRecyclerAdapter extends BaseQuickAdapter<MusicInfoFileVO, BaseViewHolder>{

        public ListRecyclerAdapter() {
            super(R.layout.item_localmusic);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, MusicInfoFileVO fileVO) {
            baseViewHolder.setText(R.id.music_name_textview, fileVO.getName());
            // The total is treated as seconds, for example 125 gives "02:05".
            baseViewHolder.setText(R.id.music_info_textview, String.format("%02d:%02d", fileVO.getTotal()/60, fileVO.getTotal()%60));
            NetWorkImageView netWorkImageView = baseViewHolder.findView(R.id.cover_imageview);
            netWorkImageView.setImageUrl(fileVO.getCover());
            baseViewHolder.setGone(R.id.change_flag_imageview, !enableEdit);
            BalanceAnimationView balanceAnimationView = baseViewHolder.findView(R.id.play_balance_view);
            balanceAnimationView.setColor(getColor(R.color.white));
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind != null){
                EarphoneStatusBean earphoneStatusBean = QCYConnectManager.getInstance(getContext()).getEarphoneStatus(devicebind.getBleMac());
                if (earphoneStatusBean != null && earphoneStatusBean.isMusicPlaying() && earphoneStatusBean.getPlayMusicID() == fileVO.getId()){
                    balanceAnimationView.setVisibility(View.VISIBLE);
                }else {
                    balanceAnimationView.setVisibility(View.GONE);
                }
            }else {
                balanceAnimationView.setVisibility(View.GONE);
            }
        }
    }

}
