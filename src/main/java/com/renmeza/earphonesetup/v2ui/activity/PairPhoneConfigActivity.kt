/*
 * Shows one earphone setting as a switch above a list of phones, split into connected devices and
 * a history of disconnected ones. The setting's command id, name and description come from a JSON
 * string extra. onCreate asks the current earphone for that setting and for the 0x4D data. Answers
 * arrive later through onMessageReceive, which either updates the switch row or rebuilds the list
 * from the earphone status. A single shared contentList backs the RecyclerView, and click handlers
 * write to its items in place before rebinding rows.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.renmeza.base.BaseTitleActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityPairPhoneConfigBinding
import com.renmeza.earphonesetup.databinding.ItemviewPhoneconfigView1Binding
import com.renmeza.earphonesetup.databinding.ItemviewPhoneconfigView2Binding
import com.renmeza.earphonesetup.databinding.ItemviewPhoneconfigView3Binding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.utils.gone
import com.renmeza.utils.visible
import org.json.JSONException
import org.json.JSONObject

class PairPhoneConfigActivity : BaseTitleActivity() {
    lateinit var mBinding: ActivityPairPhoneConfigBinding
    /**
     * Stays 0 when the JSON is missing or has no cmdid; it is used to request, set and match the
     * switch value.
     */
    var cmdID: Int = 0
    /**
     * Stays null when JSON parsing fails, so clearList then leaves out the switch row.
     */
    private var switchItemBean: PhoneConfigItem1? = null
    private var connectHeadBean: PhoneConfigItem2? = null
    /**
     * Reused on every rebuild rather than recreated, so its edit state carries over between list
     * updates.
     */
    private val disConnectHeadBean: PhoneConfigItem2 = PhoneConfigItem2("历史记录", "", true)

    /**
     * Backs the adapter in the order switch, connected header, connected phones, history header,
     * history phones; it is cleared and refilled in place, not replaced.
     */
    val contentList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPairPhoneConfigBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val title = intent.getStringExtra("title")
        try {
            val jsonStr = intent.getStringExtra("objJson")
            val configObj = JSONObject(jsonStr)
            this.cmdID = configObj.optInt("cmdid")

            // The switch starts unchecked until an EVENT_SINGLEVALUE_CHANGE reply sets the real
            // value.
            this.switchItemBean = PhoneConfigItem1(configObj.optString("name"), false)
            this.connectHeadBean = PhoneConfigItem2(getString(R.string.status_connected), configObj.optString("desc"))
        } catch (e: JSONException) {

        }

        this.initTitleLayout(title)
        this.initRecyclerView()

        // Fills the list with only the switch and connected header, so the page shows them before
        // any phone data arrives.
        clearList()
        this.mBinding.contentRecycler.models = this.contentList
        // Without a current device nothing is requested and the list keeps only its two fixed
        // rows.
        EarphoneListManager.getInstance().curDevice?.let {
            QCYConnectManager.getInstance(this).requestCMDData(it.bleMac, this.cmdID)
            QCYConnectManager.getInstance(this).requestCMDData(it.bleMac, 0x4D)
        }
    }

    /**
     * Resets contentList to just the non-null fixed rows. Both onCreate and the phone-info rebuild
     * call it, which keeps the switch at position 0 whenever it exists.
     */
    fun clearList() {
        contentList.clear()
        this.switchItemBean?.let {
            contentList.add(it)
        }
        this.connectHeadBean?.let {
            contentList.add(it)
        }
    }


    fun initRecyclerView() {
        // Each of the three item classes maps to its own layout, and both onCreate and onBind
        // branch on that layout id.
        this.mBinding.contentRecycler.linear().setup {
            addType<PhoneConfigItem1>(R.layout.itemview_phoneconfig_view1)
            addType<PhoneConfigItem2>(R.layout.itemview_phoneconfig_view2)
            addType<PhoneConfigItem3>(R.layout.itemview_phoneconfig_view3)

            onCreate {
                if (itemViewType == R.layout.itemview_phoneconfig_view1) {
                    val binding = getBinding<ItemviewPhoneconfigView1Binding>()
                    // setting isChecked in onBind also fires this listener, so isPressed limits
                    // the device write to real user touches.
                    binding.itemSwitch.setOnCheckedChangeListener { compoundButton, bRet ->
                        if (compoundButton.isPressed) {
                            EarphoneListManager.getInstance().curDevice?.let {
                                QCYConnectManager.getInstance(context).setSingleValue(it.bleMac, cmdID, if (bRet) {1} else {0})
                            }
                        }
                    }
                } else if (itemViewType == R.layout.itemview_phoneconfig_view2) {
                    val binding = getBinding<ItemviewPhoneconfigView2Binding>()
                    binding.editImageview.setOnClickListener {
                        // The tapped header's current state decides the new state, and every
                        // header and phone row in the list is set to it, so both sections switch
                        // edit mode together.
                        val bEdit = !(getModel<PhoneConfigItem2>().isEdit)
                        contentList.forEach {
                            if (it is PhoneConfigItem3) {
                                it.isEdit = bEdit
                            } else if (it is PhoneConfigItem2) {
                                it.isEdit = bEdit
                            }
                        }
                        // Hands the same list to the adapter again so that every row redraws its
                        // edit and delete icons.
                        mBinding.contentRecycler.models = contentList
                    }
                } else if (itemViewType == R.layout.itemview_phoneconfig_view3) {
                    val binding = getBinding<ItemviewPhoneconfigView3Binding>()
                    binding.rootLayout.setOnClickListener {
                        EarphoneListManager.getInstance().curDevice?.let {
                            val model = getModel<PhoneConfigItem3>()
                            // Only an idle phone outside edit mode can be tapped to connect. The
                            // row turns to status 4 at once and is redrawn before the earphone
                            // answers.
                            if (model.status == 1 && !(model.isEdit)) {
                                QCYConnectManager.getInstance(mContext).setPhoneBTAction(it.bleMac, 1, model.mac)
                                model.status = 4 // 连接中
                                mBinding.contentRecycler.bindingAdapter.notifyItemChanged(modelPosition)
                            }
                        }
                    }
                    binding.ivFlag.setOnClickListener {
                        EarphoneListManager.getInstance().curDevice?.let {
                            val model = getModel<PhoneConfigItem3>()
                            // Outside edit mode, the flag on a status 2 or 3 phone sends action 3.
                            // In edit mode, it sends action 2 for an idle phone. The loading view
                            // waits for the earphone's reply, and the list is only refreshed by a
                            // later phone-info event.
                            if ((model.status == 2 || model.status == 3) && !(model.isEdit)) {
                                QCYConnectManager.getInstance(mContext).setPhoneBTAction(it.bleMac, 3, model.mac)
                                showLoadingProgressView()
                            } else if (model.status == 1 && model.isEdit) {
                                QCYConnectManager.getInstance(mContext).setPhoneBTAction(it.bleMac, 2, model.mac)
                                showLoadingProgressView()
                            }
                        }
                    }
                }
            }
            onBind {
                if (itemViewType == R.layout.itemview_phoneconfig_view1) {
                    val binding = getBinding<ItemviewPhoneconfigView1Binding>()
                    val model = getModel<PhoneConfigItem1>()
                    binding.nameText.text = model.name
                    binding.itemSwitch.isChecked = model.isEnable

                } else if (itemViewType == R.layout.itemview_phoneconfig_view2) {
                    val binding = getBinding<ItemviewPhoneconfigView2Binding>()
                    val model = getModel<PhoneConfigItem2>()
                    binding.nameText.text = model.name
                    binding.describeText.text = model.describe

                    // An empty description hides its text view. The history header is built with
                    // an empty one.
                    if (model.describe.isEmpty()) {
                        binding.describeText.gone()
                    } else {
                        binding.describeText.visible()
                    }

                    if (model.showEdit) {
                        binding.editImageview.visible()
                    } else {
                        binding.editImageview.gone()
                    }
                    if (model.isEdit) {
                        binding.editImageview.setImageResource(R.drawable.icon_phoneconfig_ok)
                    } else {
                        binding.editImageview.setImageResource(R.drawable.icon_phoneconfig_edit)
                    }
                } else if (itemViewType == R.layout.itemview_phoneconfig_view3) {
                    val binding = getBinding<ItemviewPhoneconfigView3Binding>()
                    val model = getModel<PhoneConfigItem3>()
                    binding.nameText.text = model.name

                    // posStyle is a bit sum: 1 marks the first row of a section and 2 the last. A
                    // lone row is 3, which shows both top and bottom edges and no divider. Three
                    // rows get 1, 0, 2.
                    when (model.posStyle) {
                        0 -> {
                            binding.viewDiv.visible()
                            binding.viewTop.gone()
                            binding.viewBottom.gone()
                        }
                        1 -> {
                            binding.viewDiv.visible()
                            binding.viewTop.visible()
                            binding.viewBottom.gone()
                        }
                        2 -> {
                            binding.viewDiv.gone()
                            binding.viewTop.gone()
                            binding.viewBottom.visible()
                        }
                        3 -> {
                            binding.viewDiv.gone()
                            binding.viewTop.visible()
                            binding.viewBottom.visible()
                        }
                    }
                    // Status 1 shows only a delete icon, and only in edit mode. Statuses 2 and 3
                    // show the disconnect icon, and 3 also shows statusFlag. Status 4 shows the
                    // connecting animation. Any other value leaves the views as a recycled holder
                    // last drew them.
                    when (model.status) {
                        1 -> {
                            binding.statusFlag.gone()
                            binding.viewConnecting.gone()
                            // The connecting animation is stopped as well as hidden, so a recycled
                            // row from status 4 does not keep running it.
                            binding.viewConnecting.setConnecting(false)
                            if (model.isEdit) {
                                binding.ivFlag.visible()
                                binding.ivFlag.setImageResource(R.drawable.icon_phoneconfig_delete)
                            } else {
                                binding.ivFlag.gone()
                            }
                        }
                        2, 3 -> {
                            binding.statusFlag.gone()
                            binding.viewConnecting.gone()
                            binding.viewConnecting.setConnecting(false)
                            binding.ivFlag.visible()
                            binding.ivFlag.setImageResource(R.drawable.icon_phoneconfig_disconenct)

                            if (model.status == 3) {
                                binding.statusFlag.visible()
                            } else {
                                binding.statusFlag.gone()
                            }
                        }
                        4 -> {
                            binding.statusFlag.gone()
                            binding.viewConnecting.visible()
                            binding.viewConnecting.setConnecting(true)
                            binding.ivFlag.gone()
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EarphoneListManager.getInstance().curDevice?.let {
            // Only the switch value is re-requested on resume, and only once a positive command id
            // was parsed.
            if (this.cmdID > 0) {
                QCYConnectManager.getInstance(this).requestCMDData(it.bleMac, this.cmdID)
            }
        }
    }

    override fun onMessageReceive(message: EventBusMessage?) {
        super.onMessageReceive(message)

        when (message?.code) {
            EventBusMessage.EVENT_SINGLEVALUE_CHANGE -> {
                // obj must be an Int here, or the cast throws. Only a result of exactly 1 counts
                // as enabled.
                val reqCMD = message.value.toInt()
                val resultValue = message.obj as Int
                // A reply for another command is ignored. Position 0 is the switch row because
                // clearList always adds it first.
                if (reqCMD == this.cmdID) {
                    this.switchItemBean?.let {
                        it.isEnable = resultValue == 1
                    }
                    mBinding.contentRecycler.bindingAdapter.notifyItemChanged(0)
                }

            }
            EventBusMessage.EVENT_PHONE_INFO_CHANGE -> {
                // Only the 0x4D reply triggers a rebuild. The data is read back from the manager's
                // stored earphone status, not from the message.
                if (message.value == 0x4DL) {
                    EarphoneListManager.getInstance().curDevice?.let {
                        val earphoneStatus = QCYConnectManager.getInstance(mContext).getEarphoneStatus(it.bleMac)
                        earphoneStatus?.phoneBeanList?.let { myPhoneBeanList ->
                            this.clearList()

                            myPhoneBeanList.connectList?.let { connectList ->

                                for (i in 0 until connectList.size) {
                                    val item = connectList[i]
                                    var posStyle = if (i == 0) {1} else {0}
                                    // For a section of three phones this yields 1, 0, 2; for one
                                    // phone it yields 3.
                                    posStyle += if (i == connectList.size - 1) {2} else {0}
                                    // Every rebuild creates new row objects, so a status 4 set by
                                    // a tap is replaced by whatever status the earphone reports.
                                    contentList.add(PhoneConfigItem3(item.name, item.mac, "", item.status, posStyle))
                                }
                            }

                            // The history header is added even when there are no disconnected
                            // phones.
                            contentList.add(this.disConnectHeadBean)
                            myPhoneBeanList.disConnectList?.let { disConnectList ->
                                for (i in 0 until disConnectList.size) {
                                    val item = disConnectList[i]
                                    var posStyle = if (i == 0) {1} else {0}
                                    posStyle += if (i == disConnectList.size - 1) {2} else {0}
                                    contentList.add(PhoneConfigItem3(item.name, item.mac, "", item.status, posStyle))
                                }
                            }



                            mBinding.contentRecycler.models = contentList
                        }

                    }
                }
            }
        }
    }


}
