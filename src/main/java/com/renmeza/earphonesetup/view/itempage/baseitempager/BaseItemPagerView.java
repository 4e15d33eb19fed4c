/*
 * Builds the same paged grid as ItemPagerView, but also keeps one selected item across all pages.
 * Each page's TopicAdapter is stored in allPagerAdapters. selectItem(bean) records the bean and
 * passes it to every adapter, which redraws its page and marks the item that equals it. Item view
 * events reach the listener built by getPagerItemListener, which updates the selection or the
 * current page and then forwards the event to the listener set by setPagerItemListener. Subclasses
 * can change the item view and row height by overriding getTopicViewHolder and getItemHeightDP.
 */
package com.renmeza.earphonesetup.view.itempage.baseitempager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.itempage.DropIndicator;
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;
import java.util.List;

public class BaseItemPagerView extends LinearLayout  {

    private DropIndicator mDropIndicator;
    protected Context mContext;
    private ViewPager mViewPager;
    private int rowNum, columnNum;
    protected PagerItemBean curSelectBean;
    protected PagerItemView.OnPagerItemListener pagerItemListener;
    /**
     * Field initializers run inside the constructor, right after LinearLayout's constructor
     * returns. A subclass override of getPagerItemListener therefore runs before that subclass's
     * own fields are set.
     */
    protected PagerItemView.OnPagerItemListener listener = getPagerItemListener();

    protected PagerItemView.OnPagerItemListener getPagerItemListener() {
        return new PagerItemView.OnPagerItemListener() {
            @Override
            public void onViewSelected(int position, PagerItemBean bean) {
                // Records the selection and moves to that page, but it does not redraw the
                // adapters; only selectItem does that.
                curSelectBean = bean;
                showPage(position);

                if (pagerItemListener != null) {
                    pagerItemListener.onViewSelected(position, bean);
                }
            }

            @Override
            public void onItemClick(int position, PagerItemBean bean) {
                // Clicks go through selectItem so that every page redraws its selected state
                // before the outside listener is told.
                selectItem(bean);

                if (pagerItemListener != null) {
                    pagerItemListener.onItemClick(position, bean);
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

    public BaseItemPagerView(Context context) {
        super(context);
        this.initData();
        this.initView(context);
    }

    public BaseItemPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initData();
        this.initView(context);
    }

    public BaseItemPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initData();
        this.initView(context);
    }
    public void setPagerItemListener(PagerItemView.OnPagerItemListener listener) {
        this.pagerItemListener = listener;
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        mViewPager.setVisibility(visibility);
    }

    /**
     * Holds one adapter per page. It is cleared and refilled each time initTypeViewPager runs.
     */
    private ArrayList<TopicAdapter> allPagerAdapters;
    protected ArrayList<PagerItemBean> mTopicData;

    private void initData() {
        this.mTopicData = new ArrayList<>();
        allPagerAdapters = new ArrayList<>();
    }

    private BaseItemPagerView instance;

    private void initView(Context mContext) {
        this.mContext  = mContext;
        LayoutInflater.from(mContext).inflate(R.layout.view_itempager,this);
        this.mViewPager = (ViewPager) findViewById(R.id.topicViewPager);
        this.mDropIndicator = (DropIndicator) findViewById(R.id.circleIndicator);
        this.instance = this;
    }

    public PagerItemBean getCurSelectBean() {
        // Falls back to the first item when nothing is selected. With an empty list, this throws
        // IndexOutOfBoundsException.
        return curSelectBean == null ? mTopicData.get(0) : curSelectBean;
    }


    public void selectItem(int index) {
        // An index that is out of range, or a null list, leaves the selection unchanged.
        if (mTopicData == null || index >= mTopicData.size() || index < 0) return;

        selectItem(mTopicData.get(index));
    }

    /**
     * Selects the first bean whose isTagSelected accepts the tag. If none match, the selection
     * stays as it was.
     */
    public void selectItemWithTag(int tag) {

        for (PagerItemBean bean : mTopicData) {
            LogToFile.d("checkAncSenceView", "tag:" + tag + "， item.tag：" + bean.getTag() + "， obj:" + bean + ", this:" + this);

            if (bean.isTagSelected(tag)) {
                selectItem(bean);
                return;
            }
        }
    }

    public void selectItem(PagerItemBean bean) {
        this.curSelectBean = bean;
        if (allPagerAdapters != null) {
            for (TopicAdapter adapter : allPagerAdapters) {
                RecyclerView recyclerView = adapter.getRecyclerView();
                // Calling notifyDataSetChanged while a RecyclerView is computing its layout throws
                // IllegalStateException, so in that case the update is posted to run after the
                // current pass.
                if (recyclerView.isComputingLayout()) {
                    // RecyclerView正在计算布局或动画，将操作延迟到下一帧执行
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.selectItem(bean);
                        }
                    });
                } else {
                    // 不在计算布局或动画时，可以安全地执行notify
                    adapter.selectItem(bean);
                }
            }
        }
    }

    public void configSubItem(int rowNum, int columnNum, ArrayList<PagerItemBean> datas){
        this.rowNum = rowNum;
        this.columnNum = columnNum;
        this.mTopicData = datas;
        this.initTypeViewPager();
    }

    public void showPage(int whichPage){
        if (this.mViewPager.getCurrentItem() == whichPage) return;

        if (this.mViewPager.getCurrentItem() != whichPage){
            mDropIndicator.setUserChange(true);
            this.mViewPager.setCurrentItem(whichPage);
        }
    }

    public ArrayList<PagerItemBean> getmTopicData() {
        return mTopicData;
    }

    /**
     * An inner class, so it can reach the outer view's members. It keeps its page's RecyclerView
     * so that selection updates can check that page's layout state.
     */
    private class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder>{
        private List<PagerItemBean> mData;
        private PagerItemBean curPagerItemBean;
        private Context mContext;
        private int pageNumber;
        private RecyclerView recyclerView;
        private int columnCount = 5;
        private PagerItemView.OnPagerItemListener listener;

        public TopicAdapter(Context context, List<PagerItemBean> topicData){
            this.mData = topicData;
            this.mContext = context;
        }

        public TopicAdapter(Context context, List<PagerItemBean> topicData, PagerItemView.OnPagerItemListener listener){
            this.mData = topicData;
            this.mContext = context;
            this.listener = listener;
            // curPagerItemBean has not been assigned yet at this point, so this always logs null.
            Log.d("ANCWatch", "初始化: " + curPagerItemBean);
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void selectItem(PagerItemBean bean) {
            Log.d("ANCWatch", "setcurrent: " + curPagerItemBean);
            curPagerItemBean = bean;
            // Rebinds the whole page, so the old and the new selected items both redraw.
            this.notifyDataSetChanged();
        }

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the outer, overridable factory, so subclasses decide the item layout for every
            // page.
            return getTopicViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(TopicViewHolder holder, int position) {
            PagerItemBean bean  = mData.get(position);
            if (bean == null) return;
            bean.setPageNum(pageNumber);


            Log.d("ANCWatch", "current: " + (curPagerItemBean == null ? "NULL" :curPagerItemBean.getShowTitle()) + curPagerItemBean);
            Log.d("ANCWatch", "item: " + bean.getShowTitle() + bean);
            // Matching uses equals, so the selected bean can be a different instance from this
            // page's bean. copyInfos then copies its data into the page's own bean. When nothing
            // is selected, every item is drawn as not selected.
            if (bean.equals(curPagerItemBean)) {
                bean.copyInfos(curPagerItemBean);
                holder.setTopicBean(bean,true);
            } else {
                holder.setTopicBean(bean, false);
            }

            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // The cell width is the screen width divided by the column count, as in ItemPagerView.
            layoutParams.width = this.mContext.getResources().getDisplayMetrics().widthPixels /this.columnCount;
            holder.itemView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return this.mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }


    }

    /**
     * Static, so it holds no reference to the outer view. The item listener is attached once, when
     * the holder is created.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public PagerItemView pagerItemView;

        public TopicViewHolder(View itemView, PagerItemView.OnPagerItemListener listener) {
            super(itemView);
            pagerItemView = itemView.findViewById(R.id.pageritem_view);
            pagerItemView.setListener(listener);
        }

        public void setTopicBean( PagerItemBean bean, boolean isSelected){
            // The bean is bound first; selected() or disSelected() then applies the visual state
            // on top of it.
            this.pagerItemView.setTopicBean(bean);

            if (isSelected) {
                pagerItemView.selected();
            } else {
                pagerItemView.disSelected();
            }
        }
    }

    protected TopicViewHolder getTopicViewHolder(ViewGroup parent) {
        // Passes the outer wrapper listener rather than pagerItemListener, so every item event
        // updates the selection before it is forwarded.
        return new TopicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.itemview_pageritem, parent, false), listener);
    }

    public static class HomeTopicPagerAdapter extends PagerAdapter {
        private ArrayList<RecyclerView> mList;

        public HomeTopicPagerAdapter(ArrayList<RecyclerView> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.isEmpty() ? 0 : mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    //创建mViewPager分页
    private void initTypeViewPager() {

        int itemsPerPage = this.rowNum * this.columnNum; // 计算每页的项目数
        int totalItems = mTopicData.size();
        // Same rounding-up page count as ItemPagerView. For example, 11 items at 8 per page make 2
        // pages, and itemsPerPage must not be zero.
        int pageCount = totalItems / itemsPerPage; // 计算总页数

        // 如果总项目数不是每页项目数的整数倍，则需要额外的一页来容纳剩余的项目
        if (totalItems % itemsPerPage > 0) {
            pageCount++;
        }
        this.mDropIndicator.setTabNum(pageCount);


        if (pageCount <= 1){
            this.mDropIndicator.setVisibility(View.GONE);
        } else {
            this.mDropIndicator.setVisibility(View.VISIBLE);
        }

        // Clearing first means a later selectItem only notifies the adapters of the current pages.
        allPagerAdapters.clear();
        ArrayList<RecyclerView> mList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            final RecyclerView recyclerView = new RecyclerView(this.mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, this.columnNum){
                @Override
                public boolean canScrollVertically() {
                    // 禁止列表垂直滚动
                    return false;
                }
            };

            recyclerView.setLayoutManager(gridLayoutManager);
            int startIndex = i * itemsPerPage;
            int endIndex = (i + 1) * itemsPerPage;
            if (endIndex > totalItems) {
                endIndex = totalItems;
            }
            List<PagerItemBean> subTopicData = new ArrayList<>(mTopicData.subList(startIndex, endIndex));


            TopicAdapter adapter = new TopicAdapter(this.mContext, subTopicData, listener);
            adapter.setRecyclerView(recyclerView);
            adapter.setPageNumber(i);
            adapter.columnCount = this.columnNum;
            // Carries the current selection into the newly built pages. This runs before
            // setAdapter, when no observer is registered yet, so the notify redraws nothing.
            adapter.selectItem(curSelectBean);

            allPagerAdapters.add(adapter);

            recyclerView.setAdapter(adapter);

            mList.add(recyclerView);
        }
        HomeTopicPagerAdapter pagerAdapter = new HomeTopicPagerAdapter(mList);
        mViewPager.setAdapter(pagerAdapter);

        // Subclasses set the row height through getItemHeightDP. The default is 110 dp, and the
        // same one-row or rowNum-rows rule as ItemPagerView applies.
        int itemHeight = BaseItemPagerView.dp2px(this.mContext, getItemHeightDP());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                mTopicData.size() > this.columnNum ? itemHeight * this.rowNum : itemHeight);
        this.mViewPager.setLayoutParams(layoutParams);
        // Keeps every page attached. Values below 1 are raised by ViewPager to its default.
        this.mViewPager.setOffscreenPageLimit(pageCount-1);
        this.mDropIndicator.setViewPager(this.mViewPager);
    }

    public static int dp2px(Context context, float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }

    public int getItemHeightDP() {
        return 110;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only logs the action code; interception is left to LinearLayout's default.
        Log.e("TOUCH", "pager33 " + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e("TOUCH", "PagerView " + ev.getAction());
        return super.onTouchEvent(ev);
    }

}
