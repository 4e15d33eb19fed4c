/*
 * Shows XPopup confirmation dialogs that explain why SMS, phone-call or camera permissions are
 * needed, or that send the user to the app's system settings page. The explain dialogs take a
 * PermissionUtils ShouldRequest and answer it from their buttons. Back presses and outside touches
 * are disabled, so only a button closes them. Optional Switch views are unchecked on cancel to
 * mirror a refused permission, and one held popup keeps the call dialog from being shown twice at
 * once.
 */
package com.renmeza.earphonesetup.v3ui.utils

import android.content.Context
import android.view.View
import android.widget.Switch
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.renmeza.earphonesetup.R

object PermissionHelper {
    /**
     * Used only by showCallRemindExplainDialog; as object state it persists across calls and
     * across host contexts.
     */
    private var mXPopup: BasePopupView? = null

    fun showSMSRemindExplainDialog(
        context: Context,
        shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
        view: View? = null
    ) {
        // The confirm button (backset_permission text) resumes the request and the cancel button
        // stops it. The trailing false keeps the cancel button visible.
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                context.getString(R.string.watch_notify_tip_title),
                context.getString(R.string.watch_notify_smspermission),
                context.getString(R.string.dialog_cancel),
                context.getString(R.string.backset_permission),
                { shouldRequest.start(true) },
                {
                    shouldRequest.start(false)
                    // When given, view must be a Switch or the cast throws. Unchecking it turns
                    // the toggle back off when the user declines.
                    if (view != null) {
                        val sw = view as Switch
                        sw.isChecked = false
                    }
                },
                false
            )
            .show()

    }

    /**
     * OK opens the app's details page in system settings. Cancel only unchecks the optional Switch
     * and does not touch any pending request.
     */
    fun showOpenAppSettingSMSRemindDialog(context: Context, view: View? = null) {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                context.getString(android.R.string.dialog_alert_title),
                context.getString(R.string.permission_denied_forever_sms),
                context.getString(android.R.string.cancel),
                context.getString(android.R.string.ok),
                {
                    PermissionUtils.launchAppDetailsSettings()
                },
                {
                    if (view != null) {
                        val sw = view as Switch
                        sw.isChecked = false
                    }
                },
                false
            )
            .show()

    }

    fun showCallRemindExplainDialog(context: Context, shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,cancelListener: OnCancelListener) {
        // Both buttons reset mXPopup. Since back and outside touches cannot dismiss the popup,
        // a new one is otherwise shown only once the held popup is no longer showing, such as
        // after its host activity is destroyed.
        if (mXPopup == null || mXPopup?.isShow != true) {
            mXPopup = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(
                    context.getString(R.string.watch_notify_tip_title),
                    context.getString(R.string.txt_watch_call_permission),
                    context.getString(R.string.dialog_cancel),
                    context.getString(R.string.backset_permission),
                    {
                        shouldRequest.start(true)
                        mXPopup = null
                    },
                    {
                        shouldRequest.start(false)
                        cancelListener.onCancel()
                        mXPopup = null
                    },
                    false
                )
                .show()
        }
    }

    /**
     * Passing null as the cancel listener means cancel just closes the dialog with no other
     * effect.
     */
    fun showOpenAppSettingDialog(context: Context, content: CharSequence) {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                context.getString(R.string.txt_alert_title_dialog),
                content,
                context.getString(android.R.string.cancel),
                context.getString(android.R.string.ok),
                {
                    PermissionUtils.launchAppDetailsSettings()
                },
                null,
                false
            )
            .show()
    }

    /**
     * Camera counterpart of showCallRemindExplainDialog, but without the mXPopup guard. Cancel
     * both stops the request and notifies cancelListener.
     */
    fun showCameraExplainDialog(
        context: Context,
        shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
        cancelListener: OnCancelListener
    ) {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                context.getString(R.string.watch_notify_tip_title),
                context.getString(R.string.permission_camera_tip),
                context.getString(R.string.dialog_cancel),
                context.getString(R.string.backset_permission),
                {
                    shouldRequest.start(true)
                },
                {
                    shouldRequest.start(false)
                    cancelListener.onCancel()
                },
                false
            )
            .show()
    }
}
