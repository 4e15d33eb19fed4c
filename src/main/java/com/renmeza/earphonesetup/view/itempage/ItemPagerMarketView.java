/*
 * Shows a list of market EQ entries, held as JSON objects, in a horizontally paged grid.
 * configSubItem stores the row and column counts and the list, and then initTypeViewPager splits
 * the list into pages of rows-times-columns items. Each page is a non-scrolling RecyclerView with
 * a GridLayoutManager and a TopicAdapter over a copied slice. HomeTopicPagerAdapter hands the
 * prebuilt pages to the ViewPager, and the indicator is sized to the page count. Each bound item's
 * JSON object gets a pageNumber entry before it reaches its EQMarketItemView. Unlike
 * EQItemPagerView, this view tracks no selection and picks no page after a rebuild.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.eq.EQMarketItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemPagerMarketView extends LinearLayout {
    private ArrayList<JSONObject> mTopicData;

    private ViewPager mViewPager;
    private DropIndicator mDropIndicator;
    private int rowNum;
    private int columnNum;
    private Context mContext;

    private int currentSelectPage = -1;

    public ItemPagerMarketView(Context context) {
        super(context);
        initData();
        initView(context);
    }

    public ItemPagerMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView(context);
    }

    public ItemPagerMarketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Visibility is passed on to the ViewPager as well.
        mViewPager.setVisibility(visibility);
    }

    private void initData() {
        mTopicData = new ArrayList<>();
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_itempager, this);
        mViewPager = findViewById(R.id.topicViewPager);
        mDropIndicator = findViewById(R.id.circleIndicator);
    }

    /**
     * Rows and columns must be positive, since their product is the page size used as a divisor.
     * The list is kept by reference, and each call replaces every page.
     */
    public void configSubItem(int _rowNum, int _columnNum, ArrayList<JSONObject> objects) {
        rowNum = _rowNum;
        columnNum = _columnNum;
        mTopicData  = objects;
        initTypeViewPager();
    }



    /**
     * Switches only when the pager is on a different page, and flags a user change on the
     * indicator before the move.
     */
    public void showPage(int pageNum) {
        if (mViewPager.getCurrentItem() == pageNum) {
            return;
        }

        if (mViewPager.getCurrentItem() != pageNum) {
            mDropIndicator.setUserChange(true);
            mViewPager.setCurrentItem(pageNum);
        }
    }

    public ArrayList<JSONObject> getmTopicData() {
        return mTopicData;
    }

    /*
     * @Description 条目Item点击回调
     */
    public interface OnItemClickListener {
        //条目项点击
        void onTopicItemClick(int selectPack);
    }

    /*
     * @Description 用于显示ViewPager每页的RecycleView容器
     */
    public static class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
        private List<JSONObject> mData;
        private Context mContext;
        private OnItemClickListener onItemClickListener;
        private int pageNumber;
        /**
         * Replaced by the host's column count before the adapter is attached.
         */
        private int columnCount = 5;

        public TopicAdapter(Context context, List<JSONObject> data) {
            this.mData = data;
            this.mContext = context;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        @Override
        public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_pager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
            try {
                //设置item数据
                JSONObject topicBean = mData.get(position);
                if (topicBean == null) return;

                // Writes the page index into the JSON object itself, which is the same object held
                // in mTopicData. A JSONException from put is printed, and the width below is still
                // applied.
                topicBean.put("pageNumber", pageNumber);
                holder.setJSONObject(topicBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each item takes an even share of the screen width; for example, 1080 px over 5
            // columns gives 216 px. The cast holds because every page uses a GridLayoutManager.
            GridLayoutManager.LayoutParams layoutParam = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParam.width = mContext.getResources().getDisplayMetrics().widthPixels / columnCount;
            holder.itemView.setLayoutParams(layoutParam);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class TopicViewHolder extends RecyclerView.ViewHolder {
            public EQMarketItemView eqInfoItemView;

            public TopicViewHolder(View itemView) {
                super(itemView);
                eqInfoItemView = itemView.findViewById(R.id.eqinfo_view);
            }

            public void setJSONObject(JSONObject jsonObject) {
                eqInfoItemView.setJsonObject(jsonObject);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }


    /*
     * @Description ViewPager页面适配器，每页为一个RecyclerView
     */
    public static class HomeTopicPagerAdapter extends PagerAdapter {
        private ArrayList<RecyclerView> mList;

        public HomeTopicPagerAdapter(ArrayList<RecyclerView> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return (mList.isEmpty() ? 0 : mList.size());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the prebuilt page; the same RecyclerView is added again when the page
            // returns.
            container.removeView(mList.get(position));
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the RecyclerView as the page key, which isViewFromObject matches by
            // identity.
            container.addView(mList.get(position));
            return mList.get(position);
        }
    }

    /**
     * 按行数和列数分页生成条目
     */
    private void initTypeViewPager() {
        // The page count rounds up. With 11 items and 2 rows of 5, 11 / 10 = 1, and the remainder
        // adds 1, giving 2 pages; the last page holds only item 10. An empty list gives 0 pages.
        int teachCount = columnNum * rowNum;
        //根据条目总数和每页条目数设置ViewPager页数
        int pageCount = (mTopicData.size() / teachCount);
        if (mTopicData.size() % teachCount > 0) {
            pageCount += 1;
        }
        // The indicator is told the count, and hidden for one page or none, before the pages are
        // built.
        mDropIndicator.setTabNum(pageCount);
        if (pageCount <= 1) {
            mDropIndicator.setVisibility(View.GONE);
        } else {
            mDropIndicator.setVisibility(View.VISIBLE);
        }
        //生成每页展示的条目集合添加到RecycleView容器并加入适配器
        final ArrayList<RecyclerView> mList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) { //创建一页
            RecyclerView recyclerView = new RecyclerView(mContext);
            // Vertical scrolling is off, so each grid stays within the fixed pager height set
            // below.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnNum) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            //设置每页显示条目集合范围
            int startIndex = 0, endIndex = 0;
            startIndex = i * teachCount;
            endIndex = (i + 1) * teachCount;
            if (endIndex > mTopicData.size()) {
                endIndex = mTopicData.size();
            }
            // The slice is a new list, but the JSON objects in it are the same ones held in
            // mTopicData.
            TopicAdapter topicAdapter = new TopicAdapter(mContext, new ArrayList<>(mTopicData.subList(startIndex, endIndex)));
            topicAdapter.columnCount = columnNum;
            topicAdapter.setPageNumber(i);
            recyclerView.setAdapter(topicAdapter);
            mList.add(recyclerView);
        }

        HomeTopicPagerAdapter teachPagerAdapter = new HomeTopicPagerAdapter(mList);
        mViewPager.setAdapter(teachPagerAdapter);

        // Each row is 110 dp. The pager is rowNum rows high only when the items exceed one row;
        // with 5 columns and 2 rows, 5 items give 110 dp and 6 give 220 dp.
        int oneHeight = dp2px(mContext, 110);

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                mTopicData.size() > columnNum ? oneHeight * rowNum : oneHeight);
        mViewPager.setLayoutParams(layoutParam);

        // Keeps all pages attached. For one page or none, the limit is below 1, and ViewPager
        // raises it to 1.
        mViewPager.setOffscreenPageLimit(pageCount - 1);
        mDropIndicator.setViewPager(mViewPager);
    }

    /*
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // Converts dp to px using the display density and truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
