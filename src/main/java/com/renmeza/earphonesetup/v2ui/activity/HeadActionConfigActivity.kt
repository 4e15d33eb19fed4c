/*
 * Shows the head-action settings screen for the current earphone, built from a JSON config passed
 * in the intent. onCreate parses its "actions" array into mActionList. The top pager lists the
 * action types, and the list below shows the events of the selected type. Each event row shows its
 * current function, read from QCYConnectManager's status for the connected device. onResume asks
 * the device for fresh values, and onMessageReceive refreshes the master switch and rows when
 * change events arrive.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.gcssloop.PagerGridLayoutManager
import com.gcssloop.PagerGridSnapHelper
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.renmeza.base.BaseTitleActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityHeadActionConfigBinding
import com.renmeza.earphonesetup.databinding.ItemHeadactionFuncBinding
import com.renmeza.earphonesetup.databinding.ItemHeadactionTypeBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.dialogview.HeadActionFuncListPopup
import com.renmeza.earphonesetup.v3ui.dialogview.HeadActionTestPopup
import com.renmeza.manager.ToastManager
import com.renmeza.utils.CustomDecoration
import com.renmeza.utils.gone
import com.renmeza.utils.visible
import org.json.JSONObject

class HeadActionConfigActivity : BaseTitleActivity() {

    lateinit var mBinding: ActivityHeadActionConfigBinding
    /**
     * Filled once in onCreate and never changed after. The type pager, the initial event list and
     * the help popup all read it.
     */
    private val mActionList = ArrayList<ActionConfigData>()
    private lateinit var mModelJson: JSONObject
    /**
     * keyID of the highlighted type tab. It stays -1 until the first parsed action sets it, and
     * tapping a tab changes it.
     */
    var curTypeSelect = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHeadActionConfigBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val titleName = intent.getStringExtra("title")
        initTitleLayout(titleName)
        val configJson = intent.getStringExtra("objJson")
        // The "objJson" extra must hold a JSON object. Its optional "name", "desc" and "actions"
        // fields drive the whole screen.
        mModelJson = JSONObject(configJson)
        val actions = mModelJson.optJSONArray("actions")
        actions?.let {
            for (key in 0 until actions.length()) {
                val data = Gson().fromJson(actions.optJSONObject(key).toString(), ActionConfigData::class.java)
                // Only the first action seeds the selection. This matches
                // initActionContentRecycler, which shows mActionList[0].events at start.
                if (key == 0 && curTypeSelect <= 0) {
                    curTypeSelect = data.keyID
                }
                mActionList.add(data)
            }
        }
        initView()
        initRecyclerView()
        initActionContentRecycler()
    }
    override fun onResume() {
        super.onResume()
        requestConfigInfo()
    }
    
    fun initRecyclerView() {
        // The column count is the number of actions, capped at 3. For example, 2 actions give 2
        // columns on one page, and 5 actions give 3 columns over two pages.
        val columnNum = if (mActionList.size > 3) 3 else mActionList.size
        // 单行分页，最多3列
        val layoutManager = PagerGridLayoutManager(1, columnNum, 1)
        mBinding.typeRecycler.layoutManager=layoutManager
        val pagerGridSnapHelper = PagerGridSnapHelper() // 创建对象
        pagerGridSnapHelper.attachToRecyclerView(mBinding.typeRecycler)
        mBinding.typeRecycler.setup {
            addType<ActionConfigData>(R.layout.item_headaction_type)

            onClick(R.id.item_name) {
                val model = getModel<ActionConfigData>()
                curTypeSelect = model.keyID
                // Rebinds every tab, not just the tapped one, so the previously selected tab's
                // isSelected is cleared in onBind.
                mBinding.typeRecycler.bindingAdapter.notifyDataSetChanged()
                mBinding.contentRecycler.setModels(model.events)
            }
            onBind {
                val viewBinding = getBinding<ItemHeadactionTypeBinding>()
                val model = getModel<ActionConfigData>()
                viewBinding.itemName.text = model.keyName
                if (model.keyID == curTypeSelect) {
                    viewBinding.itemName.isSelected=true
                }else{
                    viewBinding.itemName.isSelected=false
                }
            }
        }.models = mActionList
    }
    
    fun initActionContentRecycler() {
        mBinding.contentRecycler.addItemDecoration(CustomDecoration(this, 1,R.drawable.divider_voicetype, SizeUtils.dp2px(16f)))
        mBinding.contentRecycler.linear().setup {
            addType<EventItemData>(R.layout.item_headaction_func)

            onClick(R.id.root_layout) {
                val model = getModel<EventItemData>()
                val customPopupView = HeadActionFuncListPopup(this@HeadActionConfigActivity,model)
                XPopup.Builder(this@HeadActionConfigActivity).asCustom(customPopupView).show()
            }
            onBind {
                val viewBinding = getBinding<ItemHeadactionFuncBinding>()
                val model = getModel<EventItemData>()
                viewBinding.tvName.text = model.name
                val curDevice = EarphoneListManager.getInstance().curDevice
                if (curDevice != null) {
                    // The value shown is the event's defaultFun, unless the device status has an
                    // entry for this eventID, keyed as a string.
                    var curCMD = model.defaultFun
                    val status =
                        QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.bleMac)
                    status?.let {
                        status.headActionFunMap?.let {
                            val cmd = status.headActionFunMap[model.eventID.toString()]
                            if (cmd != null) {
                                curCMD = cmd
                            }
                        }

                    }
                    model.list?.let {
                        // The label comes from the first list entry whose cmd equals the resolved
                        // command. If none matches, tvValue is not set during this bind.
                        val optResultData = model.list.firstOrNull {
                            it.cmd == curCMD
                        }
                        optResultData?.let {
                            viewBinding.tvValue.text = optResultData.name
                        }
                    }

                }
            }
        }
        // Starts with the first type's events, so the list agrees with the curTypeSelect chosen in
        // onCreate.
        if (mActionList.isNotEmpty()) {
            mBinding.contentRecycler.setModels(mActionList[0].events)
        }
    }
    
    fun initView() {
        mBinding.nameText.text = mModelJson.optString("name")
        mBinding.statusTextview.text = mModelJson.optString("desc")
        mBinding.itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed){
                val curDevice = EarphoneListManager.getInstance().curDevice
                // With no current device, the write is skipped, but the first-time help check
                // below still runs.
                curDevice?.let {
                    if (it.isTWSConnect) {
                        // Writes command 80, which is 0x50 and the same value refreshValueShow
                        // reads back. It then re-requests the config so the device state is read
                        // again.
                        QCYConnectManager.getInstance(mContext).setSingleValue(curDevice.bleMac, 80, if (isChecked) 1 else 0)
                        requestConfigInfo()
                    } else {//没连接双耳时恢复开关状态并提示
                        // Without a TWS connection, the switch is flipped back and the listener
                        // returns before the visibility update.
                        mBinding.itemSwitch.isChecked = isChecked.not()
                        ToastManager.show(mContext, R.string.anc_fail_notws)
                        return@setOnCheckedChangeListener
                    }
                }
                // The flag is saved before the help opens, so the help pops up automatically only
                // the first time the user turns the switch on.
                if (isChecked && !SPUtils.getInstance().getBoolean("HeadShowHelp", false)) {
                    SPUtils.getInstance().put("HeadShowHelp", true)
                    mBinding.helpBtn.callOnClick()
                }
            }
            // The event list and help button are shown only while the switch is on, whether the
            // change came from the user or from code.
            if (isChecked) {
                mBinding.contentRecycler.visible()
                mBinding.helpBtn.visible()
            } else {
                mBinding.contentRecycler.gone()
                mBinding.helpBtn.gone()
            }
        }
    
        mBinding.helpBtn.setOnClickListener { 
            // The test popup gets the events of all action types, flattened in mActionList order.
            // It can only be closed from inside, because back and outside touches are disabled.
            val dataList=ArrayList<EventItemData>()
            mActionList.forEach{
                it.events?.run {
                    dataList.addAll(this)
                }
            }
            XPopup.Builder(mContext).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(HeadActionTestPopup(mContext, dataList)).show()
        }
        // The TWS tip stays visible until goTextview is tapped, which stores false so the tip
        // stays hidden on later launches.
        if (SPUtils.getInstance().getBoolean("showActionTWSTip", true)) {
            mBinding.layoutTwstip.visible()
        } else {
            mBinding.layoutTwstip.gone()
        }
        mBinding.goTextview.setOnClickListener {
            SPUtils.getInstance().put("showActionTWSTip", false)
            mBinding.layoutTwstip.gone()
        }
    }

    /**
     * Called from onResume and after each switch write. It only sends the requests; results are
     * read later from QCYConnectManager by refreshValueShow and the row binding.
     */
    fun requestConfigInfo() {
        val curDevice = EarphoneListManager.getInstance().curDevice
        curDevice?.run {
            QCYConnectManager.getInstance(mContext).requestCMDData(bleMac, 0x50)
            QCYConnectManager.getInstance(mContext).requestCMDData(bleMac, 0x51)
        }
    }

    fun refreshValueShow() {
        val curDevice = EarphoneListManager.getInstance().curDevice
        curDevice?.let {
            val statusModel = QCYConnectManager.getInstance(mContext).getEarphoneStatus(it.bleMac)
            statusModel?.let {
                // 0x50.toByte() is 80, and %d prints it in decimal. The key is therefore bleMac
                // followed by "_SINGLEVALUE_80".
                val key = String.format("%s_SINGLEVALUE_%d", statusModel.bleMac, 0x50.toByte())
                val currentValue = QCYConnectManager.getInstance(mContext).getSingleKVValue(key)
                // Any stored value other than 1 shows the switch as off. Setting isChecked here
                // fires the listener without isPressed, so only visibility changes.
                mBinding.itemSwitch.isChecked = currentValue == 1
            }
        }
    }

    override fun onMessageReceive(message: EventBusMessage?) {
        super.onMessageReceive(message)
        when(message?.code){
            EventBusMessage.EVENT_SINGLEVALUE_CHANGE -> {
                // value carries the command number whose single value changed.
                val cmd = message!!.value.toInt()
                when (cmd) {
                    0x50 -> {
                        refreshValueShow()
                    }
                    0x52 -> {
                        message.obj as Int
                    }
                    else -> {
                    }
                }
            }
            // Refreshes the switch and rebinds every event row, so each row reads headActionFunMap
            // again.
            1122 -> {
                refreshValueShow()
                mBinding.contentRecycler.bindingAdapter.notifyDataSetChanged()
            }
        }
    }
}
