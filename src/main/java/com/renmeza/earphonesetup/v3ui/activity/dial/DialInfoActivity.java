/*
 * Shows a swipeable stack of online watch-face cards and sends the chosen one to the connected
 * watch. onCreate parses the tapped dial and the full card list from intent extras, rotates the
 * list so the tapped dial becomes the top card, and runs a background check of the face slots.
 * Each swipe updates getPosition and the details pane, then repeats that check. A sync tap
 * verifies the connection and sync state, repeats the check, and either downloads directly or
 * first lets the user choose a face to replace. During a transfer, isSync and the swipe lock block
 * leaving and swiping until a result or a disconnect event restores the controls.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.DialCardAdapter;
import com.renmeza.earphonesetup.databinding.ActivityDialinfoBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.DialCardBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogOnLineFaceSelect;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.view.SwipeCardCallBack;
import com.renmeza.earphonesetup.view.card.CardConfig;
import com.renmeza.earphonesetup.view.card.ItemTouchHelper;
import com.renmeza.earphonesetup.view.card.SwipeCardLayoutManager;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.StatusBarUtils;
import com.yc.pedometer.dial.OnlineDialUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DialInfoActivity extends BaseActivity {
    private ActivityDialinfoBinding mBinding;
    /**
     * True from the start of downloadAndSyncFace until a transfer result or a disconnect event
     * arrives; while it is set, the close icon and the back press only show a toast.
     */
    private boolean isSync = false;
    private JSONObject dialJson;
    private ArrayList<View> themeViewList = new ArrayList<>();
    private String faceItemString;
    private List<DialCardBean> mDataList = new ArrayList<>();
    private DialCardAdapter cardAdapter;
    private ItemTouchHelper helper;
    /**
     * Index into mDataList of the card whose details are shown and which a sync sends; it starts
     * at the last index, which is the top card.
     */
    private int getPosition = 0;
    /**
     * Set to 1 when checkFaceSpaceCount returned true for the current card and to 2 when it
     * returned false; it stays 0 until a check finishes and is written from background threads.
     */
    private int isCheckCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for as long as this window is shown, including during a transfer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = ActivityDialinfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtils.StatusBarDarkMode(this);
        try {
            dialJson = new JSONObject(getIntent().getStringExtra("itemJson"));
            faceItemString = getIntent().getStringExtra("faceItems");

            mDataList = new Gson().fromJson(faceItemString, new TypeToken<List<DialCardBean>>(){}.getType());
            int presentPosition = 0;
            // The loop does not break, so if several cards share the tapped id the last one wins;
            // with no match the position stays 0.
            for (int i = 0; i < mDataList.size(); i++) {
                DialCardBean itemBean = mDataList.get(i);
                if (dialJson.optInt("id") == itemBean.getId()){
                    presentPosition = i;
                }
            }

            // rotate the list so the selected dial ends up last (top card)
            for (int i = 0; i < mDataList.size() - presentPosition - 1; i++) {
                // Each pass moves the last element to the front. With [a,b,c,d,e] and b at index
                // 1, the loop runs 5-1-1 = 3 times: [e,a,b,c,d], then [d,e,a,b,c], then
                // [c,d,e,a,b], leaving b at index 4, which is size - 1.
                DialCardBean itemBean = mDataList.remove(mDataList.size() - 1);
                mDataList.add(0, itemBean);
            }
            getPosition = mDataList.size() - 1;
            setContent(mDataList.get(getPosition));

            mBinding.closeImage.setOnClickListener(v -> {
                if (isSync) {
                    ToastManager.showToastTop(DialInfoActivity.this, getString(R.string.syncing_not_quit));
                } else {
                    finish();
                }
            });

            SwipeCardLayoutManager layoutManager = new SwipeCardLayoutManager(DialInfoActivity.this);
            mBinding.recyclerView.setLayoutManager(layoutManager);
            cardAdapter = new DialCardAdapter(mDataList, DialInfoActivity.this);
            mBinding.recyclerView.setAdapter(cardAdapter);

            CardConfig.initConfig(this);
            SwipeCardCallBack callBack = new SwipeCardCallBack(mDataList, cardAdapter);

            callBack.setSwipeListener(new SwipeCardCallBack.OnSwipeListener() {
                @Override
                public void onSwiped(int position, int direction) {
                    // The swipe callback supplies the new position and the details pane follows it
                    // at once. The slot check runs on the single-thread executor, so checks from
                    // quick swipes run one after another.
                    getPosition = position;
                    setContent(mDataList.get(getPosition));

                    ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                        @Nullable
                        @Override
                        public Boolean doInBackground() throws Throwable {
                            if (QCYWatchManager.getInstance().checkFaceSpaceCount(mDataList.get(getPosition).getSortPage())) {
                                isCheckCount = 1;
                            } else {
                                isCheckCount = 2;
                            }

                            return null;
                        }

                        @Override
                        public void onSuccess(@Nullable Boolean result) {
                        }
                    });

                }

                @Override
                public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float progress) {

                }
            });

            helper = new ItemTouchHelper(callBack);
            helper.attachToRecyclerView(mBinding.recyclerView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Initial slot check for the card at getPosition, queued on the same single-thread
        // executor the swipes use.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Nullable
            @Override
            public Boolean doInBackground() throws Throwable {
                if (QCYWatchManager.getInstance().checkFaceSpaceCount(mDataList.get(getPosition).getSortPage())) {
                    isCheckCount = 1;
                } else {
                    isCheckCount = 2;
                }

                return null;
            }

            @Override
            public void onSuccess(@Nullable Boolean result) {
            }
        });
    }

    /**
     * Fills the details pane from one card and resets the sync area to its idle black background,
     * replacing the grey background set while a transfer runs.
     */
    private void setContent(DialCardBean watchFaceBean) {
        mBinding.rootLayout.setImageURI(watchFaceBean.getPreview());
        mBinding.title.setText(watchFaceBean.getName());
        mBinding.content.setText(watchFaceBean.getDesc());
        mBinding.apply.setText(watchFaceBean.getModelName());
        mBinding.syncLayout.setBackgroundResource(R.drawable.shape_000000_20);
    }


    public void onSyncDialAction(View view) {
        // Two preconditions are checked on the UI thread before any work starts: the current watch
        // must be BLE-connected and no sync may already be running. Each failure shows its own
        // toast.
        QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurrentDevice();
        if (qcyWatchBean == null || !qcyWatchBean.isBleConnected()){
            ToastManager.showToastTop(this, getResources().getString(R.string.function_needs_connected_watch));
            return;
        }
        boolean isSyncing = QCYWatchManager.getInstance().isSyncing();
        if (isSyncing){
            ToastManager.showToastTop(this, getResources().getString(R.string.device_sync_data));
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
            @Nullable
            @Override
            public Integer doInBackground() throws Throwable {
                // Queries the watch for the dial shown now on every tap.
                int count;
                if (QCYWatchManager.getInstance().checkFaceSpaceCount(mDataList.get(getPosition).getSortPage())){
                    count = 1;
                } else {
                    count = 2;
                }
                isCheckCount = count;

                return count;
            }

            @Override
            public void onSuccess(@Nullable Integer result) {
                // A result of 1 syncs at once with an empty face id. A result of 2 opens
                // DialogOnLineFaceSelect and syncs with the face id the user picks there. Any
                // other value, including null, does nothing.
                if(result != null && result == 1){
                    downloadAndSyncFace("");
                }else if(result != null && result == 2){
                    new XPopup.Builder(mContext).asCustom(new DialogOnLineFaceSelect(mContext,
                            face -> downloadAndSyncFace(face))).show();
                }
            }
        });

    }

    private void downloadAndSyncFace(String id){
        // Locks the screen before the transfer: the sync button is disabled, isSync blocks closing
        // and back, and swiping is turned off through helper.
        mBinding.syncBtn.setEnabled(false);
        isSync = true;
        helper.setCanSwipe(false);
        mBinding.syncBtn.setText(getString(R.string.watch_dial_downloading));
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial);
        // Passes the card's url, its name, its sort page as a string and the chosen face id. Every
        // callback below touches views only through runOnUiThread, so each may be invoked from any
        // thread.
        QCYWatchManager.getInstance().syncWatchDial(mDataList.get(getPosition).getUrl(), mDataList.get(getPosition).getName(), ""+mDataList.get(getPosition).getSortPage(), id, new QCYWatchManager.ChangeDialListener() {
            @Override
            public void onWatchPrepared() {
                DialInfoActivity.this.runOnUiThread(() -> {
                    mBinding.syncLayout.setBackground(getResources().getDrawable(R.drawable.shape_dddddd_20));
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onFileDownloaded() {
                LogUtils.e("表盘文件下载完成");
                DialInfoActivity.this.runOnUiThread(() -> {
                    mBinding.syncLayout.setBackground(getResources().getDrawable(R.drawable.shape_dddddd_20));
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void prepareSendDailData() {
                DialInfoActivity.this.runOnUiThread(() -> {
                    mBinding.syncBtn.setEnabled(false);
                    mBinding.syncBtn.setText(getString(R.string.watch_dial_synchronizing));
                });
            }

            @Override
            public void onTransmissionResult(int status) {
                DialInfoActivity.this.runOnUiThread(() -> {
                    // Status 2 counts as success and also reports the dial id to the server, whose
                    // outcome is only logged. Status 4 shows the dial-too-large message, and any
                    // other status shows the generic failure toast.
                    if (status == 2) {
                        ToastManager.showWhiteToast(DialInfoActivity.this, R.mipmap.toast_complete, getString(R.string.complete));
                        WatchHttpAPI.setWatchDial(mDataList.get(getPosition).getId(), new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int errCode, String errMsg) {
                                LogUtils.e("更新到服务器失败："+errMsg);
                            }

                            @Override
                            public void onResponse(Call call, JSONObject json) throws IOException {
                                LogUtils.e("设置表盘已更新到服务器");
                            }
                        });

                    } else if (status == 4) {
                        ToastManager.showToastTop(DialInfoActivity.this, getString(R.string.dial_too_large));
                    } else {
                        ToastManager.showToastTop(DialInfoActivity.this, getString(R.string.set_dial_face_fail));
                    }

                    // Whatever the status, the controls are restored: the button is re-enabled
                    // with its original label, isSync is cleared, swiping is allowed and the
                    // progress bar is hidden.
                    mBinding.syncBtn.setEnabled(true);
                    isSync = false;
                    mBinding.syncBtn.setText(getString(R.string.set_watch_face));
                    helper.setCanSwipe(true);
                    mBinding.progressBar.setVisibility(View.GONE);
                });
            }

            @Override
            public void onProgress(int progress) {
                DialInfoActivity.this.runOnUiThread(() -> {
                    mBinding.progressBar.setProgress(progress);
                    // The label shows the percentage; for example, progress 42 gives the
                    // synchronizing text followed by " 42%".
                    mBinding.syncBtn.setText(getString(R.string.watch_dial_synchronizing)+" "+progress+"%");
                });
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (isSync) {
            ToastManager.showToastTop(DialInfoActivity.this, getString(R.string.syncing_not_quit));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void mesReceive(EventBusMessage eventBusCar) {
        super.mesReceive(eventBusCar);
        // A disconnect during a transfer restores the same controls as a transfer result, plus the
        // idle background. Outside a transfer, only the base class handles the event.
        if (eventBusCar.getCode() == EventBusMessage.EVENT_WATCH_DISCONNECTED && isSync) {
            ToastManager.showToastTop(DialInfoActivity.this, getString(R.string.dialog_connect_fail));
            mBinding.syncLayout.setBackgroundResource(R.drawable.shape_000000_20);
            mBinding.syncBtn.setEnabled(true);
            isSync = false;
            mBinding.syncBtn.setText(getString(R.string.set_watch_face));
            helper.setCanSwipe(true);
            mBinding.progressBar.setVisibility(View.GONE);
        }
    }
}
