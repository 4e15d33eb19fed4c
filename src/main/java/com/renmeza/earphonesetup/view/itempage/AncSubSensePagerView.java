/*
 * Shows a row of ANC sub-setting pages, each item laid out from itemview_subsencepageritem and
 * sized by getItemHeightDP. Its item listener keeps the base pager's selection in step with the
 * items and then passes each event to the outer pagerItemListener when one is set. parentBean is
 * only stored for callers.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.itempage.baseitempager.BaseItemPagerView;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView;

public class AncSubSensePagerView extends BaseItemPagerView {

    /**
     * Held only for callers; nothing in this class reads it.
     */
    private PagerItemBean parentBean;

    public PagerItemBean getParentBean() {
        return parentBean;
    }

    public void setParentBean(PagerItemBean parentBean) {
        this.parentBean = parentBean;
    }

    public AncSubSensePagerView(Context context) {
        super(context);
    }

    public AncSubSensePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AncSubSensePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TopicViewHolder getTopicViewHolder(ViewGroup parent) {
        return new TopicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.itemview_subsencepageritem, parent, false),listener);
    }

    @Override
    protected PagerItemView.OnPagerItemListener getPagerItemListener() {

        return new PagerItemView.OnPagerItemListener() {

            @Override
            public void onViewSelected(int trueViewType,PagerItemBean topicBean) {
                // Records the selected bean and shows its page before notifying the outer
                // listener.
                curSelectBean = topicBean;
                showPage(trueViewType);
                if(pagerItemListener != null){
                    // Posting to the main looper runs the outer callback after this call returns,
                    // not inside it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            pagerItemListener.onViewSelected(trueViewType,topicBean);
                        }
                    });
                }
            }

            @Override
            public void onItemClick(int position, PagerItemBean topicBean) {
                // Marks the clicked bean as selected in the pager before the outer listener sees
                // the click.
                selectItem(topicBean);
                if(pagerItemListener != null){
                    pagerItemListener.onItemClick(position, topicBean);
                }
            }

            @Override
            public void onItemLongClick(int position, PagerItemBean topicBean) {
                // Long clicks change no pager state and are only forwarded.
                if(pagerItemListener != null){
                    pagerItemListener.onItemLongClick(position,topicBean);
                }
            }
        };

    }

    @Override
    public int getItemHeightDP() {
        // Each item row is 75 dp high.
        return 75;
    }
}
