/*
 * Drives one on/off switch and a pickable mode list for a single device command. Both are backed
 * by one stored value per device MAC and command id. onCreate reads the command id and mode list
 * from the "objJson" extra, wires the switch and list, then asks the device for its current value.
 * A tap on the switch or on a mode sends two bytes (switch state, mode index) and then re-requests
 * the value. The stored value is shown again only when onMessageReceive sees a change event for
 * this command id.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.os.Bundle
import android.os.Handler
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.renmeza.base.BaseTitleActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityAipickingBinding
import com.renmeza.earphonesetup.databinding.ItemPowermanagerBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.manager.ToastManager
import com.renmeza.utils.gone
import com.renmeza.utils.visible

class AIPickingActivity : BaseTitleActivity() {
    lateinit var mBinding: ActivityAipickingBinding
    /**
     * Stays 0 when the JSON extra is missing or parses to null. It keys every sent command and
     * every stored-value lookup here.
     */
    var spaceCMDID: Int = 0
    private var modeList: List<PickItemBean>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAipickingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mHandler = Handler(mainLooper)
        initTitleLayout(intent.getStringExtra("title"))

        val jsonStr = intent.getStringExtra("objJson")
        val obj = Gson().fromJson(jsonStr, AIPickJson::class.java)
        obj?.let {
            spaceCMDID = it.cmdid
            modeList = it.subItem
        }

        mBinding.backImg.setOnClickListener {
            finish()
        }

        mBinding.itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                val device = EarphoneListManager.getInstance().curDevice
                if (device != null) {
                    // For command id 5, the key ends in "_SINGLEVALUE_5". The same format is built
                    // in onBind and onMessageReceive, and all three must match.
                    val key = String.format("%s_SINGLEVALUE_%d", device.bleMac, spaceCMDID)
                    val value = QCYConnectManager.getInstance(mContext).getSingleKVValue(key)
                    // Low byte holds the switch state, high byte the selected mode index
                    val index = (value and 0xFF00) shr 8

                    QCYConnectManager.getInstance(mContext).sendCMDData(device.bleMac, spaceCMDID, byteArrayOf(if (isChecked) 1 else 0, index.toByte()))
                    // Re-requesting refreshes the stored value, which then arrives through the
                    // change event rather than being written locally.
                    QCYConnectManager.getInstance(mContext).requestCMDData(device.bleMac, spaceCMDID)
                }
            }
        }

        initModelSelectRV()

        val device = EarphoneListManager.getInstance().curDevice
        if (device != null) {
            QCYConnectManager.getInstance(mContext).requestCMDData(device.bleMac, spaceCMDID)
        }
    }

    fun initModelSelectRV() {
        mBinding.rvModelselect.addItemDecoration(
            BaseDecoration(
                SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0
            )
        )
        mBinding.rvModelselect.linear().setup {
            this.addType<PickItemBean>(R.layout.item_powermanager)
            this.onClick(R.id.item_titletext) {
                val device = EarphoneListManager.getInstance().curDevice
                if (device != null) {
                    // A mode pick is refused with a toast when the TWS link is down; the switch
                    // path above has no such check.
                    if (!device.isTWSConnect) {
                        ToastManager.show(mContext, R.string.anc_fail_notws)
                        return@onClick
                    }
                    val mode = getModel<PickItemBean>()
                    // The first byte keeps the switch's current on-screen state, so a pick changes
                    // only the mode byte.
                    QCYConnectManager.getInstance(context).sendCMDData(
                        device.bleMac, spaceCMDID, byteArrayOf(if (mBinding.itemSwitch.isChecked) 1 else 0, mode.index.toByte())
                    )
                    QCYConnectManager.getInstance(context).requestCMDData(device.bleMac, spaceCMDID)
                }
            }
            this.onBind {
                val mode = getModel<PickItemBean>()
                val viewBinding = getBinding<ItemPowermanagerBinding>()
                viewBinding.apply {
                    itemTitletext.text = mode.name
                    val device = EarphoneListManager.getInstance().curDevice
                    if (device != null) {
                        val key = String.format("%s_SINGLEVALUE_%d", device.bleMac, spaceCMDID)
                        val value = QCYConnectManager.getInstance(context).getSingleKVValue(key)
                        // The checkmark goes on the row whose index equals the high byte; a stored
                        // 0x0301 marks the mode with index 3.
                        if ((value and 0xFF00) shr 8 == mode.index) {
                            checkedFlagview.visible()
                        } else {
                            checkedFlagview.gone()
                        }
                    } else {
                        checkedFlagview.gone()
                    }
                }
            }
        }.setModels(modeList)
    }

    override fun onMessageReceive(message: EventBusMessage?) {
        super.onMessageReceive(message)
        message?.let {
            if (it.code == EventBusMessage.EVENT_SINGLEVALUE_CHANGE) {
                // The event's value carries the command id, so changes for other commands are
                // ignored.
                if (it.value.toInt() == spaceCMDID) {
                    val device = EarphoneListManager.getInstance().curDevice
                    if (device != null) {
                        val key = String.format("%s_SINGLEVALUE_%d", device.bleMac, spaceCMDID)
                        val value = QCYConnectManager.getInstance(mContext).getSingleKVValue(key)

                        // The switch is on only when the low byte is exactly 1; 0x0302 shows it
                        // off.
                        mBinding.itemSwitch.isChecked = value and 0xFF == 1
                    }

                    // Rebinding every row re-runs the high-byte check in onBind, moving the
                    // checkmark; this runs even with no current device.
                    mBinding.rvModelselect.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
