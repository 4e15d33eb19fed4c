/*
 * Drives a breathe-rate measurement screen: a click sends a start or stop command to the connected
 * watch through QCYWatchManager, and the watch's answers arrive as event bus codes handled in
 * mesReceive. isStart and isOxygen are shared between the click handler and the message handler.
 * The button is disabled after each command, so no second command can be sent from it until a
 * message turns it back on.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import com.evterio.mvvmlibs.BaseViewModel
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActBreatheRateBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.manager.ToastManager

class BreatheMeasureActivity :
    CYDataBindingBaseActivity<ActBreatheRateBinding, BaseViewModel>(R.layout.act_breathe_rate) {
    /**
     * True between a 3001 and the next 3002 or 1014; the click handler sends its negation, so a
     * click while measuring sends a stop request.
     */
    var isStart = false
    /**
     * Set by 1014 and cleared by 3001, it tells the 3002 handler whether a result arrived during
     * this run, so the value already on circleLoad is kept instead of being replaced by dashes.
     */
    var isOxygen = false
    override fun initData() {
        // isStart is false on entry, so opening the screen with a connected watch sends a start
        // request. The button stays disabled until a 1014, 3001 or 3002 message re-enables it.
        val device: QCYWatchBean? = QCYWatchManager.getInstance().currentDevice
        if (device?.isBleConnected == true) {
            QCYWatchManager.getInstance().breatheTestCommand(!isStart)
            mBinding.tvStartBloodOx.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends a stop command on every destroy, whether or not a test was started.
        QCYWatchManager.getInstance().breatheTestCommand(false)
    }

    override fun initListener() {
        mBinding.tvStartBloodOx.setOnClickListener {
            val device: QCYWatchBean? = QCYWatchManager.getInstance().currentDevice
            if (device?.isBleConnected == true) {
                // While the manager is syncing, the click only shows a toast and sends nothing,
                // and the button stays enabled.
                if (QCYWatchManager.getInstance().isSyncing) {
                    ToastManager.show(this, resources.getString(R.string.device_sync_data))
                    return@setOnClickListener
                }
                QCYWatchManager.getInstance().breatheTestCommand(!isStart)
                mBinding.tvStartBloodOx.isEnabled = false
            } else {
                ToastManager.show(this, resources.getString(R.string.function_needs_connected_watch))
            }
        }
        mBinding.backImg.setOnClickListener {
            finish()
        }
        mBinding.imageRecord.setOnClickListener {
            startActivity(BreatheRecordActivity::class.java)
        }
    }

    override fun mesReceive(msg: EventBusMessage?) {
        super.mesReceive(msg)
        when (msg?.code) {
            // breathe rate value received
            1014 -> {
                mBinding.apply {
                    isStart = false
                    isOxygen = true
                    // The cast throws if obj is not a BreatheBean.
                    var breatheBean: BreatheBean = msg?.obj as BreatheBean
                    // A zero value shows dashes and leaves the button disabled until a 3001 or
                    // 3002 enables it again.
                    if (breatheBean.breatheValue != 0) {
                        circleLoad.setValue(breatheBean.breatheValue.toString(), false)
                        tvBloodOx.text = breatheBean.breatheValue.toString()
                        var breatheValueText = breatheBean.breatheValue
                        // Classifies the rate: 10 falls in 0..12 and reads too slow, 18 falls in
                        // 13..24 and reads normal, and 30 reaches the else branch and reads
                        // overspeed.
                        if (breatheValueText in 0..12) {
                            tvBloodOxState.text = getString(R.string.too_slow)
                        } else if (breatheValueText in 13..24) {
                            tvBloodOxState.text = getString(R.string.txt_normal)
                        } else {
                            tvBloodOxState.text = getString(R.string.overspeed)
                        }
                        tvStartBloodOx.isEnabled = true
                    } else {
                        circleLoad.setValue("--", false)
                    }
                }

            }

            // breathe test started
            3001 -> {
                mBinding.apply {
                    isStart = true
                    isOxygen = false
                    circleLoad.setValueTip(getString(R.string.txt_measuring))
                    circleLoad.startAnimator()
                    tvBloodOx.text = "--"
                    tvBloodOxState.text = "--"
                    tvStartBloodOx.text = getString(R.string.txt_stop_measure)
                    tvStartBloodOx.isEnabled = true
                }
            }

            // breathe test finished
            3002 -> {
                mBinding.apply {
                    isStart = false
                    if (!isOxygen) {
                        circleLoad.setValue("--", false)
                    }
                    tvStartBloodOx.text = getString(R.string.txt_again_measure)
                    tvStartBloodOx.isEnabled = true
                    // Ends the circle animation begun by the 3001 handler.
                    circleLoad.stop(0f)
                }
            }

        }
    }
}
