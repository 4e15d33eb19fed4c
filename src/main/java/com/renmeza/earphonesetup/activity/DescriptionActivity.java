/*
 * Shows product manuals from the server in a three-column grid, loaded page by page. initData
 * fetches the current pageNum, appends its rows to the shared jsonArray and records the server's
 * total. Pull-to-refresh resets the array and page, and load-more either asks for the next page or
 * reports that nothing is left. Tapping an item opens CommonRichTextActivity with that manual's
 * content, title and jumpType.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.DescriptionAdapter;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DescriptionActivity extends BaseTitleActivity {
    private RecyclerView recyclerView;
    private DescriptionAdapter descriptionRecyclerAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page requested by the next initData call.
     */
    private int pageNum = 1;
    /**
     * Total row count reported by the last response; load-more stops once jsonArray holds that
     * many.
     */
    private int total;
    /**
     * Holds rows from every page loaded since the last refresh, in page order.
     */
    private JSONArray jsonArray = new JSONArray();

    @Override
    public int getLayoutID() {
        return R.layout.activity_description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initTitleLayout(R.string.product_manual);
    }

    private void initView(){
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager2);
        descriptionRecyclerAdapter = new DescriptionAdapter(this);
        recyclerView.setAdapter(descriptionRecyclerAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with total 25 and three pages together holding 25 rows, the next
                // pull reports no more data instead of asking for page 4.
                if (jsonArray.length() >= total) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNum++;
                    initData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A new array is used so the next response starts the list over rather than adding
                // to the old rows.
                jsonArray = new JSONArray();
                pageNum = 1;
                initData();
            }
        });
        descriptionRecyclerAdapter.setListener(position -> {
            //跳转
            try {
                // Reads the row back from the adapter's data; a missing key throws JSONException,
                // which is logged and opens nothing.
                JSONObject jsonObject = descriptionRecyclerAdapter.getArrayData().getJSONObject(position);
                String content = jsonObject.getString("content");
                String title = jsonObject.getString("type");
                int type = jsonObject.getInt("jumpType");
                Intent intent = new Intent(this, CommonRichTextActivity.class);
                intent.putExtra("Title",title);
                // The manual's content goes out as "url" and its "type" as the title;
                // CommonRichTextActivity treats it as an address or as HTML depending on jumpType.
                intent.putExtra("url",content);
                intent.putExtra("jumpType",type);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });
    }

    private void initData(){
        HTTPApi.getProductManualsList(pageNum, new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                // The callback may arrive off the UI thread, so list and adapter changes are moved
                // onto it.
                runOnUiThread(() -> {
                    try {

                        JSONObject jsonObject = object.getJSONObject("data");
                        total = jsonObject.getInt("total");
                        JSONArray tempArray = jsonObject.getJSONArray("rows");
                        for (int i = 0; i < tempArray.length(); i++) {
                            jsonArray.put(tempArray.get(i));
                        }
                        descriptionRecyclerAdapter.setArrayData(jsonArray);
                        // Both loading indicators are closed on any success, since the same
                        // request serves refresh and load-more.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(Call call, int code, String message) {
                runOnUiThread(() -> {
                    // A failed next page is requested again on the following pull.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    smartRefreshLayout.finishLoadMore(false);
                    smartRefreshLayout.finishRefresh(false);
                });
            }
        });
    }

    public void backClick(View view){
        onBackPressed();
    }
}
