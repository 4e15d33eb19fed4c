/*
 * Shows the signed-in user's feedback entries as a paged list with pull-to-refresh and load-more.
 * Each request sends the current page number through HTTPApi. Rows from each response are appended
 * to one accumulated JSONArray, which feeds the adapter and also supplies the item opened on
 * click. A refresh resets to page 1 with a new array, while load-more advances the page only while
 * fewer rows are held than the server's reported total. When no rows have been gathered, an
 * empty-state layout replaces the list.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.MyFeedbackAdapter;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.utils.CustomDecoration;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackActivity extends BaseTitleActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MyFeedbackAdapter myFeedbackAdapter;
    /**
     * Accumulates every row fetched so far across pages; its indexes line up with adapter
     * positions, which the click handler relies on.
     */
    private JSONArray myJsonArray = new JSONArray();
    /**
     * Server-reported total row count, compared with myJsonArray.length() to decide whether
     * load-more requests another page.
     */
    private int totalSize;
    /**
     * 1-based page index sent with each request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;
    private LinearLayout noFeedBackLayout;
    private UserInfo userInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the response callback uses
        // smartRefreshLayout, noFeedBackLayout and the adapter that initView creates.
        initView();
        initData();
        initTitleLayout(R.string.my_feedback);
    }

    private void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        // With no user nothing is requested, and the refresh handler below also returns early in
        // that case.
        if (userInfo != null) {
            onGetMyFeedback();
        }
    }

    private void onGetMyFeedback() {
        HTTPApi.onMyFeedbackList(userInfo.getUserId(), pageNum, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                LogToFile.e("errorMsg---", msg);

                runOnUiThread(() -> {
                    // Undoes the increment made in onLoadMore so the next load-more asks for the
                    // same page again; page 1 is never lowered.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    // Both finish calls are needed because one request method serves both refresh
                    // and load-more, and either indicator may be running.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();

                    Toast.makeText(MyFeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                LogToFile.e("jsonObject---", jsonObject.toString());
                try {
                    // Parsing and appending happen on the callback's thread; only the view changes
                    // are posted to the UI thread.
                    JSONObject data = jsonObject.getJSONObject("data");
                    totalSize = data.getInt("total");
                    JSONArray jsonArray = data.getJSONArray("rows");
                    // Rows are appended, so a refresh must replace myJsonArray first or earlier
                    // rows would appear twice.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        myJsonArray.put(jsonArray.getJSONObject(i));
                    }

                    runOnUiThread(() -> {
                        // The empty state is chosen from the accumulated count, not from this
                        // page's row count.
                        if (myJsonArray.length() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            noFeedBackLayout.setVisibility(View.VISIBLE);
                        } else {
                            myFeedbackAdapter.setJsonArray(myJsonArray);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            noFeedBackLayout.setVisibility(View.GONE);
                        }
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    });

                } catch (JSONException e) {
                    LogToFile.e("e---", e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.smart_layout);
        noFeedBackLayout = findViewById(R.id.no_feedback_layout);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // For example, with 20 rows held and a total of 25, pageNum goes from 2 to 3 and
                // another page is fetched; with 25 held, no-more-data is shown instead.
                if (myJsonArray.length() < totalSize) {
                    pageNum++;
                    onGetMyFeedback();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (userInfo == null) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                pageNum = 1;
                // A new array is started so page 1 is not appended after rows already held.
                myJsonArray = new JSONArray();
                onGetMyFeedback();
            }
        });

        myFeedbackAdapter = new MyFeedbackAdapter(this);
        recyclerView.setAdapter(myFeedbackAdapter);
        // Adds a divider drawable using a 15dp value converted to pixels for the screen's density.
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.divider_alarm, ScreenUtils.dip2px(this, 15.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        myFeedbackAdapter.setItemClickListener(position -> {
            try {
                Intent intent = new Intent(MyFeedbackActivity.this, FeedbackDetailActivity.class);
                // The clicked row goes to the detail screen as a JSON string under
                // "feedbackDetail", indexed directly into myJsonArray.
                intent.putExtra("feedbackDetail", myJsonArray.getJSONObject(position).toString());
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler, and does the same as the system back
     * action.
     */
    public void backClick(View view) {
        onBackPressed();
    }
}
