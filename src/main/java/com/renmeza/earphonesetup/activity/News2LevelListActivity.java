/*
 * Lists the messages of one category page by page, with pull-to-refresh and load-more handled by a
 * SmartRefreshLayout. initData reads the category and title from the Intent and fetches page 1.
 * getMessageList parses each response with Gson, tracks loadedCount against the server's total,
 * and merges the pages into the adapter on the UI thread. Tapping a row marks it read; for
 * category 3 with a URL, the tap also logs the click and opens CommonRichTextActivity.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.News2LevelAdapter;
import com.renmeza.earphonesetup.listener.OnItemClickListener;
import com.renmeza.earphonesetup.manager.UserMessageManager;
import com.renmeza.earphonesetup.model.MessageItemBean;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Messages of one category, whose type comes from the Intent. Each response replaces
 * userMessageItemBean; a later page's rows are put after those already shown, so its rows are
 * all the rows the list shows.
 */
public class News2LevelListActivity extends BaseTitleActivity {
    private News2LevelAdapter mNews2LevelAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noMsgLayout;

    /**
     * One-based page number of the next request; lowered again when a request fails.
     */
    private int pageNum = 1;
    /**
     * Server's count of all messages in this category, taken from the latest response.
     */
    private int total;
    /**
     * Rows received since page 1; a page-1 response resets it, and each later page adds its row
     * count.
     */
    private int loadedCount;
    /**
     * Null until a response parses, which blocks both load-more and taps until then.
     */
    private MessageItemBean userMessageItemBean;
    /**
     * Category taken from the Intent, or 3 if absent; every refresh and load-more request reuses
     * it.
     */
    private int mType;

    @Override
    public int getLayoutID() {
        return R.layout.activity_mine_news_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title text is set later, when initData reads it from the Intent.
        initTitleLayout();
        initView();
        initData();
    }

    private void initView() {
        smartRefreshLayout  = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        noMsgLayout = findViewById(R.id.no_msg_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNews2LevelAdapter = new News2LevelAdapter();
        recyclerView.setAdapter(mNews2LevelAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The count of rows loaded so far is compared to the total of all messages.
                if (userMessageItemBean != null && loadedCount < total) {
                    pageNum++;
                    getMessageList(mType);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only pageNum is reset here; the page-1 response then resets loadedCount and
                // replaces the adapter data.
                pageNum = 1;
                getMessageList(mType);
            }
        });

        mNews2LevelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // position indexes the rows of all pages loaded so far.
                if (userMessageItemBean != null && userMessageItemBean.getRows() != null && userMessageItemBean.getRows().size() > position) {
                    MessageItemBean.RowsBean rowsBean = userMessageItemBean.getRows().get(position);
                    if (rowsBean != null) {
                        String url = rowsBean.getUrl();
                        // Only category 3 rows with a non-empty url open a page; any other tapped
                        // row is just marked read.
                        if (mType == 3 && !TextUtils.isEmpty(url)) {
                            HTTPApi.addAdvertClickLog("点击", url, 3);
                            Intent intent = new Intent(News2LevelListActivity.this, CommonRichTextActivity.class);
                            intent.putExtra("Title", "");
                            intent.putExtra("url", url);
                            intent.putExtra("jumpType", 2);
                            startActivity(intent);
                        }
                        // Runs for every non-null row that is tapped, whether or not a page was
                        // opened.
                        setHaveRead(rowsBean.getId());
                    }
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 3 when the Intent carries no type, the same category that opens URLs
            // on tap.
            mType = intent.getIntExtra("type", 3);
            setTitle(intent.getStringExtra("title"));
            // This is the first request; nothing loads if there is no Intent.
            getMessageList(mType);
        }
    }

    public void backClick(View v){
        onBackPressed();
    }

    private void getMessageList(int type) {
        HTTPApi.getMessageList(type, pageNum, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String errorMsg) {
                Log.i("getPersonalMessageNoti", "getMessageList--onFailure:" + code + "--errorMsg:" + errorMsg);
                News2LevelListActivity.this.runOnUiThread(() -> {
                    // Undoes the increment from onLoadMore so a retry asks for the same page.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    // The server's error message is shown as a short toast.
                    Toast.makeText(News2LevelListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object1) throws IOException {
                try {
                    Log.i("getPersonalMessageNoti", "getMessageList:" + object1.toString());
                    JSONObject obj = object1.optJSONObject("data");

                    // optJSONObject yields null when "data" is missing. toString then throws, and
                    // the catch below finishes the indicators.
                    userMessageItemBean = new Gson().fromJson(obj.toString(), MessageItemBean.class);
                    if (userMessageItemBean != null) {
                        // total is written on the callback's thread before the UI update is
                        // posted.
                        total = userMessageItemBean.getTotal();

                        runOnUiThread(() -> {
                            // For example, page 1 with 10 rows sets 10 and page 2 with 10 more
                            // makes 20; with total 25, load-more is still allowed.
                            loadedCount = (pageNum == 1 ? 0 : loadedCount) + userMessageItemBean.getRows().size();
                            // An empty first page hides the list and shows the empty view without
                            // updating the adapter.
                            if (userMessageItemBean.getRows().size() == 0 && pageNum == 1) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                noMsgLayout.setVisibility(View.VISIBLE);
                            } else if (userMessageItemBean.getRows().size() > 0) {
                                // Page 1 replaces what the adapter showed; a later page's rows
                                // follow the rows already shown.
                                if (pageNum > 1 && mNews2LevelAdapter.getData() != null) {
                                    // For example, if the adapter shows 20 rows and page 3 brings
                                    // 5, the list handed to the adapter has 25 rows with the new 5
                                    // last.
                                    userMessageItemBean.getRows().addAll(0, mNews2LevelAdapter.getData());
                                }
                                mNews2LevelAdapter.setData(type, userMessageItemBean.getRows());
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                noMsgLayout.setVisibility(View.GONE);
                            }
                            // Both indicators end for every parsed response, including an empty
                            // later page, which leaves the list unchanged.
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                        });
                    }
                } catch (Exception e) {
                    // A parse failure still ends both indicators so neither spinner keeps running.
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    });
                }
            }
        });
    }

    public void setHaveRead(int id) {
        // With a null callback nothing reports back, and the list is not reloaded here.
        UserMessageManager.getInstance().setHaveRead(id, 1, null);
    }
}
