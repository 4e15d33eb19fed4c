/*
 * A pager of selectable items in which clicks are refused while a current device exists but is not
 * BLE connected. Accepted clicks are also throttled to one per 1500 ms. A page selection stores
 * the bean, shows its page and then forwards it to the outer pagerItemListener on the main looper.
 * Accepted clicks select the bean if it is new and forward the click. Long clicks are forwarded
 * unconditionally.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.view.itempage.baseitempager.BaseItemPagerView;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView;
import com.renmeza.manager.ToastManager;

public class AncLevelPercentPagerView extends BaseItemPagerView {

    /**
     * 上次点击
     */
    private long lastClickTime = 0;

    public AncLevelPercentPagerView(Context context) {
        super(context);
    }

    public AncLevelPercentPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AncLevelPercentPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PagerItemView.OnPagerItemListener getPagerItemListener() {
        return new PagerItemView.OnPagerItemListener() {
            @Override
            public void onViewSelected(int page, PagerItemBean topicBean) {
                curSelectBean = topicBean;
                showPage(page);

                // Posting to the main looper runs the outer listener after this call returns
                // rather than inside it.
                if (pagerItemListener != null) {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    pagerItemListener.onViewSelected(page, topicBean);
                                }
                            });
                }
            }

            @Override
            public void onItemClick(int position, PagerItemBean bean) {
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                // A null current device lets the click through, and only a known, disconnected
                // device blocks it.
                if (device != null && !device.isBleConnected()) {
                    ToastManager.show(mContext, R.string.ota_noconnect);
                    return;
                }

                long thisClickTime = System.currentTimeMillis();

                // lastClickTime moves only on accepted clicks. For example, with accepted clicks
                // at 10000 and 11000 ms, the second gives 1000, which is not over 1500, so it is
                // ignored; a click at 11600 gives 1600 and passes. The first click always passes
                // because lastClickTime starts at 0.
                if (thisClickTime - lastClickTime > 1500) {
                    lastClickTime = thisClickTime;

                    // Reference comparison: clicking the current bean skips re-selection, but the
                    // click is still forwarded.
                    if (getCurSelectBean() != bean) {
                        selectItem(bean);
                    }

                    if (pagerItemListener != null) {
                        pagerItemListener.onItemClick(position, bean);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, PagerItemBean bean) {
                if (pagerItemListener != null) {
                    pagerItemListener.onItemLongClick(position, bean);
                }
            }
        };
    }
}
