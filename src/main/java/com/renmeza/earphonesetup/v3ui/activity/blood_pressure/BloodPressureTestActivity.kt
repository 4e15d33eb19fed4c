/*
 * Starts and stops a blood-pressure measurement on a connected watch and lists today's readings,
 * newest first. initData asks QCYWatchManager for today's records, and its callback moves to the
 * UI thread to show either the sorted history or the empty-record views. Measurement start, stop
 * and result arrive as EventBusMessage codes in mesReceive, which updates isStart, the animations
 * and the button label, and prepends each nonzero result to the list. The button sends the
 * opposite of isStart and disables itself until an event re-enables it. onCreate calls initView
 * before initData because the adapter and fallObject are created there.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_pressure

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityBloodPressureTestBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.adapter.BloodPressureTestAdapter
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.weight.fallingview.FallObject
import com.renmeza.manager.ToastManager
import com.renmeza.utils.StatusBarUtils
import com.renmeza.utils.TimeUtils
import java.util.Calendar

class BloodPressureTestActivity:BaseActivity() {

    private lateinit var mBinding: ActivityBloodPressureTestBinding
    /**
     * Backs the adapter: replaced by the fetched records, then each new result is inserted at
     * index 0.
     */
    private var pressureTestData:MutableList<BloodPressureDataBean> = arrayListOf()
    private lateinit var bloodPressureTestAdapter: BloodPressureTestAdapter
    /**
     * True only after a START event, and reset by STOP or by a result. The button sends !isStart,
     * so it toggles between start and stop commands.
     */
    private var isStart = false
    /**
     * Kept in a field so onDestroy can drop this activity's reference.
     */
    private var listener: QCYWatchManager.GetDataCallback?= null

    private lateinit var fallObject: FallObject
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBloodPressureTestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.StatusBarDarkMode(this)
        initView()
        initData()
    }

    private fun initData(){
        // The same day string is passed as both start and end, so the query covers only today.
        val date = TimeUtils.TimeFormat(Calendar.getInstance(),"yyyyMMdd")
        showLoadingProgressView()
        listener = object : QCYWatchManager.GetDataCallback{
            override fun onDataReceive(
                dataType: Int,
                watchDataBean: WatchDataBean?,
                pagerInfo: PageComponentBean?
            ) {
                // The callback may run off the main thread, and all view changes here need the UI
                // thread.
                runOnUiThread {
                    hideLoadingProgressView()
                    // Only the first log entry is read, and a null bean or null or empty logs all
                    // fall to the empty-record branch.
                    if(watchDataBean!=null&&watchDataBean.mongoUserWatchLogs!=null&&watchDataBean.mongoUserWatchLogs.isNotEmpty()){
                        val data = watchDataBean.mongoUserWatchLogs[0] as WatchDataCollection
                        // A cast does not copy, so the record's own list becomes pressureTestData,
                        // and later inserts in mesReceive go into it.
                        pressureTestData = data.bloodPressures as MutableList<BloodPressureDataBean>
                        // Subtracting o1 from o2 sorts by bloodPressureTime in descending order:
                        // times 100 and 200 give 200 first, which matches inserting new results at
                        // index 0.
                        pressureTestData.sortWith { o1, o2 -> o2.bloodPressureTime - o1.bloodPressureTime }
                        bloodPressureTestAdapter.setList(pressureTestData)
                        mBinding.history.visibility = View.VISIBLE
                        mBinding.historyLayout.visibility = View.VISIBLE
                        mBinding.noRecord.visibility = View.GONE
                        mBinding.noRecordTv.visibility = View.GONE
                    }else{
                        mBinding.history.visibility = View.GONE
                        mBinding.historyLayout.visibility = View.GONE
                        mBinding.noRecord.visibility = View.VISIBLE
                        mBinding.noRecordTv.visibility = View.VISIBLE
                    }
                }

            }

            override fun onError(err: String?) {
                runOnUiThread {
                    hideLoadingProgressView()
                    // The error text goes to the toast unchanged.
                    ToastManager.show(this@BloodPressureTestActivity,err)
                }
            }

        }
        QCYWatchManager.getInstance().getWatchData(6,date,date,listener)
    }

    /**
     * Codes other than the three handled here are ignored after the base handling.
     */
    override fun mesReceive(message: EventBusMessage?) {
        super.mesReceive(message)
        if (message != null) {
            when(message.code){
                EventBusMessage.EVENT_WATCH_BLOOD_PRESSURE_START->{
                    //开始测量指令
                    if(mBinding.fallingView.fallObjectCount == 0){
                        // The count check stops repeated START events from adding falling objects
                        // again.
                        mBinding.fallingView.addFallObject(fallObject, 5) //Here to add some falling objects
                    }
                    isStart = true
                    mBinding.waveHeader.start()
                    mBinding.fallingView.startView()
                    mBinding.testing.visibility = View.VISIBLE
                    // Placeholder shown until a result event supplies the values.
                    mBinding.testValue.text = "---/--"
                    mBinding.startBloodPressure.text = getString(R.string.stop)
                    // Re-enables the button that was disabled when the command was sent.
                    mBinding.startBloodPressure.isEnabled = true
                }
                EventBusMessage.EVENT_WATCH_BLOOD_PRESSURE_STOP->{
                    //停止测量指令
                    isStart = false
                    mBinding.waveHeader.stop()
                    mBinding.fallingView.stopView()
                    mBinding.testing.visibility = View.GONE
                    mBinding.startBloodPressure.isEnabled = true
                    mBinding.startBloodPressure.text = getString(R.string.retest)
                }
                EventBusMessage.EVENT_WATCH_BPVCHANGE -> {
                   //测量结果
                    isStart = false
                    mBinding.testing.visibility = View.GONE
                    val bean = message.obj as  BloodPressureDataBean
                    // A zero hightBloodPressure shows the empty-data symbol and skips the rest of
                    // this branch, so the animations, the button and the list are left as they
                    // were.
                    if(bean.hightBloodPressure == 0) mBinding.testValue.text = getString(R.string.empty_data_symbol)
                    else{
                        mBinding.testValue.text = "${bean.hightBloodPressure}/${bean.lowBloodPressure}"
                        mBinding.waveHeader.stop()
                        mBinding.fallingView.stopView()
                        mBinding.startBloodPressure.isEnabled = true
                        mBinding.startBloodPressure.text = getString(R.string.retest)
                        // New readings go first to keep the newest-first order set in initData.
                        pressureTestData.add(0,bean)
                        bloodPressureTestAdapter.setList(pressureTestData)
                        mBinding.history.visibility = View.VISIBLE
                        mBinding.historyLayout.visibility = View.VISIBLE
                        mBinding.noRecord.visibility = View.GONE
                        mBinding.noRecordTv.visibility = View.GONE
                    }

                }

            }
        }
    }

    private fun initView(){
        mBinding.backImage.setOnClickListener { finish() }
        //设置背景波浪
        mBinding.waveHeader.setWaves("70,25,1.4,1.4,-26\n" +
                "100,5,1.4,1.2,15")

        //测量时下落的图标
        fallObject = FallObject.Builder(resources.getDrawable(R.mipmap.blood_pressure_cell))
            .setSpeed(10, true)
            .setSize(100, 100, true)
            .setWind(60, true, true)
            .build()

        mBinding.startBloodPressure.setOnClickListener {
            // A null currentDevice makes the safe call yield null, which is not true, so it counts
            // as not connected.
            if(QCYWatchManager.getInstance().currentDevice?.isBleConnected() == true){
                if(QCYWatchManager.getInstance().isSyncing()){
                    ToastManager.show(this, R.string.device_sync_data)
                    return@setOnClickListener
                }else{
                    //isStart为false,现在要开始测量 发送true开始测量命令,
                    //isStart为true,现在要关闭测量,发送false关闭测量命令
                    QCYWatchManager.getInstance().bloodPressureTestCommand(!isStart)
                    // Stays disabled until a START or STOP event re-enables it, which prevents a
                    // second command while one is pending.
                    mBinding.startBloodPressure.isEnabled = false
                }
            }else{
                //设备未连接，toast
                ToastManager.show(this,resources.getString(R.string.function_needs_connected_watch))
            }
        }

        mBinding.oxRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // Created before initData so the data callback and mesReceive can call setList on it.
        bloodPressureTestAdapter = BloodPressureTestAdapter()
        mBinding.oxRecyclerView.adapter = bloodPressureTestAdapter

        // isStart is still false here, so opening the screen sends the start command at once
        // when the watch is BLE-connected.
        if(QCYWatchManager.getInstance().currentDevice?.isBleConnected() == true){
            QCYWatchManager.getInstance().bloodPressureTestCommand(!isStart)
            mBinding.startBloodPressure.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only this field, and the object already handed to getWatchData is a separate
        // reference that this assignment does not change.
        listener = null
    }
}
