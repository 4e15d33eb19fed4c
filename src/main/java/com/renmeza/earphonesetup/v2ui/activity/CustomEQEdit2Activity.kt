/*
 * Runs a per-ear listening test that turns a preset into a custom equalizer curve and can save it
 * to the connected earphone. The incoming preset is deep-copied into separate left and right
 * items. Each item's frequency, gain and Q lists become EQParamBean point lists, which are shown
 * on the EQ view. While BeepTool2 plays a tone, the two answer buttons move the selected point's
 * gain up or down, commit a threshold and step to the next point. After the last left point the
 * right ear starts; after the last right point both curves are drawn and the finish time is stored
 * per device.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActCustomeqEdit2Binding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted
import com.renmeza.earphonesetup.utils.BeepTool2
import com.renmeza.earphonesetup.utils.DialogUtilsV2
import com.renmeza.earphonesetup.utils.EQAnalyzerV2
import com.renmeza.earphonesetup.v2ui.view.eq.EqViewCusomTest
import com.renmeza.qcylibrary.dataBean.EQParamBean
import com.renmeza.utils.MusicControlUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomEQEdit2Activity : BaseActivity() {

    private lateinit var mBinding: ActCustomeqEdit2Binding
    private var mAudioMgr: AudioManager? = null
    private var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Preset read from the intent and never edited here; when saving, its volumeLevel is copied
     * onto both custom items.
     */
    private lateinit var restEQItem: SysEQSeted
    /**
     * Left and right working copies of the preset; isRightTest decides which one tone levels are
     * read from.
     */
    lateinit var customLeftEQItem: SysEQSeted
    lateinit var customRightEQItem: SysEQSeted

    /**
     * Counts answers given at a gain limit and is shared by both answer buttons, so a point
     * commits on the second such press; every commit resets it to 0.
     */
    private var endCount = 0
    private var lastGain = 0f
    /**
     * False while the left ear is tested; it selects the right item and list in getResultDB,
     * onTouchEnd and the last-index check of both answer buttons.
     */
    private var isRightTest = false
    private var isTestFinish = false
    /**
     * isStartTest and isTestFinish together choose which exit dialog onBackPressed shows.
     */
    private var isStartTest = false

    /**
     * Holds a reference to eqParamBeanLeft or eqParamBeanRight, not a copy, so a gain committed
     * through it lands in the list that testFinishRight later passes to EQAnalyzerV2.
     */
    var eqParamBeans: ArrayList<EQParamBean> = ArrayList()
    val eqParamBeanLeft: ArrayList<EQParamBean> = ArrayList()
    val eqParamBeanRight: ArrayList<EQParamBean> = ArrayList()

    private val beepTool = BeepTool2()

    /**
     * Gain at the last "heard" press; Float.MIN_VALUE marks that no such press exists for the
     * current point, so a new point's first answer never matches it.
     */
    private var lastListenedGain = Float.MIN_VALUE

    /**
     * 1 when initData found no earlier result and showed the tip for a first test, which reuses
     * the point lists built there; 2 after the retest button, whose start path clears and rebuilds
     * them.
     */
    private var clickType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActCustomeqEdit2Binding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The cast throws if the intent carries no "SysEQSeted" extra, so callers must always
        // supply it.
        restEQItem = intent.getSerializableExtra("SysEQSeted") as SysEQSeted
        // A Gson round trip gives each ear its own object graph, so edits to one side never reach
        // the other side or restEQItem.
        customLeftEQItem = Gson().fromJson(Gson().toJson(restEQItem), SysEQSeted::class.java)
        customRightEQItem = Gson().fromJson(Gson().toJson(restEQItem), SysEQSeted::class.java)
        mBinding.titleLayout.titleTv.text = restEQItem.name

        mBinding.titleLayout.backImg.setOnClickListener {
            onBackPressed()
        }

        mBinding.testview.setListener(object : EqViewCusomTest.OnEqViewTouchEvent {
            override fun onTouchDown(view: EqViewCusomTest?, index: Int) {
            }

            override fun onTouchMove(view: EqViewCusomTest?, index: Int, value: EQParamBean?) {
            }

            // When a drag ends, the tone is retuned to the touched point's frequency at that
            // point's soundDB plus the scaled drag gain; the index is checked against the freqs
            // size first.
            override fun onTouchEnd(view: EqViewCusomTest?, index: Int, value: EQParamBean?) {
                var gain = value?.gain ?: 0f
                val seted = if (isRightTest) customRightEQItem else customLeftEQItem
                if (seted.freqs.count() > index) {
                    val curfreq = seted.freqs[index]
                    // Low cuts are scaled half as steeply as everything else: at 250 Hz a gain of
                    // -2 becomes -5, while at 1000 Hz it becomes -10. With a soundDB of 40 that
                    // gives 35 and 30 dB.
                    if (curfreq <= 500 && gain <= 0) {
                        gain = gain * 5 / 2
                    } else {
                        gain *= 5
                    }
                    val resultDB =
                        seted.soundDBs.get(index).toFloat() + gain
                    beepTool.setFrequency(curfreq)
                    beepTool.setDecibel(resultDB)
                    refreshProgressView()
                }
            }
        })

        // "Cannot hear" answer: it raises the selected point's gain, and once the gain has reached
        // 6 or more the value is committed.
        mBinding.unlistenBtn.setOnClickListener {
            if (mBinding.testview.curSelectItem == null) return@setOnClickListener
            val frequency = mBinding.testview.curSelectItem.frequency
            val gain = mBinding.testview.curSelectItem.gain
            Log.e("BeepTool", "gain:" + gain + " freq:" + frequency)

            // At the ceiling the first press only counts; the second consecutive press at 6 or
            // above stores the gain and moves on.
            if (gain >= 6) {
                endCount++
                if (endCount >= 2) {
                    endCount = 0
                    lastGain = gain
                    lastListenedGain = Float.MIN_VALUE
                    eqParamBeans.get(mBinding.testview.touchIndex).gain = lastGain
                    lastGain = 0f
                    val nextIndex = mBinding.testview.touchIndex + 1
                    // Committing the last point of the current ear calls testFinish, which
                    // switches to the right ear or, after the right ear, shows the results.
                    if (nextIndex >= if (isRightTest) eqParamBeanRight.size else eqParamBeanLeft.size) {
                        Log.e("BeepTool", "测试完成")
                        testFinish()
                    } else {
                        mBinding.testview.touchIndex = nextIndex
                    }
                    Log.e("BeepTool", "touchIndex:" + mBinding.testview.touchIndex)
                    refreshProgressView()
                    mBinding.soundTipTextview.text =
                        getString(R.string.txt_eqedit_soundtip)
                }
            } else {
                lastGain = gain
                // Negative gains at or below 500 Hz are raised by two steps per press instead of
                // one, matching the gentler dB scaling used for them.
                mBinding.testview.increaseCurrentSelectGain()
                if (frequency <= 500 && gain < 0) {
                    mBinding.testview.increaseCurrentSelectGain()
                }
                mBinding.soundTipTextview.text =
                    getString(R.string.txt_eqedit_soundtip1)
            }
        }

        // "Heard" answer: it lowers the gain until the listener stops hearing the tone, or until
        // the floor is reached.
        mBinding.listenedBtn.setOnClickListener {
            if (mBinding.testview.curSelectItem == null) return@setOnClickListener
            val frequency = mBinding.testview.curSelectItem.frequency
            val gain = mBinding.testview.curSelectItem.gain
            // Commits at the floor (-4 up to 500 Hz, -2 above) or when the gain equals the last
            // heard gain. For example, if the listener hears the tone at g, it drops one step; a
            // "cannot hear" press raises it back to g; hearing it again at g then commits g at
            // once.
            if ((frequency <= 500 && gain <= -4) || (frequency > 500 && gain <= -2) || lastListenedGain == gain) {
                endCount++
                if (endCount >= 2 || lastListenedGain == gain) {
                    endCount = 0
                    lastListenedGain = Float.MIN_VALUE
                    eqParamBeans.get(mBinding.testview.touchIndex).gain = gain
                    lastGain = 0f
                    val nextIndex = mBinding.testview.touchIndex + 1
                    if (nextIndex >= if (isRightTest) eqParamBeanRight.size else eqParamBeanLeft.size) {
                        testFinish()
                    } else {
                        mBinding.testview.touchIndex = nextIndex
                    }
                    refreshProgressView()
                    mBinding.soundTipTextview.text =
                        getString(R.string.txt_eqedit_soundtip)
                }
            } else {
                //听得到
                lastGain = gain
                lastListenedGain = gain
                mBinding.testview.reduceCurrentSelectGain()
                // At or below 500 Hz a non-positive gain drops by two steps, so low frequencies
                // reach their -4 floor in as many presses as the others reach -2.
                if (frequency <= 500 && gain <= 0) {
                    mBinding.testview.reduceCurrentSelectGain()
                }
                mBinding.soundTipTextview.text =
                    getString(R.string.txt_eqedit_soundtip)
            }
        }

        // Starts a test from the tip layout; clickType tells whether this is the first test after
        // initData or a retest.
        mBinding.eqtestBtn.setOnClickListener {
            if (clickType ==1) {
                //自定义均衡单独逻辑--测试左
                isStartTest = true
                val curDevice = EarphoneListManager.getInstance().curDevice
                curDevice?.let {
                    // Sends value 1 for setting 69 to the current earphone at test start;
                    // onDestroy sends 0 for the same setting.
                    QCYConnectManager.getInstance(this)
                        .setSingleValue(it.bleMac, 69, 1)
                    val curfreq = customLeftEQItem.freqs.get(0)
                    // In the first-test path the tone only starts when a device is connected, and
                    // it begins at the first left frequency with the level from getResultDB.
                    beepTool.start(curfreq, getResultDB(0, customLeftEQItem.gainsFloat.get(0).toInt()))
                }
            } else if (clickType ==2) {
                // The retest path resets all per-point state, rebuilds both point lists from the
                // custom items and switches the screen to test mode.
                isStartTest = true
                lastListenedGain = Float.MIN_VALUE
                val curDevice = EarphoneListManager.getInstance().curDevice
                curDevice?.let {
                    // 开始测试
                    QCYConnectManager.getInstance(this)
                        .setSingleValue(curDevice.bleMac, 69, 1)
                    mBinding.curTestTextview.setText(R.string.txt_eqedit_testleft)
                }
                isRightTest = false

                mBinding.testview.clsPointChecked()
                mBinding.testview.touchIndex = 0
                eqParamBeanLeft.clear()
                eqParamBeanRight.clear()
                // Only as many points are built as the shortest of the freqs, qs and gain lists,
                // so a longer list never causes an index error.
                val minOf =
                    minOf(
                        customLeftEQItem.freqs.count(),
                        customLeftEQItem.qs.count(),
                        customLeftEQItem.getGainArray().count()
                    )
                for (index in 0 until minOf) {
                    // 0xff is the filter type used when eqType is null or shorter than the point
                    // list; the right point reuses the left type.
                    var curEqType = 0xff
                    if (customLeftEQItem.eqType != null && customLeftEQItem.eqType.count() > index) {
                        curEqType = customLeftEQItem.eqType[index]
                    }
                    val bean1 = EQParamBean(
                        customLeftEQItem.freqs.get(index),
                        customLeftEQItem.gainsFloat?.get(index) ?: 0f,
                        customLeftEQItem.qs.get(index),
                        curEqType
                    )
                    bean1.eqIndex = customLeftEQItem.index
                    eqParamBeanLeft.add(bean1)
                    val bean2 = EQParamBean(
                        customRightEQItem.freqs.get(index),
                        customRightEQItem.gainsFloat?.get(index) ?: 0f,
                        customRightEQItem.qs.get(index),
                        curEqType
                    )
                    bean2.eqIndex = customRightEQItem.index
                    eqParamBeanRight.add(bean2)
                }
                eqParamBeans = eqParamBeanLeft
                mBinding.testview.setPoints(eqParamBeans)
                mBinding.testProgressBar.visibility = View.VISIBLE
                mBinding.soundTipTextview.visibility = View.VISIBLE
                mBinding.curTestTextview.visibility = View.VISIBLE
                mBinding.earphoneImageview.visibility = View.VISIBLE
                mBinding.unlistenBtn.visibility = View.VISIBLE
                mBinding.listenedBtn.visibility = View.VISIBLE
                mBinding.retestBtn.visibility = View.GONE
                mBinding.useBtn.visibility = View.GONE
                mBinding.testview.visibility = View.GONE
                mBinding.lastTestdateTextview.visibility = View.GONE
                refreshProgressView()
                beepTool.isRight = false
                val curfreq = customLeftEQItem.freqs.get(0)
                beepTool.start(curfreq, getResultDB(0, customLeftEQItem.gainsFloat.get(0).toInt()))
                isTestFinish = false
                // A null finish clears the curves drawn by an earlier testFinishRight.
                mBinding.testview.setViewFinish(null)
            }
            mBinding.eqTipLayout.visibility = View.GONE
        }

        mBinding.retestBtn.setOnClickListener {
            //弹出声音弹窗
            mBinding.eqTipLayout.visibility = View.VISIBLE
            // Marks the tip as a retest prompt; onBackPressed closes it only in this state.
            clickType = 2
        }

        mBinding.useBtn.setOnClickListener {
            useSaveEQ()
        }

        mBinding.earphoneImageview.setImageURI("asset:///image/anim_eqedit.gif")

        // Music is paused and transient focus is requested before the data load, so other audio
        // does not mix with the test tones.
        MusicControlUtils.pauseMusic()
        initAudioFocus()
        requestAudioFocus()
        initData()
    }

    /**
     * Turns a point's integer gain into a tone level, using soundDB of the current ear's item as
     * the base. Positive gains are multiplied by 5.
     */
    private fun getResultDB(index: Int, gain: Int): Float {
        var gain = gain
        val seted = if (isRightTest) customRightEQItem else customLeftEQItem
        val soundDB = seted.soundDBs.get(index).toFloat()
        if (gain > 0) {
            gain *= 5
        } else if (gain < 0) {
            val curfreq = seted.freqs.get(index)
            if (curfreq <= 500) {
                // Integer division runs before the multiply: at 250 Hz a gain of -3 gives -3/2 =
                // -1, then -5, and a gain of -1 gives 0. Above 500 Hz, -3 gives -15.
                gain = gain / 2 * 5
            } else {
                gain *= 5
            }
        }
        return soundDB + gain
    }

    private fun abandonAudioFocus() {
        mAudioMgr?.abandonAudioFocus(mAudioFocusChangeListener)
        // Clearing the manager makes a later requestAudioFocus fetch the service again.
        mAudioMgr = null
    }

    private fun requestAudioFocus() {
        if (mAudioMgr == null) {
            mAudioMgr = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        // Requests transient focus on the music stream; the result of the request is not checked.
        mAudioMgr?.requestAudioFocus(
            mAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    private fun initAudioFocus() {
        // Every branch of the listener is empty, so focus changes neither pause nor alter the test
        // tone.
        mAudioFocusChangeListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN // 获取音频焦点
                    -> {
                    }

                    AudioManager.AUDIOFOCUS_LOSS // 失去音频焦点一段时间
                    -> {
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT // 暂时失去焦点，会很快回来，应该暂停音频等待回来
                    -> {
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ->                     // 暂时失去焦点，可以继续播放音频，但是需要降低音量("duck")
                    {
                    }

                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    }

                    else -> {
                    }
                }
            }
    }

    private fun refreshProgressView() {
        // Progress is the view's checked-point count minus one; the bar's max is set to the point
        // count in initData and testFinishLeft.
        mBinding.testProgressBar.progress =
            mBinding.testview.checkedCount - 1
    }

    private fun initData() {
        // Loads the device data, then builds both point lists, and then either shows stored
        // results or prompts for a first test.
        lifecycleScope.launch {
            val isLoadEQData = Ref.BooleanRef()
            // Without a connected device the coroutine ends here, so the point lists stay empty
            // and no tip is shown.
            val curDevice = EarphoneListManager.getInstance().curDevice ?: return@launch
            // The key "EQEdit:" plus vendorIdInt is the same one testFinish writes the finish time
            // to.
            val string = SPUtils.getInstance().getString("EQEdit:${curDevice!!.vendorIdInt}")
            mBinding.lastTestdateTextview.text =
                getString(R.string.txt_eqedit_lasttestdate, string)

            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher and reports through isLoadEQData whether EQ data was
                // loaded; the lists below are built only after it returns.
                loadEqDataFromDevice(curDevice!!, isLoadEQData, this@CustomEQEdit2Activity)
            }
            val minOf =
                minOf(
                    customLeftEQItem.freqs.count(),
                    customLeftEQItem.qs.count(),
                    customLeftEQItem.getGainArray().count()
                )
            for (index in 0 until minOf) {
                var curEqType = 0xff
                if (customLeftEQItem.eqType != null && customLeftEQItem.eqType.count() > index) {
                    curEqType = customLeftEQItem.eqType[index]
                }
                val bean1 = EQParamBean(
                    customLeftEQItem.freqs.get(index),
                    customLeftEQItem.gainsFloat?.get(index) ?: 0f,
                    customLeftEQItem.qs.get(index),
                    curEqType
                )
                bean1.eqIndex = customLeftEQItem.index
                val bean2 = EQParamBean(
                    customRightEQItem.freqs.get(index),
                    customRightEQItem.gainsFloat?.get(index) ?: 0f,
                    customRightEQItem.qs.get(index),
                    curEqType
                )
                bean2.eqIndex = customRightEQItem.index
                // These lists are appended to without clearing, so this path relies on running
                // once per activity instance.
                eqParamBeanLeft.add(bean1)
                eqParamBeanRight.add(bean2)
            }
            eqParamBeans = eqParamBeanLeft
            mBinding.testview.setPoints(eqParamBeans)
            mBinding.testview.touchIndex = 0
            mBinding.testProgressBar.max = minOf
            refreshProgressView()
            // With stored data the results view is shown at once and isStartTest is cleared, so
            // pressing back simply closes the screen.
            if (isLoadEQData.element) {
                //已加载过EQ数据，直接显示测试结果
                testFinishRight()
                isStartTest = false
            } else {
                //弹出弹窗
                mBinding.eqTipLayout.visibility = View.VISIBLE
                clickType = 1
            }
        }
    }

    /**
     * Switches from the left ear to the right ear by swapping the item, the point list, the tone
     * channel and the progress range, then restarts the tone at the first right frequency.
     */
    private fun testFinishLeft() {
        isRightTest = true
        beepTool.isRight = true
        isTestFinish = false
        eqParamBeans = eqParamBeanRight
        mBinding.testview.setPoints(eqParamBeans)
        mBinding.testview.clsPointChecked()
        mBinding.testview.touchIndex = 0
        mBinding.testProgressBar.max = eqParamBeanRight.size
        refreshProgressView()
        val curfreq = customRightEQItem.freqs.get(0)
        // isRightTest is set first so getResultDB reads soundDBs from the right item.
        beepTool.start(curfreq, getResultDB(0, customRightEQItem.gainsFloat.get(0).toInt()))
        EarphoneListManager.getInstance().curDevice?.let {
            mBinding.curTestTextview.setText(R.string.txt_eqedit_testright)
        }
    }

    /**
     * Leaves test mode: the answer controls are hidden and the tone is stopped. A response curve
     * is then built from each ear's points and both curves are handed to the view.
     */
    private fun testFinishRight() {
        mBinding.unlistenBtn.visibility = View.GONE
        mBinding.listenedBtn.visibility = View.GONE
        mBinding.retestBtn.visibility = View.VISIBLE
        mBinding.testview.visibility = View.VISIBLE
        mBinding.lastTestdateTextview.visibility = View.VISIBLE
        mBinding.useBtn.visibility = View.VISIBLE
        mBinding.testProgressBar.visibility = View.GONE
        mBinding.curTestTextview.visibility = View.GONE
        mBinding.earphoneImageview.visibility = View.GONE
        mBinding.soundTipTextview.visibility = View.GONE
        beepTool.stop()
        //显示曲线
        val eqCurvs = EQAnalyzerV2(null).apply {
            setEQParams(eqParamBeanLeft)
        }
        val eqCurvs1 = EQAnalyzerV2(null).apply {
            setEQParams(eqParamBeanRight)
        }
        mBinding.testview.setViewFinish(eqCurvs, eqCurvs1)
        isTestFinish = true
    }

    /**
     * Only after the right ear is finished is the current time stored as the last test date for
     * this device's vendorIdInt.
     */
    private fun testFinish() {
        if (isRightTest) {
            testFinishRight()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val data = sdf.format(Date())
            EarphoneListManager.getInstance().curDevice?.let {
                SPUtils.getInstance().put("EQEdit:${it.vendorIdInt}", data)
                mBinding.lastTestdateTextview.text =
                    getString(R.string.txt_eqedit_lasttestdate, data)
            }
        } else {
            testFinishLeft()
        }
    }

    /**
     * Copies the device MAC and the preset's volume level onto both custom items, then saves to
     * the device on the IO dispatcher. The activity finishes even when no device is connected.
     */
    private fun useSaveEQ() {
        /// 保存并使用
        lifecycleScope.launch {
            EarphoneListManager.getInstance().curDevice?.let {
                customLeftEQItem!!.bleMac = it.bleMac
                customRightEQItem!!.bleMac = it.bleMac
                customLeftEQItem!!.volumeLevel = restEQItem.volumeLevel
                customRightEQItem!!.volumeLevel = restEQItem.volumeLevel

                // Picks the music EQ JSON entry whose "id" is 1 and wraps it in a SysEQSeted,
                // which saveEqToDevice receives together with the device.
                val customEQItem = ControlpanelJSONManager.getInstance().musicEqJsonList.firstOrNull {
                    it.optInt("id") == 1
                }
                var preOfficeEQItem = SysEQSeted(customEQItem)
                withContext(Dispatchers.IO) {
                    saveEqToDevice(
                        this@CustomEQEdit2Activity,
                        preOfficeEQItem,
                        it
                    )
                }
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EarphoneListManager.getInstance().curDevice?.let {
            // Sends 0 for setting 69 on exit, stops the tone and releases audio focus.
            QCYConnectManager.getInstance(this).setSingleValue(it.bleMac, 69, 0)
        }
        beepTool.stop()
        abandonAudioFocus()
    }

    override fun onBackPressed() {
        // Back first closes an open retest prompt without leaving the screen.
        if (mBinding.eqTipLayout.visibility == View.VISIBLE && clickType ==2) {
            mBinding.eqTipLayout.visibility = View.GONE
            return
        }
        if (isStartTest) {
            if (!isTestFinish) {
                // During a test, OK keeps the user on the screen and Cancel closes it; once the
                // test has finished, OK saves and uses the curve, while Cancel closes without
                // saving.
                DialogUtilsV2.createMessageDialog(
                    this,
                    getString(R.string.txt_customeq_exit_test),
                    "", getString(R.string.txt_customeq_testing),
                    getString(R.string.txt_customeq_tested),
                    object : DialogUtilsV2.CommonDialogListener {
                        override fun onOk(): Boolean {
                            return true
                        }

                        override fun onCancel(): Boolean {
                            this@CustomEQEdit2Activity.finish()
                            return true
                        }
                    }).show()
            } else {
                DialogUtilsV2.createMessageDialog(
                    this,
                    getString(R.string.txt_customeq_exit_use),
                    "", getString(R.string.use),
                    getString(R.string.txt_customeq_tested),
                    object : DialogUtilsV2.CommonDialogListener {
                        override fun onOk(): Boolean {
                            useSaveEQ()
                            return true
                        }

                        override fun onCancel(): Boolean {
                            this@CustomEQEdit2Activity.finish()
                            return true
                        }
                    }).show()
            }
        } else {
            this.finish()
        }
    }
}
