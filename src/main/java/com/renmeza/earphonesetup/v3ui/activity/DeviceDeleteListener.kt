/*
 * Handles OK on the delete-device confirmation dialog. It shows the activity's loading view and
 * then branches on the row's deviceType. For type 0 it finds the Devicebind whose mac equals the
 * row's classMac and calls onDeleteEarphone. For any other type it calls unBindCurDevice. The
 * activity hides the loading view when the request's callback arrives.
 */
package com.renmeza.earphonesetup.v3ui.activity

import com.renmeza.earphonesetup.utils.DialogUtilsV2

class DeviceDeleteListener(private val activity:DevicesListActivity, private val position:Int):
    DialogUtilsV2.CommonDialogListener{

    override fun onOk(): Boolean {
        // The row is read when OK is pressed, using the position captured when the dialog was
        // built.
        var deviceListBean = activity.mDeviceList[position]

        activity.showLoadingProgressView()

        if (deviceListBean.deviceType == 0){
            for (i in activity.mEarphoneList.indices) {
                if (deviceListBean.classMac == activity.mEarphoneList[i].mac){

                    activity.onDeleteEarphone(
                        deviceListBean.classMac,
                        deviceListBean.otherMac,
                        activity.mEarphoneList[i],
                        position
                    )

                    // Stops at the first earphone with that mac, so at most one delete request is
                    // sent.
                    break
                }
            }
        }else{
            activity.unBindCurDevice(position)
        }

        return true
    }

    override fun onCancel(): Boolean {
        return true
    }

}
