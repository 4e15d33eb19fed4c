/*
 * Shows a paged list of headphone reviews fetched through HTTPApi, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. The listener and the network callback share pageNum,
 * total and jsonArray. A refresh resets to page 1 with a new array, and load-more advances the
 * page. Each response appends its rows to jsonArray and hands the whole array to the adapter.
 * Tapping an item's image opens CommonRichTextActivity with that row's title, content and type.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.CePingRecyclerAdapter;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadPhoneReviewActivity extends BaseTitleActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number of the next request; raised before a load-more request and lowered
     * again on failure.
     */
    private int pageNum = 1;
    /**
     * Row count the server reports in data.total; load-more stops once jsonArray holds at least
     * this many rows.
     */
    private int total;
    /**
     * Holds the rows of every page loaded since the last refresh; the adapter is given this whole
     * array.
     */
    private JSONArray jsonArray = new JSONArray();
    private CePingRecyclerAdapter mCePingAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_head_phone_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because its callbacks use smartRefreshLayout and mCePingAdapter,
        // which initView assigns.
        initData();
        initTitleLayout(R.string.headphone_evaluation);
    }
    private void initView() {
        smartRefreshLayout  = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mCePingAdapter = new CePingRecyclerAdapter(this);
        recyclerView.setAdapter(mCePingAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any response total is 0, so an empty array already counts as complete;
                // with total 25 and 20 rows loaded, page 2 is requested.
                if (jsonArray.length()>=total){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    pageNum++;
                    initData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // A new array is made so the page-1 response appends to an empty list instead of
                // after the old rows.
                jsonArray = new JSONArray();
                initData();
            }
        });

        mCePingAdapter.setListener(new CePingRecyclerAdapter.AdapterListener() {
            @Override
            public void onHelpClick(int position) {

            }

            @Override
            public void onCzsmClick(int position) {

            }

            @Override
            public void onImageClick(int position) {
                try {
                    // Reads the row from the adapter's array, so the tapped position matches the
                    // shown item.
                    JSONArray array = mCePingAdapter.getArrayData();
                    JSONObject object = array.getJSONObject(position);
                    String url = object.getString("content");
                    String title = object.getString("title");
                    // A row missing content, title or type throws JSONException, which is logged
                    // and nothing opens.
                    int jumpType = object.getInt("type");

                    Intent intent = new Intent(HeadPhoneReviewActivity.this, CommonRichTextActivity.class);
                    intent.putExtra("Title",title);
                    intent.putExtra("url",url);
                    intent.putExtra("jumpType",jumpType);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        // Requests page pageNum; both callback branches post their work to the UI thread before
        // touching fields and views.
        HTTPApi.getHeadphoneReviewsList(pageNum, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String message) {
                runOnUiThread(() -> {
                    if (pageNum > 1) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page; page 1 stays 1.
                        pageNum--;
                    }
                    // Both indicators are finished with a failure flag because either a refresh or
                    // a load-more may have started this request.
                    smartRefreshLayout.finishLoadMore(false);
                    smartRefreshLayout.finishRefresh(false);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                runOnUiThread(() -> {

                    try {
                        JSONObject obj = jsonObject.getJSONObject("data");

                        // Updated on every response, so the load-more check uses the latest server
                        // count.
                        total = obj.getInt("total");

                        JSONArray arr = obj.getJSONArray("rows");
                        for (int i=0;i< arr.length();i++){
                            // Appends each row in order; after a refresh jsonArray was replaced,
                            // so page 1 starts from empty.
                            jsonArray.put(arr.get(i));
                        }

                        mCePingAdapter.setArrayData(jsonArray);

                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }
        });
    }

    /**
     * Public with a View parameter so a layout can name it as a click handler; it only delegates
     * to onBackPressed.
     */
    public void backClick(View v){
        onBackPressed();
    }
}
