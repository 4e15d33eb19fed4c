/*
 * Serves as the load-more footer of a SwipeRecyclerView. The list calls the LoadMoreView
 * callbacks, and the footer switches between a spinner with text, text alone, invisible and gone.
 * A tap calls the listener saved by onWaitToLoadMore, which lets the user trigger loading by hand.
 * The footer starts out GONE with a minimum height of 60 dp.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.x.R;

public class MyLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {

    private ProgressBar mProgressBar;
    private TextView mTvMessage;
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;
    private int minHeight;

    public MyLoadMoreView(Context context) {
        this(context, null);
    }

    public MyLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);

        // This converts dp to px with rounding. For example, at density 2.75 the value is 165 +
        // 0.5, which gives 165 px.
        minHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5);
        setMinimumHeight(minHeight);

        inflate(getContext(), R.layout.x_recycler_view_load_more, this);
        mProgressBar = findViewById(R.id.progress_bar);
        mTvMessage = findViewById(R.id.tv_load_more_message);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTvMessage.setVisibility(VISIBLE);
        // The loading text comes from the app's own resources; the other messages come from the
        // library's R.
        mTvMessage.setText(com.renmeza.earphonesetup.R.string.loading);
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With nothing more to load, it shows the "empty" or "no more" message for 850 ms, then
        // collapses to height 0 and GONE.
        if (!hasMore) {
            setMinimumHeight(minHeight);
            setVisibility(VISIBLE);

            if (dataEmpty) {
                mProgressBar.setVisibility(GONE);
                mTvMessage.setVisibility(VISIBLE);
                mTvMessage.setText(R.string.x_recycler_data_empty);
            } else {
                mProgressBar.setVisibility(GONE);
                mTvMessage.setVisibility(VISIBLE);
                mTvMessage.setText(R.string.x_recycler_more_not);
            }
            ThreadUtils.getMainHandler().postDelayed(() -> {
                setMinimumHeight(0);
                mTvMessage.setVisibility(GONE);
                setVisibility(GONE);
            }, 850);
        } else {
            // When more data may follow, the footer stays INVISIBLE at its minimum height, keeping
            // its space in the layout.
            setMinimumHeight(minHeight);
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        // The listener is stored so that a tap on the footer starts loading.
        this.mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.x_recycler_click_load_more);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        // A null or empty message falls back to the library's default error text.
        mTvMessage.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.x_recycler_load_error) : errorMessage);
    }

    @Override
    public void onClick(View v) {
        // 点击了就触发加载更多。
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }
}
