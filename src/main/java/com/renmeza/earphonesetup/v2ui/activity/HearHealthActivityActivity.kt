/*
 * Shows a hearing-health settings screen configured by a title and a JSON extra that supply a
 * command id and a list of modes. Two switches and the mode list together form one four-byte
 * payload: the low-volume flag, the time flag, then the mode index in little-endian order. That
 * payload is sent for the command to the current earphone, followed by a read request. The
 * device's value is read from QCYConnectManager's single-value store under the key bleMac plus
 * "_SINGLEVALUE_" plus the command id, and onMessageReceive refreshes the switches and check marks
 * whenever that command's value changes.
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
import com.renmeza.earphonesetup.databinding.ActivityHearhealthBinding
import com.renmeza.earphonesetup.databinding.ItemPowermanagerBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.manager.ToastManager
import com.renmeza.utils.visible
import com.renmeza.utils.gone

class HearHealthActivityActivity : BaseTitleActivity() {
    lateinit var mBinding:ActivityHearhealthBinding
    /**
     * Command id used by every send, read request and store lookup on this screen; it stays 0 when
     * the intent JSON parses to null.
     */
    var spaceCMDID:Int = 0
    /**
     * Mode rows from the intent JSON, handed to the list adapter once in initModelSelectRV.
     */
    private var modeList:List<HealthItemBean> ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHearhealthBinding.inflate(layoutInflater)
        setContentView( mBinding.root )
        mHandler = Handler(mainLooper)

        val title = intent.getStringExtra("title")
        initTitleLayout(title)
        val json = intent.getStringExtra("objJson")
        val obj = Gson().fromJson(json, HearHealthJson::class.java)
        // A null parse result keeps both defaults above, so later commands go out with id 0.
        if (obj != null) {
            spaceCMDID = obj.cmdid
            modeList = obj.subItem
        }

        mBinding.backImg.setOnClickListener {
            finish()
        }

        // Acts only when the user presses the switch; the isChecked assignments in
        // onMessageReceive also fire this listener but leave isPressed false, so they do not send
        // the value back.
        mBinding.lowvolumeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed == true){
                val curDevice = EarphoneListManager.getInstance().curDevice
                if (curDevice != null){
                    // Bytes 2 and 3 reuse the low 16 bits of the stored value, so the selected
                    // mode is kept; e.g. stored 0x00010005 with this switch turned on sends [1, 1,
                    // 0x05, 0x00].
                    val oldBit = QCYConnectManager.getInstance(mContext).getSingleKVValue(String.format("%s_SINGLEVALUE_%d", curDevice.bleMac, spaceCMDID))
                    QCYConnectManager.getInstance(mContext).sendCMDData(curDevice.bleMac, spaceCMDID,
                        byteArrayOf((if (isChecked) 1 else 0).toByte(), (if (mBinding.timeSwitch.isChecked) 1 else 0).toByte(), oldBit.toByte(), oldBit.shr(8).toByte()))
                    QCYConnectManager.getInstance(mContext).requestCMDData(curDevice.bleMac, spaceCMDID)
                }
            }
        }

        mBinding.timeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed == true){
                val curDevice = EarphoneListManager.getInstance().curDevice
                if (curDevice != null){
                    // Builds the same payload, here taking byte 0 from the low-volume switch and
                    // byte 1 from this switch's new state.
                    val oldBit = QCYConnectManager.getInstance(mContext).getSingleKVValue(String.format("%s_SINGLEVALUE_%d", curDevice.bleMac, spaceCMDID))
                    QCYConnectManager.getInstance(mContext).sendCMDData(curDevice.bleMac, spaceCMDID,
                        byteArrayOf((if (mBinding.lowvolumeSwitch.isChecked) 1 else 0).toByte(), (if (isChecked) 1 else 0).toByte(), oldBit.toByte(), oldBit.shr(8).toByte()))
                    QCYConnectManager.getInstance(mContext).requestCMDData(curDevice.bleMac, spaceCMDID)
                }
            }
        }

        // Must run after the intent is parsed, because the list takes modeList only once, at
        // setup.
        initModelSelectRV()
        val currentDevice = EarphoneListManager.getInstance().curDevice
        if (currentDevice != null){
            // Initial read of the command; the switches are set only in onMessageReceive, from the
            // stored value.
            QCYConnectManager.getInstance(mContext).requestCMDData(currentDevice.bleMac, spaceCMDID)
        }
    }

    fun initModelSelectRV(){
        mBinding.rvModelselect.addItemDecoration(BaseDecoration(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0))
        mBinding.rvModelselect.linear().setup {
            addType<HealthItemBean>(R.layout.item_powermanager)
            // Tapping a row's title writes that row's index together with the current states of
            // both switches.
            onClick(R.id.item_titletext){
                val current = EarphoneListManager.getInstance().curDevice
                if (current != null){
                    // With isTWSConnect false the click only shows a toast and sends nothing.
                    if (!current.isTWSConnect){
                        ToastManager.show(mContext, R.string.anc_fail_notws)
                        return@onClick
                    }

                    var data:ByteArray
                    val item = getModel<HealthItemBean>()
                    val lowVolume = if(mBinding.lowvolumeSwitch.isChecked) 1 else 0
                    val time = if(mBinding.timeSwitch.isChecked) 1 else 0
                    data = ByteArray(4)
                    data[0] = lowVolume.toByte()
                    data[1] = time.toByte()
                    // The index is split little-endian into bytes 2 and 3; e.g. index 258 (0x0102)
                    // gives 0x02 then 0x01, and bits above 16 are dropped.
                    data[2] = (item.index.and(0xFF)).toByte()
                    data[3] = (item.index.and(0xFF00).shr(8)).toByte()
                    QCYConnectManager.getInstance(context).sendCMDData(current.bleMac, spaceCMDID, data)
                    QCYConnectManager.getInstance(context).requestCMDData(current.bleMac, spaceCMDID)
                }
            }
            // Marks the row whose index equals the low 16 bits of the stored value; with no
            // current device every mark is hidden.
            onBind {
                val binding = getBinding<ItemPowermanagerBinding>()
                val item = getModel<HealthItemBean>()
                binding.itemTitletext.text = item.name

                val curDevice = EarphoneListManager.getInstance().curDevice
                if (curDevice != null){
                    val oldBit = QCYConnectManager.getInstance(context).getSingleKVValue(String.format("%s_SINGLEVALUE_%d", curDevice.bleMac, spaceCMDID))
                    // An index above 0xFFFF can never match this masked value.
                    if ((oldBit and 0xFFFF) == item.index ){
                        binding.checkedFlagview.visible()
                    }else{
                        binding.checkedFlagview.gone()
                    }
                }else{
                    binding.checkedFlagview.gone()
                }
            }
        }.models = modeList
    }

    override fun onMessageReceive(message: EventBusMessage?) {
        super.onMessageReceive(message)
        if (message != null){
            when(message.code){
                EventBusMessage.EVENT_SINGLEVALUE_CHANGE -> {
                    // The message value carries the id of the command whose stored value changed;
                    // other ids are ignored.
                    val cmdID = message.value.toInt()
                    if (cmdID == spaceCMDID){
                        val curDevice = EarphoneListManager.getInstance().curDevice
                        if (curDevice != null){
                            // Stored value: bits 24-31 low volume flag, bits 16-23 time flag, bits 0-15 selected mode index
                            val oldBit = QCYConnectManager.getInstance(mContext).getSingleKVValue(String.format("%s_SINGLEVALUE_%d", curDevice.bleMac, spaceCMDID))
                            // 0xFF000000 is a Long literal in Kotlin, so it is converted to Int
                            // before masking; the switch is on only when the top byte is exactly
                            // 1, e.g. 0x01000003 turns it on and 0x02000003 turns it off.
                            mBinding.lowvolumeSwitch.isChecked = oldBit.and(0xFF000000.toInt()) == 0x01000000
                            // Likewise, this switch is on only when bits 16-23 equal exactly 1.
                            mBinding.timeSwitch.isChecked = oldBit.and(0x00FF0000) == 1.shl(16)
                        }

                        // Rebinding every row moves the check mark to the new index; this also
                        // runs when no device is current, and then every mark is hidden.
                        mBinding.rvModelselect.bindingAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
