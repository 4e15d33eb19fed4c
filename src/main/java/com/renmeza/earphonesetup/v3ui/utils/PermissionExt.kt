/*
 * Top-level helpers that request foreground location (coarse and fine together) through
 * PermissionUtils and then, on Android 10 and later, background location, optionally showing an
 * explanation popup first. Each request is built as
 * permission(...).explain(...).callback(...).request(). The explain lambda runs when the library
 * asks for a rationale and must answer through ShouldRequest.start; the callback receives the
 * final result. Background location is asked for only after foreground location is granted, and on
 * older releases it is reported as granted at once. The shared-preference flag
 * "bgLocation_onDenied_user" records a refusal of background location and can suppress later
 * prompts.
 */
package com.renmeza.earphonesetup.v3ui.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.XPopup
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.utils.DialogUtilsV2
import com.renmeza.earphonesetup.v3ui.dialogview.CustomHorPopup
import com.renmeza.earphonesetup.v3ui.dialogview.TopTipPopup2
import com.renmeza.utils.SPManager

/**
 * Requests coarse and fine location with no explanation step and passes the result on to
 * simpleCallback. The callback may be null, so the request can be made just for its effect.
 */
fun checkLocation(simpleCallback: PermissionUtils.SimpleCallback?){
    PermissionUtils.permission(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )
        .callback(object: PermissionUtils.SimpleCallback {
            override fun onGranted() {
                Logs.d("定位权限已开启")
                simpleCallback?.onGranted()
            }

            override fun onDenied() {
                Logs.d("定位权限已拒绝")
                simpleCallback?.onDenied()
            }
        }).request()
}

/**
 * Below Android 10 (Q, API 29) background location is not a separate permission, so the callback
 * is told it is granted without any request. Callers chain this right after foreground location is
 * granted.
 */
fun checkBgLocation(bgLSimpleCallback: PermissionUtils.SimpleCallback?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        PermissionUtils.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    Logs.d("后台定位权限已开启")
                    bgLSimpleCallback?.onGranted()
                }

                override fun onDenied() {
                    Logs.d("后台定位权限已拒绝")
                    bgLSimpleCallback?.onDenied()
                }
            })
            .request()
    } else {
        bgLSimpleCallback?.onGranted()
    }
}

/**
 * Shows a confirmation dialog before any system prompt. Only OK starts the foreground request, and
 * only a granted foreground result goes on to the background request. If the user cancels or
 * denies foreground location, bgLSimpleCallback hears nothing. A null context does nothing, and
 * any exception while building or showing the dialog is dropped.
 */
fun checkLocationDialog(context: Context?, bgLSimpleCallback: PermissionUtils.SimpleCallback?) {
    context?.apply {
        try {
            DialogUtilsV2.createMessageDialog(context,
                    getString(R.string.txt_location_title),
                    getString(R.string.txt_location_tip),
                    getString(R.string.dialog_ok),
                    getString(R.string.dialog_cancel),
                    object : DialogUtilsV2.CommonDialogListener {
                        override fun onOk(): Boolean {
                            checkLocation(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    checkBgLocation(bgLSimpleCallback)
                                }

                                override fun onDenied() {
                                }
                            })
                            return true
                        }

                        override fun onCancel(): Boolean {
                            return true
                        }
                    })
                .show()
        } catch (e: Exception) {
        }
    }
}

/**
 * Unlike checkLocationDialog, the dialog appears only when the library asks for a rationale
 * through explain. OK resumes the request with start(true) and Cancel stops it with start(false).
 * On grant this chains into checkBgLocation; on denial it only logs, so bgLSimpleCallback is not
 * called.
 */
fun checkLocationDialog2(context: Context?, bgLSimpleCallback: PermissionUtils.SimpleCallback?) {
    context?.apply {
        try {
            PermissionUtils.permission(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
                .explain { activity, denied, shouldRequest ->
                    try {
                        DialogUtilsV2.createMessageDialog(
                                activity,
                                getString(R.string.txt_location_title),
                                activity.getString(R.string.txt_location_tip),
                                activity.getString(R.string.dialog_ok),
                                activity.getString(R.string.dialog_cancel),
                                object : DialogUtilsV2.CommonDialogListener {
                                    override fun onOk(): Boolean {
                                        shouldRequest.start(true)
                                        return true
                                    }

                                    override fun onCancel(): Boolean {
                                        shouldRequest.start(false)
                                        return true
                                    }
                                }
                        ).show()
                    } catch (e: Exception) {
                        Logs.e("checkLocationDialog: $e")
                    }
                }
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        Logs.d("定位权限已开启")
                        checkBgLocation(bgLSimpleCallback)
                    }

                    override fun onDenied() {
                        Logs.d("定位权限已拒绝")
                    }
                }).request()
        } catch (e: Exception) {
        }
    }
}

/**
 * True only when both coarse and fine location are held.
 */
fun isGrantedLocation(): Boolean {
    return PermissionUtils.isGranted(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )
}

fun isGrantedBGLocation(): Boolean {
    return PermissionUtils.isGranted("android.permission.ACCESS_BACKGROUND_LOCATION")
}

/**
 * Rationale popup for background location. OK clears the shared-preference refusal flag and
 * resumes the request. Cancel sets the flag and reports denial to simpleCallback directly. Once
 * set, the flag makes checkLocationAndBGLocationExplain skip the background step unless
 * checkBGEveryTime is set.
 */
fun showLocationBGDialog(
    context: Context,
    shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
    simpleCallback: PermissionUtils.SimpleCallback?
) {
    val popup = CustomHorPopup(
        context, context.resources.getString(R.string.txt_location_title),
        context.resources.getString(R.string.txt_location_tip2),
        object : CustomHorPopup.OnClickListener {
            override fun onOK() {
                SPManager.getInstance()
                    .setBooleanValueToSP("bgLocation_onDenied_user", false)
                shouldRequest.start(true)
            }

            override fun onCancel() {
                SPManager.getInstance()
                    .setBooleanValueToSP("bgLocation_onDenied_user", true)
                shouldRequest.start(false)
                simpleCallback?.onDenied()
            }
        }
    )

    // The popup is destroyed on dismiss, so each call builds and shows a fresh instance.
    XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .moveUpToKeyboard(false)
        .asCustom(popup)
        .show()

}

fun showLocationAndBGLocationDialog(
    context: Context,
    shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
    simpleCallback: PermissionUtils.SimpleCallback?
) {
    showExplainDialog(
        context,
        context.resources.getString(R.string.txt_location_title),
        context.resources.getString(R.string.txt_location_tip2),
        shouldRequest,
        simpleCallback
    )
}

/**
 * Shared rationale popup. OK calls start(true). Cancel calls start(false) and then reports denial
 * to simpleCallback itself, rather than leaving that to the library's callback.
 */
fun showExplainDialog(
    context: Context,
    title: String,
    msg: String,
    shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
    simpleCallback: PermissionUtils.SimpleCallback?
) {
    val popup = CustomHorPopup(
        context, title, msg,
        object : CustomHorPopup.OnClickListener {
            override fun onOK() {
                shouldRequest.start(true)
            }

            override fun onCancel() {
                shouldRequest.start(false)
                simpleCallback?.onDenied()
            }
        }
    )

    XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .moveUpToKeyboard(false)
        .asCustom(popup)
        .show()
}

//检查位置和后台位置权限并话(弹窗)
fun checkLocationAndBGLocationExplain(
    //每次检查后台定位权限
    checkBGEveryTime: Boolean,
    simpleCallback: PermissionUtils.SimpleCallback?,
    bgSimpleCallback: PermissionUtils.SimpleCallback?
) {
    // Whether foreground location is already held before this request decides isExplainBG. For
    // example, a first-time user who grants location in the system prompt gets the background
    // request with no rationale popup. A user who already had location sees the background
    // rationale whenever the library asks for one.
    if (isGrantedLocation()) {
        checkLocationAndBGLocationExplain(checkBGEveryTime, true, simpleCallback, bgSimpleCallback)
    } else {
        checkLocationAndBGLocationExplain(checkBGEveryTime, false, simpleCallback, bgSimpleCallback)
    }
}

//是否弹窗后台权限权限
fun checkLocationAndBGLocationExplain(
    //每次检查后台定位权限
    checkBGEveryTime: Boolean,
    //是否解释后台定位
    isExplainBG: Boolean,
    simpleCallback: PermissionUtils.SimpleCallback?,
    bgSimpleCallback: PermissionUtils.SimpleCallback?
) {
    PermissionUtils.permission(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )
        .explain { activity, denied, shouldRequest ->
            try {
                showLocationAndBGLocationDialog(activity, shouldRequest, simpleCallback)
            } catch (e: Exception) {
                // If the popup cannot be shown, the request is resumed rather than left waiting
                // for an answer.
                Logs.e("显示后台定位对话框失败", e)
                shouldRequest.start(true)
            }
        }
        .callback(object : PermissionUtils.SimpleCallback {
            // simpleCallback hears about the foreground grant before any background check starts.
            override fun onGranted() {
                simpleCallback?.onGranted()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val denied = SPManager.getInstance()
                        .getBooleanValueFromSP("bgLocation_onDenied_user", false)
                    // With checkBGEveryTime=false and a stored refusal (denied=true), the
                    // background step is skipped and bgSimpleCallback gets no call. Either
                    // checkBGEveryTime=true or no stored refusal lets the background step run.
                    if (checkBGEveryTime || !denied) {
                        checkBGLocation(isExplainBG, bgSimpleCallback)
                    }
                } else {
                    bgSimpleCallback?.onGranted()
                }
            }

            override fun onDenied() {
                Logs.d("定位权限已拒绝")
                simpleCallback?.onDenied()
            }
        }).request()
}



/**
 * Requests background location on its own. The only caller here reaches it after foreground
 * location is granted and on Android 10 or later.
 */
fun checkBGLocation(
    isExplainBG: Boolean,
    bgSimpleCallback: PermissionUtils.SimpleCallback?
) {
    PermissionUtils.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
        .explain { activity, denied, shouldRequest ->
            if (isExplainBG) {
                try {
                    showLocationBGDialog(activity, shouldRequest, bgSimpleCallback)
                } catch (e: Exception) {
                    shouldRequest.start(true)
                    Logs.d("后台定位对话框失败：$e")
                }
            } else {
                shouldRequest.start(true)
            }
        }
        .callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                bgSimpleCallback?.onGranted()
            }

            // A system denial also sets the refusal flag. A later
            // checkLocationAndBGLocationExplain call with checkBGEveryTime=false will then not ask
            // again.
            override fun onDenied() {
                Logs.d("后台定位权限已拒绝")
                SPManager.getInstance()
                    .setBooleanValueToSP("bgLocation_onDenied_user", true)
                bgSimpleCallback?.onDenied()
            }
        })
        .request()
}

fun showLocationDialog(
    activity: Activity,
    explainMsg: String,
    shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
    simpleCallback: PermissionUtils.SimpleCallback?
) {
    showExplainDialog(
        activity,
        activity.resources.getString(R.string.txt_location_title),
        explainMsg,
        shouldRequest,
        simpleCallback
    )
}

/**
 * Foreground-only variant with a caller-supplied rationale; a null explainMsg falls back to the
 * permission_tip_local string. If showing the popup throws, the request is resumed without a
 * rationale.
 */
fun checkLocationExplain(explainMsg: String?, simpleCallback: PermissionUtils.SimpleCallback?) {
    PermissionUtils.permission(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )
        .explain { activity, denied, shouldRequest ->
            try {
                var msg = explainMsg
                if (msg == null) {
                    msg = activity.resources.getString(R.string.permission_tip_local)
                }
                showLocationDialog(activity, msg, shouldRequest, simpleCallback)
            } catch (e: Exception) {
                shouldRequest.start(true)
                Logs.d("定位说明对话框失败：$e")
            }
        }
        .callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                simpleCallback?.onGranted()
            }

            override fun onDenied() {
                Logs.d("定位权限已拒绝")
                simpleCallback?.onDenied()
            }
        }).request()
}


/**
 * Top tip popup with no dimmed background, moved by offsetY; it is destroyed on dismiss, so each
 * call shows a new one.
 */
fun showTopTipPopup(
    context: Context,
    message: String,
    offsetY: Int,
    onClickListener: TopTipPopup2.OnClickListener
) {
    XPopup.Builder(context)
        .hasShadowBg(false)
        .isDestroyOnDismiss(true)
        .offsetY(offsetY)
        .asCustom(TopTipPopup2(context, message, onClickListener)).show()
}
