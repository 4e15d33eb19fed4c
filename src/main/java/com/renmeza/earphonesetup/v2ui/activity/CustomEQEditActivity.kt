/*
 * Runs a per-band hearing test over a custom EQ received in the intent, playing a tone through
 * BeepTool at each band's level and letting the user step that band's gain up or down until a
 * stopping rule settles it. eqParamBeans holds one point per band and is shown by testview, whose
 * touchIndex marks the band under test. Both answer buttons write the settled gain into that list
 * and move touchIndex on; after the last band, testFinish shows the analysed curve. useSaveEQ then
 * copies the gains into customEQItem, saves it and sends it to the current device. initData sends
 * setSingleValue(69, 1) to the current device and onDestroy sends 0, stopping the tone and
 * releasing audio focus.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActCustomeqEditBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted
import com.renmeza.earphonesetup.utils.BeepTool
import com.renmeza.earphonesetup.utils.DialogUtilsV2
import com.renmeza.earphonesetup.utils.EQAnalyzerV2
import com.renmeza.earphonesetup.v2ui.view.eq.EqViewCusomTest
import com.renmeza.qcylibrary.dataBean.EQParamBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomEQEditActivity : BaseActivity() {
    private lateinit var mBinding : ActCustomeqEditBinding
    /**
     * Each list on this object (freqs, qs, gainArray, soundDBs, gainsFloat) is indexed by band;
     * soundDBs gives the base tone level for a band.
     */
    lateinit var customEQItem : SysEQSeted  //接收传递的EQ

    /**
     * Picks which exit dialog onBackPressed shows; set in testFinish and cleared on retest.
     */
    private var isTestFinish = false //测试完成

    /**
     * Shared by both answer buttons: counts qualifying presses on the current band, and a band
     * settles on the second one. It is reset to 0 when a band settles.
     */
    private var endCount : Int = 0
    private var lastGain = 0f
    /**
     * Gain at the last "heard" press that lowered the level; Float.MIN_VALUE means none yet. If
     * the user comes back to that same gain and presses "heard" again, the band settles at once.
     */
    private var lastListenedGain = Float.MIN_VALUE
    /**
     * One EQParamBean per band, filled in initData or on retest; settled gains are stored at
     * testview.touchIndex.
     */
    val eqParamBeans = ArrayList<EQParamBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActCustomeqEditBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        customEQItem = intent.getSerializableExtra("SysEQSeted") as SysEQSeted

        mBinding.titleLayout.titleTv.setText(getString(R.string.txt_customeq_title))
        mBinding.titleLayout.backImg.setOnClickListener {
            this.onBackPressed()
        }

        mBinding.testview.setListener(object : EqViewCusomTest.OnEqViewTouchEvent{
            override fun onTouchDown(eqView: EqViewCusomTest?, touchIndex: Int) {
            }

            override fun onTouchMove(
                eqView: EqViewCusomTest?,
                touchIndex: Int,
                eqCustomPoint: EQParamBean?
            ) {
            }

            // When a drag ends, the tone is retuned to the dragged gain at 5 dB per step, or 2.5
            // dB for non-positive gains at 500 Hz or below, on top of the band's base level. For
            // example, gain -2 at 250 Hz gives base -5, and gain 2 at 1000 Hz gives base +10.
            override fun onTouchEnd(
                eqView: EqViewCusomTest?,
                touchIndex: Int,
                eqCustomPoint: EQParamBean?
            ) {
                var tmpGain = eqCustomPoint?.gain ?: 0f
                //根据点的位置设置频率
                var freq: Int = 0

                // An index past the band list ends the handler without changing the tone.
                if (customEQItem.freqs.size > touchIndex) {
                    freq = customEQItem.freqs[touchIndex]
                }else{
                    return
                }

                //通过gain模拟
                if (freq <= 500 && tmpGain <= 0) {
                    tmpGain = tmpGain * 5 / 2
                } else {
                    tmpGain = tmpGain * 5
                }

                tmpGain += customEQItem.soundDBs[touchIndex]

                beepTool.setFrequency(freq)
                beepTool.setDecibel(tmpGain)

                refreshProgressView()
            }

        })

        // "Not heard" answer: raises the current band's gain unless it is already at the top.
        mBinding.unlistenBtn.setOnClickListener {
            //根据点的位置设置频率
            val freq = mBinding.testview.curSelectItem.frequency
            val gain = mBinding.testview.curSelectItem.gain
            Log.e("BeepTool","gain:"+gain + " freq:"+freq)
            // At gain 6 or more, the gain cannot rise further, so two such presses settle the band
            // at that gain.
            if(gain >= 6){
                endCount++
                if(endCount >= 2){
                    endCount = 0
                    lastGain = gain
                    lastListenedGain = Float.MIN_VALUE

                    eqParamBeans[mBinding.testview.touchIndex].gain = lastGain
                    lastGain = 0f
                    // On the last band the test ends; otherwise the next band becomes current.
                    if(mBinding.testview.touchIndex >= customEQItem.freqs.size-1){
                        Log.e("BeepTool","测试完成")
                        testFinish()
                    }else{
                        mBinding.testview.touchIndex = mBinding.testview.touchIndex+1
                    }
                    Log.e("BeepTool","touchIndex:" + mBinding.testview.touchIndex)
                    refreshProgressView()
                }
            }else{
                lastGain = gain
                // Raises the gain one step, and a second step for bands at 500 Hz or below that
                // are still under zero.
                mBinding.testview.increaseCurrentSelectGain();
                //低频翻2倍
                if(freq <= 500 && gain < 0){
                    mBinding.testview.increaseCurrentSelectGain();
                }
            }
        }

        // "Heard" answer: lowers the gain until a floor is reached or the user returns to a gain
        // already heard.
        mBinding.listenedBtn.setOnClickListener {
            val freq = mBinding.testview.curSelectItem.frequency
            val gain = mBinding.testview.curSelectItem.gain
            // The floor is -4 for bands at 500 Hz or below and -2 above. For example, at 1000 Hz
            // and gain -2, the first press sets endCount to 1 and the second settles the band.
            if((freq <= 500 && gain <= -4) ||
                    (freq > 500 && gain <= -2) ||
                lastListenedGain == gain){
                endCount++
                if(endCount >= 2 || lastListenedGain == gain){
                    endCount = 0
                    lastListenedGain = Float.MIN_VALUE

                    eqParamBeans[mBinding.testview.touchIndex].gain = gain
                    lastGain = 0f
                    if(mBinding.testview.touchIndex >= customEQItem.freqs.size-1){
                        Log.e("BeepTool","测试完成")
                        testFinish()
                    }else{
                        mBinding.testview.touchIndex = mBinding.testview.touchIndex+1
                    }
                    refreshProgressView()
                }
            }else{
                lastGain = gain
                lastListenedGain = gain
                // Lowers the gain one step, and a second step at 500 Hz or below when the gain is
                // not above zero.
                mBinding.testview.reduceCurrentSelectGain();

                if(freq <= 500 && gain <= 0){
                    mBinding.testview.reduceCurrentSelectGain()
                }
            }
        }

        //重新测试
        mBinding.retestBtn.setOnClickListener {

            // Rebuilds the band list the same way initData does, restores the test controls and
            // restarts the tone on band 0.
            lastListenedGain = Float.MIN_VALUE

            mBinding.testview.clsPointChecked()
            mBinding.testview.touchIndex = 0

            eqParamBeans.clear()
            // The band count is the smallest of the freqs, qs and gainArray sizes; a missing
            // eqType entry falls back to 0xff.
            for (i in 0 until Math.min(customEQItem.freqs.size, Math.min(customEQItem.qs.size, customEQItem.gainArray.size))) {
                val eqType = if (customEQItem.eqType != null && customEQItem.eqType!!.size > i) customEQItem.eqType!![i] else 0xff
                val eqBean = EQParamBean(customEQItem.freqs[i], customEQItem.gainsFloat?.get(i) ?: 0f, customEQItem.qs[i], eqType)
                eqBean.eqIndex = customEQItem.index
                eqParamBeans.add(eqBean)
            }

            mBinding.testview.setPoints(eqParamBeans)
            mBinding.progressTipTextview.visibility = View.VISIBLE
            mBinding.progressValueTextview.visibility = View.VISIBLE
            mBinding.testProgressBar.visibility = View.VISIBLE
            mBinding.unlistenBtn.visibility = View.VISIBLE
            mBinding.listenedBtn.visibility = View.VISIBLE
            mBinding.retestBtn.visibility = View.GONE
            mBinding.useBtn.visibility = View.GONE
            // This needs gainsFloat to be non-null and at least one band; the starting gain is
            // truncated to Int before getResultDB.
            beepTool.start(customEQItem.freqs[0], getResultDB(0,customEQItem.gainsFloat!![0].toInt()) )
            isTestFinish = false
            mBinding.testview.setViewFinish(null)
        }

        //使用当前自定义EQ;
        mBinding.useBtn.setOnClickListener {
            useSaveEQ()
        }

        initAudioFocus()
        // Transient focus is requested on the music stream; the focus listener ignores every
        // change.
        requestAudioFocus()
        //初始化时弹窗提醒
        DialogUtilsV2.createMessageDialog(
            this,
            getString(R.string.txt_customeq_starttip),
            "",
            getString(R.string.dialog_ok),"",
            object : DialogUtilsV2.CommonDialogListener {
                override fun onOk(): Boolean {
                    initData()
                    return true
                }
                override fun onCancel(): Boolean {
                    return true
                }
            }).show()
    }

    // Base sound level of the band plus 5 dB per gain step; low bands below zero use half the steps
    private fun getResultDB(pos : Int, gain : Int): Float {
        val baseDB = customEQItem.soundDBs[pos]
        return if (gain > 0) {
            baseDB + gain * 5
        } else if (gain < 0) {
            if (customEQItem.freqs[pos] <= 500)
                // Integer division truncates toward zero: gain -3 at 250 Hz gives -3/2 = -1, so
                // base -5, and gain -1 gives base +0.
                baseDB + gain / 2 * 5
            else
                baseDB + gain * 5
        }else
            baseDB + 0
    }

    private val beepTool = BeepTool()

    //音频焦点变化监听
    private var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    private var mAudioMgr: AudioManager? = null
    private fun abandonAudioFocus() {
        if (mAudioMgr != null) {
            mAudioMgr!!.abandonAudioFocus(mAudioFocusChangeListener)
            mAudioMgr = null
        }
    }

    private fun requestAudioFocus() {
        if (mAudioMgr == null) {
            mAudioMgr = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        mAudioMgr!!.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    //初始化 audioFocus
    private fun initAudioFocus() {
        mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener  {}
    }

    private fun refreshProgressView(){
        // Integer percentage: with 8 bands and checkedCount 3, the bar shows (3-1)*100/8 = 25.
        mBinding.testProgressBar.progress = (mBinding.testview.checkedCount-1) * 100/customEQItem.freqs.size
        mBinding.progressValueTextview.text = "${mBinding.testProgressBar.progress}%"
    }

    /**
     * Runs only when the start dialog is confirmed, so no tone plays before that.
     */
    private fun initData(){
        val curDevice: Devicebind? = EarphoneListManager.getInstance().curDevice
        if(curDevice != null){
            QCYConnectManager.getInstance(this).setSingleValue(curDevice.bleMac, 69, 1)
        }

        // Appends to eqParamBeans without clearing it first; only the retest button clears the
        // list.
        for (i in 0 until Math.min(customEQItem.freqs.size, Math.min(customEQItem.qs.size, customEQItem.gainArray.size))) {
            val eqType = if (customEQItem.eqType != null && customEQItem.eqType!!.size > i) customEQItem.eqType!![i] else 0xff
            val eqBean = EQParamBean(customEQItem.freqs[i], customEQItem.gainsFloat?.get(i) ?: 0f, customEQItem.qs[i], eqType)
            eqBean.eqIndex = customEQItem.index
            eqParamBeans.add(eqBean)
        }

        mBinding.testview.setPoints(eqParamBeans)

        mBinding.testview.touchIndex = 0
        refreshProgressView()
        beepTool.start(customEQItem.freqs[0], getResultDB(0,customEQItem.gainsFloat!![0].toInt()) )
    }

    private fun testFinish(){
        mBinding.progressTipTextview.visibility = View.GONE
        mBinding.progressValueTextview.visibility = View.GONE
        mBinding.testProgressBar.visibility = View.GONE
        mBinding.unlistenBtn.visibility = View.GONE
        mBinding.listenedBtn.visibility = View.GONE
        mBinding.retestBtn.visibility = View.VISIBLE
        mBinding.useBtn.visibility = View.VISIBLE
        beepTool.stop()

        // The settled gains are handed to the analyser, which the view uses to draw the final
        // curve.
        val eqAnalyzer = EQAnalyzerV2(null)
        eqAnalyzer.setEQParams(eqParamBeans)
        mBinding.testview.setViewFinish(eqAnalyzer)
        isTestFinish = true
    }

    private fun useSaveEQ(){
        // The device writes run on the IO dispatcher; finish() runs afterwards, even when there is
        // no current device and nothing was saved.
        lifecycleScope.launch() {
            EarphoneListManager.getInstance().curDevice?.let {
                customEQItem.setBleMac(it.getBleMac())
                withContext(Dispatchers.IO){
                    for (i in eqParamBeans.indices) {
                        customEQItem.setEQGain(i, eqParamBeans[i].gain)
                    }
                    // The master gain is worked out from the beans only after every band gain has
                    // been written into customEQItem.
                    customEQItem.setMasterGain(QCYConnectManager.getInstance(this@CustomEQEditActivity).getMaxGain(customEQItem, eqParamBeans))
                    customEQItem.checkOrSaveWithMAC()
                    //设置主界面EQ
                    val curEQBean = it.curEQBean
                    // Points the device's current EQ at this custom item so the main screen shows
                    // it.
                    curEQBean.eqType = customEQItem.index
                    curEQBean.eqData = customEQItem.gainArray
                    QCYConnectManager.getInstance(this@CustomEQEditActivity).setEQData(it.getBleMac(), customEQItem.index, customEQItem.gainRealArray, customEQItem, null)
                }
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val curDevice: Devicebind? = EarphoneListManager.getInstance().curDevice
        if(curDevice != null){
            // Sends 0 for value 69, undoing the 1 sent in initData.
            QCYConnectManager.getInstance(this).setSingleValue(curDevice.bleMac, 69, 0)
        }
        beepTool.stop()
        abandonAudioFocus()

    }
    override fun onBackPressed() {
        // During the test, OK keeps testing and Cancel leaves. After the test, OK saves and
        // applies the EQ, and Cancel leaves without saving.
        if(!isTestFinish){
            DialogUtilsV2.createMessageDialog(
                this,
                getString(R.string.txt_customeq_exit_test),
                "",
                getString(R.string.txt_customeq_testing),getString(R.string.txt_customeq_tested),
                object : DialogUtilsV2.CommonDialogListener {
                    override fun onOk(): Boolean {
                        return true
                    }
                    override fun onCancel(): Boolean {
                        finish()
                        return true
                    }
                }).show()
        }else{
            DialogUtilsV2.createMessageDialog(
                this,
                getString(R.string.txt_customeq_exit_use),
                "",
                getString(R.string.use),getString(R.string.txt_customeq_tested),
                object : DialogUtilsV2.CommonDialogListener {
                    override fun onOk(): Boolean {
                        useSaveEQ()
                        return true
                    }
                    override fun onCancel(): Boolean {
                        finish()
                        return true
                    }
                }).show()

        }
    }

}
