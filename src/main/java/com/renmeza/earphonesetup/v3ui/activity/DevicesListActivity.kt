/*
 * Lists the current watch, if there is one, followed by the stored earphone history, and lets the
 * user delete entries. A swipe delete opens a confirmation dialog whose DeviceDeleteListener calls
 * back into onDeleteEarphone or unBindCurDevice. Those start a server request. Their callbacks
 * switch to the UI thread to hide the loading view and remove the row from mDeviceList, which the
 * adapter shares.
 */
package com.renmeza.earphonesetup.v3ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityDevicesListBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.utils.DialogUtilsV2
import com.renmeza.earphonesetup.utils.HTTPApi
import com.renmeza.earphonesetup.v3ui.adapter.DeviceListAdapter
import com.renmeza.earphonesetup.v3ui.bean.DeviceListBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.manager.ToastManager
import com.renmeza.utils.CustomDecoration
import com.renmeza.utils.ScreenUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class DevicesListActivity : BaseActivity() {
    private lateinit var mBinding:ActivityDevicesListBinding
    private lateinit var mAdapter: DeviceListAdapter

    /**
     * This list is shared by reference with mAdapter. It is internal so DeviceDeleteListener can
     * read rows by position. When a watch exists it is row 0 and the earphones follow, e.g.
     * [watch, e1, e2].
     */
    internal var mDeviceList:MutableList<DeviceListBean> = mutableListOf()
    /**
     * Replaced in initData by the manager's history array. DeviceDeleteListener looks up earphones
     * here by mac.
     */
    internal var mEarphoneList:MutableList<Devicebind> = mutableListOf()

    /**
     * Set in initData. When it is null no watch row is added.
     */
    private var mWatchBean: QCYWatchBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityDevicesListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        
        // The adapter is built first, around the empty mDeviceList. initData then fills that same
        // list with add, still inside onCreate and before the list's first layout.
        initView()
        initData()
    }

    private fun initData(){
        mEarphoneList = EarphoneListManager.getInstance().getHistoryDeviceArray()

        mWatchBean = QCYWatchManager.getInstance().getCurWatchBean()
        var deviceListBean = DeviceListBean()
        mWatchBean?.let {
            // deviceType 1 marks the watch row. DeviceDeleteListener sends it to unBindCurDevice
            // instead of the earphone path.
            deviceListBean.deviceType = 1
            deviceListBean.deviceImage = it.getIcon()
            deviceListBean.deviceName = it.getDeviceName()
            deviceListBean.deviceState = it.isBleConnected

            deviceListBean.classMac = it.getMac()
            mDeviceList.add(deviceListBean)
        }

        if (mEarphoneList.isNotEmpty()){
            for (earphone in mEarphoneList){
                var deviceListBean = DeviceListBean()
                // deviceType 0 marks an earphone row. Only these rows carry otherMac, which
                // onDeleteEarphone sends along with classMac.
                deviceListBean.deviceType = 0
                deviceListBean.deviceImage = earphone.icon
                deviceListBean.deviceName = earphone.name
                deviceListBean.deviceState = earphone.isBleConnected

                deviceListBean.classMac = earphone.mac
                deviceListBean.otherMac = earphone.otherMac
                mDeviceList.add(deviceListBean)
            }
        }
    }

    private fun initView(){
        mBinding.titleLayout.backImg.setOnClickListener { finish() }
        mBinding.titleLayout.titleTv.text = getString(R.string.devices)

        mAdapter = DeviceListAdapter(this, mDeviceList)
        mBinding.recyclerView.setAdapter(mAdapter)
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        //添加条目之间的分割线
        mBinding.recyclerView.addItemDecoration(
            CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_alarm,
                ScreenUtils.dip2px(this, 15f))
        )

        // A swipe delete only asks for confirmation. The actual removal starts in
        // DeviceDeleteListener.onOk.
        mAdapter.setDeleteListener(object : DeviceListAdapter.OnDeleteListener{
            override fun onDelete(view: View, position: Int) {
                DialogUtilsV2.createMessageDialog(
                    mContext,
                    mContext.getString(R.string.confirm_delete_device), "",
                    mContext.getString(R.string.button_ok),
                    mContext.getString(R.string.dialog_cancel),
                    DeviceDeleteListener(
                        this@DevicesListActivity,
                        position
                    )
                ).show()
            }
        })
    }

    /**
     * On failure only the loading view is hidden and the server's message is toasted; the row and
     * the stored earphone stay. On success the earphone is removed from EarphoneListManager and
     * from the rows. All UI work runs inside runOnUiThread.
     */
    internal fun onDeleteEarphone(classMac:String, otherMac:String, earphone:Devicebind, position:Int){
        HTTPApi.deleteEarphone(classMac, otherMac, object : HTTPApi.JsonCallback{
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                runOnUiThread {
                    hideLoadingProgressView()
                    ToastManager.show(this@DevicesListActivity, errorMsg)
                }
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                runOnUiThread {
                    try {
                        hideLoadingProgressView()

                        EarphoneListManager.getInstance().deleteEarphone(earphone)
                        mDeviceList.removeAt(position)
                        mAdapter.notifyDataSetChanged()
                        mBinding.recyclerView.closeMenu()

                        // Tells the main screen to refresh, since its earphone list has just
                        // changed.
                        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW))
                    }catch (e:Exception){

                    }
                }
            }
        })
    }

    /**
     * Both the failure and the success path delete the local watch, its health store (as the
     * settings page's unbind does) and its row, so the watch disappears locally even when the
     * server call fails.
     */
    fun unBindCurDevice(position: Int){
        var manager = QCYWatchManager.getInstance()
        manager.unBindCurDevice(object : WatchHttpAPI.JsonCallback {
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                // The watch record and the local data are deleted before switching threads. Only
                // the loading view and row changes run on the UI thread.
                mWatchBean!!.delete()
                WatchUitls.deleteAllLocalData()

                runOnUiThread {
                    hideLoadingProgressView()
                    mDeviceList.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                    mBinding.recyclerView.closeMenu()
                }
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                mWatchBean!!.delete()
                WatchUitls.deleteAllLocalData()

                runOnUiThread {
                    hideLoadingProgressView()

                    mDeviceList.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                    mBinding.recyclerView.closeMenu()
                }
            }
        })
    }
}
