/*
 * Shows a paged list of common questions from the server in a pull-to-refresh list, and opens
 * CommonRichTextActivity for a tapped item. Each page's rows are appended to one shared jsonArray,
 * which is handed whole to the adapter. pageNum, together with the total from each response,
 * decides whether load-more asks for another page. Refresh starts over from page 1. A failed fetch
 * steps pageNum back so the same page is requested again.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.CommonProblemRecyclerAdapter;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonProblemActivity extends BaseTitleActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private CommonProblemRecyclerAdapter qaAdapter;

    /**
     * Page to request, starting at 1; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;

    /**
     * Holds every row loaded so far; refresh replaces it with a new array instead of clearing it.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * Row count reported by the last response, compared with jsonArray's length to stop load-more.
     */
    private int total;

    @Override
    public int getLayoutID() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs first so the adapter and refresh layout exist when the first response
        // arrives.
        initView();
        initData();
        initTitleLayout(R.string.common_problem);

    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.refresh_layout);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        qaAdapter = new CommonProblemRecyclerAdapter();
        recyclerView.setAdapter(qaAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with total 25 and 25 rows held, load-more ends with no more data. With
                // 20 rows held, pageNum goes from 2 to 3 and another page is requested.
                if (jsonArray.length() >= total) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The adapter keeps showing the old array until the refreshed first page arrives
                // and setArrayData replaces it.
                jsonArray = new JSONArray();
                pageNum = 1;
                initData();
            }
        });

        qaAdapter.setListener(new CommonProblemRecyclerAdapter.AdapterListener() {
            @Override
            public void onImageClick(int position) {
                // Reads title, content (sent as "url") and jumpType from the tapped row. A missing
                // key or a bad position is caught and printed, and nothing opens.
                try {
                    JSONObject jsonObject = qaAdapter.getArrayData().getJSONObject(position);
                    String content = jsonObject.getString("content");
                    String title = jsonObject.getString("title");
                    int jumpType = jsonObject.getInt("jumpType");

                    Intent intent = new Intent(CommonProblemActivity.this, CommonRichTextActivity.class);
                    intent.putExtra("Title", title);
                    intent.putExtra("url", content);
                    intent.putExtra("jumpType", jumpType);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCzsmClick(int position) {

            }

            @Override
            public void onHelpClick(int position) {

            }
        });
    }

    private void initData() {
        HTTPApi.getCommonProblemsList(pageNum, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                runOnUiThread(() -> {
                    // Only pages after the first are stepped back; both finish calls run, so
                    // whichever indicator is showing stops.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    Toast.makeText(CommonProblemActivity.this, msg, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, JSONObject reponse) throws IOException {
                runOnUiThread(() -> {
                    try {
                        // Updates total, appends the new rows, and passes the whole accumulated
                        // array to the adapter. Parse errors are printed.
                        JSONObject jsonObject = reponse.getJSONObject("data");
                        total = jsonObject.getInt("total");
                        JSONArray rowsArray = jsonObject.getJSONArray("rows");
                        for (int i = 0; i < rowsArray.length(); i++) {
                            jsonArray.put(rowsArray.get(i));
                        }
                        qaAdapter.setArrayData(jsonArray);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    public void backClick(View view) {
        onBackPressed();
    }

}
