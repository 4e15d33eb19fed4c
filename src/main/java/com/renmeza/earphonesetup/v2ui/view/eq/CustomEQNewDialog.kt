/*
 * Runs a bottom popup that lets the user edit a custom EQ curve on an EqViewMutilSet and sends the
 * result to the current earphone as it changes. onCreate starts a background HandlerThread and
 * wires the touch, button and text-field listeners. It then loads the starting points in a
 * coroutine, either from customEQItem or from the device's last used EQ, and builds the
 * EQAnalyzerV2 that the view edits. Dragging sends the analyzer's resultEQSeted at most once per
 * 500 ms, and releasing a point queues one final send on the handler thread.
 * refreshFrequencyGainValueShow keeps the text fields and buttons in step with the selected point.
 */
package com.renmeza.earphonesetup.v2ui.view.eq

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.DialogEqCustomNewBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted
import com.renmeza.earphonesetup.utils.EQAnalyzerV2
import com.renmeza.qcylibrary.dataBean.EQParamBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

/**
 * A null customEQItem makes the loader take a template from ControlpanelJSONManager and the last
 * used EQ from the device; a non-null one supplies the starting points itself.
 */
class CustomEQNewDialog(
    val mContext: Context,
    var customEQItem: SysEQSeted?,
) : BottomPopupView(mContext), Handler.Callback {
    /**
     * handleMessage runs on this thread's looper, not on the main thread; the thread is created in
     * onCreate and quit in onDestroy.
     */
    private lateinit var mHandlerThread: HandlerThread
    private lateinit var mHandler: Handler
    private lateinit var mBinding: DialogEqCustomNewBinding
    /**
     * Shared by the drag throttle and the release delay; it is written both on the main thread and
     * in handleMessage.
     */
    private var lastEQSend: Long = 0
    /**
     * The loaded starting points, kept as the reset baseline because the analyzer only ever
     * receives copies of them.
     */
    var eqParamBeans = arrayListOf<EQParamBean>()

    // 算法
    private lateinit var eqAnalyzerV2: EQAnalyzerV2

    companion object {
        private const val HANDLER_WHAT_SENDEQ = 1
    }

    /**
     * mBinding is lateinit, so this inflation into bottomPopupContainer must run before onCreate
     * touches any view.
     */
    override fun addInnerContent() {
        mBinding = DialogEqCustomNewBinding.inflate(
            LayoutInflater.from(mContext),
            bottomPopupContainer as ViewGroup, true
        )
    }

    override fun onCreate() {
        super.onCreate()
        // 线程处理队列
        mHandlerThread = HandlerThread("delayThread")
        // The thread must be started before its looper can be handed to the Handler.
        mHandlerThread.start()
        mHandler = Handler(mHandlerThread.looper, this)
        // 事件监听
        mBinding.equalizerView.setListener(object : EqViewMutilSet.OnEqViewTouchEvent {
            override fun onTouchDown(view: EqViewMutilSet?, index: Int) {
                refreshFrequencyGainValueShow()
            }

            override fun onTouchMove(view: EqViewMutilSet?, index: Int, value: EQParamBean) {
                if (QCYConnectManager.getInstance(mContext).checkCanANCSet()) {
                    refreshFrequencyGainValueShow()
                    val now = System.currentTimeMillis()
                    // Throttle example: a send at t=1000 ms blocks moves at t=1300 and t=1500, and
                    // the move at t=1501 sends again.
                    if (now - lastEQSend <= 500) return
                    lastEQSend = System.currentTimeMillis()
                    EarphoneListManager.getInstance().curDevice?.run {
                        val resultEQSeted = eqAnalyzerV2.resultEQSeted
                        resultEQSeted.index = 128
                        QCYConnectManager.getInstance(mContext).setEQData(
                            bleMac,
                            128,
                            resultEQSeted.gainArray,
                            resultEQSeted,
                            null
                        )
                    }
                }
            }

            override fun onTouchEnd(view: EqViewMutilSet?, index: Int, value: EQParamBean) {
                if (QCYConnectManager.getInstance(mContext).checkCanANCSet()) {
                    refreshFrequencyGainValueShow()
                    // 此处为了保证停留约半秒 才会触发最后关闭耳机的数据发送
                    mHandler.removeMessages(HANDLER_WHAT_SENDEQ)
                    val now = System.currentTimeMillis()
                    // Example: last send at 1000 ms and release at 1200 ms gives a 300 ms delay; a
                    // release at 1700 ms gives 0 and sends at once.
                    val delay = max(lastEQSend + 500 - now, 0L)
                    mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SENDEQ, delay)
                }
            }

            override fun onDeleteAction(view: EqViewMutilSet?) {

            }

            override fun onSaveAction(view: EqViewMutilSet?) {

            }
        })
        // 频率增加
        mBinding.freqencyIncreaseBtn.setOnClickListener { v: View? ->
            mBinding.equalizerView.increaseCurrentSelectFrequency()
        }
        // 频率减小
        mBinding.freqencyReduceBtn.setOnClickListener { v: View? ->
            mBinding.equalizerView.reduceCurrentSelectFrequency()
        }
        // gain增加
        mBinding.gainIncreaseBtn.setOnClickListener { v: View? ->
            mBinding.equalizerView.increaseCurrentSelectGain()
        }
        // gain减小
        mBinding.gainReduceBtn.setOnClickListener { v: View? ->
            mBinding.equalizerView.reduceCurrentSelectGain()
        }
        // 填充需要设置的值
        mBinding.frequencyValueEditview.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Focus strips the unit so the editor-action handlers can parse a bare number;
                // losing focus appends the unit again.
                mBinding.frequencyValueEditview.setText(
                    mBinding.frequencyValueEditview.text.toString().replace("Hz", "")
                )
            } else {
                mBinding.frequencyValueEditview.setText("${mBinding.frequencyValueEditview.text}Hz")
            }
        }
        mBinding.gainValueEditview.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.gainValueEditview.setText(
                    mBinding.gainValueEditview.text.toString().replace("Db", "")
                )
            } else {
                mBinding.gainValueEditview.setText("${mBinding.gainValueEditview.text}Db")
            }
        }
        mBinding.frequencyValueEditview.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    // Only whole numbers from 20 to 20000 are accepted; text such as "1k" throws
                    // on toInt and is caught, so it shows the same toast as an out-of-range value.
                    val frequency = mBinding.frequencyValueEditview.text.toString().toInt()
                    if (frequency < 20 || frequency > 20000) {
                        ToastUtils.showShort(R.string.txt_toast_input_error)
                    } else {
                        mBinding.frequencyValueEditview.clearFocus()
                        mBinding.equalizerView.changeCurrentSelectFrequency(frequency)
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.txt_toast_input_error)
                }
            }
            // Returning false leaves the keyboard's default handling of the action in place.
            false
        }
        mBinding.gainValueEditview.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    // No range check is made here; any parsable float is passed to the view as it
                    // stands.
                    val gain = mBinding.gainValueEditview.text.toString().toFloat()
                    mBinding.gainValueEditview.clearFocus()
                    mBinding.equalizerView.changeCurrentSelectGain(gain)
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.txt_toast_input_error)
                }
            }
            false
        }
        // 删除分频
        mBinding.deleteFreqBtn.setOnClickListener { v: View? ->
            mBinding.equalizerView.deleteEQParams()
        }
        // 增加分频
        mBinding.addFreqBtn.setOnClickListener { v: View? ->
            val eqParamBean = EQParamBean(1000, 0f, 0.7f, 0xff)
            mBinding.equalizerView.addEQParams(eqParamBean)
        }
        // 保存EQ
        mBinding.eqsaveBtnview.setOnClickListener { v: View? -> }
        // 重置EQ
        mBinding.eqresetBtnview.setOnClickListener { v: View? ->
            if (!::eqAnalyzerV2.isInitialized) return@setOnClickListener
            // 重置数据
            val cloneEQS = arrayListOf<EQParamBean>()
            // Fresh copies are built so later edits in the analyzer cannot change the baseline
            // held in eqParamBeans.
            eqParamBeans.forEach {
                cloneEQS.add(EQParamBean(it.frequency, it.gain, it.q, it.eqType))
            }
            eqAnalyzerV2.setEQParams(cloneEQS)
            mBinding.equalizerView.setPoints(eqAnalyzerV2.paramList)
        }
        // 加载已保存的EQ数据
        lifecycleScope.launch {
            if (customEQItem != null) {
                // Points are built only up to the shortest of the three arrays; for example 10
                // freqs, 10 qs and 8 gains give 8 points. A missing gainsFloat gives 0 gain, and a
                // missing eqType entry gives 255.
                val maxLength = min(
                    min(customEQItem!!.freqs.size, customEQItem!!.qs.size),
                    customEQItem!!.gainArray.size
                )
                for (i in 0 until maxLength) {
                    EQParamBean(
                        customEQItem!!.freqs[i].toInt(),
                        customEQItem!!.gainsFloat?.get(i) ?: 0f,
                        customEQItem!!.qs[i].toFloat(),
                        customEQItem!!.eqType?.getOrNull(i) ?: 255
                    ).apply {
                        eqIndex = customEQItem!!.index
                    }.let {
                        eqParamBeans.add(it)
                    }
                }
            } else {
                // The template supplies volumeLevel below; the points come from the device's last
                // used EQ, and if none is found eqParamBeans stays empty.
                ControlpanelJSONManager.getInstance().customEQJson.let {
                    customEQItem = SysEQSeted(it)
                }
                val curDevice = EarphoneListManager.getInstance().curDevice
                if (curDevice != null) {
                    // The device lookup runs on the IO dispatcher, and the coroutine resumes here
                    // before the analyzer is built.
                    withContext(Dispatchers.IO) {
                        QCYConnectManager.getInstance(mContext).run {
                            getLastUsedEQIndex(
                                curDevice.deviceUDID,
                                curDevice.vendorIdInt
                            )
                        }?.run {
                            if (this.eqParamBeanList != null) {
                                eqParamBeans = this.eqParamBeanList
                            }
                        }
                    }
                }
                customEQItem?.index = 128
            }
            // 添加EQ数据 视图
            eqAnalyzerV2 = EQAnalyzerV2(null)
            eqAnalyzerV2.setVolumeLevel(customEQItem!!.volumeLevel.toInt())
            val cloneEQS = arrayListOf<EQParamBean>()
            eqParamBeans.forEach {
                cloneEQS.add(EQParamBean(it.frequency, it.gain, it.q, it.eqType))
            }
            eqAnalyzerV2.setEQParams(cloneEQS)
            mBinding.equalizerView.setEqAnalyzer(eqAnalyzerV2)
            mBinding.equalizerView.setPoints(eqAnalyzerV2.paramList)
            mBinding.equalizerView.setxTouchEnable(true)
            // This is the first refresh that runs with the analyzer in place, so the fields and
            // buttons match the loaded curve.
            refreshFrequencyGainValueShow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued sends are cleared before the looper stops so that no EQ goes out after the popup
        // is gone.
        mHandler.removeCallbacksAndMessages(null)
        mHandlerThread.quit()
    }

    /**
     * Runs on the handler thread and only reacts to HANDLER_WHAT_SENDEQ. Updating lastEQSend here
     * also moves the throttle window used by drags.
     */
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            HANDLER_WHAT_SENDEQ -> {
                lastEQSend = System.currentTimeMillis()
                EarphoneListManager.getInstance().curDevice?.run {
                    val resultEQSeted = eqAnalyzerV2.resultEQSeted
                    resultEQSeted.index = 128
                    QCYConnectManager.getInstance(mContext).setEQData(
                        bleMac,
                        128,
                        resultEQSeted.gainArray,
                        resultEQSeted,
                        null
                    )
                    // 发送结束补发测量
                    QCYConnectManager.getInstance(mContext).readEQData(bleMac)
                }
            }
        }
        return false
    }

    private fun refreshFrequencyGainValueShow() {
        // 判断是否需要恢复添加分频
        if (eqAnalyzerV2.realParamsCount >= 10)
            mBinding.addFreqBtn.isEnabled = false
        else
            mBinding.addFreqBtn.isEnabled = true
        mBinding.equalizerView.curSelectItem?.apply {
            // 填充频率和增益值
            mBinding.frequencyValueEditview.setText("${frequency}Hz")
            "${gain}Db".apply {
                // A plus sign is added only for positive gain: 3.0 shows "+3.0Db", -2.0 shows
                // "-2.0Db" and 0.0 shows "0.0Db".
                if (gain > 0) {
                    mBinding.gainValueEditview.setText("+$this")
                } else {
                    mBinding.gainValueEditview.setText(this)
                }
            }
            // 启用操作按钮
            if (mBinding.equalizerView.touchIndex >= 0) {
                if (mBinding.equalizerView.isxTouchEnable()) {
                    mBinding.frequencyValueEditview.isEnabled = true
                    mBinding.freqencyIncreaseBtn.isEnabled = true
                    mBinding.freqencyReduceBtn.isEnabled = true
                    mBinding.deleteFreqBtn.isEnabled = eqAnalyzerV2.realParamsCount > 1
                } else {
                    mBinding.deleteFreqBtn.isEnabled = false
                }
                mBinding.gainValueEditview.isEnabled = true
                mBinding.gainReduceBtn.isEnabled = true
                mBinding.gainIncreaseBtn.isEnabled = true
                return
            }
        }
        // 禁用操作按钮
        mBinding.frequencyValueEditview.isEnabled = false
        mBinding.freqencyIncreaseBtn.isEnabled = false
        mBinding.freqencyReduceBtn.isEnabled = false
        mBinding.gainValueEditview.isEnabled = false
        mBinding.gainReduceBtn.isEnabled = false
        mBinding.gainIncreaseBtn.isEnabled = false
        mBinding.deleteFreqBtn.isEnabled = false
    }
}
