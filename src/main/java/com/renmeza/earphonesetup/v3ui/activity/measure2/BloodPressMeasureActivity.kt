/*
 * Runs a blood-pressure measurement on the connected watch and shows its progress and result.
 * bloodPressureTestCommand sends start or stop, and mesReceive reacts to start, stop and result
 * events from EventBusMessage. isStart, set only in mesReceive, makes each button press toggle
 * between asking for start and asking for stop. A result event resets the button text and stops
 * the dial animation, but unlike start and stop it does not enable the button again. Every
 * onDestroy sends a stop command.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActBloodPressBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.manager.ToastManager

class BloodPressMeasureActivity : CYDataBindingBaseActivity<ActBloodPressBinding, BaseViewModel>(R.layout.act_blood_press) {

    /**
     * True from a start event until the next stop or result event. The next command sent is
     * !isStart.
     */
    var isStart = false
    override fun initData() {
        Logs.d("initData")
        // isStart is still false here, so opening the screen sends start when the watch is
        // connected. The button then stays disabled until 3003 or 3004 re-enables it.
        val currentDevice = QCYWatchManager.getInstance().currentDevice
        if (currentDevice == null || !currentDevice.isBleConnected) {
            return
        }
        QCYWatchManager.getInstance().bloodPressureTestCommand(!isStart)
        mBinding.tvStart.isEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent on every destroy, without a connection check, so leaving the screen mid-measurement
        // asks the watch to stop.
        QCYWatchManager.getInstance().bloodPressureTestCommand(false)
    }

    override fun initListener() {
        mBinding.tvStart.setOnClickListener {
            val currentDevice = QCYWatchManager.getInstance().currentDevice
            if (currentDevice == null || !currentDevice.isBleConnected) {
                ToastManager.show(this, resources.getString(R.string.function_needs_connected_watch))
                return@setOnClickListener
            }
            if (QCYWatchManager.getInstance().isSyncing) {
                ToastManager.show(this, resources.getString(R.string.device_sync_data))
                return@setOnClickListener
            }
            Logs.d("OnClickListener")
            QCYWatchManager.getInstance().bloodPressureTestCommand(!isStart)
            // Only a start or stop event enables the button again. A result event changes its text
            // but leaves it disabled.
            mBinding.tvStart.isEnabled = false
        }
        mBinding.backImg.setOnClickListener { finish() }
        mBinding.imageRecord.setOnClickListener { startActivity(BloodPressRecordActivity::class.java) }
    }


    override fun mesReceive(msg: EventBusMessage?) {
        super.mesReceive(msg)
        msg?.let {
            when (it.code) {
                // measurement started
                EventBusMessage.EVENT_WATCH_BLOOD_PRESSURE_START -> {
                    // Checked before isStart is set at the end of this branch, so a repeated start
                    // event during a measurement does not restart the animation. The assignment
                    // must stay after this check.
                    if (!isStart) {
                        mBinding.circleLoad.startAnimator()
                    }
                    mBinding.circleLoad.setValueTip(getString(R.string.txt_measuring))
                    mBinding.tvDiastolicValue.text = "--"
                    mBinding.tvSystolicValue.text = "--"
                    mBinding.tvBloodState.text = "--"
                    mBinding.tvStart.text = getString(R.string.txt_stop_measure)
                    mBinding.tvStart.isEnabled = true
                    isStart = true
                }

                // measurement stopped
                EventBusMessage.EVENT_WATCH_BLOOD_PRESSURE_STOP -> {
                    isStart = false
                    mBinding.circleLoad.stopAnimator(0f)
                    mBinding.tvStart.text = getString(R.string.txt_again_measure)
                    mBinding.tvStart.isEnabled = true
                    // Always overwrites the dial, so a stop event that arrives after a result
                    // replaces the shown reading with "--/--".
                    mBinding.circleLoad.setValue("--/--", false)
                }

                // blood pressure result received
                EventBusMessage.EVENT_WATCH_BPVCHANGE -> {
                    isStart = false
                    // Events with this code must carry a BloodPressureDataBean in obj; any other
                    // type throws ClassCastException here.
                    val pressureData = it.obj as BloodPressureDataBean
                    val hightBloodPressure = pressureData.hightBloodPressure
                    val lowBloodPressure = pressureData.lowBloodPressure
                    // A 0 in either value counts as no reading. Both number fields and the dial
                    // show "--", and the state text keeps what the start event set.
                    if (hightBloodPressure != 0 && lowBloodPressure != 0) {
                        mBinding.tvDiastolicValue.text = hightBloodPressure.toString()
                        mBinding.tvSystolicValue.text = lowBloodPressure.toString()
                        // The high check runs first. For example, 145/80 and 120/92 are high, and
                        // 150/55 is also high. 85/70 and 120/55 are low, and 120/80 is normal.
                        if ((hightBloodPressure >= 140) || (lowBloodPressure >= 90)) {
                            mBinding.tvBloodState.text = getString(R.string.high_blood_pressure)
                        } else {
                            if (hightBloodPressure < 90 || lowBloodPressure < 60) {
                                mBinding.tvBloodState.text = getString(R.string.low_blood_pressure)
                            } else {
                                mBinding.tvBloodState.text = getString(R.string.normal)
                            }
                        }
                        // The dial shows both values as first/second, e.g. "120/80".
                        mBinding.circleLoad.setValue("$hightBloodPressure/$lowBloodPressure", false)
                    } else {
                        mBinding.tvDiastolicValue.text = "--"
                        mBinding.tvSystolicValue.text = "--"
                        mBinding.circleLoad.setValue("--/--", false)
                    }
                    // isStart is already false, so if the button is enabled, the next press sends
                    // start.
                    mBinding.tvStart.text = getString(R.string.txt_again_measure)
                    mBinding.circleLoad.stopAnimator(0f)
                }
            }
        }
    }
}
