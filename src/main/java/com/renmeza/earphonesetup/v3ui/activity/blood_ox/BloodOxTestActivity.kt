/*
 * Runs a blood-oxygen measurement on the connected watch and lists today's readings. On creation
 * it requests today's stored readings through QCYWatchManager with a callback that either fills
 * the adapter or shows the empty state, and it sends a start command if the watch is already
 * connected. The button sends start or stop depending on isStart, then stays disabled until the
 * watch answers. Those answers arrive as EventBusMessage events in mesReceive, which drive the
 * wave and bubble animations, the button text and the list.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_ox

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityBloodOxTestBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.adapter.BloodOxTestAdapter
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.weight.fallingview.FallObject
import com.renmeza.manager.ToastManager
import com.renmeza.utils.StatusBarUtils
import com.renmeza.utils.TimeUtils
import java.util.Calendar

class BloodOxTestActivity : BaseActivity() {
    /**
     * Shared by the fetch callback and mesReceive and kept newest-first: the callback replaces it
     * with the fetched, sorted list, and each new result is inserted at the front.
     */
    private var oxTestData: MutableList<OxygenDataBean> = mutableListOf()
    private var bloodOxTestAdapter: BloodOxTestAdapter? = null
    private lateinit var mBinding: ActivityBloodOxTestBinding
    /**
     * True from the start event until a stop or result event, so it decides whether the button
     * sends a start or a stop command.
     */
    private var isStart = false
    private var fallObject: FallObject? = null
    /**
     * Held in a field so it can be dropped in onDestroy.
     */
    private var listener: QCYWatchManager.GetDataCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBloodOxTestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.StatusBarDarkMode(this)
        initView()
        initData()
    }

    private fun initData() {
        // The same value is passed as both start and end date, so the request covers only the
        // current day.
        val date = TimeUtils.TimeFormat(Calendar.getInstance(), "yyyyMMdd")
        listener = object : QCYWatchManager.GetDataCallback {
            override fun onDataReceive(dataType: Int, watchDataBean: WatchDataBean?, pagerInfo: PageComponentBean?) {
                // The callback touches views, so its work is posted to the UI thread.
                runOnUiThread {
                    if (watchDataBean != null && watchDataBean.mongoUserWatchLogs != null && watchDataBean.mongoUserWatchLogs.isNotEmpty()) {
                        // Only the first log entry's bloodOxygens list is used.
                        oxTestData = (watchDataBean.mongoUserWatchLogs[0] as WatchDataCollection).bloodOxygens
                        // Sorts by descending time: with o1.time 100 and o2.time 200 the
                        // comparator returns 100, so the 200 entry comes first.
                        oxTestData.sortWith (Comparator { o1, o2 -> o2.time - o1.time })
                        // The adapter is non-null here because onCreate runs initView before
                        // initData.
                        bloodOxTestAdapter!!.setList(oxTestData)
                        mBinding.history.visibility = View.VISIBLE
                        mBinding.historyLayout.visibility = View.VISIBLE
                        mBinding.noRecord.visibility = View.GONE
                        mBinding.noRecordTv.visibility = View.GONE
                    } else {
                        mBinding.history.visibility = View.GONE
                        mBinding.historyLayout.visibility = View.GONE
                        mBinding.noRecord.visibility = View.VISIBLE
                        mBinding.noRecordTv.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(e: String?) {
                runOnUiThread {
                    ToastManager.show(this@BloodOxTestActivity, e)
                }
            }
        }
        QCYWatchManager.getInstance().getWatchData(3, date, date, listener)
    }

    private fun initView() {
        mBinding.backImage.setOnClickListener {
            finish()
        }
        mBinding.waveHeader.setWaves("70,25,1.4,1.4,-26\n100,5,1.4,1.2,15")
        fallObject = FallObject.Builder(resources.getDrawable(R.mipmap.bubble))
            .setSpeed(10, true)
            .setSize(100, 100, true)
            .setWind(60, true, true)
            .build()
        mBinding.startBloodOx.setOnClickListener {
            val currentDevice: QCYWatchBean? = QCYWatchManager.getInstance().getCurrentDevice()
            //判断设备是否连接
            if (currentDevice == null || !currentDevice.isBleConnected()) {
                ToastManager.show(this, resources.getString(R.string.function_needs_connected_watch))
            } else {
                // No command is sent while the manager reports a sync in progress.
                if (QCYWatchManager.getInstance().isSyncing) {
                    ToastManager.show(this, R.string.device_sync_data)
                    return@setOnClickListener
                }
                // When idle, isStart is false, so this sends a start command; while a test runs it
                // sends a stop command. The button stays disabled until a start, stop or result
                // event enables it again.
                QCYWatchManager.getInstance().oxygenTestCommand(!isStart)
                mBinding.startBloodOx.isEnabled = false
            }
        }
        mBinding.oxRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        bloodOxTestAdapter = BloodOxTestAdapter()
        mBinding.oxRecyclerView.adapter = bloodOxTestAdapter
        // A measurement is requested as soon as the screen opens if the watch is connected.
        // isStart is still false here, so this is always a start command.
        val openDevice: QCYWatchBean? = QCYWatchManager.getInstance().getCurrentDevice()
        if (openDevice != null && openDevice.isBleConnected()) {
            QCYWatchManager.getInstance().oxygenTestCommand(!isStart)
            mBinding.startBloodOx.isEnabled = false
        }
    }

    override fun mesReceive(message: EventBusMessage?) {
        super.mesReceive(message)
        if (message == null) return
        when (message.code) {
            // measurement result
            EventBusMessage.EVENT_WATCH_OXYGEN -> {
                // These two lines run before the zero check, so even a zero reading hides the
                // testing label and clears isStart.
                mBinding.testing.visibility = View.GONE
                isStart = false
                val oxygenDataBean = message.obj as OxygenDataBean
                // A zero reading is neither displayed nor added to the list.
                if (oxygenDataBean.oxygenValue == 0) return
                mBinding.testValue.text = oxygenDataBean.oxygenValue.toString()
                // Inserting at index 0 keeps the newest-first order set by the sort in the fetch
                // callback.
                oxTestData.add(0, oxygenDataBean)
                bloodOxTestAdapter!!.setList(oxTestData)
                mBinding.history.visibility = View.VISIBLE
                mBinding.historyLayout.visibility = View.VISIBLE
                mBinding.noRecord.visibility = View.GONE
                mBinding.noRecordTv.visibility = View.GONE
                mBinding.waveHeader.stop()
                mBinding.fallingView.stopView()
                mBinding.startBloodOx.isEnabled = true
                mBinding.startBloodOx.text = getString(R.string.retest)
            }

            // measurement started
            EventBusMessage.EVENT_WATCH_OXYGEN_START -> {
                // The bubble object, with a count of 5, is added only on the first start, so
                // repeated starts do not stack more bubbles.
                if (mBinding.fallingView.getFallObjectCount() == 0)
                    mBinding.fallingView.addFallObject(fallObject, 5)
                isStart = true
                mBinding.waveHeader.start()
                mBinding.fallingView.startView()
                mBinding.testing.visibility = View.VISIBLE
                mBinding.testValue.text = getString(R.string.empty_data_symbol)
                mBinding.startBloodOx.text = getString(R.string.stop)
                mBinding.startBloodOx.isEnabled = true
            }

            // measurement stopped
            EventBusMessage.EVENT_WATCH_OXYGEN_STOP -> {
                // A stop resets the controls like a result does but leaves the shown value and the
                // list unchanged.
                isStart = false
                mBinding.waveHeader.stop()
                mBinding.fallingView.stopView()
                mBinding.testing.visibility = View.GONE
                mBinding.startBloodOx.isEnabled = true
                mBinding.startBloodOx.text = getString(R.string.retest)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears this activity's reference to the callback.
        listener = null
    }
}
