/*
 * Lets the user choose and order which watch home cards are in use. The cards for the current
 * device are fetched and split into a used list and an unused list, each shown in its own
 * RecyclerView. Tapping add or delete moves a card object between the two lists, and dragging
 * reorders the used list. After each change the card's status and sortPage are updated and the
 * full card list is handed to WatchCardManager. The three lists share the same card objects, so
 * edits made through either sublist show up in mAllCardList. Leaving through the back icon posts
 * the used list on EventBus and closes the screen.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.adapter.UnUsedCardDragAdapter;
import com.renmeza.earphonesetup.v3ui.adapter.UsedCardDragAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchCardManager;
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManageWatchCardActivity extends BaseActivity {
    public static final String TAG = "ManageWatchCardActivity";

    /**
     * Every card returned for the device, in fetch order. This is the list passed to
     * WatchCardManager on each save, and the used and unused lists hold references to these same
     * objects.
     */
    private List<WatchHomeCard> mAllCardList = new ArrayList<>();
    /**
     * Cards with status 1, sorted by sortPage after loading. The used adapter is built over this
     * list instance.
     */
    private List<WatchHomeCard> mUsedCardList = new ArrayList<>();
    private List<WatchHomeCard> mUnUsedCardList = new ArrayList<>();

    private RecyclerView mUsedRv;
    private RecyclerView mUnUsedRv;

    private ImageView mBackIv;

    private UsedCardDragAdapter mUsedAdapter;
    private UnUsedCardDragAdapter mUnUsedAdapter;
    /**
     * Views and decorations are set up before the data request and before the adapters. The
     * adapters are built over the same list instances that the data callback fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_watch_card);
        initView();
        initAllData();
        initUsedRv();
        initUnUsedRv();
    }

    private void initView() {
        mUsedRv = findViewById(R.id.used_recylerview);
        //创建默认的线性LayoutManager
        mUsedRv.setLayoutManager(new LinearLayoutManager(this));
        // One dp in pixels, used as the top and bottom spacing of every row in both lists.
        int dp1 = DimenUtil.dp2px(this, 1);
        DimenUtil.dp2px(this, 1);
        BaseDecoration baseDecoration = new BaseDecoration(0, dp1, 0, dp1);
        mUsedRv.addItemDecoration(baseDecoration);

        mUnUsedRv = findViewById(R.id.unused_recylerview);
        //创建默认的线性LayoutManager
        mUnUsedRv.setLayoutManager(new LinearLayoutManager(this));
        BaseDecoration baseDecoration1 = new BaseDecoration(0, dp1, 0, dp1);
        mUnUsedRv.addItemDecoration(baseDecoration1);

        mBackIv = findViewById(R.id.back_iv);
        // Posts the used cards in their current order so listeners can refresh, then closes this
        // screen.
        mBackIv.setOnClickListener(v->{
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_UPDATE_WATCH_CARD,mUsedCardList));
            ManageWatchCardActivity.this.finish();
        });

    }

    /**
     * The unused list only supports tapping add; swipe and drag are turned off.
     */
    private void initUnUsedRv() {
        mUnUsedAdapter = new UnUsedCardDragAdapter(mUnUsedCardList);
        mUnUsedAdapter.getDraggableModule().setSwipeEnabled(false);
        mUnUsedAdapter.getDraggableModule().setDragEnabled(false);
        mUnUsedRv.setAdapter(mUnUsedAdapter);
        mUnUsedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.add_iv) {
                //从未使用中移到使用中，点击间隔需大于500毫秒
                long mCurrentTimeMillis = System.currentTimeMillis();
                // mLastTimeMillis is shared with the delete handler and is reset on every tap,
                // accepted or not. A tap is only acted on when more than 500 ms have passed since
                // the previous tap on either list.
                if (mCurrentTimeMillis - mLastTimeMillis > 500) {
                    // Ignores a position that no longer exists in the list.
                    if (mUnUsedCardList.size() > position) {
                        WatchHomeCard card = mUnUsedCardList.get(position);
                        card.setStatus(1);
                        // The card is appended, so its sortPage is one past the current used
                        // count: with three cards in use it gets 4.
                        card.setSortPage(mUsedCardList.size() + 1);
                        mUnUsedCardList.remove(card);
                        mUsedCardList.add(card);
                        Log.e(TAG, "点击增加：" + position);
                        mUnUsedAdapter.setList(mUnUsedCardList);
                        mUsedAdapter.setList(mUsedCardList);
                        // Saves the whole card set, since the status and sortPage changes live on
                        // the shared card objects.
                        WatchCardManager.getInstance().addUserWactchHome(mAllCardList, null);
                    }
                }
                mLastTimeMillis = mCurrentTimeMillis;
            }
        });
    }


    private void initUsedRv() {

        // Rows fade to light grey while held and back to white when dropped.
        OnItemDragListener dragListener = new OnItemDragListener()  {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.e(TAG,"drag start--pos:"+pos);
                int end = Color.rgb(245, 245, 245);
                dragAnimator((BaseViewHolder)viewHolder, Color.WHITE, end);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.e(TAG,"move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.e(TAG,"drag end--pos:"+pos);
                int end = Color.rgb(245, 245, 245);
                dragAnimator((BaseViewHolder)viewHolder, end, Color.WHITE);

                // After a drop, sortPage is rewritten from each card's index in mUsedCardList, so
                // the first card gets 1, and then the full set is saved. Any exception is only
                // printed.
                try{
                    for (int i = 0; i < mUsedCardList.size(); i++) {
                        WatchHomeCard watchCard1 = mUsedCardList.get(i);
                        watchCard1.setSortPage(i+1);
                        Log.e(TAG,"watchCard1:"+ watchCard1.getName() + "--Index:" + watchCard1.getSortPage()+"--i:"+i);
                    }
                    WatchCardManager.getInstance().addUserWactchHome(mAllCardList,null);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }


        };
        mUsedAdapter = new UsedCardDragAdapter(mUsedCardList);
        mUsedAdapter.getDraggableModule().setSwipeEnabled(false);
        mUsedAdapter.getDraggableModule().setDragEnabled(true);
        mUsedAdapter.getDraggableModule().setOnItemDragListener(dragListener);
        mUsedRv.setAdapter(mUsedAdapter);
        mUsedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete_iv) {
                //从在使用中出来，加入未使用中
                long mCurrentTimeMillis = System.currentTimeMillis();
                // Follows the same 500 ms rule, using the same timestamp as the add handler.
                if (mCurrentTimeMillis - mLastTimeMillis > 500) {
                    if (mUsedCardList.size() > position) {
                        WatchHomeCard card = mUsedCardList.get(position);
                        //状态改为未使用
                        card.setStatus(0);
                        // The removed card keeps its old sortPage, and the cards left in the used
                        // list are renumbered 1..n here.
                        mUsedCardList.remove(card);
                        // Renumbering keeps sortPage contiguous: removing the second of three
                        // cards leaves the other two with 1 and 2.
                        for (int i = 0; i < mUsedCardList.size(); i++) {
                            mUsedCardList.get(i).setSortPage(i + 1);
                        }
                        // The removed card goes to the end of the unused list.
                        mUnUsedCardList.add(card);
                        Log.e(TAG, "点击删除：" + position);
                        mUnUsedAdapter.setList(mUnUsedCardList);
                        mUsedAdapter.setList(mUsedCardList);
                        WatchCardManager.getInstance().addUserWactchHome(mAllCardList, null);
                    }
                }
                mLastTimeMillis = mCurrentTimeMillis;
            }
        });
    }


    /**
     * Animates the row background between two ARGB colours over 300 ms, writing each frame's value
     * to the item view.
     */
    private void dragAnimator(BaseViewHolder holder, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofArgb(start, end);
        valueAnimator.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Nothing is loaded when no device is current, which leaves both lists empty.
     */
    private void initAllData() {
        QCYWatchBean currentDevice = QCYWatchManager.getInstance().getCurrentDevice();
        if (currentDevice != null)
            WatchCardManager.getInstance().getWatchList(currentDevice.getModelId(), new WatchCardManager.WatchCardListener() {
                @Override
                public void onResponse(List<WatchHomeCard> cardList) {
                    mAllCardList.clear();
                    mAllCardList.addAll(cardList);
                    for (int i = 0; i < mAllCardList.size(); i++) {
                        WatchHomeCard card = mAllCardList.get(i);
                        // A card goes to the used list only when its status is 1 and an equal card
                        // isn't already there. Every other card, including such a repeat, lands in
                        // the unused list.
                        if (card.getStatus() == 1 && !mUsedCardList.contains(card)) {
                            mUsedCardList.add(card);
                        } else {
                            mUnUsedCardList.add(card);
                        }
                    }
                    // Orders used cards by ascending sortPage so the list shows the saved order.
                    // The unused list keeps fetch order.
                    Collections.sort(mUsedCardList, (o1, o2) -> (Integer.valueOf(o1.getSortPage())).compareTo(Integer.valueOf(o2.getSortPage())));
                }
            });
    }

    /**
     * Time of the last add or delete tap in milliseconds. It starts at 0, so the first tap always
     * passes the 500 ms check.
     */
    long mLastTimeMillis;

}
