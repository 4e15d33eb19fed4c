/*
 * Shows a titled, paged grid of options built from a JSON object and keeps the highlighted option
 * in step with the value stored for the current device. setContentJson reads name, cmdid and
 * subItem, then initTypeViewPager splits the sub-items into pages of rowNum × columnNum cells.
 * Each page is a non-scrolling grid RecyclerView inside a ViewPager with a circle indicator.
 * Tapping a cell sends its index for curCMD to the device, stores it, and posts
 * EVENT_SINGLEVALUE_CHANGE. Every attached instance whose curCMD matches the event then rebuilds
 * its pages, and each cell highlights itself if the stored value equals its index.
 */
package com.renmeza.earphonesetup.v2ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ViewModeitemSelectBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.view.itempage.ItemPagerMarketView
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ModeItemSelectView : ConstraintLayout {

    /**
     * Assigned in initView, which every constructor calls, so it is ready before setContentJson
     * runs.
     */
    lateinit var binding: ViewModeitemSelectBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // ConstraintLayout.
        binding = ViewModeitemSelectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * VIEW 依附到窗口上时会调用方法
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows attachment to the window, so only views that are on screen receive
        // change events.
        EventBus.getDefault().register(this)
    }

    /**
     * 移除VIEW时会调用这个方法
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageReceive(eventBusMessage: EventBusMessage) {
        when (eventBusMessage.code) {
            // The event's value is compared with curCMD, so views for other commands ignore the
            // change.
            EventBusMessage.EVENT_SINGLEVALUE_CHANGE -> if (eventBusMessage.value.toInt() == curCMD) {
                // The current page is saved because initTypeViewPager installs a new adapter,
                // which starts again from the first page. It is restored afterwards without
                // animation.
                val currentPage = binding.topicViewPager.currentItem
                val adapter = binding.topicViewPager.adapter
                adapter?.notifyDataSetChanged()
                initTypeViewPager()
                binding.topicViewPager.setCurrentItem(currentPage, false)
            }
        }
    }

    /**
     * Holds the subItem objects in their original order. setContentJson clears and refills it, and
     * initTypeViewPager reads it.
     */
    private val mTopicData = java.util.ArrayList<JSONObject>()
    var curCMD = -1

    fun setContentJson(content: JSONObject) {
        binding.titleTextview.text = content.optString("name")
        mTopicData.clear()
        // Stays -1 when the JSON has no cmdid.
        curCMD = content.optInt("cmdid", -1)
        val jsonArray: JSONArray? = content.optJSONArray("subItem")
        // A missing subItem array gives length 0, which leaves the grid with no pages.
        val arrayLength: Int = jsonArray?.length() ?: 0
        for (i in 0 until arrayLength) {
            mTopicData.add(content.optJSONArray("subItem").optJSONObject(i))
        }
        initTypeViewPager()
    }

    /**
     * With rowNum 1 and columnNum 4, each page holds 4 cells.
     */
    private var rowNum = 1

    //一行几项
    private var columnNum = 4

    private fun initTypeViewPager() {
        val itemNum = rowNum * columnNum

        // Rounds up: 10 items with 4 per page give 2 full pages plus 1 more for the remaining 2,
        // so 3 pages. With 0 items there are 0 pages and the indicator is hidden.
        var typePagerNum = mTopicData.size / itemNum
        if (mTopicData.size % itemNum > 0) {
            typePagerNum++
        }
        binding.circleIndicator.setTabNum(typePagerNum)
        if (typePagerNum <= 1) {
            binding.circleIndicator.visibility = View.GONE
        } else {
            binding.circleIndicator.visibility = View.VISIBLE
        }
        val views = java.util.ArrayList<RecyclerView>()
        var i = 0
        var j = 0
        // Page i covers items from i × itemNum up to j, and j is capped at the list size. With 10
        // items, page 2 covers items 8 and 9.
        while (i < typePagerNum) {

            val recyclerView =
                RecyclerView(context)

            // Vertical scrolling is turned off, so a page shows only the cells that fit in the
            // pager's height.
            recyclerView.setLayoutManager(object : GridLayoutManager(context, columnNum) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            j = if (i * itemNum + itemNum > mTopicData.size) mTopicData.size else i * itemNum + itemNum
            val topicDatas: List<JSONObject> =
                java.util.ArrayList(mTopicData.subList(i * itemNum, j))
            val adapter = TopicAdapter(context, topicDatas)
            adapter.columnCount = columnNum
            adapter.pageNumber = i
            recyclerView.setAdapter(adapter)
            views.add(recyclerView)
            i++
        }
        val adapter = HomeTopicPagerAdapter(views)
        binding.topicViewPager.setAdapter(adapter)
        var viewPagerHeight =
            ItemPagerMarketView.dp2px(context,110f)
        val layoutParams = binding.topicViewPager.getLayoutParams()
        // The height is 110dp times rowNum when there are more items than columns, and 110dp
        // otherwise. With rowNum 1, both cases give 110dp.
        layoutParams.height =
            if (mTopicData.size > columnNum) viewPagerHeight * rowNum else viewPagerHeight
        binding.topicViewPager.setLayoutParams(layoutParams)
        // Keeps every page as an offscreen page, so the prebuilt RecyclerViews are not destroyed
        // when the user swipes.
        binding.topicViewPager.setOffscreenPageLimit(typePagerNum - 1)
        binding.circleIndicator.setViewPager(binding.topicViewPager)
    }

    /**
     * An inner class, so it can read the enclosing view's curCMD and context.
     */
    inner class TopicViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var pagerItemView: PagerItemView

        init {
            pagerItemView = itemview.findViewById<PagerItemView>(R.id.pageritem_view)
        }

        /**
         * Builds the cell from name, img and imgcheck. The cell's tag is the item's index, or 0
         * when there is no JSON object.
         */
        fun setJSONObject(jsonObject: JSONObject?) {
            val itembean = PagerItemBean()
            itembean.setShowTitle(jsonObject?.optString("name"))
            itembean.setNormalImg(jsonObject?.optString("img"))
            itembean.setCheckImg(jsonObject?.optString("imgcheck"))
            itembean.setTag(jsonObject?.optInt("index") ?: 0)
            pagerItemView.setTopicBean(itembean)
            val pagerItemListener: PagerItemView.OnPagerItemListener =
                object : PagerItemView.OnPagerItemListener {
                    // Sends the value to the device, stores it under the device's key, and then
                    // broadcasts. Nothing happens when there is no current device. The highlight
                    // changes through the rebuild that the event triggers, not here.
                    override fun onItemClick(clickType: Int, topicBean: PagerItemBean?) {
                        val device = EarphoneListManager.getInstance().curDevice
                        device?.let {
                            QCYConnectManager.getInstance(context)
                                .setSingleValue(it.bleMac, curCMD, topicBean?.tag!!)
                            QCYConnectManager.getInstance(context)
                                .putSingleKVValue(it.bleMac, curCMD, topicBean?.tag!!)
                            EventBus.getDefault().post(
                                EventBusMessage(
                                    EventBusMessage.EVENT_SINGLEVALUE_CHANGE,
                                    device?.mac,
                                    curCMD,
                                    topicBean?.tag!!
                                )
                            )
                        }

                    }

                    override fun onViewSelected(position: Int, topicBean: PagerItemBean?) {
                    }

                    override fun onItemLongClick(clickType: Int, topicBean: PagerItemBean?) {
                    }

                }
            pagerItemView.setListener(pagerItemListener)

            val device = EarphoneListManager.getInstance().curDevice
            device?.let {
                // The key combines the device's bleMac and the command; for curCMD 5 it ends in
                // "_SINGLEVALUE_5".
                val key: String =
                    String.format("%s_SINGLEVALUE_%d", it.bleMac, curCMD)
                val singleKVValue: Int = QCYConnectManager.getInstance(context).getSingleKVValue(key)
                // The stored value decides the highlight. With no current device, neither selected
                // nor disSelected is called.
                if (jsonObject != null && singleKVValue == jsonObject.optInt("index"))
                    pagerItemView.selected()
                else pagerItemView.disSelected()
            }
        }
    }

    /**
     * Serves the prebuilt RecyclerViews as pages. instantiateItem returns the view itself, so
     * isViewFromObject can compare by identity.
     */
    class HomeTopicPagerAdapter(private val mList: java.util.ArrayList<RecyclerView>) :
        PagerAdapter() {
        override fun getCount(): Int {
            return if (mList.isEmpty()) 0 else mList.size
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            container.removeView(mList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = mList[position]
            container.addView(v)
            return mList[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    interface OnItemClickListener {
        fun onTopicItemClick(position: Int, itemObj: JSONObject?)
    }

    /**
     * An inner class, so that onCreateViewHolder can create the inner TopicViewHolder.
     */
    inner class TopicAdapter(private val mContext: Context, private val mData: List<JSONObject?>) :
        RecyclerView.Adapter<TopicViewHolder>() {
        var onSubItemClickListener: OnItemClickListener? = null

        fun setOnItemClickListener(listener: OnItemClickListener?) {
            onSubItemClickListener = listener
        }

        var pageNumber = 0

        /**
         * initTypeViewPager overwrites this default with columnNum.
         */
        var columnCount = 5

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.itemview_pageritem, parent, false)
            return TopicViewHolder(view)
        }

        override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
            try {
                // A null entry returns before the width is set, so that cell keeps the layout
                // params of its inflated view.
                val jsonObject: JSONObject = mData[position] ?: return
                // This writes into the JSONObject shared with mTopicData, so the entry keeps its
                // pageNumber key.
                jsonObject.put("pageNumber", pageNumber)
                holder.setJSONObject(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val layoutParams: ViewGroup.LayoutParams =
                holder.itemView.getLayoutParams()
            // The cast holds because every page's RecyclerView uses a GridLayoutManager.
            val manager: GridLayoutManager.LayoutParams =
                layoutParams as GridLayoutManager.LayoutParams
            // Each cell is the screen width divided by the column count; for example, 1080px
            // across 4 columns gives 270px.
            manager.width = mContext.resources.displayMetrics.widthPixels / columnCount
            holder.itemView.setLayoutParams(manager)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

    }
}
