/*
 * Edits a table of AI noise-cancelling settings on the current earphone, with one row for each
 * pair of action (`status`) and noise scene (`noiseScene`), each row holding a mode, a sub-scene
 * and a noise level. `onCreate` parses the screen's lists from the `objJson` extra, builds three
 * paged horizontal lists and starts a device preview with cmd 0x5a; `onResume` asks the device for
 * its data, and the replies arrive through `onMessageReceive`. That method copies the device's
 * default and current lists into `defaultConfig` and `curConfig`, and `refreshValueShow` then
 * picks the row for `selectAction`/`selectScene` and rebuilds the sub-scene picker and the level
 * seekbar. Mode clicks, sub-scene picks and seekbar releases all go through `previewAncConfig`,
 * which sends a live preview and records the row in `changeConfigList`. Save writes those rows
 * with cmd 0x56; reset writes every default row instead.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.os.Bundle
import android.widget.SeekBar
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gcssloop.PagerGridLayoutManager
import com.gcssloop.PagerGridSnapHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.renmeza.base.BaseTitleActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityAiancConfigBinding
import com.renmeza.earphonesetup.databinding.ItemAiStateBinding
import com.renmeza.earphonesetup.databinding.ItemAiancModelBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.dialogview.AIAncSceneListPopup
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.qcylibrary.dataBean.AIANCSettingDataBean
import com.renmeza.utils.gone
import com.renmeza.utils.visible

class AIAncConfigActivity : BaseTitleActivity() {
    private lateinit var mBinding: ActivityAiancConfigBinding

    /**
     * Independent copy of the device's default rows, replaced on each 0x55 report; reset writes it
     * back, and `refreshValueShow` falls back to it while `curConfig` is still empty.
     */
    private var defaultConfig: ArrayList<AIANCSettingDataBean>? = null
    /**
     * Independent copy of the device's current rows, replaced on each 0x56 report; rows are looked
     * up by the pair (`status`, `noiseScene`).
     */
    private var curConfig: ArrayList<AIANCSettingDataBean>? = null

    //待保存的配置改动，保存时逐条以 cmd 0x56 下发
    private val changeConfigList = arrayListOf<AIANCSettingDataBean>()
    /**
     * Parsed from the `objJson` extra, so that extra must be present; it supplies `actionList`,
     * `sceneList` and the mode definitions in `configs`.
     */
    private lateinit var aiObject: AIAncConfigBean
    /**
     * -1 means nothing chosen yet; `refreshValueShow` then takes both selections from the device
     * status.
     */
    var selectAction: Int = -1
    var selectScene: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityAiancConfigBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val title = intent.getStringExtra("title")

        // The extra is parsed once, and the three lists built below read it, so it must be
        // assigned before `initActionList`, `initNoiseSceneList` and `initANCModelList` run.
        aiObject =
            Gson().fromJson(intent.getStringExtra("objJson"), AIAncConfigBean::class.java)

        initTitleLayout(title)

        initView()
        initActionList()
        initNoiseSceneList()
        initANCModelList()
        // Before any report has arrived, `curConfig` and `defaultConfig` are null, so this first
        // pass hides `layoutConfig` until data comes in.
        refreshValueShow()

        // Preview mode 1 is sent with zero values; `onDestroy` sends mode 3 to leave it, and
        // `previewAncConfig` sends mode 2 in between.
        enterANCPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        //退出当前ANC预览
        exitANCPreview()
    }

    override fun onResume() {
        super.onResume()
        //重新加载指令
        requestAIAncConfig()
    }

    /**
     * Sub-scene items of the currently selected mode, or null when that mode has none;
     * `refreshValueShow` rebuilds it on every pass and the scene popup reads it.
     */
    private var sceneList: List<AIAncMode>? = null
    var curSelectConfig: AIANCSettingDataBean? = null //当前选中的配置 当前动作 - 当前环境的 数据配置
    /**
     * Only sends the requests; the replies come back later through `onMessageReceive`, which
     * stores the lists and refreshes the screen. Nothing is sent when no device is current.
     */
    fun requestAIAncConfig() {
        // 请求 AIANC 数据：0x54、0x55（默认配置）、0x56（当前配置）
        val mDevice = EarphoneListManager.getInstance().curDevice
        if (mDevice != null) {
            QCYConnectManager.getInstance(mContext).requestCMDData(mDevice.bleMac, 0x54)
            QCYConnectManager.getInstance(mContext).requestCMDData(mDevice.bleMac, 0x55)
            QCYConnectManager.getInstance(mContext).requestCMDData(mDevice.bleMac, 0x56)
        }
    }

    fun initView() {
        mBinding.saveImg.setOnClickListener {
            saveConfig()
        }
        // Pending edits are dropped first, so a later save cannot resend them. Every default row
        // is then written with 0x56, and a reload follows. If `defaultConfig` has not arrived yet,
        // only the reload runs. The toast appears only when a device is present.
        mBinding.btnReset.setOnClickListener {
            changeConfigList.clear()
            val mDevice = EarphoneListManager.getInstance().curDevice
            if (mDevice != null) {
                if (defaultConfig != null) {
                    for (value in defaultConfig!!) {
                        QCYConnectManager.getInstance(mContext)
                            .setAIANCConfig(
                                mDevice.bleMac, 0x56,
                                value.status,
                                value.noiseScene,
                                value.mode,
                                value.subScene,
                                value.noiseValue
                            )
                    }
                }
                requestAIAncConfig()
                ToastUtils.showShort(R.string.txt_reset_success)
            }
        }
        mBinding.tvScene.setOnClickListener {
            // With no sub-scenes loaded, the popup gets an empty list, and with no selected row
            // the current sub-scene is -1. The picked item goes through the same preview path as a
            // mode click.
            val popView = AIAncSceneListPopup(
                this, sceneList ?: emptyList(), curSelectConfig?.subScene ?: -1
            ) {
                previewAncConfig(it)
            }
            XPopup.Builder(this)
                .asCustom(popView)
                .show()
        }
        mBinding.seekbarNoise.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            // The level is applied only when the finger lifts, so dragging sends nothing. With no
            // selected row, nothing is changed or sent.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                //滑动完毕 发送当前滑条
                curSelectConfig?.noiseValue =
                    mBinding.seekbarNoise.progress

                // Keeps the row's current mode and sub-scene, so only the level changes.
                // `previewAncConfig` writes `noiseValue` back with the same number it was just
                // given.
                curSelectConfig?.apply {
                    previewAncConfig(
                        AIAncMode(
                            modelID = mode, sceneID = subScene, levelID = noiseValue
                        )
                    )
                }
            }
        })
    }

    /**
     * Maps the scene ids 0, 1 and 2 to their selected or unselected icons. Any other id yields 0,
     * which is no drawable id.
     */
    fun getImgWithNoiseScene(scene: Int, isSelect: Boolean): Int {
        val res: Int = if (isSelect) {
            when (scene) {
                0 -> {
                    R.drawable.ic_aianc_noise1_select
                }

                1 -> {
                    R.drawable.ic_aianc_noise2_select
                }

                2 -> {
                    R.drawable.ic_aianc_noise3_select
                }

                else -> {
                    0
                }
            }
        } else {
            when (scene) {
                0 -> {
                    R.drawable.ic_aianc_noise1_unselect
                }

                1 -> {
                    R.drawable.ic_aianc_noise2_unselect
                }

                2 -> {
                    R.drawable.ic_aianc_noise3_unselect
                }

                else -> {
                    0
                }
            }
        }
        return res
    }

    /**
     * Maps the action ids 1, 2 and 3 to white (selected) or plain icons; any other id yields 0.
     */
    fun getImgWithAction(action: Int, isSelect: Boolean): Int {
        val res: Int = if (isSelect) {
            when (action) {
                1 -> {
                    R.drawable.icon_aianc_act1_white
                }

                2 -> {
                    R.drawable.icon_aianc_act2_white
                }

                3 -> {
                    R.drawable.icon_aianc_act3_white
                }

                else -> {
                    0
                }
            }
        } else {
            when (action) {
                1 -> {
                    R.drawable.icon_aianc_act1
                }

                2 -> {
                    R.drawable.icon_aianc_act2
                }

                3 -> {
                    R.drawable.icon_aianc_act3
                }

                else -> {
                    0
                }
            }
        }
        return res
    }


    /**
     * The starting action comes from the device status unless that status is 4. The list below
     * also drops cmd 0 and 4, so the preselected action is always one that is shown.
     */
    fun initActionList() {
        val mDevice = EarphoneListManager.getInstance().curDevice
        if (mDevice != null) {
            val status =
                QCYConnectManager.getInstance(mContext).getEarphoneStatus(mDevice.bleMac)
            if (status != null && status.curAIAncBean != null && status.curAIAncBean!!.status != 4) {
                selectAction = status.curAIAncBean!!.status
            }
        }
        mBinding.rvAction.addItemDecoration(
            BaseDecoration(
                SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0
            )
        )
        // One row of three columns laid out in horizontal pages; the snap helper makes a swipe
        // stop on a page boundary.
        mBinding.rvAction.layoutManager = PagerGridLayoutManager(1, 3, PagerGridLayoutManager.HORIZONTAL)
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.rvAction)
        mBinding.rvAction.setup {
            addType<AIAncActionState> { R.layout.item_ai_state }
            // A click only changes the selection; `refreshValueShow` then finds the matching row
            // and rebinds all three lists, and this item's highlight comes from that rebind.
            onClick(R.id.item_layout) {
                val model = getModel<AIAncActionState>()
                selectAction = model.cmd
                refreshValueShow()
            }
            onBind {
                val mBinding = getBinding<ItemAiStateBinding>()
                val model = getModel<AIAncActionState>()
                mBinding.tvAction.text = model.name
                val isSelect = selectAction == model.cmd
                mBinding.ivAction.setImageResource(getImgWithAction(model.cmd, isSelect))
                mBinding.tvAction.setSelected(isSelect)
                mBinding.itemLayout.setSelected(isSelect)
            }
        }.models = aiObject.actionList?.filter { it.cmd != 0 && it.cmd != 4 }
    }

    /**
     * Unlike the action list, any scene reported by the device is taken as the start, and
     * `aiObject.sceneList` is shown unfiltered.
     */
    fun initNoiseSceneList() {
        val mDevice = EarphoneListManager.getInstance().curDevice
        if (mDevice != null) {
            val status =
                QCYConnectManager.getInstance(mContext).getEarphoneStatus(mDevice.bleMac)
            if (status != null && status.curAIAncBean != null) {
                selectScene = status.curAIAncBean!!.noiseScene
            }
        }
        mBinding.rvNoise.layoutManager = PagerGridLayoutManager(1, 3, PagerGridLayoutManager.HORIZONTAL)
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.rvNoise)
        mBinding.rvNoise.addItemDecoration(
            BaseDecoration(
                SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0
            )
        )
        mBinding.rvNoise.setup {
            addType<AIAncActionState> { R.layout.item_ai_state }
            onClick(R.id.item_layout) {
                val model = getModel<AIAncActionState>()
                selectScene = model.cmd
                refreshValueShow()
            }
            onBind {
                val mBinding = getBinding<ItemAiStateBinding>()
                val model = getModel<AIAncActionState>()
                mBinding.tvAction.text = model.name
                val isSelect = selectScene == model.cmd
                mBinding.ivAction.setImageResource(getImgWithNoiseScene(model.cmd, isSelect))
                mBinding.tvAction.setSelected(isSelect)
                mBinding.itemLayout.setSelected(isSelect)
            }
        }.models = aiObject.sceneList
    }


    fun initANCModelList() {
        mBinding.modelRecycler.addItemDecoration(
            BaseDecoration(
                SizeUtils.dp2px(8f),
                0,
                SizeUtils.dp2px(8f),
                0
            )
        )
        mBinding.modelRecycler.layoutManager =
            PagerGridLayoutManager(1, 3, PagerGridLayoutManager.HORIZONTAL)
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.modelRecycler)
        mBinding.modelRecycler.setup {
            addType<AIAncMode> { R.layout.item_aianc_model }
            // A click previews the mode with the `sceneID` and `levelID` stored on that mode
            // entry, so switching modes also resets the sub-scene and level to the entry's values.
            onClick(R.id.root_layout) {
                val model = getModel<AIAncMode>()
                previewAncConfig(model)
            }
            onBind {
                val model = getModel<AIAncMode>()
                val mBinding = getBinding<ItemAiancModelBinding>()
                mBinding.nameTextview.setText(model.name)
                // This local Boolean hides the `selectAction` field inside `onBind`; it is true
                // when the selected row's mode equals this entry's `modelID`.
                val selectAction =
                    curSelectConfig != null && curSelectConfig!!.mode == model.modelID
                mBinding.iconImageview.setSelected(selectAction)
                if (selectAction) {
                    // Icons are set only for model ids 1, 2 and 3; any other id leaves the image
                    // as it was.
                    when (model.modelID) {
                        1 -> {
                            mBinding.iconImageview.setImageResource(R.drawable.ic_aianc_select)
                        }

                        2 -> {
                            mBinding.iconImageview.setImageResource(R.drawable.ic_aianc_off_select)
                        }

                        3 -> {
                            mBinding.iconImageview.setImageResource(R.drawable.ic_aianc_tran_select)
                        }
                    }
                } else {
                    when (model.modelID) {
                        1 -> {
                            mBinding.iconImageview.setImageResource(R.drawable.ic_aianc_unselect)
                        }

                        2 -> {
                            mBinding.iconImageview.setImageResource(R.drawable.ic_aianc_off_unselect)
                        }

                        3 -> {
                            mBinding.iconImageview.setImageResource(R.drawable.ic_aianc_tran_unselect)
                        }
                    }
                }
            }
        }.models = aiObject.configs
    }

    /**
     * Each pending row is written once, in the order it was first edited, and the list is then
     * cleared and the data reloaded. With no device, nothing is sent and the pending rows are
     * kept.
     */
    fun saveConfig() {
        //逐条上报当前所有改变的值
        val mDevice = EarphoneListManager.getInstance().curDevice
        if (mDevice != null) {

            for (value in changeConfigList) {
                QCYConnectManager.getInstance(mContext).setAIANCConfig(
                    mDevice.bleMac,
                    0x56,
                    value.status,
                    value.noiseScene,
                    value.mode,
                    value.subScene,
                    value.noiseValue
                )
            }
            changeConfigList.clear()
            requestAIAncConfig()
            ToastUtils.showShort(R.string.txt_save_success)
        }
    }

    /**
     * Does nothing but refresh when no row is selected. `curSelectConfig` is an element of
     * `curConfig`, so editing it in place shows the change right away, before anything is saved.
     * The preview uses cmd 0x5a with mode 2.
     */
    fun previewAncConfig(ancMode: AIAncMode) {
        val mDevice = EarphoneListManager.getInstance().curDevice
        if (mDevice != null) {
            curSelectConfig?.let {
                it.mode = ancMode.modelID
                it.subScene = ancMode.sceneID
                it.noiseValue = ancMode.levelID
                QCYConnectManager.getInstance(mContext)
                    .setAIANCPreview(mDevice.bleMac, 0x5a, 2,
                        it.mode,
                        it.subScene,
                        it.noiseValue
                    )

                // Inside this lambda, `it` is the pending entry, not the selected row. Only one
                // pending entry exists per (action, scene) pair, and later edits overwrite it.
                val item = changeConfigList.firstOrNull {
                    it.status == selectAction && it.noiseScene == selectScene
                }
                if (item != null) {
                    item.mode = ancMode.modelID
                    item.subScene = ancMode.sceneID
                    item.noiseValue = ancMode.levelID
                } else {
                    // The five bytes follow the argument order of `setAIANCConfig`: `status`,
                    // `noiseScene`, `mode`, `subScene`, `noiseValue`. Each Int is cut to its low
                    // byte.
                    val temp: ByteArray = byteArrayOf(
                        selectAction.toByte(),
                        selectScene.toByte(),
                        it.mode.toByte(),
                        it.subScene.toByte(),
                        it.noiseValue.toByte()
                    )
                    val config = AIANCSettingDataBean(temp)
                    changeConfigList.add(config)
                }
            }

            refreshValueShow()
        }
    }

    /**
     * Recomputes everything the screen shows from the selections and the loaded lists. It is
     * called after every click, preview and device report.
     */
    fun refreshValueShow() {
        // Device values are used only when one of the selections is still unset; after that, user
        // choices win over later device state.
        if (selectAction < 0 || selectScene < 0) {
            val mDevice = EarphoneListManager.getInstance().curDevice
            if (mDevice != null) {
                val status =
                    QCYConnectManager.getInstance(mContext).getEarphoneStatus(mDevice.bleMac)
                if (status != null && status.curAIAncBean != null) {
                    selectAction = status.curAIAncBean!!.status
                    selectScene = status.curAIAncBean!!.noiseScene
                }
            }
        }
        // Until a 0x56 report arrives, a copy of the defaults stands in. Because the copy goes
        // through a Gson round trip, in-place edits never reach `defaultConfig`.
        if (curConfig.isNullOrEmpty()) {
            if (!defaultConfig.isNullOrEmpty()) {
                val jsonStr = Gson().toJson(defaultConfig)
                curConfig = Gson().fromJson(
                    jsonStr,
                    object : TypeToken<ArrayList<AIANCSettingDataBean>>() {}.type
                )
            }
        }
        // For example, action 2 and scene 1 select the row whose `status` is 2 and `noiseScene` is
        // 1. With no such row, the editing area is hidden.
        curSelectConfig = curConfig?.firstOrNull {
            it.status == selectAction && it.noiseScene == selectScene
        }

        if (curSelectConfig == null) {
            mBinding.layoutConfig.gone()
        } else {
            mBinding.layoutConfig.visible()
        }
        sceneList = null //重置当前场景列表
        // 决定降噪等级范围的模型：无子场景时取模式本身，否则取选中的子场景
        var levelModel: AIAncMode? = null
        val selectModel = aiObject.configs?.firstOrNull {
            curSelectConfig != null && curSelectConfig!!.mode == it.modelID
        }
        if (selectModel != null) {
            val secenItems = selectModel.items
            // A mode without sub-scenes takes its level range from the mode itself. Otherwise the
            // range comes from the sub-scene that matches the row's `subScene`. If no sub-scene
            // matches, `levelModel` stays null and the seekbar keeps its previous state.
            if (secenItems.isNullOrEmpty()) {
                mBinding.layoutScene.gone()
                levelModel = selectModel
            } else {
                sceneList = secenItems
                mBinding.layoutScene.visible()
                val selectScene = secenItems.firstOrNull {
                    curSelectConfig != null && curSelectConfig!!.subScene == it.sceneID
                }
                if (selectScene != null) {
                    mBinding.tvScene.setText(selectScene.name)
                }
                levelModel = selectScene
            }
        }

        if (levelModel != null) {
            // For example, a min of 3 and a max of 3 give an empty range, so the seekbar is
            // hidden; a min of 1 and a max of 5 show it. Max and min are set before progress, so
            // the progress is clamped into the new range.
            if (levelModel.maxLevel - levelModel.minLevel <= 0) {
                mBinding.layotuNoiseTip.gone()
                mBinding.seekbarNoise.gone()
            } else {
                mBinding.layotuNoiseTip.visible()
                mBinding.seekbarNoise.visible()
                mBinding.seekbarNoise.setMax(levelModel.maxLevel)
                // 设置SeekBar的最小值
                mBinding.seekbarNoise.setMin(levelModel.minLevel)
                mBinding.seekbarNoise.progress =
                    curSelectConfig?.noiseValue ?: 0
            }

        }

        // All three lists are rebound because their selected states depend on `selectAction`,
        // `selectScene` and the selected row's mode.
        mBinding.rvAction.bindingAdapter.notifyDataSetChanged()
        mBinding.rvNoise.bindingAdapter.notifyDataSetChanged()
        mBinding.modelRecycler.bindingAdapter.notifyDataSetChanged()
    }

    override fun onMessageReceive(message: EventBusMessage?) {
        super.onMessageReceive(message)
        // Only the low byte of message.value is compared against the cmd ids.
        if (message?.code == 1123 || message?.code == 1124) {
            val cmdType = message.value.toInt().toByte()
            if (cmdType == 0x55.toByte()) {
                //上报 AIANC 默认配置
                val mDevice = EarphoneListManager.getInstance().curDevice
                if (mDevice != null) {
                    val status =
                        QCYConnectManager.getInstance(mContext).getEarphoneStatus(mDevice.bleMac)
                    if (status != null && status.aiAncDefaultConfigList != null) {
                        val jsonStr = Gson().toJson(status.aiAncDefaultConfigList)
                        defaultConfig = Gson().fromJson(
                            jsonStr,
                            object : TypeToken<ArrayList<AIANCSettingDataBean>>() {}.type
                        )
                    }
                }
            } else if (cmdType == 0x56.toByte()) {
                //上报 AIANC 当前配置
                val mDevice = EarphoneListManager.getInstance().curDevice
                if (mDevice != null) {
                    val status =
                        QCYConnectManager.getInstance(mContext).getEarphoneStatus(mDevice.bleMac)
                    if (status != null && status.aiAncConfigList != null) {
                        val jsonStr = Gson().toJson(status.aiAncConfigList)
                        curConfig = Gson().fromJson(
                            jsonStr,
                            object : TypeToken<ArrayList<AIANCSettingDataBean>>() {}.type
                        )
                    }
                }
            }
            refreshValueShow()
        }
    }

    /**
     * Sent once from `onCreate`, with mode 1 and zero values; `exitANCPreview` sends the same cmd
     * with mode 3.
     */
    private fun enterANCPreview() {
        val mDevice = EarphoneListManager.getInstance().curDevice
        if (mDevice != null) {
            QCYConnectManager.getInstance(mContext).setAIANCPreview(
                mDevice.bleMac,
                0x5a,
                1,
                0, 0, 0
            )
        }
    }

    private fun exitANCPreview() {
        val mDevice = EarphoneListManager.getInstance().curDevice
        if (mDevice != null) {
            QCYConnectManager.getInstance(mContext).setAIANCPreview(
                mDevice.bleMac,
                0x5a,
                3,
                0, 0, 0
            )
        }
    }



}
