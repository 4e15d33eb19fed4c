/*
 * Shows two lists for editing a watch's primary menu. One holds the entries shown now, which can
 * be reordered by drag and removed. The other holds the supported entries not shown, which can be
 * added. Both adapters are built on the view model's own lists. Clicks on a row's delete or add
 * icon go to MenuVM, which moves the entry and posts both lists back through the observed events.
 * The save button sends the shown list to the watch through MenuVM.setMenuPage.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.memu

import android.animation.ValueAnimator
import android.graphics.Color
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityMemuBinding
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.earphonesetup.v3ui.adapter.UnUsedMemuDragAdapter
import com.renmeza.earphonesetup.v3ui.adapter.UsedMemuDragAdapter
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.manager.ToastManager

class MenuActivity : CYDataBindingBaseActivity<ActivityMemuBinding, MenuVM>(R.layout.activity_memu) {
    private lateinit var usedMemuDragAdapter: UsedMemuDragAdapter
    private lateinit var unUsedMemuDragAdapter: UnUsedMemuDragAdapter

    /**
     * Sets layout managers, 1 dp item spacing and titles, then assigns both lateinit adapters
     * before the menu request is issued.
     */
    override fun initData() {
        mBinding.usedRecylerview.layoutManager = LinearLayoutManager(this)
        val margin = DimenUtil.dp2px(this, 1f)
        val verSpace = DimenUtil.dp2px(this, 1f)
        // Each recycler gets its own BaseDecoration instance built from the same 1 dp values.
        val decoration = BaseDecoration(0, margin, 0, verSpace)
        mBinding.usedRecylerview.addItemDecoration(decoration)

        mBinding.unusedRecylerview.layoutManager = LinearLayoutManager(this)
        val decoration1 = BaseDecoration(0, margin, 0, verSpace)
        mBinding.unusedRecylerview.addItemDecoration(decoration1)

        mBinding.titleLayout.titleTv.text = resources.getString(R.string.watch_primary_menu_editing)
        mBinding.titleLayout.rightTv.text = resources.getString(R.string.save)
        initUsedRv()
        initUnUsedRv()
        // The request is asynchronous: the current and supported lists arrive later through
        // usedMemuListEvent and unusedMemuListEvent.
        mViewModel.getUsedMemuList_2()
    }

    override fun initListener() {
        super.initListener()
        mBinding.titleLayout.backImg.setOnClickListener {
            finish()
        }
        mBinding.titleLayout.rightTv.setOnClickListener {
            // Sends the shown entries in the current order of usedMemuList, and the toast is shown
            // straight after the call returns.
            mViewModel.setMenuPage()
            ToastManager.show(this,getString(R.string.watch_tip_setsuccess))
        }
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // Each event carries the view model's own list, so setList refreshes the adapter from the
        // list that the add and remove actions just changed.
        observe(mViewModel.usedMemuListEvent) {
            usedMemuDragAdapter.setList(it)
        }
        observe(mViewModel.unusedMemuListEvent) {
            unUsedMemuDragAdapter.setList(it)
        }
    }

    private fun initUsedRv() {
        // Dragging only highlights the row: its background fades from white to light gray (245,
        // 245, 245) at start and back to white at end, while moving only logs.
        val listener = object : OnItemDragListener {
            override fun onItemDragStart(
                viewHolder: RecyclerView.ViewHolder, pos: Int
            ) {
                Log.e("ManageWatchCardActivity", "drag start--pos:" + pos)
                val color = Color.rgb(245, 245, 245)
                dragAnimator(viewHolder, Color.WHITE, color)
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int
            ) {
                Log.e("ManageWatchCardActivity", "move from: " + source.adapterPosition + " to: " + target.adapterPosition)
            }

            override fun onItemDragEnd(
                viewHolder: RecyclerView.ViewHolder, pos: Int
            ) {
                Log.e("ManageWatchCardActivity", "drag end--pos:" + pos)
                val color = Color.rgb(245, 245, 245)
                dragAnimator(viewHolder, color, Color.WHITE)
            }
        }
        // Only the shown list is draggable, and swipe is off in both lists.
        usedMemuDragAdapter = UsedMemuDragAdapter(mViewModel.usedMemuList).apply {
            draggableModule.isSwipeEnabled = false
            draggableModule.isDragEnabled = true
            draggableModule.setOnItemDragListener(listener)
        }
        mBinding.usedRecylerview.adapter = usedMemuDragAdapter
        // The clicked row's position indexes usedMemuList in MenuVM.removeUsed, which appends that
        // entry to the end of the unused list.
        usedMemuDragAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete_iv -> {
                    mViewModel.removeUsed(position)
                }
            }
        }
    }

    private fun initUnUsedRv() {
        // Drag is off here, so entries leave this list only through the add icon.
        unUsedMemuDragAdapter = UnUsedMemuDragAdapter(mViewModel.unusedMemuList).apply {
            draggableModule.isSwipeEnabled = false
            draggableModule.isDragEnabled = false
        }
        mBinding.unusedRecylerview.adapter = unUsedMemuDragAdapter
        unUsedMemuDragAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.add_iv -> {
                    // MenuVM.addUsed appends the chosen entry at the end of the shown list.
                    mViewModel.addUsed(position)
                }
            }
        }
    }

    /**
     * Each call starts its own 300 ms animator, which writes the interpolated ARGB color into the
     * row's background on every frame.
     */
    private fun dragAnimator(viewHolder: RecyclerView.ViewHolder, startColor: Int, endColor: Int) {
        val valueAnimator = ValueAnimator.ofArgb(startColor, endColor)
        valueAnimator.addUpdateListener { animation ->
            viewHolder.itemView.setBackgroundColor(animation.animatedValue as Int)
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }
}
