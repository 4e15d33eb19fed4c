/*
 * Builds a horizontally paged area: the layout inflates a ViewPager, and its single page is a
 * RecyclerView grid whose adapter binds PagerItemBean entries. The grid, its adapter and the page
 * list are created once during construction, and HomeTopicPagerAdapter then hands those prebuilt
 * views to the ViewPager. Item holders come from the overridable getTopicViewHolder, so a subclass
 * can swap the item layout and binding. Visibility changes are mirrored onto the inner pager, and
 * touch events are only logged before default handling.
 */
package com.renmeza.earphonesetup.view.itempage.baseitempager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;

import java.util.ArrayList;
import java.util.List;

public class BaseItemPagerViewTest extends LinearLayout {

    protected Context mContext;

    private ViewPager mViewPager;

    private ArrayList<TopicAdapter> allPagerAdapters;

    public BaseItemPagerViewTest(Context context) {
        super(context);
        // initData must run before initView, because initView builds the pager and clears
        // allPagerAdapters, which would still be null otherwise.
        initData();
        initView(context);
    }

    public BaseItemPagerViewTest(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView(context);
    }

    public BaseItemPagerViewTest(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);
    }

    /**
     * Also forwards the value to the inner pager, so mViewPager must already be set; every
     * constructor assigns it through initView before returning.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        mViewPager.setVisibility(visibility);
    }

    private void initData() {
        allPagerAdapters = new ArrayList<>();
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's views to this LinearLayout, so
        // findViewById on the returned view searches inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_itempager, this);
        mViewPager = view.findViewById(R.id.topicViewPager);
        initTypeViewPager();
    }

    /**
     * Builds exactly one page: a two-span grid holding a single new PagerItemBean, wrapped in a
     * one-element list and handed to the pager adapter.
     */
    private void initTypeViewPager() {
        allPagerAdapters.clear();
        ArrayList<View> viewPagerList = new ArrayList<>();
        RecyclerView recyclerView = new RecyclerView(mContext);
        // Vertical scrolling is turned off, so rows beyond the page height cannot be reached by
        // dragging the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ArrayList<PagerItemBean> dataList = new ArrayList<>();
        dataList.add(new PagerItemBean());
        TopicAdapter adapter = new TopicAdapter(mContext, dataList);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        viewPagerList.add(recyclerView);
        HomeTopicPagerAdapter homeTopicPagerAdapter = new HomeTopicPagerAdapter(viewPagerList);
        mViewPager.setAdapter(homeTopicPagerAdapter);
        // The pager fills this layout in both directions, replacing whatever params the inflated
        // XML gave it.
        LayoutParams mTopicViewPagerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(mTopicViewPagerLp);
        // With one page this is 1 - 1 = 0; ViewPager raises any limit below its default of 1 to 1.
        mViewPager.setOffscreenPageLimit(viewPagerList.size() - 1);
    }

    /**
     * Binds PagerItemBean entries to grid cells, tagging each bean with this adapter's page number
     * and marking the bean held in curPagerItemBean as selected.
     */
    private class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {

        private List<PagerItemBean> mData;
        private Context mContext;
        /**
         * Divisor for cell width, independent of the grid's span count of 2; each bound cell is
         * made screen width / 5 wide.
         */
        private int columnCount = 5;
        private RecyclerView recyclerView;
        /**
         * Stays 0 unless setPageNumber is called; it is copied into each bean on bind.
         */
        private int pageNumber;

        public TopicAdapter(Context context, List<PagerItemBean> data) {
            this.mData = data;
            this.mContext = context;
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

        private PagerItemBean curPagerItemBean;

        /**
         * Selection is by reference: onBindViewHolder compares each bean with == against this one,
         * so an equal but distinct bean is not shown as selected. notifyDataSetChanged rebinds
         * every cell so the highlight moves.
         */
        public void selectItem(PagerItemBean pagerItemBean) {
            this.curPagerItemBean = pagerItemBean;
            notifyDataSetChanged();
        }

        private PagerItemView.OnPagerItemListener listener;

        // 创建新view，被LayoutManager所调用
        @NonNull
        @Override
        public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return getTopicViewHolder(viewGroup);
        }


        // 将数据与指定的view关联，也是被LayoutManager所调用
        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // A null entry returns early without binding, leaving that holder's view as it was.
            PagerItemBean bean = mData.get(position);
            if (bean == null) {
                return;
            }
            // Rewritten on every bind, so a bean carries the page it was last shown on.
            bean.setPageNum(pageNumber);
            // The holder gets the bean plus a selected flag; the lines after it size the cell to
            // screen width / columnCount, e.g. 1080 px / 5 = 216 px, using the GridLayoutManager
            // params the item view received when inflated against the RecyclerView.
            holder.setTopicBean(bean, bean == curPagerItemBean);
            // 获取当前View的LayoutParams
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // 设置新的宽度
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels / columnCount;
            // 重新设置View的LayoutParams
            holder.itemView.setLayoutParams(layoutParams);
        }


        @Override
        public int getItemCount() {
            // The list is held, not copied, so changes made to it elsewhere need a notify call
            // before they show.
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }

    /**
     * Inflates the item layout with the RecyclerView as parent but not attached, so the root gets
     * the grid's layout params; subclasses can override this to return a different holder.
     */
    protected TopicViewHolder getTopicViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.itemview_subsencepageritem, viewGroup, false);
        return new TopicViewHolder(inflate);
    }

    protected static class TopicViewHolder extends RecyclerView.ViewHolder {

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setTopicBean(PagerItemBean bean, boolean select){

        }
    }

    /**
     * Serves prebuilt views as pages: instantiateItem attaches the view at a position and returns
     * that same view as its key, which isViewFromObject matches by identity, and destroyItem
     * detaches it while the list keeps it for reuse.
     */
    public static class HomeTopicPagerAdapter extends PagerAdapter {

        private ArrayList<View> mList;

        public HomeTopicPagerAdapter(ArrayList<View> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.isEmpty() ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mList.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mList.get(position));
            return mList.get(position);
        }
    }

    /**
     * Logs each action code under the TOUCH tag at error level, then defers to the default
     * handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("TOUCH", "pager33 " + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("TOUCH", "PagerView " + event.getAction());
        return super.onTouchEvent(event);
    }
}
