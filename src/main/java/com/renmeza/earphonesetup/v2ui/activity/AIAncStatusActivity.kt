/*
 * Shows the current earphone's AI ANC state by combining a config object, passed in as JSON in the
 * intent, with the device status cached by QCYConnectManager. onCreate parses the config, fills
 * the static texts and draws once from the cache. onResume then asks the device for fresh data.
 * Each EventBus message with code 1123 redraws the view from the cache. The switch sends an enable
 * command only on user presses, and tapping the status row opens AIAncConfigActivity with the same
 * config.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.renmeza.base.BaseTitleActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityAiancStatusBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EarphoneStatusBean
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.manager.ToastManager
import com.renmeza.utils.gone
import com.renmeza.utils.visible

class AIAncStatusActivity : BaseTitleActivity() {

    private lateinit var mBinding : ActivityAiancStatusBinding

    private lateinit var aiObject : AIAncConfigBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAiancStatusBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val title = intent.getStringExtra("title")
        val objJson = intent.getStringExtra("objJson")
        aiObject = Gson().fromJson(objJson, AIAncConfigBean::class.java)

        initTitleLayout(title)
        initView()

        // Draws from whatever status is already cached, so the screen is filled before the
        // requests sent in onResume are answered.
        refreshValueShow()

    }

    override fun onResume() {
        super.onResume()
        requestAIAncConfig()
    }

    /**
     * Sends three command requests to the current device, and nothing if no device is selected.
     * The replies are not read here; the view changes only through onMessageReceive.
     */
    fun requestAIAncConfig() {
        val curDevice = EarphoneListManager.getInstance().getCurDevice()
        if (curDevice != null) {
            QCYConnectManager.getInstance(mContext).requestCMDData(
                curDevice.getBleMac(),
                84
            )
            QCYConnectManager.getInstance(mContext).requestCMDData(
                curDevice.getBleMac(),
                85
            )
            QCYConnectManager.getInstance(mContext).requestCMDData(
                curDevice.getBleMac(),
                86
            )
        }
    }

    fun initView(){
        mBinding.describeText.text = aiObject.desc
        mBinding.nameText.text = aiObject.name

        mBinding.layoutStatus.setOnClickListener {
            // The config is re-serialised so the next screen receives the same title and object
            // this one was given.
            val intent = Intent(mContext, AIAncConfigActivity::class.java)
            intent.putExtra("title",aiObject.name)
            intent.putExtra("objJson",Gson().toJson(aiObject))
            ActivityUtils.startActivity(intent)
        }

        // refreshValueShow also sets isChecked, which fires this listener. The isPressed check
        // keeps those programmatic changes from sending commands, while the visibility toggle
        // below runs in both cases.
        mBinding.itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed){
                val curDevice = EarphoneListManager.getInstance().getCurDevice()
                if (curDevice != null) {
                    if (!curDevice.isTWSConnect) {
                        // Without a TWS connection, the user's toggle is undone and a toast is
                        // shown instead of sending the command.
                        mBinding.itemSwitch.isChecked = !isChecked
                        ToastManager.show(mContext, R.string.anc_fail_notws)
                        return@setOnCheckedChangeListener
                    }

                    QCYConnectManager.getInstance(mContext).setAIANCEnable(curDevice.bleMac, isChecked)
                    // Re-requesting after the set lets the cached status, and then this view via
                    // message 1123, follow the change.
                    requestAIAncConfig()
                }
            }

            if (isChecked){
                mBinding.layoutStatus.visible()
            } else {
                mBinding.layoutStatus.gone()
            }
        }
    }

    fun refreshValueShow(){
        val curDevice = EarphoneListManager.getInstance().curDevice
        if (curDevice != null) {
            // 显示EarphoneStatusBean数据
            val statusBean: EarphoneStatusBean? = QCYConnectManager.getInstance(mContext).getEarphoneStatus(curDevice.bleMac)
            if (statusBean != null) {
                val curBean = statusBean.curAIAncBean
                if (curBean != null) {
                    // Status 4 counts as off: 4 gives an unchecked switch and a hidden row, and
                    // any other value, e.g. 2, gives checked and visible.
                    mBinding.itemSwitch.isChecked = curBean.status != 4
                    if (curBean.status == 4){
                        mBinding.layoutStatus.gone()
                    }else{
                        mBinding.layoutStatus.visible()
                    }

                    // A label is set for every entry whose cmd matches, so the last match wins.
                    // With no match, the text keeps its earlier value.
                    aiObject.actionList?.forEach {
                        if (it.cmd == curBean.status){
                            mBinding.aiancInfoText.text = it.name
                        }
                    }
                    aiObject.sceneList?.forEach {
                        if (it.cmd == curBean.noiseScene){
                            mBinding.aisceneInfoText.text = it.name
                        }
                    }
                    // Status 0 marks the flag as connecting and hides both scene views, so no
                    // scene is shown in that state.
                    mBinding.aiancInfoFlag.setConnecting(curBean.status == 0)
                    if (curBean.status == 0){
                        mBinding.aisceneInfoFlag.gone()
                        mBinding.aisceneInfoText.gone()
                    } else {
                        mBinding.aisceneInfoFlag.visible()
                        mBinding.aisceneInfoText.visible()
                    }

                    // A status outside 0–3 leaves the previous icon in place.
                    when(curBean.status){
                        0-> {
                            mBinding.aiancInfoFlag.setImageResource(0)
                        }
                        1-> {
                            mBinding.aiancInfoFlag.setImageResource(R.drawable.icon_aianc_act1)
                        }
                        2-> {
                            mBinding.aiancInfoFlag.setImageResource(R.drawable.icon_aianc_act2)
                        }
                        3-> {
                            mBinding.aiancInfoFlag.setImageResource(R.drawable.icon_aianc_act3)
                        }
                    }

                    // Scene values other than 1 and 2 fall back to the same icon as 0.
                    when(curBean.noiseScene){
                        0-> {
                            mBinding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise1_unselect)
                        }
                        1-> {
                            mBinding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise2_unselect)
                        }
                        2-> {
                            mBinding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise3_unselect)
                        }
                        else -> {
                            mBinding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise1_unselect)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only code 1123 is handled. The redraw reads the manager's cached status rather than the
     * message itself.
     */
    override fun onMessageReceive(message: EventBusMessage?) {
        super.onMessageReceive(message)
        if(message != null){
            when (message.code) {
                1123 -> {
                    message.value
                    refreshValueShow()
                }
            }
        }
    }
}
