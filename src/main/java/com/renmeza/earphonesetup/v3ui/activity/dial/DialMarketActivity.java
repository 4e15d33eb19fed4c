/*
 * Shows the dial market as a grid of categories, each a full-width title row followed by its dial
 * faces. A custom-dial entry can follow the first category. On create it reads the cached market
 * array from disk and builds the grid from it, then fetches the latest list for the watch model.
 * The response rebuilds the grid and replaces the cache for three days. recastDataSource turns the
 * raw array into adapter rows and keeps the raw array in itemArray. Face clicks use that array to
 * pass the sibling faces of the tapped dial's category.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.databinding.ActivityDialmarketBinding;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.adapter.WatchDialMarketAdapter;
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.view.GridItemDecoration;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.RxThreadHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class DialMarketActivity extends BaseTitleActivity {

    private ActivityDialmarketBinding mBinding;
    private WatchDialMarketAdapter dialAdapter;
    private GridLayoutManager mGridlayoutManager;
    /**
     * The raw category array last passed to recastDataSource, each element with type, name and
     * faceList. It stays null until a non-null array arrives.
     */
    private JSONArray itemArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDialmarketBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
        refreshView();
        mBinding.locationTv.setSelected(true);
    }

    private void initView() {
        // 返回
        mBinding.backImg.setOnClickListener((View v) -> {
            onBackPressed();
        });
        // Pull-to-refresh repeats only the network fetch; the disk cache is read once, from
        // onCreate.
        mBinding.refreshLayout.setOnRefreshListener((@NonNull final RefreshLayout refreshLayout) -> {
            requestLocalationDial();
        });
        mBinding.rightTv.setOnClickListener((View v) -> {
            Intent intent = new Intent(mContext, DialLocationActivity.class);
            startActivity(intent);
        });
        mGridlayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        mBinding.dialRecyclerview.setLayoutManager(mGridlayoutManager);
        mBinding.dialRecyclerview.addItemDecoration(new GridItemDecoration(17, 3));
        mBinding.dialRecyclerview.setAdapter(dialAdapter);
        // Category titles (viewType 1) and the custom entry (viewType 2) span the full width.
        // Faces (viewType 3) take one of three columns.
        mGridlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = dialAdapter.getItemViewType(position);
                if (viewType == 1 || viewType == 2) {
                    return 3;
                }
                return 1;
            }
        });
    }

    private void initData() {
        dialAdapter = new WatchDialMarketAdapter();
        dialAdapter.setOnItemClickListener(new WatchDialMarketAdapter.OnItemClickListener() {
            // 每一项点击方法
            @Override
            public void onItemClick(int position, JSONObject itemJson) {
                LogUtils.e("点击", position, itemJson);
                // viewType is set by recastDataSource: 1 opens the category list, 2 opens the
                // custom-dial editor, and anything else is a face.
                int viewType = itemJson.optInt("viewType");
                if (viewType == 1) {
                    Intent listIntent = new Intent(mContext, DialOnLineListActivity.class);
                    listIntent.putExtra("dialType", itemJson.optInt("parentType"));
                    listIntent.putExtra("styleType", itemJson.optInt("styleType"));
                    listIntent.putExtra("title", itemJson.optString("name"));
                    startActivity(listIntent);
                } else if (viewType == 2) {
                    Intent customIntent = new Intent(mContext, CustomDialInfoActivity.class);
                    startActivity(customIntent);
                } else {
                    Intent dialIntent = new Intent(mContext, DialInfoActivity.class);
                    dialIntent.putExtra("itemJson", itemJson.toString());
                    Log.d("dialAdapter ", "itemArray " + itemArray + " length " + itemArray.length());
                    // Looks for the category whose type equals the face's parentType. For example,
                    // a face with parentType 5 gets the faceList of the element with type 5. If
                    // several elements match, the last one wins; if none match, faceItems is not
                    // set.
                    for (int i = 0; i < itemArray.length(); i++) {
                        JSONObject itemOjb = itemArray.optJSONObject(i);
                        if (itemOjb.optInt("type") == itemJson.optInt("parentType")) {
                            dialIntent.putExtra("faceItems", itemOjb.optJSONArray("faceList").toString());
                        }
                    }
                    startActivity(dialIntent);
                }
            }

            @Override
            public void onSelectChange(boolean selectAll, boolean isEdit) {

            }
        });
    }

    private void refreshView() {
        showLoadingProgressView();
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();

        loadData();
    }

    private void loadData() {
        // With no cached entry, CacheDiskUtils returns null. RxJava 2 turns a null onNext into an
        // error, so the throwable branch goes straight to the network request.
        Observable<JSONArray> userInfoObservable = Observable.create(
                emitter -> emitter.onNext(CacheDiskUtils.getInstance().getJSONArray("cache_watch_dial_data"))
        );
        userInfoObservable.compose(RxThreadHelper.INSTANCE.rxSchedulerHelper()).subscribe(
                jsonArray -> {
                    Log.d("onLoad", "userInfoObservable subscribe ");
                    hideLoadingProgressView();
                    // The cached array is converted off the main thread. The network request is
                    // started only in onSuccess, after that conversion, so cached content is shown
                    // before fresh data replaces it.
                    ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                        @Override
                        public Boolean doInBackground() throws Throwable {
                            if (jsonArray != null) {
                                recastDataSource(jsonArray);
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            requestLocalationDial();
                        }
                    });
                }, throwable -> {
                    requestLocalationDial();
                }
        );
    }

    private void requestLocalationDial() {
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null) {
            // On success the grid is rebuilt first, then the array is cached for 60*60*24*3 =
            // 259200 seconds (three days). recastDataSource posts its own UI updates, so the
            // thread this callback runs on does not matter.
            WatchHttpAPI.requestDialNewList(curWatchBean.getModelId(), new WatchHttpAPI.JsonCallback() {
                @Override
                public void onResponse(Call call, JSONObject resultJson) {
                    try {
                        JSONArray data = resultJson.optJSONArray("data");
                        recastDataSource(data);
                        CacheDiskUtils.getInstance().put("cache_watch_dial_data", data, 60 * 60 * 24 * 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, int errorCode, String errorMsg) {
                    runOnUiThread(() -> {
                        // Failure only resets the refresh indicator and the loading view; the grid
                        // keeps whatever it last showed.
                        mBinding.refreshLayout.finishRefresh();
                        hideLoadingProgressView();
                        ToastManager.show(mContext, errorMsg);
                    });
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * For example, [{type 1, name A, faceList [f1, f2]}, {type 2, name B}] becomes [title A
     * (styleType 1), f1, f2, custom entry if allowed, title B]. Each face gets viewType 3 and
     * parentType 1, written into the face objects of the input array itself.
     */
    private void recastDataSource(JSONArray jsonArray) {
        // Null input leaves the grid and the array it was built from as they were.
        if (jsonArray == null) {
            return;
        }
        itemArray = jsonArray;
        try {
            JSONArray dataSource = new JSONArray();
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject dataItem = itemArray.optJSONObject(i);
                JSONObject itemSource = new JSONObject();
                itemSource.put("name", dataItem.optString("name"));
                itemSource.put("styleType", dataItem.optInt("type"));
                itemSource.put("viewType", 1);

                dataSource.put(itemSource);
                JSONArray faceItemsArray = dataItem.optJSONArray("faceList");
                if (faceItemsArray != null) {
                    for (int j = 0; j < faceItemsArray.length(); j++) {
                        JSONObject faceJson = faceItemsArray.optJSONObject(j);
                        faceJson.put("viewType", 3);
                        faceJson.put("parentType", dataItem.optInt("type"));
                        dataSource.put(faceJson);
                    }
                }

                // The custom entry follows only the first category's faces. It is skipped when
                // there is no current watch. It is also skipped when EAWatchManager.checkDevice
                // rejects the watch and no CustomDialBean rows are stored. continue is safe here
                // because this block is the last step of the iteration.
                if (i == 0) {
                    QCYWatchBean mInstance = QCYWatchManager.getInstance().getCurWatchBean();
                    if (mInstance == null) {
                        continue;
                    }
                    if (!EAWatchManager.checkDevice(mInstance)) {
                        List<CustomDialBean> customList = LitePal.findAll(CustomDialBean.class);
                        if (customList == null || customList.isEmpty()) {
                            continue;
                        }
                    }

                    // 自定义
                    JSONObject customJso = new JSONObject();
                    customJso.put("viewType", 2);
                    // The entry carries the screen shape from the manager so the adapter can draw
                    // it to match the watch face.
                    customJso.put("screenShape", QCYWatchManager.getInstance().getLcdFullType());
                    dataSource.put(customJso);
                }
            }
            // The rebuild runs on the single-thread executor or in the network callback, so the
            // adapter update is posted to the main thread.
            runOnUiThread(() -> {
                mBinding.refreshLayout.finishRefresh();
                hideLoadingProgressView();
                dialAdapter.setJsonArray(dataSource);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
