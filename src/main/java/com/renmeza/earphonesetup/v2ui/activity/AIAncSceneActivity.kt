/*
 * Displays the AI ANC settings of the current earphone as an on/off switch and three horizontally
 * paged lists: the modes, the scenes of the current mode, and the levels of the chosen scene or
 * mode. The option tree comes from a JSON extra parsed once in onCreate. Every highlight is read
 * from the connect manager's cached earphone status, not from local state. Config is requested on
 * each resume and after each user toggle, and refreshValueShow redraws everything at startup and
 * on each event with code 1123. The init methods must run before refreshValueShow, because it
 * casts the scene and level layout managers and uses the mode list's binding adapter.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gcssloop.PagerGridLayoutManager
import com.gcssloop.PagerGridSnapHelper
import com.google.gson.Gson
import com.renmeza.base.BaseTitleActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityAiancSceneBinding
import com.renmeza.earphonesetup.databinding.ItemAiancLevelBinding
import com.renmeza.earphonesetup.databinding.ItemAiancModelBinding
import com.renmeza.earphonesetup.databinding.ItemAiancSceneBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.utils.gone
import com.renmeza.utils.visible

class AIAncSceneActivity : BaseTitleActivity() {

    private lateinit var mBinding: ActivityAiancSceneBinding
    /**
     * Parsed from the "objJson" extra. It supplies the mode list and, for each mode, its scenes
     * and min/max level range.
     */
    private lateinit var aiObject: AIAncConfigBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAiancSceneBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val title = intent.getStringExtra("title")
        val aiJsonStr = intent.getStringExtra("objJson")
        aiObject = Gson().fromJson(aiJsonStr, AIAncConfigBean::class.java)
        initTitleLayout(title)
        initView()
        initANCModelList()
        initSceneList()
        initLevelList()
        // Draws from whatever status is already cached, before onResume sends a fresh request.
        refreshValueShow()
    }

    override fun onResume() {
        super.onResume()
        requestAIAncConfig()
    }

    /**
     * Sends command 84 for the current device. With no current device, nothing is sent.
     */
    fun requestAIAncConfig(){
        val device = EarphoneListManager.getInstance().curDevice
        if(device != null) {
            // 84: request the AI ANC configuration
            QCYConnectManager.getInstance(mContext).requestCMDData(device.bleMac, 84)
        }
    }

    fun initView(){
        mBinding.describeText.text = aiObject.desc
        mBinding.nameText.text = aiObject.name
        // Content visibility follows every change of the switch, including the programmatic one
        // made by refreshValueShow.
        mBinding.itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.contentLayout.visible()
            } else {
                mBinding.contentLayout.gone()
            }

            // Only a real tap leaves the button pressed. Setting isChecked in refreshValueShow
            // therefore updates visibility without sending an enable command back to the earphone.
            if(buttonView.isPressed){
                val device = EarphoneListManager.getInstance().curDevice
                if(device != null){
                    QCYConnectManager.getInstance(mContext).setAIANCEnable(device.bleMac,isChecked)
                    // Re-requests the config right after the enable command, so the cached status
                    // is refreshed.
                    requestAIAncConfig()
                }
            }
        }
    }

    /**
     * Maps actions 1 to 3 to their icon, using the white variant when selected. Any other action
     * gives 0.
     */
    fun getImgWithAction(action:Int,isSelect:Boolean):Int{
        if(isSelect){
            if(action == 1){
                return R.drawable.icon_aianc_act1_white
            }else if(action == 2){
                return R.drawable.icon_aianc_act2_white
            }else if(action == 3){
                return R.drawable.icon_aianc_act3_white
            }
        }else{
            if(action == 1){
                return R.drawable.icon_aianc_act1
            }else if(action == 2){
                return R.drawable.icon_aianc_act2
            }else if(action == 3){
                return R.drawable.icon_aianc_act3
            }
        }
        return 0
    }

    fun initANCModelList(){
        mBinding.modelRecycler.addItemDecoration(BaseDecoration(SizeUtils.dp2px(8f),0,SizeUtils.dp2px(8f),0))
        // One row of three cells per page. The snap helper stops scrolling on page boundaries.
        mBinding.modelRecycler.layoutManager = PagerGridLayoutManager(1,3, PagerGridLayoutManager.HORIZONTAL)
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.modelRecycler)
        mBinding.modelRecycler.setup {
            addType<AIAncMode>(R.layout.item_aianc_model)
            // The status is read on every bind, so the highlight changes only when the adapter is
            // notified. refreshValueShow does this.
            onBind {
                val device = EarphoneListManager.getInstance().curDevice
                var selectID = 0
                if(device != null){
                    val status = QCYConnectManager.getInstance(mContext).getEarphoneStatus(device.bleMac)
                    // Falls back to 0 when there is no device, status or AI ANC bean. Only an item
                    // whose modelID is 0 would then match.
                    selectID = status?.curAIAncBean?.mode?:0
                }
                val itemData = getModel<AIAncMode>()
                val itemBinding = getBinding<ItemAiancModelBinding>()
                itemBinding.nameTextview.text = itemData.name
                val isModelSelect = selectID == itemData.modelID
                itemBinding.iconImageview.isSelected = isModelSelect
                if (isModelSelect) {
                    // Model IDs 1 to 3 have icons. Any other ID leaves the image view as it was.
                    when (itemData.modelID) {
                        1 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_select)
                        }
                        2 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_off_select)
                        }
                        3 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_tran_select)
                        }
                        else -> {}
                    }
                } else {
                    when(itemData.modelID) {
                        1 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_unselect)
                        }
                        2 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_off_unselect)
                        }
                        3 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_tran_unselect)
                        }
                        else -> {}
                    }
                }
            }
        }.models = aiObject.configs
    }

    fun initSceneList(){
        // Starts at four columns. refreshSceneLevelData may swap in a narrower manager once the
        // scene count is known.
        mBinding.sceneRecycler.layoutManager = PagerGridLayoutManager(1,4, PagerGridLayoutManager.HORIZONTAL)
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.sceneRecycler)
        mBinding.sceneRecycler.addItemDecoration(BaseDecoration(SizeUtils.dp2px(8f),0,SizeUtils.dp2px(8f),0))
        // No models are set here. refreshSceneLevelData fills this list from the current mode's
        // items.
        mBinding.sceneRecycler.setup {
            addType<AIAncMode>(R.layout.item_aianc_scene)
            onBind {
                val device = EarphoneListManager.getInstance().curDevice
                var selectID = 0
                if(device != null){
                    val status = QCYConnectManager.getInstance(mContext).getEarphoneStatus(device.bleMac)
                    // The selected scene is matched against the status's subScene, not against the
                    // mode.
                    selectID = status?.curAIAncBean?.subScene?:0
                }
                val itemData = getModel<AIAncMode>()
                val itemBinding = getBinding<ItemAiancSceneBinding>()
                val isModelSelect = selectID == itemData.sceneID
                itemBinding.rootLayout.isSelected = isModelSelect
                if (isModelSelect) {
                    when (itemData.sceneID) {
                        1 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene1_select)
                        }
                        2 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene2_select)
                        }
                        3 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene3_select)
                        }
                        4 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene4_select)
                        }
                        5 -> {
                            // Scene ID 5 uses the auto icons instead of a numbered scene icon.
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_auto_select)
                        }
                        else -> {}
                    }
                } else {
                    when(itemData.sceneID) {
                        1 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene1_unselect)
                        }
                        2 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene2_unselect)
                        }
                        3 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene3_unselect)
                        }
                        4 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_scene4_unselect)
                        }
                        5 -> {
                            itemBinding.iconImageview.setImageResource(R.drawable.ic_aianc_auto_unselect)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun initLevelList(){
        mBinding.levelRecycler.layoutManager = PagerGridLayoutManager(1,4, PagerGridLayoutManager.HORIZONTAL)
        val snapHelper = PagerGridSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.levelRecycler)
        mBinding.levelRecycler.addItemDecoration(BaseDecoration(SizeUtils.dp2px(8f),0,SizeUtils.dp2px(8f),0))
        mBinding.levelRecycler.setup {
            addType<AIAncMode>(R.layout.item_aianc_level)
            // Items are generated by refreshLevelData, and their levelID is a zero-based index.
            onBind {
                val device = EarphoneListManager.getInstance().curDevice
                var selectLevel = 0
                if(device != null){
                    val status = QCYConnectManager.getInstance(mContext).getEarphoneStatus(device.bleMac)
                    selectLevel = status?.curAIAncBean?.noiseValue?:0
                }
                val itemData = getModel<AIAncMode>()
                val itemBinding = getBinding<ItemAiancLevelBinding>()
                // The label is one-based, so levelID 0 shows as "1".
                itemBinding.levelTextview.text = "${itemData.levelID+1}"
                // The highlight compares the status's noiseValue with the zero-based levelID.
                val isLevelSelect = selectLevel == itemData.levelID
                itemBinding.rootLayout.isSelected = isLevelSelect
                itemBinding.levelTextview.isSelected = isLevelSelect
            }
        }
    }

    /**
     * Picks which of the scene and level lists to show for the current mode. A mode with scenes
     * gets a scene list, and its level list comes from the matching scene. A mode without scenes
     * gets its level list from the mode itself.
     */
    fun refreshSceneLevelData(){
        val device = EarphoneListManager.getInstance().curDevice
        val status = device?.let {
            QCYConnectManager.getInstance(mContext).getEarphoneStatus(it.bleMac)
        }
        val curAction = status?.curAIAncBean?.mode?:0
        val curScene = status?.curAIAncBean?.subScene?:0
        // If no config entry matches the current mode (0 when unknown), the scene list is hidden
        // and the level list is left untouched.
        val modelObj = aiObject.configs?.firstOrNull{ it.modelID == curAction }
        if(modelObj != null) {
            //是否需要显示场景列表
            val sceneList = modelObj.items
            if (!sceneList.isNullOrEmpty()) {
                mBinding.divView.visible()
                mBinding.sceneRecycler.visible()
                // The column count is capped at four. For example, two scenes give a 1×2 grid, and
                // six scenes give four columns across two pages.
                var itemCount = 4
                if (sceneList.size < 4) {
                    itemCount = sceneList.size
                }
                val curMgr = mBinding.sceneRecycler.layoutManager as PagerGridLayoutManager
                // The layout manager is replaced only when the column count changes, so an
                // unchanged grid keeps its scroll position.
                if (itemCount != curMgr.columns) {
                    mBinding.sceneRecycler.layoutManager = PagerGridLayoutManager(1, itemCount, PagerGridLayoutManager.HORIZONTAL)
                }
                mBinding.sceneRecycler.models = sceneList
                //选中
                val index = sceneList.indexOfFirst { it.sceneID == curScene }
                if (index != -1) {
                    // Posted so the scroll runs after the new models have been laid out.
                    mBinding.sceneRecycler.post {
                        val mgr = mBinding.sceneRecycler.layoutManager as? PagerGridLayoutManager
                        mgr?.scrollToPosition(index)
                    }
                }
                val sceneMode = sceneList.firstOrNull{ it.sceneID == curScene }
                // If no scene matches the current subScene, sceneMode is null and the level list
                // is hidden.
                refreshLevelData(sceneMode)
                // Returns early so the scene list shown above is not hidden by the final line.
                return
            }

            // A mode with a zero or negative range has no level list, so the divider is hidden as
            // well.
            if(modelObj.maxLevel - modelObj.minLevel <= 0){
                mBinding.divView.gone()
            }else{
                mBinding.divView.visible()
            }
            refreshLevelData(modelObj)
        }
        // Reached when the mode has no scenes or no config entry matches.
        mBinding.sceneRecycler.gone()
    }

    /**
     * Rebuilds the level list from the given scene or mode, or hides it when that is null or has a
     * range of zero or less.
     */
    fun refreshLevelData(sceneMode: AIAncMode?){
        if(sceneMode != null){
            if(sceneMode.maxLevel - sceneMode.minLevel <= 0) {
                mBinding.levelRecycler.gone()
                return
            }
            mBinding.levelRecycler.visible()
            val levelList = mutableListOf<AIAncMode>()
            // The range is inclusive. With min 0 and max 5, there are six levels, shown in four
            // columns over two pages.
            val levelCount =  sceneMode.maxLevel - sceneMode.minLevel + 1
            var itemCount = 4
            if (levelCount < 4) {
                itemCount = levelCount
            }
            val curLevelMgr = mBinding.levelRecycler.layoutManager as PagerGridLayoutManager
            if (itemCount != curLevelMgr.columns) {
                mBinding.levelRecycler.layoutManager = PagerGridLayoutManager(1, itemCount, PagerGridLayoutManager.HORIZONTAL)
            }
            // Level IDs always start at 0 whatever minLevel is. With min 2 and max 4, the items
            // get levelIDs 0, 1 and 2.
            for (i in 0 until levelCount) {
                val mode = AIAncMode(modelID = sceneMode.modelID, sceneID = sceneMode.sceneID, levelID = i)
                levelList.add(mode)
            }
            mBinding.levelRecycler.models = levelList
            //设置选中
            val levelIndex = levelList.indexOfFirst { it.levelID == sceneMode.levelID }
            if (levelIndex != -1) {
                mBinding.levelRecycler.post {
                    val mgr = mBinding.levelRecycler.layoutManager as? PagerGridLayoutManager
                    mgr?.scrollToPosition(levelIndex)
                }
            }
            return
        }
        mBinding.levelRecycler.gone()
    }

    /**
     * Does nothing unless there is a current device and a cached status for it.
     */
    fun refreshValueShow(){
        val device = EarphoneListManager.getInstance().curDevice
        if(device != null) {
            val earphoneStatus = QCYConnectManager.getInstance(mContext).getEarphoneStatus(device.bleMac)
            if (earphoneStatus != null) {
                val curAIAncSettings = earphoneStatus.curAIAncBean
                //开关显示
                if (curAIAncSettings != null) {
                    // The switch is checked for any status value other than 4. The switch listener
                    // then sets the content visibility.
                    mBinding.itemSwitch.isChecked = curAIAncSettings.status != 4
                }
                //模式列表
                mBinding.modelRecycler.bindingAdapter.notifyDataSetChanged()
                // The mode list is rebound first, so its highlight follows the status's mode
                // before the scene and level lists are rebuilt for that mode.
                refreshSceneLevelData()
            }
        }
    }

    override fun onMessageReceive(msg: EventBusMessage?) {
        super.onMessageReceive(msg)
        // Only this code triggers a redraw. All other messages are left to the base class.
        if(msg?.code == 1123){
            refreshValueShow()
        }
    }
}
