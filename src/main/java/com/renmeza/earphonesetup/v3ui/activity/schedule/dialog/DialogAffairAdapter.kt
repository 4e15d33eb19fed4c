/*
 * Adapts a list of AffairBean choices for a popup typed by DialogAffairPopup.AffairType. In check
 * mode the ticks mirror each item's isCheck, but only for WEEK lists. In select mode one row,
 * chosen by selectIndex, is ticked. Selecting the final row of a CATEGORY list makes the next bind
 * prompt for a custom category name. A valid name replaces that row's name, closes the prompt and
 * calls OnInputListener.onInput.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.dialog

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.evterio.mvvmlibs.binding.viewAdapter
import com.renmeza.earphonesetup.R

class DialogAffairAdapter(
    data: MutableList<AffairBean>, private val affairType: DialogAffairPopup.AffairType, private val isCheck: Boolean,
    mSelectIndex: Int = 0, private var content: String? = ""
) :
    BaseQuickAdapter<AffairBean, BaseViewHolder>(R.layout.item_affair_dialog, data) {
    private var selectIndex: Int = mSelectIndex
    private var listener: OnInputListener? = null
    override fun convert(holder: BaseViewHolder, item: AffairBean) {
        holder.setText(R.id.tv_name, item.name)
        if (isCheck) {
            if (affairType == DialogAffairPopup.AffairType.WEEK) {
                // The tick mirrors item.isCheck, so each row toggles on its own.
                if (item.isCheck) {
                    holder.getView<ImageView>(R.id.image_check).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.image_check).visibility = View.GONE
                }
            }
        } else {
            // Single-select mode: the tick sits on the row whose layout position equals
            // selectIndex.
            if (selectIndex == holder.layoutPosition) {
                holder.getView<ImageView>(R.id.image_check).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.image_check).visibility = View.GONE
            }
            // The last row serves as the custom entry. Because convert runs per row, the prompt
            // can be asked for many times, and the mPopup guard in showInputDialog allows only
            // one.
            if (affairType == DialogAffairPopup.AffairType.CATEGORY && selectIndex == data.size - 1) {
                showInputDialog()
            }
        }
    }

    fun setSelectPosition(index: Int) {
        // Redraws all rows, since both the old and the new ticked row must change.
        selectIndex = index
        notifyDataSetChanged()
    }

    private var mPopup: BasePopupView? = null
    private fun showInputDialog() {
        if (mPopup == null) {
            mPopup = XPopup.Builder(context)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(false)
                .asInputConfirm(context.getString(R.string.txt_custom_category_name), "", content, context.getString(R.string.txt_input_category),
                    { text ->
                        if(!TextUtils.isEmpty(text)){
                            // Blank input gets the hint toast. Longer than 18 characters, for
                            // example 20, gets the limit toast. Both keep the prompt open.
                            if (text.length > 18) {
                                ToastUtils.showShort(context.getString(R.string.txt_character_limit))
                            } else {
                                // The accepted name always goes into the final element of data.
                                val bean = data[data.size - 1]
                                bean.name = text
                                mPopup?.dismiss()
                                // Reset after dismissal, so the next selection of the last row
                                // builds a fresh prompt.
                                mPopup = null
                                listener?.onInput()
                            }
                        }else{
                            ToastUtils.showShort(context.getString(R.string.txt_input_category))
                        }
                    },
                    {
                        // Cancel drops the reference so the prompt can be rebuilt later.
                        mPopup = null
                    },
                    0
                )
            // Runs the shared filterEditText over the input field found by XPopup's et_input id,
            // then shows the popup.
            viewAdapter.filterEditText(mPopup!!.findViewById<EditText>(com.lxj.xpopup.R.id.et_input),true)
            mPopup!!.show()
        }
    }

    fun setInputListener(listener: OnInputListener) {
        this.listener = listener
    }

    interface OnInputListener {
        fun onInput()
    }
}
