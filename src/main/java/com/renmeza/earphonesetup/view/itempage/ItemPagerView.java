/*
 * Shows a list of items as a horizontally paged grid. configSubItem stores the row and column
 * counts and the list, then initTypeViewPager cuts the list into pages of rowNum*columnNum items.
 * Each page gets its own RecyclerView, with a grid layout that does not scroll and a TopicAdapter.
 * HomeTopicPagerAdapter hands those RecyclerViews to the ViewPager, and the DropIndicator is given
 * the page count. TopicBean wraps a SysEQSeted plus an optional JSON object and exposes the values
 * that each item view reads.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.v2ui.view.eq.EQInfoItemView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every constructor runs initData before initView, so mTopicData is never null, even before
 * configSubItem is called.
 */
public class ItemPagerView extends LinearLayout  {

    //记录当前选中的page
    private int currentSelectPage = -1;
    private DropIndicator mDropIndicator;
    private ArrayList<TopicBean> mTopicData;
    private Context mContext;
    private ViewPager mViewPager;
    private int rowNum, columnNum;
    /**
     * getCurrentSelect reads this field and returns null while it is unset.
     */
    private TopicBean curSelectBean;


    public ItemPagerView(Context context) {
        super(context);
        this.initData();
        this.initView(context);
    }

    public ItemPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initData();
        this.initView(context);
    }

    public ItemPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initData();
        this.initView(context);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Also passes the visibility to the pager child, so the pager follows this container's
        // visibility.
        mViewPager.setVisibility(visibility);
    }

    private void initData() {
        this.mTopicData = new ArrayList<>();
    }

    private void initView(Context mContext) {
        this.mContext  = mContext;
        // Inflating with this view as root adds the layout's children directly to this
        // LinearLayout, which is why the two findViewById calls below can find the pager and the
        // indicator.
        LayoutInflater.from(mContext).inflate(R.layout.view_itempager,this);
        this.mViewPager = (ViewPager) findViewById(R.id.topicViewPager);
        this.mDropIndicator = (DropIndicator) findViewById(R.id.circleIndicator);
    }

    public SysEQSeted getCurrentSelect() {
        if (curSelectBean != null) {
            return curSelectBean.getSysEQSeted();
        }
        return null;
    }

    /**
     * Replaces the data and rebuilds every page. The list is kept by reference, and
     * rowNum*columnNum must not be zero, because initTypeViewPager divides by it.
     */
    public void configSubItem(int rowNum, int columnNum, ArrayList<TopicBean> datas){
        this.rowNum = rowNum;
        this.columnNum = columnNum;
        this.mTopicData = datas;
        this.initTypeViewPager();
    }

    public void showPage(int whichPage){
        if (this.mViewPager.getCurrentItem() == whichPage) return;

        if (this.mViewPager.getCurrentItem() != whichPage){
            // The indicator is flagged before the pager moves, so it can tell a change made in
            // code from a swipe.
            mDropIndicator.setUserChange(true);
            this.mViewPager.setCurrentItem(whichPage);
        }
    }

    public ArrayList<TopicBean> getmTopicData() {
        return mTopicData;
    }

    /**
     * Binds one page's slice of the list. The default columnCount of 5 is overwritten by
     * initTypeViewPager with the real column count.
     */
    public static class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder>{
        private List<TopicBean> mData;
        private Context mContext;
        private int pageNumber;
        private int columnCount = 5;

        public TopicAdapter(Context context, List<TopicBean> topicData){
            this.mData = topicData;
            this.mContext = context;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_itempager,parent,false));
        }

        @Override
        public void onBindViewHolder(TopicViewHolder holder, int position) {
            TopicBean bean  = mData.get(position);
            if (bean == null) return;
            // Stamps each bean with the index of the page it is shown on, at bind time.
            bean.setPageNum(pageNumber);
            holder.setTopicBean(bean);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Each cell is the full screen width divided by the column count, using integer
            // division. For example, 1080 px / 4 columns = 270 px per cell.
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

        public class TopicViewHolder extends RecyclerView.ViewHolder {
            public EQInfoItemView eqInfoItemView;

            public TopicViewHolder(View itemView) {
                super(itemView);
                eqInfoItemView = itemView.findViewById(R.id.eqinfo_view);
            }

            public void setTopicBean( TopicBean bean){
                this.eqInfoItemView.setTopicBean(bean);
            }


        }

    }

    public interface OnItemClickListener {
        void onTopicItemClick(TopicBean bean);
    }

    /**
     * The page views are built in advance. instantiateItem attaches the prebuilt RecyclerView, and
     * destroyItem detaches the same one, so identity comparison is enough for isViewFromObject.
     */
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

        // If itemsPerPage is zero, the division on the next lines throws ArithmeticException.
        int itemsPerPage = this.rowNum * this.columnNum; // 计算每页的项目数
        int totalItems = mTopicData.size();
        // Rounds up. For example, with 11 items and 2x4 = 8 per page, 11/8 = 1, and the remainder
        // of 3 adds a second page. An empty list gives 0 pages.
        int pageCount = totalItems / itemsPerPage; // 计算总页数

        // 如果总项目数不是每页项目数的整数倍，则需要额外的一页来容纳剩余的项目
        if (totalItems % itemsPerPage > 0) {
            pageCount++;
        }
        this.mDropIndicator.setTabNum(pageCount);


        // The indicator is hidden for zero or one page, where there is nothing to switch between.
        if (pageCount <= 1){
            this.mDropIndicator.setVisibility(View.GONE);
        } else {
            this.mDropIndicator.setVisibility(View.VISIBLE);
        }

        ArrayList<RecyclerView> mList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = new RecyclerView(this.mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, this.columnNum){
                @Override
                public boolean canScrollVertically() {
                    // 禁止列表垂直滚动
                    return false;
                }
            };

            recyclerView.setLayoutManager(gridLayoutManager);
            // Page i covers the half-open range from startIndex to endIndex. In the 11-item
            // example, page 1 spans 8 to 16, and endIndex is clamped to 11.
            int startIndex = i * itemsPerPage;
            int endIndex = (i + 1) * itemsPerPage;
            if (endIndex > totalItems) {
                endIndex = totalItems;
            }
            // The slice is copied, so each adapter holds its own list rather than a view into
            // mTopicData.
            List<TopicBean> subTopicData = new ArrayList<>(mTopicData.subList(startIndex, endIndex));


            TopicAdapter adapter = new TopicAdapter(this.mContext, subTopicData);
            adapter.setPageNumber(i);
            // This field is private to the nested class but can be written here, because the outer
            // class can reach it.
            adapter.columnCount = this.columnNum;
            recyclerView.setAdapter(adapter);

            mList.add(recyclerView);
        }
        HomeTopicPagerAdapter pagerAdapter = new HomeTopicPagerAdapter(mList);
        mViewPager.setAdapter(pagerAdapter);

        // Each row is 110 dp high. When the list has more items than fit in one row, the pager is
        // rowNum rows high; otherwise it is a single row. The check uses the total count, so a
        // short last page still gets the full height.
        int itemHeight = ItemPagerView.dp2px(this.mContext, 110);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                mTopicData.size() > this.columnNum ? itemHeight * this.rowNum : itemHeight);
        this.mViewPager.setLayoutParams(layoutParams);
        // pageCount-1 keeps every page attached. With zero or one page, the value falls below 1,
        // and ViewPager raises it to its default.
        this.mViewPager.setOffscreenPageLimit(pageCount-1);
        // Bound after the adapter is set, so the indicator sees the new pages.
        this.mDropIndicator.setViewPager(this.mViewPager);
    }

    /**
     * The result is truncated. For example, 110 dp at density 2.75 gives 302.5, which becomes 302
     * px.
     */
    public static int dp2px(Context context, float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }

    /**
     * Holds one grid item: the SysEQSeted it shows, a separate type value, the page number set
     * during binding, and optional voice JSON.
     */
    public static class TopicBean {
        private SysEQSeted sysEQSeted;
        private int type;
        private int pageNum;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public SysEQSeted getSysEQSeted() {
            return sysEQSeted;
        }

        public void setSysEQSeted(SysEQSeted sysEQSeted) {
            this.sysEQSeted = sysEQSeted;
        }

        //一些需要用的数据
        private JSONObject voiceJson;

        /**
         * Returns an empty string when no JSON is set. optString also returns an empty string when
         * the key is missing.
         */
        public String getTryAudioURL(){
            if (voiceJson != null)
                return voiceJson.optString("auditionUrl");
            return "";
        }

        public String getCurrentlanuage(){
            if (voiceJson != null)
                return voiceJson.optString("promptSign");
            return "";
        }

        public String getVoiceFramworkUrl(){
            if (voiceJson != null)
                return voiceJson.optString("url");
            return "";
        }

        public JSONObject getVoiceJson() {
            return voiceJson;
        }

        public void setVoiceJson(JSONObject voiceJson) {
            this.voiceJson = voiceJson;
        }

        public TopicBean(SysEQSeted sysEQSeted, int type) {
            this.sysEQSeted = sysEQSeted;
            this.type = type;
        }

        /**
         * 获取beanType
         * */
        public int getBeanType() {
            // Reads the type from sysEQSeted, not from the type field. It throws
            // NullPointerException if the bean was built with a null SysEQSeted, and so do the
            // other delegating getters below.
            return this.sysEQSeted.getBeanType();
        }

        public String getTitle(){
            return this.sysEQSeted.getName();
        }

        public void setTitle(String title){
            this.sysEQSeted.setName(title);
        }

        public String getSelectImg(){
            return this.sysEQSeted.getCheckImage();
        }

        public String getNormalImg(){
            return this.sysEQSeted.getDefaultImage();
        }

        /**
         * 获取音效名称在耳机中的ID
         * */
        public int getCmdID(){
            return this.sysEQSeted.getIndex();
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * 获取EQ数据
         * */
        public byte[] getEqDatas(){

            return sysEQSeted.getGainRealArray();
        }

        public String getUUIDString() {
            return this.sysEQSeted.getUUID();
        }

        public static final int BEANTYPE_MUSICEQ = 0;//音效
        public static final int BEANTYPE_GAMEEQ = 1;//音效的游戏
        public static final int BEANTYPE_ANCMODE  = 2;//ANC模式
        public static final int BEANTYPE_VOICETYPE = 3;//音色
        public static final int BEANTYPE_ANCSECNE = 4;//ANC场景
        public static final int BEANTYPE_ANCLAVEL = 5;//某个ANC场景下的值

        /**
         * SOURCE retention means this annotation is only checked by tools at build time and is not
         * present at runtime.
         */
        @IntDef({BEANTYPE_MUSICEQ, BEANTYPE_GAMEEQ, BEANTYPE_ANCMODE, BEANTYPE_VOICETYPE, BEANTYPE_ANCSECNE, BEANTYPE_ANCLAVEL})
        @Retention(RetentionPolicy.SOURCE)
        public @interface BeanType {

        }



    }
}
