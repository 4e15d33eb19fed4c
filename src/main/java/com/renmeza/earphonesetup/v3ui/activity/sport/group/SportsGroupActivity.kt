/*
 * Shows two lists of sports on one screen and lets the user edit which sports they have chosen or
 * start one. The user's chosen sports sit in a three-column grid, and the default sports, grouped
 * by category, sit in a vertical list that is linked to a tab row. A long press turns on edit mode
 * for both lists. While editing, taps move sports between the two lists and drags reorder the
 * grid, and tapping Complete renumbers the grid and saves it through the view model if anything
 * changed. Outside edit mode, a tap starts that sport, subject to a time guard, a battery check
 * and a location permission step.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport.group

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActSportsGroupBinding
import com.renmeza.earphonesetup.http.res.DefSports
import com.renmeza.earphonesetup.http.res.SportsGroupVO
import com.renmeza.earphonesetup.http.res.SportsTypes
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.earphonesetup.v3ui.activity.sport.group.adapter.DefSports2Adapter
import com.renmeza.earphonesetup.v3ui.activity.sport.group.adapter.UserSportsAdapter
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.utils.checkLocationExplain
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.earphonesetup.view.LowBatteryDialog

/**
 * Edit state is kept in fields shared by listeners on both adapters, so a change made in one list
 * is seen by handlers of the other.
 */
class SportsGroupActivity :
    CYDataBindingBaseActivity<ActSportsGroupBinding, SportsGroupVM>(R.layout.act_sports_group) {
    /**
     * moveToPosition and onScrolled read visible positions from this manager, so it must stay the
     * layout manager of rvDefSports.
     */
    private val lineManager = LinearLayoutManager(this)
    private val gridManager = GridLayoutManager(this, 3)
    private var mSportsGroup: SportsGroupVO? = null
    private var userSportsAdapter: UserSportsAdapter? = null
    private var defSports2Adapter: DefSports2Adapter? = null
    /**
     * Decides whether item taps edit the lists or start a sport.
     */
    private var mIsEditor = false
    /**
     * Marks the grid as changed by a drag, removal or addition, so that Complete saves it only
     * then.
     */
    private var isNestChildData = false
    private var mLowBatteryDialog: LowBatteryDialog? = null
    override fun initParam() {
        // If the extra is missing this is null, and initData then builds neither list.
        mSportsGroup = intent.getSerializableExtra("data") as SportsGroupVO?
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .statusBarColor(com.evterio.mvvmlibs.R.color.white)
            .init()
    }

    override fun initListener() {

        // Leaves edit mode: swaps Complete back to the close button and turns off dragging.
        mBinding.tvComplete.setOnClickListener {
            mIsEditor= false
        mBinding.tvComplete.visibility = View.GONE
        mBinding.imageClose.visibility = View.VISIBLE

        defSports2Adapter?.setEditMode(false)
        userSportsAdapter?.let {
            it.draggableModule.isDragEnabled = false
            it.setEditMode(false)
            // Writes sort as 0..n-1 in the grid's current order; after moving the third of three
            // items to the front, the items get sort values 0, 1 and 2 in their new order.
            if (isNestChildData) {
                var i = 0
                for (sortsTypes in it.data) {
                    sortsTypes.sort = i++
                }
                mViewModel.addUserSports(it.data)
            }
            // Cleared so that the next Complete without new changes saves nothing.
            isNestChildData = false
        }
        }

        mBinding.imageClose.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

        mSportsGroup?.let {
            // Each list is built only when its data is non-empty.
            if (it.usersports.isNotEmpty()) {
                setUserSportList(it.usersports)
            }
            if (it.defSports != null && it.defSports.isNotEmpty()) {
                setDefSportsList(it.defSports)
            }
        }
    }

    private fun setUserSportList(userSports: List<SportsTypes>) {
        mBinding.rvUserSports.layoutManager = gridManager
        // Adds 6 dp of spacing on each side of every grid cell.
        val dg = BaseDecoration(
            DimenUtil.dp2px(this, 6f),
            DimenUtil.dp2px(this, 6f),
            DimenUtil.dp2px(this, 6f),
            DimenUtil.dp2px(this, 6f)
        )
        mBinding.rvUserSports.addItemDecoration(dg)
        // The first call creates the adapter and wires its listeners; later calls only replace its
        // data.
        if (userSportsAdapter == null) {
            userSportsAdapter = UserSportsAdapter(userSports)
            mBinding.rvUserSports.adapter = userSportsAdapter
            // Turns on edit mode for both lists and enables dragging; returning true consumes the
            // press.
            userSportsAdapter!!.setOnItemLongClickListener { adapter, view, position ->
                userSportsAdapter!!.draggableModule.isDragEnabled = true
                userSportsAdapter!!.setEditMode(true)
                defSports2Adapter?.setEditMode(true)
                mIsEditor=true
                mBinding.tvComplete.visibility = View.VISIBLE
                mBinding.imageClose.visibility = View.GONE
                true

            }
            userSportsAdapter!!.draggableModule.setOnItemDragListener(object :
                OnItemDragListener {
                // Fades the dragged cell from white to light gray, and onItemDragEnd fades it
                // back, each over 300 ms.
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    val originalColor = Color.rgb(245, 245, 245)
                    dragAnimator(viewHolder as BaseViewHolder, Color.WHITE, originalColor)
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {

                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    val originalColor = Color.rgb(245, 245, 245)
                    dragAnimator(viewHolder as BaseViewHolder, originalColor, Color.WHITE)
                    // Any finished drag counts as a change, even one that leaves the order
                    // unchanged.
                    isNestChildData=true
                }

            })

            userSportsAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (mIsEditor){
                    // A removal happens only while more than six items remain, so taps cannot
                    // shrink the grid below six; with 7 items one tap leaves 6 and later taps are
                    // ignored.
                    if (adapter.data.size>6){
                        val sportsTypes= adapter.data[position] as  SportsTypes
                        userSportsAdapter!!.remove(sportsTypes)
                        // Puts the removed sport back into each default group with the same
                        // groupingId, creating that group's list if it has none.
                        for (sports in defSports2Adapter?.data.orEmpty()){
                            if (sports.groupingId==sportsTypes.groupingId){
                                if (sports.sportTypes==null){
                                    val list= mutableListOf<SportsTypes>()
                                    list.add(sportsTypes)
                                    sports.sportTypes=list
                                }else{
                                    (sports.sportTypes as MutableList<SportsTypes>?)?.add(sportsTypes)
                                }
                               defSports2Adapter!!.notifyDataSetChanged()
                            }
                        }

                        isNestChildData=true
                    }
                }else{
                    // Outside edit mode a tap starts the sport.
                    startSports(adapter.data[position] as SportsTypes)
                }

            }
        } else {
            userSportsAdapter!!.setNewInstance(userSports.toMutableList())
        }

    }

    private fun dragAnimator(viewHolder: BaseViewHolder, origin: Int, target: Int) {
        // ofArgb blends each colour channel separately, which gives a smooth colour fade.
        val valueAnimator = ValueAnimator.ofArgb(origin, target)
        valueAnimator.addUpdateListener {
            viewHolder.itemView.setBackgroundColor(it.animatedValue as Int)
        }
        valueAnimator.duration = 300
        valueAnimator.start()

    }

    //记录上一次第一个可见项的位置
    private var lastPos = 0
    /**
     * True only after the user drags the list by hand; a tab tap sets it false so that its own
     * scroll does not move the tab indicator back.
     */
    private var isRecyclerScroll = false

    //记录目标项位置
    private var scrollToPosition = 0

    /**
     * Set when the target lies below the visible range; the next scroll state change then runs a
     * second pass that aligns the target to the top.
     */
    private var canScroll = false
    private fun setDefSportsList(defSports: List<DefSports>?) {
        val fragmentList = mutableListOf<DefSports>()
        for (sport in defSports!!) {
            // One tab per default group, in list order, so a tab index equals the group's position
            // in rvDefSports.
            val tab = mBinding.tabLayout.newTab()
            tab.text = sport.name
            mBinding.tabLayout.addTab(tab)
            fragmentList.add(sport)
        }

        mBinding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            // Collapses the app bar and then scrolls the list to the chosen group.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 处理Tab被选中的逻辑

                mBinding.appBarLayout.setExpanded(false)

                val i = tab.position
                isRecyclerScroll = false
                moveToPosition(mBinding.rvDefSports, i)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Tab未被选中的逻辑（可选）
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Tab再次被选中的逻辑（可选）
            }
        })

        mBinding.rvDefSports.setOnTouchListener { v, event ->
            Logs.d("setOnTouchListener ${event.action}")
            if (event.action == MotionEvent.ACTION_MOVE) {
                isRecyclerScroll = true
            }
            // Returning false lets the RecyclerView still handle the touch and scroll normally.
            false
        }

        mBinding.rvDefSports.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logs.d("addOnScrollListener onScrollStateChanged $newState")
                //接着判断是否可以滚动
                if (canScroll) {
                    // Cleared before the second call so that the second pass does not repeat
                    // itself.
                    canScroll = false
                    moveToPosition(recyclerView, scrollToPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)

                Logs.d("addOnScrollListener onScrolled $dx == $dy")
                if (isRecyclerScroll){

                    // The tab indicator follows the first visible group and is updated only when
                    // that position changes.
                    val firstItemPosition = lineManager.findFirstVisibleItemPosition()

                    if (lastPos!=firstItemPosition){
                        mBinding.tabLayout.setScrollPosition(firstItemPosition,0f,true)
                    }
                    lastPos=firstItemPosition
                }

            }

        })

        mBinding.rvDefSports.layoutManager = lineManager


        if (defSports2Adapter == null) {
            mBinding.rvDefSports.setNestedScrollingEnabled(true)
            // The adapter receives the screen height left below the status bar and a 96 dp strip.
            defSports2Adapter = DefSports2Adapter(defSports,getLastHeight())
            mBinding.rvDefSports.adapter = defSports2Adapter
            defSports2Adapter!!.setOnMyItemLongClickListener(object :DefSports2Adapter.OnMyItemLongClickListener{
                override fun onItemClickListener() {
               // A long press here turns on edit mode only when the grid exists; dragging stays
               // off until the grid itself is long-pressed.
               userSportsAdapter?.let {
                   it.setEditMode(true)
                   mIsEditor=true
                   mBinding.tvComplete.visibility = View.VISIBLE
                   mBinding.imageClose.visibility = View.GONE
               }
                }

            })

            defSports2Adapter!!.setOnNestChildClickListener(object : DefSports2Adapter.OnNestChildClickListener{
                override fun onItemClickListener( pos: Int, childData: SportsTypes) {
                    if (mIsEditor){
                        // In edit mode a tapped child is added to the end of the grid.
                        userSportsAdapter!!.addData(userSportsAdapter!!.itemCount,childData)
                        isNestChildData=true
                    }else{
                        startSports(childData)
                    }
                }

            })
        }
    }

    /**
     * Scrolls the default list so that the group at position lands near the top. With first=2,
     * last=5 and position=4, child index 2 is scrolled by its top minus 20 px. With position=8,
     * smoothScrollToPosition brings it into view, and canScroll causes this method to run again
     * once scrolling changes state.
     */
    private fun moveToPosition(rv: RecyclerView, position: Int) {
        //用两个变量记录第一个和最后一个可见项
        val firstItem: Int = lineManager.findFirstVisibleItemPosition()
        val lastItem: Int = lineManager.findLastVisibleItemPosition()
        if (position < firstItem) {
            //目标项在第一个可见项之前，直接滚动到目标位置
            rv.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            //目标项在可见范围内，按其距顶部的距离滚动
            val movePosition = position - firstItem
            //从零开始的，表示到目标项距离最上面的间距
            val top = rv.getChildAt(movePosition).top
            //相对当前位置移动
            rv.smoothScrollBy(0, top - 20)
        } else {
            //目标项在最后一个可见项之后，先调用smoothScrollToPosition将position移到屏幕上，
            //滑动停止后再调用此方法使position移动到屏幕顶部
            rv.smoothScrollToPosition(position)
            //记录目标项位置
            scrollToPosition = position
            //当前项在最后一个可见项的后面
            canScroll = true
        }
    }

    /**
     * Example: a 2400 px screen with an 80 px status bar at 3x density gives 2400 − 80 − 288 =
     * 2032 px. Navigation bar visibility is only logged and is not used.
     */
    private fun getLastHeight(): Int {
        val screenHeight = ScreenUtils.getScreenHeight();
        val statusHeight = BarUtils.getStatusBarHeight()

        Logs.d("lastHeight ${BarUtils.isNavBarVisible(this)}")
        return screenHeight - statusHeight - ConvertUtils.dp2px(96f)
    }

    /**
     * Updated on every call, accepted or not, so any tap within 2 s of the previous tap is
     * ignored; taps at 0 s, 1.5 s and 3 s start a sport only at 0 s.
     */
    var lastClickStartSports: Long = 0
    private fun startSports(sportType: SportsTypes?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickStartSports >= 2000 && sportType != null) {
            // At 12 or below, the low battery dialog replaces the start.
            if (QCYWatchManager.getInstance().watchBattery <= 12) {
                showLowBatteryDialog()
                return
            }


            // GPS sports start only after location permission is granted; if it is denied, nothing
            // happens.
            if (SportUtil.isGPSSport(
                    sportType
                )
            ) {//gps准备定位
                checkLocationExplain(
                    resources.getString(R.string.txt_location_tip),
                    object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            SportManager.getInstance().startSport(this@SportsGroupActivity, sportType, this@SportsGroupActivity)
                        }
                        override fun onDenied() {}
                    }
                )
            } else {
                SportManager.getInstance().startSport(this, sportType, this@SportsGroupActivity)
            }
        }
        lastClickStartSports = currentTimeMillis

    }

    /**
     * Dismisses any open dialog first, so that only one dialog is held at a time.
     */
    private fun showLowBatteryDialog() {
        dismissLowBatteryDialog()
        mLowBatteryDialog = LowBatteryDialog(this, null)
        mLowBatteryDialog!!.show()
    }

    private fun dismissLowBatteryDialog() {
        if (mLowBatteryDialog != null) {
            mLowBatteryDialog!!.dismiss()
            mLowBatteryDialog = null
        }
    }

}
