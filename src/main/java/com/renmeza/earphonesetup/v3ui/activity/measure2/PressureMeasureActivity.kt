/*
 * Runs a stress measurement on the connected watch and shows the score and its band. It follows
 * the same command-and-event cycle as the mood screen, but uses type 1, routes clicks through
 * onClick from the layout binding, and shows a numeric result. isStart tracks whether the watch
 * reports a running measurement. isPress records whether the current run produced a score below
 * 100, so a stop event only blanks the ring when no score is shown. Unlike the mood screen, the
 * result flag is cleared on each start event.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import android.os.Bundle
import android.view.View
import com.evterio.mvvmlibs.BaseViewModel
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActPressureMeasureBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.manager.ToastManager
import com.yc.pedometer.info.MoodPressureFatigueInfo

class PressureMeasureActivity : CYDataBindingBaseActivity<ActPressureMeasureBinding, BaseViewModel>(R.layout.act_pressure_measure),
    View.OnClickListener {
    var isStart = false
    /**
     * Reset to false by every start event, and set true only by a data event whose pressureValue
     * is below 100.
     */
    var isPress = false

    override fun initData() {
        // binds this activity as the layout's click handler variable
        mBinding.setVariable(1, this)
        // isStart is false on open, so with a connected watch this auto-starts a pressure
        // measurement (type 1). The button waits for a watch reply before it is enabled.
        val currentDevice = QCYWatchManager.getInstance().currentDevice
        if (currentDevice != null && currentDevice.isBleConnected) {
            QCYWatchManager.getInstance().moodPressTestCommand(!isStart, 1)
            mBinding.tvStart.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Always sends a pressure stop on close, whatever the current state.
        QCYWatchManager.getInstance().moodPressTestCommand(false, 1)
    }

    /**
     * Handles the start button, back arrow and record icon. A null view or any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_start -> startMeasure()
            R.id.back_img -> finish()
            R.id.image_record -> {
                val bundle = Bundle()
                // Type 1 makes the record screen show the stress title and load stress data.
                bundle.putInt("type", 1)
                startActivity(MoodPressureRecordActivity::class.java, bundle)
            }
        }
    }

    private fun startMeasure() {
        val currentDevice = QCYWatchManager.getInstance().currentDevice
        if (currentDevice != null && currentDevice.isBleConnected) {
            // A sync in progress blocks the command with a toast and leaves the button enabled.
            if (QCYWatchManager.getInstance().isSyncing) {
                ToastManager.show(this, resources.getString(R.string.device_sync_data))
                return
            }
            // With isStart true this sends stop, otherwise start. Either way the button stays
            // disabled until a start, stop or data event enables it again.
            QCYWatchManager.getInstance().moodPressTestCommand(!isStart, 1)
            mBinding.tvStart.isEnabled = false
        } else {
            ToastManager.show(this, resources.getString(R.string.function_needs_connected_watch))
        }
    }


    override fun mesReceive(msg: EventBusMessage?) {
        super.mesReceive(msg)
        msg?.let {
            when (msg.code) {
                EventBusMessage.EVENT_WATCH_MOOD_PRESS_START -> {
                    if (!isStart) mBinding.circleLoad.startAnimator()
                    mBinding.circleLoad.setValueTip(getString(R.string.txt_measuring))
                    mBinding.tvState.text = "--"
                    mBinding.tvPressure.text = "--"
                    mBinding.tvStart.text = getString(R.string.txt_stop_measure)
                    mBinding.tvStart.isEnabled = true
                    isStart = true
                    isPress = false
                }
                EventBusMessage.EVENT_WATCH_MOOD_PRESS_STOP -> {
                    isStart = false
                    if (!isPress) mBinding.circleLoad.setValue("--", false)
                    mBinding.circleLoad.stopAnimator(0f)
                    mBinding.tvStart.text = getString(R.string.txt_again_measure)
                    mBinding.tvStart.isEnabled = true
                }
                EventBusMessage.EVENT_WATCH_MOOD_PRESS_DATA -> {
                    isStart = false
                    mBinding.tvStart.text = getString(R.string.txt_again_measure)
                    mBinding.tvStart.isEnabled = true
                    mBinding.circleLoad.stopAnimator(0f)
                    val bean: MoodPressureFatigueInfo? = msg.obj as MoodPressureFatigueInfo?
                    bean?.let {
                        // A value of 100 or above counts as no result. The ring shows "--",
                        // isPress stays false, and the label keeps the "--" it was given on start.
                        if (bean.pressureValue < 100) {
                            isPress = true
                            // Example: a pressureValue of 45 falls in 30..59, so the label reads
                            // the mild text and both the number field and the ring show "45".
                            // Because 100 is excluded above, the last band in practice covers
                            // 80..99. A value of 0 or below matches no band, so the label keeps
                            // "--" while the number is still shown.
                            when (bean.pressureValue) {
                                in 1..29 -> {
                                    mBinding.tvState.text = getString(R.string.txt_relaxed)
                                }

                                in 30..59 -> {
                                    mBinding.tvState.text = getString(R.string.txt_mild)

                                }

                                in 60..79 -> {
                                    mBinding.tvState.text = getString(R.string.txt_medium)

                                }
                                in 80..100 -> {
                                    mBinding.tvState.text = getString(R.string.txt_severe)
                                }
                            }
                            mBinding.tvPressure.text = bean.pressureValue.toString()
                            mBinding.circleLoad.setValue("${bean.pressureValue}", false)
                        } else {
                            mBinding.circleLoad.setValue("--", false)
                        }
                    } ?: run {
                        mBinding.circleLoad.setValue("--", false)
                    }


                }
            }
        }

    }

}
