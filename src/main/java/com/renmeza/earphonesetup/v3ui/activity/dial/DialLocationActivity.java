/*
 * Shows the dial faces already on the current watch in a three-column grid and lets the user
 * select and delete them. Each refresh runs on a CPU worker thread. It starts two requests, one
 * for the dial history of the watch model and one for the details of the dials on the device, then
 * blocks on the static queue until each callback has offered its token. It then merges the two
 * result fields into one adapter array. Edit mode is toggled by the right text or by back, and it
 * shows the select-all checkbox and the delete bar.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityDiallocationBinding;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.adapter.WatchDialLocationAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.view.GridItemDecoration;
import com.renmeza.manager.ToastManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialLocationActivity extends BaseTitleActivity {

    private ActivityDiallocationBinding mBinding;
    private WatchDialLocationAdapter dialAdapter;
    /**
     * Both fields are written from network callbacks and read by mergeJsonArray only after both
     * tokens are taken; null means that section has no rows.
     */
    private JSONArray onLineDialArray, downloadArray;

    private int curPage;
    private int pageCount;

    /**
     * Capacity two matches the two tokens one refresh waits for. offer on a full queue returns
     * false instead of blocking, so callbacks never stall here.
     */
    public static LinkedBlockingQueue<Integer> blockingQueue = new LinkedBlockingQueue<>(2);
    // 1 表示本地表盘请求已完成，2 表示在线表盘请求已完成

    private ArrayList<JSONObject> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDiallocationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // whenever this screen comes back to the foreground.
        refreshView();
    }

    // 设置
    private void initView() {
        // 返回
        mBinding.backImg.setOnClickListener((View v) -> {
            onBackPressed();
        });

        mBinding.refreshLayout.setOnRefreshListener((@NonNull final RefreshLayout refreshLayout) -> {
            refreshDialList();
        });

        // 全选按钮
        mBinding.selectallCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls from onSelectChange and refreshEditView also fire this listener.
            // Acting only when the box is pressed keeps those programmatic changes from looping
            // back into selectAll or disselectAll.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    dialAdapter.selectAll();
                } else {
                    dialAdapter.disselectAll();
                }
            }
        });
        mBinding.rightTv.setOnClickListener((View v) -> {
            refreshEditView();
        });

        GridLayoutManager gridlayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        mBinding.dialRecyclerview.setLayoutManager(gridlayoutManager);
        // Rows with viewType 1 or 2 take all three columns, so the section headers built in
        // mergeJsonArray (viewType 1) sit on their own line. Every other row takes one cell.
        gridlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = dialAdapter.getItemViewType(position);
                if (viewType == 1 || viewType == 2) {
                    return 3;
                }
                return 1;
            }
        });
        mBinding.dialRecyclerview.addItemDecoration(new GridItemDecoration(17, 3));
        mBinding.dialRecyclerview.setAdapter(dialAdapter);
        // The default animator is a SimpleItemAnimator, so the cast holds. The next line then
        // removes item animations entirely.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mBinding.dialRecyclerview.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mBinding.dialRecyclerview.setItemAnimator(null);

        mBinding.deleteButton.setOnClickListener((View v) -> {
            showLoadingProgressView();
            // Deletion runs on a single-thread executor and returns null. All UI work happens in
            // the HTTP callbacks through runOnUiThread, so onSuccess has nothing to do.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    try {
                        selectList = dialAdapter.getSelectList();
                        // The array is sized to the whole selection, and only non-device entries
                        // fill their slot. For example, a selection of [device dial, history id
                        // 42] yields {0, 42}.
                        int[] itemID = new int[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            JSONObject item = selectList.get(i);
                            if (item.optBoolean("isDialLine")) {
                                // Device dials (flagged isDialLine in mergeJsonArray) are removed
                                // through the manager, keyed by their sortPage as a string.
                                QCYWatchManager.getInstance().deleteDialFace(item.optInt("sortPage") + "");
                            } else {
                                itemID[i] = selectList.get(i).getInt("id");
                            }
                        }
                        // One server request is sent after the loop. Its success reloads both
                        // sections through refreshDialList, and its failure only hides the loading
                        // view and shows the message.
                        WatchHttpAPI.deleteWatchDialRecord(itemID, new WatchHttpAPI.JsonCallback() {
                            @Override
                            public void onFailure(Call call, int errorCode, String errorMsg) {
                                runOnUiThread(() -> {
                                    hideLoadingProgressView();
                                    ToastManager.show(DialLocationActivity.this, errorMsg);
                                });
                            }

                            @Override
                            public void onResponse(Call call, JSONObject resultJson) throws IOException {
                                runOnUiThread(() -> {
                                    refreshDialList();
                                    hideLoadingProgressView();
                                });
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onSuccess(Boolean result) {
                }
            });
        });
    }

    /**
     * Leaving edit mode hides the delete bar, clears the select-all box and restores the edit
     * label. Entering it shows the bar and changes the label to cancel.
     */
    private void refreshEditView() {
        if (dialAdapter.isEdit()) {
            dialAdapter.setEdit(false);
            mBinding.rightTv.setText(R.string.watch_edit);
            mBinding.editLayout.setVisibility(View.GONE);
            mBinding.selectallCheckbox.setChecked(false); // 这里修改选中状态
        } else {
            dialAdapter.setEdit(true);
            mBinding.rightTv.setText(R.string.dialog_cancel);
            mBinding.editLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        dialAdapter = new WatchDialLocationAdapter();
        dialAdapter.setOnItemClickListener(new WatchDialLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JSONObject itemJson) {
                LogUtils.e("点击", position, itemJson);
                // The detail screen receives the tapped item and the whole adapter array as JSON
                // strings. The whole array includes the header rows.
                Intent intent = new Intent(mContext, DialInfoActivity.class);
                intent.putExtra("itemJson", itemJson.toString());
                intent.putExtra("faceItems", dialAdapter.getJsonArray().toString());
                startActivity(intent);
            }

            // 选中每一项数据
            @Override
            public void onSelectChange(boolean selectAll, boolean isEdit) {
                // Mirrors the adapter's selection state. Because the box is not pressed here, the
                // listener in initView ignores this change.
                mBinding.selectallCheckbox.setChecked(selectAll);
            }
        });
    }

    private void refreshView() {
        // refreshDialList is asynchronous, so the finish calls below only reset the refresh
        // indicator. The list and the hiding of the loading view arrive later in onSuccess.
        showLoadingProgressView();
        refreshDialList();
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    private void refreshDialList() {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<JSONArray>() {
            @Override
            public JSONArray doInBackground() throws Throwable {
                // One refresh at a time, so each pair of tokens belongs to the refresh that waits.
                synchronized (DialLocationActivity.class) {
                    requestLocalationDial();
                    initContentData();
                    // Both requests are started before either take, so the order of the callbacks
                    // does not matter. The token values themselves are never compared.
                    blockingQueue.take();
                    blockingQueue.take();
                    return mergeJsonArray();
                }
            }

            @Override
            public void onSuccess(JSONArray result) {
                // SimpleTask delivers onSuccess on the main thread, so the views can be touched
                // directly.
                hideLoadingProgressView();
                mBinding.refreshLayout.finishRefresh();
                dialAdapter.setJsonArray(result);
            }
        });
    }

    /**
     * 上方更新
     */
    private void initContentData() {
        QCYWatchManager mInstance = QCYWatchManager.getInstance();
        // When isS9() is false, or there is no current watch or no on-device dial ids, the token
        // is offered at once with a null array. The merged list then has no online section and no
        // headers.
        if (!mInstance.isS9()) {
            onLineDialArray = null;
            blockingQueue.offer(2);
        } else {
            QCYWatchManager.getInstance().checkFaceSpaceCount(0);

            ArrayList<String> dailIDS = QCYWatchManager.getInstance().getOnLineDialIDS();
            QCYWatchBean watchInfo = QCYWatchManager.getInstance().getCurWatchBean();
            if (watchInfo == null || dailIDS.isEmpty()) {
                onLineDialArray = null;
                blockingQueue.offer(2);
                return;
            }
            WatchHttpAPI.getFaceDialWithIDS(watchInfo.getModelId(), dailIDS, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onResponse(Call call, JSONObject resultJson) throws IOException {
                    // Only a code of 200 keeps the data array; any other code or a failure clears
                    // it. Every branch offers token 2, which the waiting refresh needs to
                    // continue.
                    if (resultJson.optInt("code") == 200) {
                        onLineDialArray = resultJson.optJSONArray("data");
                    } else {
                        onLineDialArray = null;
                    }
                    blockingQueue.offer(2);
                }

                @Override
                public void onFailure(Call call, int errorCode, String errorMsg) {
                    onLineDialArray = null;
                    blockingQueue.offer(2);
                }
            });
        }
    }

    private void initDialList() {

    }

    private void requestLocalationDial() {
        // Without a current watch the token is offered at once and downloadArray keeps its
        // previous value.
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null) {
            WatchHttpAPI.requestDialList(curWatchBean.getModelId(), new WatchHttpAPI.JsonCallback() {
                @Override
                public void onResponse(Call call, JSONObject resultJson) throws IOException {
                    try {
                        JSONObject dataObj = resultJson.optJSONObject("data");
                        // optJSONArray gives null when history is absent. If data itself is
                        // absent, the dereference throws, the exception is swallowed, and
                        // downloadArray keeps its previous value.
                        downloadArray = dataObj.optJSONArray("history");
                    } catch (Exception e) {
                    }
                    blockingQueue.offer(1);
                }

                @Override
                public void onFailure(Call call, int errorCode, String errorMsg) {
                    // The toast is posted to the main thread because this callback does not run
                    // there itself.
                    runOnUiThread(() -> {
                        ToastManager.show(mContext, errorMsg);
                    });
                    blockingQueue.offer(1);
                }

            });
        } else {
            blockingQueue.offer(1);
        }
    }

    /**
     * For example, online [A, B] and history [C] give [online header, A, B, downloaded header, C],
     * with A and B gaining isDialLine=true. With online null, the result is just [C] and has no
     * headers. The flag is written into the objects of onLineDialArray itself.
     */
    private JSONArray mergeJsonArray() {
        JSONArray totalArray = new JSONArray();

        if (onLineDialArray != null) {
            try {
                JSONObject byOnline = new JSONObject();
                byOnline.put("name", getString(R.string.txt_dialface_online));
                byOnline.put("viewType", 1);
                totalArray.put(byOnline);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            for (int i = 0; i < onLineDialArray.length(); i++) {
                JSONObject item = onLineDialArray.optJSONObject(i);
                try {
                    item.put("isDialLine", true);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                totalArray.put(onLineDialArray.optJSONObject(i));
            }
            try {
                JSONObject byDownload = new JSONObject();
                byDownload.put("name", getString(R.string.txt_dialface_download));
                byDownload.put("viewType", 1);
                totalArray.put(byDownload);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        if (downloadArray != null) {
            for (int i = 0; i < downloadArray.length(); i++) {
                totalArray.put(downloadArray.optJSONObject(i));
            }
        }
        return totalArray;
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (dialAdapter.isEdit()) {
            refreshEditView();
        } else {
            super.onBackPressed();
        }
    }
}
