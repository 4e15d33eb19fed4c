/*
 * Shows the AI ANC scenes from ancItems as a list in a bottom sheet, with a check mark on the row
 * whose sceneID equals curSelect. The list models are assigned once in onCreate, and each row is
 * bound through the BRV setup block. Tapping a row stores its sceneID in curSelect, hands the
 * AIAncMode to selectListener if one was given, and then closes the sheet.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ItemAiancfunctionBinding
import com.renmeza.earphonesetup.v2ui.activity.AIAncMode
import com.renmeza.utils.CustomDecoration
import com.renmeza.utils.gone
import com.renmeza.utils.visible

class AIAncSceneListPopup(context: Context,val ancItems:List<AIAncMode>,var curSelect:Int = -1,val selectListener:((AIAncMode) -> Unit)?=null) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.pop_headaction_funclist
    override fun onCreate() {
        super.onCreate()
        val title_textview: TextView = findViewById(R.id.tv_title)
        val cancelLayout:ImageView = findViewById(R.id.tv_cancel)
        title_textview.text = context.getString(R.string.home_aianc_scene)
        // The close icon is hidden, but the click listener below is still attached to it.
        cancelLayout.gone()
        cancelLayout.setOnClickListener {
            dismiss()
        }

        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        // A vertical divider drawn between rows, using the voice-type divider drawable.
        recyclerView.addItemDecoration(CustomDecoration(context, LinearLayout.VERTICAL, R.drawable.divider_voicetype, 0))
        recyclerView.linear().setup {
            addType<AIAncMode> { R.layout.item_aiancfunction }
            onBind {
                val itemBinding = getBinding<ItemAiancfunctionBinding>()
                val itemData = getModel<AIAncMode>()
                itemBinding.tvTitle.text =itemData.name
                itemBinding.tvDescribe.text = itemData.describe
                // The check depends only on matching sceneID. With the default curSelect of -1, no
                // row is checked unless some mode has sceneID -1.
                if (curSelect == itemData.sceneID) {
                    itemBinding.checkerImageview.visible()
                } else {
                    itemBinding.checkerImageview.gone()
                }
            }
            onClick(R.id.item_root) {
                val itemData = getModel<AIAncMode>()
                // The selection is recorded first, then reported, then the sheet closes. A null
                // selectListener skips only the report.
                curSelect = itemData.sceneID
                selectListener?.invoke(itemData)
                dismiss()
            }
        }.models = ancItems
    }

}
