/*
 * Shows a paged two-column grid of scene entries fetched from the server, and opens a rich-text
 * page when an image is tapped. Each fetch of page pageNum appends its rows to the shared
 * jsonArray, and the adapter is then given that whole array. Pull-to-refresh empties the array and
 * restarts at page 1. Load-more moves to the next page only while fewer rows are held than the
 * server-reported total. A failed load-more steps the page number back, so the same page is
 * requested on the next try.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.ScenesGridAdapter;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneDescriptionActivity extends BaseTitleActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ScenesGridAdapter scenesAdapter;
    /**
     * Page to request next: starts at 1, goes up by one on load-more and back down by one on a
     * failed fetch, never below 1.
     */
    private int pageNum = 1;
    /**
     * Every row received since the last refresh, in arrival order; the adapter is given this same
     * array after each page.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * Row count from the last successful response; it stays 0 until then, so a load-more before
     * any response finds 0 >= 0 and reports no more data.
     */
    private int total;

    @Override
    public int getLayoutID() {
        return R.layout.activity_scene_description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initData's callbacks use the adapter and refresh layout created in initView, so initView
        // must run first.
        initData();

        initTitleLayout(R.string.scene_description);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        scenesAdapter = new ScenesGridAdapter(this);
        recyclerView.setAdapter(scenesAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with total 25 and 20 rows held the next page is requested; once 25
                // are held nothing is fetched and the footer shows no more data.
                if (jsonArray.length() >= total) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNum += 1;
                    initData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A new empty array replaces the old one, so the first page's rows are appended to
                // an empty list rather than after stale rows.
                jsonArray = new JSONArray();
                pageNum = 1;
                initData();
            }
        });
        scenesAdapter.setListener(new ScenesGridAdapter.AdapterListener() {
            @Override
            public void onCzsmClick(int position) {

            }

            @Override
            public void onHelpClick(int position) {

            }

            @Override
            public void onImageClick(int position) {
                try {
                    // Looks up the row by grid position; if content, type or jumpType is missing,
                    // getString or getInt throws, the error is logged and nothing opens.
                    JSONObject jsonObject = scenesAdapter.getArrayData().getJSONObject(position);
                    String url = jsonObject.getString("content");
                    String type = jsonObject.getString("type");
                    int jumpType = jsonObject.getInt("jumpType");
                    Intent intent = new Intent(SceneDescriptionActivity.this, CommonRichTextActivity.class);
                    intent.putExtra("Title", type);
                    intent.putExtra("url", url);
                    intent.putExtra("jumpType",jumpType);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initData() {
        HTTPApi.getSceneDescriptionsList(pageNum, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int error_code, String message) {
                // View and field updates are posted to the UI thread because the callback is not
                // assumed to run there.
                runOnUiThread(() -> {
                    // Undoes the increment made by onLoadMore so the failed page is retried; page
                    // 1 is left as it is.
                    if (pageNum > 1) {
                        pageNum -= 1;
                    }
                    // Both indicators are closed as failed, because the same callback serves
                    // refresh and load-more.
                    smartRefreshLayout.finishLoadMore(false);
                    smartRefreshLayout.finishRefresh(false);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                runOnUiThread(() -> {
                    try {
                        // If data, total or rows is missing, the exception is only logged and the
                        // finish calls below are skipped.
                        JSONObject data = jsonObject.getJSONObject("data");
                        total = data.getInt("total");
                        JSONArray rows = data.getJSONArray("rows");
                        // append the page's rows to the list loaded so far
                        for (int i = 0; i < rows.length(); i++) {
                            jsonArray.put(rows.get(i));
                        }
                        scenesAdapter.setArrayData(jsonArray);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }
}
