/*
 * Lays out EQ presets as a horizontally paged grid. configSubItem stores the row and column counts
 * and the preset list, marks which preset is selected, and then initTypeViewPager rebuilds every
 * page. Each page is its own non-scrolling RecyclerView with a GridLayoutManager, holding a copy
 * of one rows-times-columns slice of the list, and HomeTopicPagerAdapter hands those prebuilt
 * pages to the ViewPager. TopicBean wraps a SysEQSeted preset together with its selection status
 * and page number, and TopicAdapter binds each bean into an EQItemView sized to an equal share of
 * the screen width. The page to show is kept in selectPage, which swipes update and which a
 * rebuild changes only when the selected preset changes.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.v2ui.view.eq.EQItemView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class EQItemPagerView extends LinearLayout {
    private ArrayList<TopicBean> mTopicData;

    private ViewPager mViewPager;
    private DropIndicator mDropIndicator;
    private int rowNum;
    private int columnNum;
    private Context mContext;

    /**
     * The bean found selected during the last rebuild. It is compared by UUID, so a rebuild that
     * keeps the same preset selected leaves selectPage as it is.
     */
    private TopicBean curSelectBean;
    /**
     * Page shown after a rebuild. Swipes set it in onPageSelected, and initTypeViewPager sets it
     * when a newly selected bean is found; it starts at 0.
     */
    private int selectPage;
    private String selectUUID = "";

    public EQItemPagerView(Context context) {
        super(context);
        initData();
        initView(context);
    }

    public EQItemPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView(context);
    }

    public EQItemPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Also hides or shows the ViewPager itself, so the pager follows this view's visibility.
        mViewPager.setVisibility(visibility);
    }

    private void initData() {
        Log.e("EQTestLog", "重新创建了View " + selectPage);
        mTopicData = new ArrayList<>();
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_eqitempager, this);
        mViewPager = findViewById(R.id.topicViewPager);
        mDropIndicator = findViewById(R.id.circleIndicator);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembering the swiped-to page lets a later rebuild reopen that page when the
                // selection has not moved.
                selectPage = position;
                Log.e("EQTestLog", "滑动设置Page = " + selectPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must be called before anything is shown. Rows and columns must be positive because their
     * product is the page size, which is used as a divisor. The list is kept by reference, and the
     * selection status of its beans is rewritten in place.
     */
    public void configSubItem(int _rowNum, int _columnNum, String selectUUID, ArrayList<TopicBean> _topicDatas) {
        Log.e("EQTestLog", selectUUID + " 更新ListView = " + this);
        rowNum = _rowNum;
        columnNum = _columnNum;
        mTopicData  = _topicDatas;
        this.selectUUID = selectUUID;
        boolean hasSelect = false;
        // The non-short-circuit |= makes checkSelectStatus run on every bean, so stale status-2
        // marks are cleared as well as the match being found.
        for (TopicBean bean : _topicDatas) {
            hasSelect |= bean.checkSelectStatus(selectUUID);
        }

        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        // When no device is bound, or the device has no market EQ, and no UUID matched, the last
        // bean is marked selected (status 2); with a market EQ every bean stays at 0. For example,
        // three presets with no match give the third one status 2.
        if ((bind == null || !bind.isHasMarketEq()) && !hasSelect && mTopicData.size() > 0) {
            mTopicData.get(mTopicData.size() - 1).setSelectStatus(2);
        }
        initTypeViewPager();
    }



    public void showPage(int pageNum) {
        // Returns early when the pager is already on that page. Otherwise it flags a user change
        // on the indicator before moving the pager.
        if (mViewPager.getCurrentItem() == pageNum) {
            return;
        }

        if (mViewPager.getCurrentItem() != pageNum) {
            mDropIndicator.setUserChange(true);
            mViewPager.setCurrentItem(pageNum);
        }
    }

    public ArrayList<TopicBean> getmTopicData() {
        return mTopicData;
    }



    /**
     * 条目容器
     */
    public static class TopicBean {
        /**
         * Item kinds accepted by the constructors through the BeanType annotation.
         */
        public static final int BEANTYPE_MUSICEQ = 0;
        public static final int BEANTYPE_GAMEEQ = 1;
        public static final int BEANTYPE_ANCMODE = 2;

        public static final int BEANTYPE_VOICETYPE = 3;

        public static final int BEANTYPE_ANCSECNE = 4;

        public static final int BEANTYPE_ANCLAVEL = 5;

        /**
         * SOURCE retention means the annotation only lets lint check the arguments and does not
         * exist at run time.
         */
        @IntDef({BEANTYPE_MUSICEQ, BEANTYPE_GAMEEQ, BEANTYPE_ANCMODE, BEANTYPE_VOICETYPE, BEANTYPE_ANCSECNE, BEANTYPE_ANCLAVEL})
        @Retention(RetentionPolicy.SOURCE)
        public @interface BeanType {}

        private int type;

        private SysEQSeted sysEQSeted;
        private JSONObject voiceJson;
        private String alarmMsg;
        private int alarmTime;

        /**
         * In the shown code, 0 means not selected and 2 means selected; initTypeViewPager looks
         * for 2.
         */
        private int selectStatus;

        public int getSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(int selectStatus) {
            this.selectStatus = selectStatus;
        }

        /**
         * Sets this bean's status from a UUID comparison and returns true only on a match. When
         * the current device has a market EQ, the status is forced to 0 and false is returned, so
         * no built-in preset shows as selected. sysEQSeted must be non-null. A null uuid never
         * matches, because String.equals(null) is false.
         */
        public boolean checkSelectStatus(String uuid) {
            Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
            if (bind != null && bind.isHasMarketEq()) {
                this.selectStatus = 0;
                Log.d("EQTestLog", "选择了音效市场，" + uuid + "，" + sysEQSeted.getUUID());
                return false;
            }

            String uuidEr = sysEQSeted.getUUID();
            Log.w("EQTestLog","比对UUID："+uuid + "，" + uuidEr + "， " + sysEQSeted.getSaveIndex());
            if (uuidEr.equals(uuid)){
                this.selectStatus = 2;
                return true;
            }else {
                this.selectStatus = 0;
            }

            return false;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Page index this bean was last bound on, written by TopicAdapter.onBindViewHolder.
         */
        private int pageNum;

        public SysEQSeted getSysEQSeted() {
            return sysEQSeted;
        }

        public void setSysEQSeted(SysEQSeted sysEQSeted) {
            this.sysEQSeted = sysEQSeted;
        }

        /**
         * optString gives an empty string when the key is missing, and an empty string is also
         * returned when there is no voiceJson; the two getters below behave the same way.
         */
        public String getTryAudioURL(){
            if (voiceJson != null) {
                return this.voiceJson.optString("auditionUrl");
            }
            return "";
        }

        public String getCurrentlanuage(){
            if (voiceJson != null) {
                return this.voiceJson.optString("promptSign");
            }

            return "";
        }

        public String getVoiceFramworkUrl(){
            if (voiceJson != null) {
                return this.voiceJson.optString("url");
            }

            return "";
        }

        public JSONObject getVoiceJson() {
            return voiceJson;
        }

        public void setVoiceJson(JSONObject voiceJson) {
            this.voiceJson = voiceJson;
        }

        /**
         * type is kept apart from the preset; getBeanType reads the preset, not this field.
         */
        public TopicBean(SysEQSeted sysEQSeted, @BeanType int _type) {
            this.sysEQSeted = sysEQSeted;
            type = _type;
        }

        public TopicBean(SysEQSeted sysEQSeted, String _alarmMsg, int _alarmTime, @BeanType int _type) {
            this.sysEQSeted = sysEQSeted;
            alarmMsg = _alarmMsg;
            alarmTime = _alarmTime;
            type = _type;
        }

        /**
         * Comes from the wrapped preset, so it can differ from the type passed to the constructor
         * and returned by getType.
         */
        public int getBeanType() {
            return sysEQSeted.getBeanType();
        }

        public String getTitle() {
            return sysEQSeted.getName();
        }

        public void setTitle(String _title) {
            sysEQSeted.setName(_title);
        }

        /**
         * 获取选中图标
         */
        public String getSelectImg() {
            return sysEQSeted.getCheckImage();
        }

        public String getNormalImg() {
            return sysEQSeted.getDefaultImage();
        }

        public int getCmdID() {
            return sysEQSeted.getIndex();
        }

        public String getAlarmMsg() {
            return alarmMsg;
        }

        public int getAlarmTime() {
            return alarmTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public byte[] getEqDatas() {
            return sysEQSeted.getGainRealArray();
        }

        public String getUUIDString() {
            return sysEQSeted.getUUID();
        }


        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;

            if (obj == null || getClass() != obj.getClass()) return false;

            TopicBean bean = (TopicBean) obj;
            // Beans are equal when their presets share a UUID. initTypeViewPager relies on this to
            // tell whether the selection has changed.
            return this.sysEQSeted.getUUID().equals(bean.sysEQSeted.getUUID());
        }

        @Override
        public int hashCode() {
            return Objects.hash(sysEQSeted);
        }
    }

    /*
     * @Description 条目Item点击回调
     */
    public interface OnItemClickListener {
        //条目项点击
        void onTopicItemClick(EQItemPagerView.TopicBean topicBean);
    }

    /*
     * @Description 用于显示ViewPager每页的RecycleView容器
     */
    public static class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
        private List<TopicBean> mData;
        private Context mContext;
        private int pageNumber;
        /**
         * The default of 5 is replaced by the host's column count before the adapter is attached.
         */
        private int columnCount = 5;

        public TopicAdapter(Context context, List<TopicBean> data) {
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
            return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eqitempager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
            //设置item数据
            TopicBean topicBean = mData.get(position);
            if (topicBean == null) return;

            // Stamps the current page index on the bean at bind time, so the bean carries it into
            // the item view.
            topicBean.setPageNum(pageNumber);
            holder.setTopicBean(topicBean);

            // The cast holds because every page RecyclerView uses a GridLayoutManager. The width
            // is the screen width split evenly by columns; for example, 1080 px over 4 columns
            // gives 270 px per item.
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
            public EQItemView eqInfoItemView;

            public TopicViewHolder(View itemView) {
                super(itemView);
                eqInfoItemView = itemView.findViewById(R.id.eqinfo_view);
            }

            public void setTopicBean(TopicBean topicBean) {
                eqInfoItemView.setTopicBean(topicBean);
            }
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
            // Pages are built once per rebuild and only detached here, so the same RecyclerView is
            // re-added when its page comes back.
            container.removeView(mList.get(position));
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The RecyclerView itself serves as the page key, which matches the identity check in
            // isViewFromObject.
            container.addView(mList.get(position));
            return mList.get(position);
        }
    }

    /**
     * 按行数和列数分页生成条目，并定位到选中条目所在页
     */
    private void initTypeViewPager() {
        // Items per page. The page count is a ceiling division: 7 items with 2 rows of 3 give (7 +
        // 5) / 6 = 2 pages, the second holding only item 6. An empty list gives 0 pages.
        int teachCount = columnNum * rowNum;

        //根据条目总数和每页条目数设置ViewPager页数
        int pageCount = (mTopicData.size() + teachCount - 1) / teachCount;
        //生成每页展示的条目集合添加到RecycleView容器并加入适配器
        final ArrayList<RecyclerView> mList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) { //创建一页
            RecyclerView recyclerView = new RecyclerView(mContext);
            // Vertical scrolling is turned off, so each grid stays within the fixed pager height
            // set below.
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
            if (endIndex > mTopicData.size()) endIndex = mTopicData.size();

            // Copied so that each page's adapter holds its own list rather than a view into
            // mTopicData.
            ArrayList<TopicBean> showData = new ArrayList<>(mTopicData.subList(startIndex, endIndex));

            // Only the first bean with status 2 on a page counts. selectPage moves to this page
            // only when that bean's UUID differs from the last selected one, so a swipe made since
            // then survives a rebuild with the same selection.
            for (TopicBean bean: showData) {
                if (bean.selectStatus == 2) {
                    if (!bean.equals(curSelectBean)) {
                        selectPage = i;
                        curSelectBean = bean;
                        Log.e("EQTestLog","设置curSelectPage = " + selectPage);
                    }
                    break;
                }
            }

            TopicAdapter topicAdapter = new TopicAdapter(mContext, showData);
            topicAdapter.columnCount = columnNum;
            topicAdapter.setPageNumber(i);
            recyclerView.setAdapter(topicAdapter);
            mList.add(recyclerView);
        }

        // The indicator gets the start page and the count before the pager has its adapter. It is
        // hidden when there is at most one page.
        mDropIndicator.setTabNum(selectPage, pageCount);
        if (pageCount <= 1) {
            mDropIndicator.setVisibility(View.GONE);
        } else {
            mDropIndicator.setVisibility(View.VISIBLE);
        }
        HomeTopicPagerAdapter teachPagerAdapter = new HomeTopicPagerAdapter(mList);
        mViewPager.setAdapter(teachPagerAdapter);

        // Each grid row is 110 dp tall. The pager is rowNum rows high once the items exceed one
        // row, and one row high otherwise. With 3 columns and 2 rows, 3 items give 110 dp and 4
        // items give 220 dp.
        int oneHeight = dp2px(mContext, 110);

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                mTopicData.size() > columnNum ? oneHeight * rowNum : oneHeight);
        mViewPager.setLayoutParams(layoutParam);

        // Keeps every page attached while swiping. With one page or none, the limit passed is 0 or
        // -1, which ViewPager raises to its default of 1.
        mViewPager.setOffscreenPageLimit(pageCount - 1);

        Log.e("EQTestLog","use curSelectPage = " + selectPage);
        // Opens the page holding a newly selected preset, or else the page the user last swiped
        // to.
        mViewPager.setCurrentItem(selectPage);

        mDropIndicator.setViewPager(mViewPager);
    }

    /*
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // Converts dp to px using the display density and truncates the result; for example, 110
        // dp at density 2.0 gives 220 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
