/*
 * Drives the watch home screen as a multi-type list of three card kinds: battery status, today's
 * data and watch data. Device state comes in through setQCYWatchBean, setUpdateConnectingUI and
 * setUpdateOfflineUI, and card data through updateWatchData. These setters only store values;
 * convert pushes them into each card's custom view the next time that row is bound, so callers
 * must refresh the adapter afterwards. The item type of each WatchCardEntity picks the layout
 * registered in the constructor.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;
import com.renmeza.earphonesetup.v3ui.view.TodaySEventView;
import com.renmeza.earphonesetup.v3ui.view.WatchBatteryStatusView;
import com.renmeza.earphonesetup.v3ui.view.WatchDataView;

import java.util.List;

public class WatchCardAdapter extends BaseMultiItemQuickAdapter<WatchCardEntity, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {


    /**
     * Item type values; a WatchCardEntity must carry one of them for its row to get the layout
     * mapped in the constructor.
     */
    public static final int CARD_BATTARY = 1;
    public static final int CARD_TODAY_DATA = 2;
    public static final int CARD_WATCH_DATA = 3;
    /**
     * The setters keep at most one of these two flags true, and setQCYWatchBean clears both.
     */
    private boolean updateConnectingUI;
    private boolean updateOfflineUI;
    /**
     * Stays null until setQCYWatchBean is called, so the battery and today cards skip updateData
     * until then.
     */
    public QCYWatchBean mQCYWatchBean;

    private List<WatchHomeCard> watchDataList;

    /**
     * Stores the list without redrawing; the watch data card shows it only after the adapter
     * rebinds that row.
     */
    public void updateWatchData(List<WatchHomeCard> list) {
        watchDataList = list;
    }

    /**
     * A new bean clears both flags, so the battery card shows the bean's own state on the next
     * bind.
     */
    public void setQCYWatchBean(QCYWatchBean qcyWatchBean) {
        this.mQCYWatchBean = qcyWatchBean;
        this.updateConnectingUI = false;
        this.updateOfflineUI = false;
    }
    /**
     * The battery card shows the connecting look from its next bind until another of these three
     * setters runs.
     */
    public void setUpdateConnectingUI(){
        this.updateConnectingUI = true;
        this.updateOfflineUI = false;
    }

    /**
     * The battery card shows the offline look from its next bind until another of these three
     * setters runs.
     */
    public void setUpdateOfflineUI(){
        this.updateConnectingUI = false;
        this.updateOfflineUI = true;
    }

    /**
     * Each addItemType pairs a type value with a layout, and convert later relies on that layout
     * holding the matching custom view.
     */
    public WatchCardAdapter(List<WatchCardEntity> data) {
        super(data);
        addItemType(CARD_BATTARY, R.layout.item_watch_card_battary);
        addItemType(CARD_TODAY_DATA, R.layout.item_watch_card_todaydata);
        addItemType(CARD_WATCH_DATA, R.layout.item_watch_card_watchdata);
    }


    @Override
    protected void convert(BaseViewHolder holder, WatchCardEntity item) {
        // Switches on the holder's view type, which comes from the entity's getItemType, so each
        // case fetches a view that only its own layout contains.
        switch (holder.getItemViewType()) {
            case CARD_BATTARY:
                WatchBatteryStatusView watchBatteryStatusView = holder.getView(R.id.watch_status_view);
                if (mQCYWatchBean != null){
                    watchBatteryStatusView.updateData(mQCYWatchBean);
                }
                // Runs after updateData, so the connecting or offline look is applied on top of
                // the bean's data; with both flags false the bean's state stands.
                if (updateConnectingUI){
                    watchBatteryStatusView.updateConnectingUI();
                }else if (updateOfflineUI){
                    watchBatteryStatusView.updateOfflineUI();
                }
                break;
            case CARD_TODAY_DATA:
                TodaySEventView todaySEventView = holder.getView(R.id.today_event_view);
                if (mQCYWatchBean != null){
                    todaySEventView.updateData(mQCYWatchBean);
                }
                break;
            case CARD_WATCH_DATA:
                WatchDataView dataView = holder.getView(R.id.watch_data_view);
                // A null list leaves the view showing whatever it last displayed.
                if (watchDataList != null) {
                    dataView.updateData(watchDataList);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
