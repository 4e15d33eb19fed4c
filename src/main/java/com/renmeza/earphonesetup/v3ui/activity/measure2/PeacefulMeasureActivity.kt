/*
 * Runs a mood measurement on the connected watch and shows its result. Start and stop both go out
 * through moodPressTestCommand with type 0, and isStart decides which one is sent. The button is
 * disabled until the watch's reply arrives as an EventBus message in mesReceive. mesReceive then
 * moves the ring animation, labels and button text between the measuring, stopped and result
 * states. It keeps isStart in step with what the watch reported rather than with what was sent.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import android.os.Bundle
import com.evterio.mvvmlibs.BaseViewModel
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActPeacefulMeasureBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.manager.ToastManager
import com.yc.pedometer.info.MoodPressureFatigueInfo

/**
 * 情绪评测
 */
class PeacefulMeasureActivity : CYDataBindingBaseActivity<ActPeacefulMeasureBinding, BaseViewModel>(R.layout.act_peaceful_measure) {

    /**
     * True only between a start event and the next stop or data event. A button press reads it to
     * decide whether to send start or stop.
     */
    var isStart = false
    /**
     * Set once a result bean has been shown, so a later stop event leaves the displayed mood on
     * the ring instead of resetting it to "--". Nothing here sets it back to false.
     */
    var isFul = false

    override fun initData() {
        // isStart is still false here, so opening the screen with a connected watch sends a start
        // command for mood (type 0). The button stays disabled until the watch answers with 5001,
        // 5002 or 5003.
        val currentDevice = QCYWatchManager.getInstance().currentDevice
        if (currentDevice != null && currentDevice.isBleConnected) {
            QCYWatchManager.getInstance().moodPressTestCommand(!isStart, 0)
            mBinding.tvStart.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends a mood stop on every close, whether or not a measurement was running, so the watch
        // is not left measuring after the screen is gone.
        QCYWatchManager.getInstance().moodPressTestCommand(false, 0)
    }

    override fun initListener() {
        mBinding.tvStart.setOnClickListener {
            val currentDevice = QCYWatchManager.getInstance().currentDevice
            if (currentDevice != null && currentDevice.isBleConnected) {
                // While the watch is syncing data, no command is sent and the button stays
                // enabled.
                if (QCYWatchManager.getInstance().isSyncing) {
                    ToastManager.show(this, resources.getString(R.string.device_sync_data))
                    return@setOnClickListener
                }
                QCYWatchManager.getInstance().moodPressTestCommand(!isStart, 0)
                mBinding.tvStart.isEnabled = false
            } else {
                ToastManager.show(this, resources.getString(R.string.function_needs_connected_watch))
            }
        }
        mBinding.backImg.setOnClickListener { finish() }
        mBinding.imageRecord.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 0)
            startActivity(MoodPressureRecordActivity::class.java, bundle)
        }
    }


    override fun mesReceive(msg: EventBusMessage?) {
        super.mesReceive(msg)

        msg?.let {
            when (msg.code) {
                EventBusMessage.EVENT_WATCH_MOOD_PRESS_START -> {
                    // The guard keeps a repeated start event, arriving while already measuring,
                    // from restarting the animation.
                    if (!isStart) mBinding.circleLoad.startAnimator()
                    mBinding.tvState.text = "--"
                    mBinding.circleLoad.setValueTip(getString(R.string.txt_measuring))
                    mBinding.tvStart.text = getString(R.string.txt_stop_measure)
                    mBinding.tvStart.isEnabled = true
                    isStart = true
                }
                EventBusMessage.EVENT_WATCH_MOOD_PRESS_STOP -> {
                    isStart = false
                    if (!isFul) mBinding.circleLoad.setValue("--", false)
                    mBinding.circleLoad.stopAnimator(0f)

                    mBinding.tvStart.text = getString(R.string.txt_again_measure)
                    mBinding.tvStart.isEnabled = true
                }
                EventBusMessage.EVENT_WATCH_MOOD_PRESS_DATA -> {
                    isStart = false
                    mBinding.tvStart.text = getString(R.string.txt_again_measure)
                    mBinding.tvStart.isEnabled = true
                    mBinding.circleLoad.stopAnimator(0f)
                    // A null obj gives a null bean and falls to the "--" branch. A non-null obj of
                    // another type would throw ClassCastException.
                    val bean: MoodPressureFatigueInfo? = msg.obj as MoodPressureFatigueInfo?
                    bean?.let {
                        isFul = true
                        //1是平静  0消极  2愉悦
                        when (bean.moodValue) {
                            0 -> {
                                mBinding.tvState.text = getString(R.string.txt_negative)
                                mBinding.circleLoad.setValue(getString(R.string.txt_negative), false)
                            }
                            1 -> {
                                mBinding.tvState.text = getString(R.string.txt_calm)
                                mBinding.circleLoad.setValue(getString(R.string.txt_calm), false)
                            }
                            2 -> {
                                mBinding.tvState.text = getString(R.string.txt_pleasure)
                                mBinding.circleLoad.setValue(getString(R.string.txt_pleasure), false)
                            }
                        }
                    } ?: run {
                        mBinding.circleLoad.setValue("--", false)
                    }


                }
            }
        }

    }
}
