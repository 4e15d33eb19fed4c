/*
 * A bottom popup lists the functions that a head action event can trigger, marks the chosen one
 * with a check image and writes a new choice to the current earphone when a row is tapped. The
 * chosen command starts at the event's default. In onCreate it is replaced by the value stored
 * under the event's ID in the device's status map, and each row tap changes it again. The bind
 * callback reads this value to decide which row shows the check.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.databinding.ItemKeyfunctionBinding
import com.renmeza.earphonesetup.v2ui.activity.EventItemData
import com.renmeza.earphonesetup.v2ui.activity.FunItemData
import com.renmeza.utils.CustomDecoration
import com.renmeza.utils.gone
import com.renmeza.utils.visible

@SuppressLint("ViewConstructor")
class HeadActionFuncListPopup(
    context: Context,
    val eventBean: EventItemData?
) : BottomPopupView(context) {

    /**
     * Holds the cmd of the selected function, or 0 when no event bean is given.
     */
    private var curFunID = eventBean?.defaultFun ?: 0

    override fun getImplLayoutId(): Int = R.layout.pop_headaction_funclist

    override fun onCreate() {
        super.onCreate()

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvCancel = findViewById<ImageView>(R.id.tv_cancel)

        tvCancel.setOnClickListener {
            dismiss()
        }

        eventBean?.let {
            // An empty showTitle makes the title fall back to the event's name.
            if (it.showTitle.isEmpty()) {
                tvTitle.text = it.name
            } else {
                tvTitle.text = it.showTitle
            }

            val device = EarphoneListManager.getInstance().curDevice
            device?.let { itdevice ->
                val earphoneStatus = QCYConnectManager.getInstance(context)
                    .getEarphoneStatus(itdevice.bleMac)
                // Keys in the map are event IDs as strings, and a missing key falls back to
                // defaultFun. When there is no device or no map, curFunID keeps its starting
                // value.
                earphoneStatus.headActionFunMap?.let { headActionFunMap ->
                    val eventFunID =
                        headActionFunMap[it.eventID.toString()]
                    curFunID = eventFunID ?: it.defaultFun
                }
            }
        }

        // 获取RecyclerView
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // 添加自定义分项分割线
        recyclerView.addItemDecoration(
            CustomDecoration(
                context,
                1,
                R.drawable.divider_voicetype,
                0
            )
        )
        recyclerView.linear().setup {
            addType<FunItemData> {
                R.layout.item_keyfunction
            }
            onBind {

                val BINDING = getBinding<ItemKeyfunctionBinding>()
                val model = getModel<FunItemData>()
                BINDING.titleTextview.text = model.name
                BINDING.defaultFlage.gone()
                // Both branches set visibility because rows are recycled. For example, with
                // curFunID 3, only the row whose cmd is 3 shows the check.
                if (curFunID == model.cmd) {
                    BINDING.checkerImageview.visible()
                } else {
                    BINDING.checkerImageview.gone()
                }
            }
            onClick(R.id.item_root) {
                val model = getModel<FunItemData>()
                curFunID = model.cmd
                // Rebinding the whole list hides the old check and shows the new one.
                recyclerView.bindingAdapter.notifyDataSetChanged()
                eventBean?.let { itEvent ->
                    val device = EarphoneListManager.getInstance().curDevice
                    device?.let { itdevice ->
                        QCYConnectManager.getInstance(context).setHeadAction(
                            itdevice.bleMac, itEvent.eventID, model.cmd
                        )

                        val earphoneStatus = QCYConnectManager.getInstance(context)
                            .getEarphoneStatus(itdevice.bleMac)
                        // Updating the cached map with the sent command lets a reopened popup show
                        // the new selection.
                        earphoneStatus.headActionFunMap?.set(
                            itEvent.eventID.toString(),
                            model.cmd
                        )
                        // After writing the head action and updating the cache, the code requests
                        // data from the same device using command 81.
                        QCYConnectManager.getInstance(context)
                            .requestCMDData(itdevice.bleMac, 81)
                    }
                }

            }
        }.models = eventBean?.list
    }
}
