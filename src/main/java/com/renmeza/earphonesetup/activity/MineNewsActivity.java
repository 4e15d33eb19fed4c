/*
 * Shows the user's message categories from UserMessageManager and opens News2LevelListActivity for
 * a tapped category. The list reloads on every onResume and on pull-to-refresh.
 * getUserMessageCenter refills mMessageCenterList, then on the UI thread passes it to the adapter
 * and shows the mark-all-read text only while the unread count is above zero. Tapping that text
 * calls setHaveRead, which reloads the list when its callback reports 1.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.MineNewsAdapter;
import com.renmeza.earphonesetup.listener.OnItemClickListener;
import com.renmeza.earphonesetup.manager.UserMessageManager;
import com.renmeza.earphonesetup.model.UserMessageItemBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MineNewsActivity extends BaseTitleActivity {

    private MineNewsAdapter mMineNewsAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView mMakeAllReadTv;
    /**
     * Refilled in place by each response; the adapter and the item click listener both read from
     * it.
     */
    private List<UserMessageItemBean> mMessageCenterList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_mine_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initTitleLayout(R.string.news);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume also follows onCreate, this covers the first load as well as each
        // return to the screen, such as coming back from News2LevelListActivity.
        getUserMessageCenter();
    }

    private void initView() {
        smartRefreshLayout  = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMineNewsAdapter = new MineNewsAdapter();
        recyclerView.setAdapter(mMineNewsAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserMessageCenter();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        mMineNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // Checks the position against the current list size so a stale position cannot
                // throw IndexOutOfBoundsException.
                if (mMessageCenterList != null && mMessageCenterList.size() > position) {
                    UserMessageItemBean userMessageItemBean = mMessageCenterList.get(position);
                    if (userMessageItemBean != null) {
                        int type = userMessageItemBean.getType();
                        String title = userMessageItemBean.getName();

                        Intent intent = new Intent(MineNewsActivity.this, News2LevelListActivity.class);
                        // News2LevelListActivity reads these two extras as its message category
                        // and screen title.
                        intent.putExtra("type", type);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                }
            }
        });

        mMakeAllReadTv = findViewById(R.id.tv_makeAllRead);
        mMakeAllReadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHaveRead();
            }
        });
    }
    private void initData() {
    }

    /**
     * Must run on the UI thread; it pushes mMessageCenterList to the adapter and ends both
     * indicators.
     */
    public void refreshUI() {
        mMineNewsAdapter.setData(mMessageCenterList);
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    public void backClick(View v){
        onBackPressed();
    }

    public void setHaveRead() {
        // The two arguments are passed as given; the list is reloaded only when the callback
        // reports exactly 1, and a failure is ignored.
        UserMessageManager.getInstance().setHaveRead(1, 2, new UserMessageManager.UnReadCallback() {
            @Override
            public void onResponse(int unReadCount) {
                if (unReadCount == 1) {
                    getUserMessageCenter();
                }
            }

            @Override
            public void onFailure(int i, String string) {
            }
        });
    }

    private void getUserMessageCenter() {
        UserMessageManager.getInstance().getUserMessageCenter(new UserMessageManager.MineMessageCallback() {
            @Override
            public void onResponse(List<UserMessageItemBean> userMessageBeans, int unReadCount) {
                // The list is refilled on the callback's thread before the UI update is posted,
                // and the field keeps the same list object.
                mMessageCenterList.clear();
                mMessageCenterList.addAll(userMessageBeans);
                runOnUiThread(() -> {
                    refreshUI();
                    // For example, unReadCount 3 shows the text, while 0 sets it to GONE so it
                    // takes no space.
                    if (unReadCount > 0) {
                        mMakeAllReadTv.setVisibility(View.VISIBLE);
                    } else {
                        mMakeAllReadTv.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(int i, String string) {
                // Only the refresh indicator is ended, since load-more does nothing on this
                // screen.
                runOnUiThread(() -> smartRefreshLayout.finishRefresh(false));
            }
        });
    }
}
