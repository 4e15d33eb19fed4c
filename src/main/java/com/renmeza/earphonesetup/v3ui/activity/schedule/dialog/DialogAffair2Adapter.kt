/*
 * Fills a dialog's option list in one of two modes. With isCheck set, WEEK rows show a tick from
 * each item's own flag, so several can be ticked. Without it, a single tick follows selectIndex,
 * which setSelectPosition changes before redrawing every row. When a CATEGORY list has its last
 * row selected, binding opens a popup that asks for a custom name. An accepted name is written
 * into that last item and reported through OnInputListener.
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

class DialogAffair2Adapter(
    data: MutableList<AffairBean>,
    private val affairType: DialogAffair2Popup.AffairType,
    private val isCheck: Boolean,
    mSelectIndex: Int = 0,
    private var content: String? = ""
) :
    BaseQuickAdapter<AffairBean, BaseViewHolder>(R.layout.item_affair_dialog, data) {
    private var selectIndex: Int = mSelectIndex
    private var listener: OnInputListener? = null
    override fun convert(holder: BaseViewHolder, item: AffairBean) {
        holder.setText(R.id.tv_name, item.name)
        // In check mode only WEEK lists touch the tick; other types leave the image as the layout
        // or a recycled row had it.
        if (isCheck) {
            if (affairType == DialogAffair2Popup.AffairType.WEEK) {
                if (item.isCheck) {
                    holder.getView<ImageView>(R.id.image_check).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.image_check).visibility = View.GONE
                }
            }
        } else {
            // Matches the bind position against selectIndex, so exactly one row is ticked when the
            // index is in range.
            if (selectIndex == holder.layoutPosition) {
                holder.getView<ImageView>(R.id.image_check).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.image_check).visibility = View.GONE
            }
            // This runs on every row bind while the last row is selected; the mPopup null check in
            // showInputDialog keeps it to one popup.
            if (affairType == DialogAffair2Popup.AffairType.CATEGORY && selectIndex == data.size - 1) {
                showInputDialog()
            }
        }
    }

    fun setSelectPosition(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    private var mPopup: BasePopupView? = null
    private fun showInputDialog() {
        if (mPopup == null) {
            // With automatic dismissal, outside touch and back press all turned off, only the code
            // below or the cancel callback closes the popup. Invalid input therefore leaves it
            // open.
            mPopup = XPopup.Builder(context)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(false)
                .asInputConfirm(context.getString(R.string.txt_custom_category_name), "", content, context.getString(R.string.txt_input_category),
                    { text ->
                        if(!TextUtils.isEmpty(text)){
                            // Names of up to 18 characters are accepted: 18 passes, 19 shows the
                            // limit toast.
                            if (text.length > 18) {
                                ToastUtils.showShort(context.getString(R.string.txt_character_limit))
                            } else {
                                val bean = data[data.size - 1]
                                bean.name = text
                                mPopup?.dismiss()
                                // Clearing mPopup lets a later bind build a new popup.
                                mPopup = null
                                listener?.onInput()
                            }
                        }else{
                            ToastUtils.showShort(context.getString(R.string.txt_input_category))
                        }
                    },
                    {
                        // Cancelling also clears the reference, so the popup can open again.
                        mPopup = null
                    },
                    0
                )
            // Applies the shared filterEditText to the popup's et_input field before showing it.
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
