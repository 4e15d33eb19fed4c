/*
 * Runs a blood-oxygen measurement on the connected watch and shows its progress and result.
 * Commands go out through QCYWatchManager.oxygenTestCommand. The screen changes only when
 * mesReceive gets an EventBusMessage for start, stop or a result. The flags isStart and isOxygen
 * are set only in mesReceive. They decide whether the next button press sends start or stop, and
 * whether a stop event blanks the dial. Every onDestroy sends a stop command.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import com.evterio.mvvmlibs.BaseViewModel
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActBloodOxBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.manager.ToastManager

class BloodOxMeasureActivity : CYDataBindingBaseActivity<ActBloodOxBinding, BaseViewModel>(R.layout.act_blood_ox) {

    /**
     * True once a result event has arrived since the last start event, so the stop event that
     * follows keeps the shown value instead of blanking the dial.
     */
    var isOxygen = false
    /**
     * True from a start event until the next stop or result event. The button sends !isStart, so
     * each press toggles between asking for start and asking for stop.
     */
    var isStart = false

    override fun initData() {
        // isStart is still false here, so opening the screen sends start when the watch is
        // connected. The button then stays disabled until 3001 or 3002 re-enables it.
        val currentDevice = QCYWatchManager.getInstance().currentDevice
        if (currentDevice == null || !currentDevice.isBleConnected) {
            return
        }
        QCYWatchManager.getInstance().oxygenTestCommand(!isStart)
        mBinding.tvStartBloodOx.isEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent on every destroy, without the connection check used in initData and the click
        // listener, so leaving the screen mid-measurement asks the watch to stop.
        QCYWatchManager.getInstance().oxygenTestCommand(false)
    }

    override fun initListener() {
        mBinding.tvStartBloodOx.setOnClickListener {
            val currentDevice = QCYWatchManager.getInstance().currentDevice
            if (currentDevice == null || !currentDevice.isBleConnected) {
                ToastManager.show(this, resources.getString(R.string.function_needs_connected_watch))
                return@setOnClickListener
            }
            // Refuses while the manager reports a data sync, before any command is sent or the
            // button is disabled.
            if (QCYWatchManager.getInstance().isSyncing) {
                ToastManager.show(this, resources.getString(R.string.device_sync_data))
                return@setOnClickListener
            }
            QCYWatchManager.getInstance().oxygenTestCommand(!isStart)
            // Disabled so a second press cannot send another toggle while isStart is stale. Only a
            // start event, a stop event or a result with a non-zero value enables it again.
            mBinding.tvStartBloodOx.isEnabled = false
        }
        mBinding.backImg.setOnClickListener { finish() }
        mBinding.imageRecord.setOnClickListener { startActivity(BloodOxRecordActivity::class.java) }
    }


    override fun mesReceive(msg: EventBusMessage?) {
        super.mesReceive(msg)
        msg?.let {
            when (it.code) {
                // measurement started
                EventBusMessage.EVENT_WATCH_OXYGEN_START -> {
                    isStart = true
                    // Cleared so that, if this run ends with a stop event and no result, the dial
                    // is blanked.
                    isOxygen = false
                    mBinding.circleLoad.setValueTip(getString(R.string.txt_measuring))
                    mBinding.circleLoad.startAnimator()
                    mBinding.tvBloodOx.text = "--"
                    mBinding.tvBloodOxState.text = "--"
                    mBinding.tvStartBloodOx.text = getString(R.string.txt_stop_measure)
                    mBinding.tvStartBloodOx.isEnabled = true
                }

                // measurement stopped
                EventBusMessage.EVENT_WATCH_OXYGEN_STOP -> {
                    isStart = false
                    // Example: start, then a result of 97, then stop leaves 97 on the dial. Start
                    // followed directly by stop shows "--".
                    if (!isOxygen) {
                        mBinding.circleLoad.setValue("--", false)
                    }
                    mBinding.tvStartBloodOx.text = getString(R.string.txt_again_measure)
                    mBinding.tvStartBloodOx.isEnabled = true
                    mBinding.circleLoad.stop(0f)
                }

                // oxygen result received
                EventBusMessage.EVENT_WATCH_OXYGEN -> {
                    isStart = false
                    isOxygen = true
                    // Events with this code must carry an OxygenDataBean in obj; any other type
                    // throws ClassCastException here.
                    val oxygenData = it.obj as OxygenDataBean
                    // A value of 0 counts as no reading. Only the dial shows "--"; the text fields
                    // and the button state stay as they were.
                    if (oxygenData.oxygenValue != 0) {
                        mBinding.circleLoad.setValue(oxygenData.oxygenValue.toString(), false)
                        mBinding.tvBloodOx.text = oxygenData.oxygenValue.toString() + "%"
                        // 90 and above is labelled normal and anything lower is labelled low, e.g.
                        // 95 gives "95%" normal and 89 gives "89%" low.
                        if (oxygenData.oxygenValue >= 90) {
                            mBinding.tvBloodOxState.text = getString(R.string.txt_normal)
                            mBinding.tvBloodOxState.setTextColor(getColor(R.color.color_64c56a))
                        } else {
                            mBinding.tvBloodOxState.text = getString(R.string.txt_low)
                            mBinding.tvBloodOxState.setTextColor(getColor(R.color.color_F7D45C))
                        }
                        mBinding.tvStartBloodOx.isEnabled = true
                    } else {
                        mBinding.circleLoad.setValue("--", false)
                    }
                }
            }
        }
    }
}
