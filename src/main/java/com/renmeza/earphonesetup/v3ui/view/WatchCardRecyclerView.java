/*
 * Hosts the watch home screen: a pull-to-refresh SmartRefreshLayout around a vertical RecyclerView
 * of WatchCardEntity cards of types 1, 2 and 3. Type 1 always sits at position 0. Type 2 sits at
 * position 1 unless hidden, which moves type 3 from position 2 to 1. Each update method hands new
 * state to WatchCardAdapter and notifies only the position of the affected card, so all of them
 * depend on that ordering. Scrolling posts EVENT_SHOW_WEATHER messages based on whether the first
 * card is at the top.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.adapter.WatchCardAdapter;
import com.renmeza.earphonesetup.v3ui.adapter.WatchCardEntity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WatchCardRecyclerView extends FrameLayout {
    public static final String TAG = "SportRecyclerView";
    private RecyclerView mWatchCardRv;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private WatchCardAdapter mAdapter;
    /**
     * The same list object is passed to the adapter at construction and is cleared and refilled in
     * place by updateRVData.
     */
    private List<WatchCardEntity> data = new ArrayList<>();
    private CustomRefreshHeader mCustomRefreshHeader;
    private Context mContext;
    protected OnRefreshListener mRefreshListener;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * A value of -1 means no first position is recorded, so the next onScrolled always posts.
     */
    private int mFirstIndex = -1;

    public WatchCardRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WatchCardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public WatchCardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_watch_card, this);
        this.mContext = context;
        // initView must come first because it creates mAdapter; updateRVData does nothing while
        // mAdapter is null.
        initView();
        updateRVData();
        initRefreshLayout();
    }

    private void initView() {
        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeLayout);
        mWatchCardRv = (RecyclerView) findViewById(R.id.watch_card_recylerview);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mWatchCardRv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new WatchCardAdapter(data);
        // Converted from dp to pixels. The horizontal value is passed twice to BaseDecoration and
        // zero twice.
        int itemOffsetsHorizontal = DimenUtil.dp2px(getContext(), 6f);
        int itemOffsetsVertical = DimenUtil.dp2px(getContext(), 8f);
        RecyclerView.ItemDecoration decoration = new BaseDecoration(0, itemOffsetsHorizontal, 0, itemOffsetsHorizontal);
        mWatchCardRv.addItemDecoration(decoration);
        // A zero change duration makes notifyItemChanged redraw a card without the default
        // cross-fade.
        mWatchCardRv.getItemAnimator().setChangeDuration(0);
        mWatchCardRv.setAdapter(mAdapter);
        mCustomRefreshHeader = (CustomRefreshHeader) findViewById(R.id.custom_refresh_view);
        mWatchCardRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clearing the stored position on every scroll-state change makes the next
                // onScrolled post again, even if the first visible position is the same.
                mFirstIndex = -1;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posts EVENT_SHOW_WEATHER with true when position 0 is first visible and false otherwise, only
                // when that position changes. Nothing is posted while card 2 is hidden.
                if (mLinearLayoutManager != null && !isHideTodaySEventView){
                    int firstIndex = mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (mFirstIndex != firstIndex) {
                        if (firstIndex == 0) {
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_WEATHER, true));
                        } else {
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SHOW_WEATHER, false));
                        }
                        mFirstIndex = firstIndex;
                    }
                }
            }
        });
    }

    public SmartRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    private void initRefreshLayout() {
        // mRefreshListener is read at refresh time, so it can be set after construction. Without
        // it the pull does nothing further, and nothing here finishes the refresh.
        mSwipeRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            Log.e(TAG, "----onRefresh");
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(refreshLayout);
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    private boolean isHideTodaySEventView = false;

    /**
     * Rebuilds the card list, which shifts the positions used by updateData and updateSportData.
     */
    public void hideTodaySEventView(boolean isHide) {
        isHideTodaySEventView = isHide;
        updateRVData();
    }

    /**
     * The list comes out as [1, 2, 3], or [1, 3] when card 2 is hidden.
     */
    public void updateRVData() {
        if (mAdapter != null) {
            data.clear();
            WatchCardEntity bean = new WatchCardEntity(1);
            data.add(bean);
            if (!isHideTodaySEventView) {
                WatchCardEntity bean2 = new WatchCardEntity(2);
                data.add(bean2);
            }
            WatchCardEntity bean3 = new WatchCardEntity(3);
            data.add(bean3);
            mAdapter.setList(data);
        }
    }

    public void updateWatchBatteryStatus() {
        QCYWatchBean QCYWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (QCYWatchBean != null && mAdapter != null) {
            mAdapter.setQCYWatchBean(QCYWatchBean);
            // Position 0 always holds card type 1.
            mAdapter.notifyItemChanged(0);
        }
    }

    public void updateData(List<WatchHomeCard> list) {
        if (mAdapter != null) {
            mAdapter.updateWatchData(list);
            // Card 3 is at position 1 when card 2 is hidden and at position 2 otherwise.
            if (isHideTodaySEventView) {
                mAdapter.notifyItemChanged(1);
            } else {
                mAdapter.notifyItemChanged(2);
            }
        }
    }

    public void updateConnectingUI() {
        if (mAdapter != null) {
            mAdapter.setUpdateConnectingUI();
            mAdapter.notifyItemChanged(0);
        }
    }

    public void updateSportData() {
        QCYWatchBean QCYWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        // Skipped while card 2 is hidden, because position 1 then holds card 3.
        if (QCYWatchBean != null && mAdapter != null && !isHideTodaySEventView) {
            mAdapter.setQCYWatchBean(QCYWatchBean);
            mAdapter.notifyItemChanged(1);
        }
    }

    public void updateOfflineUI() {
        if (mAdapter != null) {
            mAdapter.setUpdateOfflineUI();
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Does nothing if the header or its loading text view is missing.
     */
    public void updateHeaderTip(String content) {
        if (mCustomRefreshHeader != null) {
            TextView mTextView = mCustomRefreshHeader.getLoadingTv();
            if (mTextView != null) {
                mTextView.setText(content);
            }
        }
    }

}
