/*
 * Shows each DefSports group as a titled card holding a three-column grid of its sport types, with
 * a fresh UserSportsAdapter built at every bind. The outer isEdit flag is copied into each nested
 * adapter, so a long press on any nested item turns edit mode on for every group through
 * setEditMode. Clicks on nested items go to the registered OnNestChildClickListener, and in edit
 * mode the item is first removed from the nested list. When there is more than one group, the last
 * card's height is set to lastHeight.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport.group.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.http.res.DefSports
import com.renmeza.earphonesetup.http.res.SportsTypes
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration

class DefSports2Adapter(data: List<DefSports>, private val lastHeight : Int) :
    BaseQuickAdapter<DefSports, BaseViewHolder>(R.layout.item_def_sport_group, data as MutableList<DefSports>) {

    var isEdit = false
    private var mOnMyItemLongClickListener: OnMyItemLongClickListener?= null
    private var mOnNestChildClickListener : OnNestChildClickListener?= null

    override fun convert(helper: BaseViewHolder, item: DefSports) {
        helper.setText(R.id.tv_title,item.name)

        val rvUserSports = helper.getView<RecyclerView>(R.id.rv_user_sports)
        rvUserSports.layoutManager = GridLayoutManager(context,3)

        val space = DimenUtil.dp2px(context, 6f)
        val decoration = BaseDecoration(DimenUtil.dp2px(context, 6f), space, DimenUtil.dp2px(context, 6f), space)
        // The view holder is recycled, so this check stops a new 6dp spacing decoration from
        // stacking up on each rebind.
        if (rvUserSports.itemDecorationCount == 0){
            rvUserSports.addItemDecoration(decoration)
        }

        val mList = item.sportTypes
        // A null or empty list shows the tv_null placeholder and clears the grid's adapter, so a
        // recycled view does not keep another group's items.
        if (mList == null || mList.isEmpty()){
            helper.getView<TextView>(R.id.tv_null).visibility = View.VISIBLE
            rvUserSports.adapter = null
        }else{
            helper.getView<TextView>(R.id.tv_null).visibility = View.GONE
            val userSportAdapter = UserSportsAdapter(item.sportTypes!!,1)
            rvUserSports.adapter = userSportAdapter
            userSportAdapter.setEditMode(isEdit)
            userSportAdapter.setOnItemLongClickListener { adapter, view, position ->
                setEditMode(true)
                mOnMyItemLongClickListener?.onItemClickListener()
                true
            }
            userSportAdapter.setOnItemClickListener { adapter, view, position ->
                val user = adapter.data[position] as SportsTypes
                if (isEdit){
                    userSportAdapter.data.remove(user)
                    // Rebinding the outer adapter runs convert again, which rebuilds every nested
                    // grid from each group's sportTypes.
                    notifyDataSetChanged()
                }
                mOnNestChildClickListener?.onItemClickListener(position,user)
            }
        }

        if (itemCount != 1){
            Logs.d("defSorts2 lastHeight $lastHeight")
            val line1 = helper.getView<LinearLayout>(R.id.line1)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the last card gets the fixed lastHeight; every other card gets wrap content.
            // This matters because the layout params are replaced on each bind.
            if (helper.layoutPosition == itemCount -1){
                Logs.d("defSorts2 line1 ${params.height}")
                params.height = lastHeight
            }
            line1.layoutParams = params
        }
    }

    fun setEditMode(isEdit : Boolean){
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    fun setOnMyItemLongClickListener(onItemLongClickListener: OnMyItemLongClickListener){
        mOnMyItemLongClickListener = onItemLongClickListener
    }

    interface OnMyItemLongClickListener{
        fun onItemClickListener()
    }

    fun setOnNestChildClickListener(onNestChildClickListener: OnNestChildClickListener){
        mOnNestChildClickListener = onNestChildClickListener
    }

    interface OnNestChildClickListener{
        fun onItemClickListener(pos : Int,sports : SportsTypes)
    }
}
