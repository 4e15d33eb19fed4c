/*
 * Base for data-binding screens that locks them to portrait and subscribes each instance to the
 * default EventBus from onCreate to onDestroy. Messages arrive on the main thread in mesReceive.
 * It handles the open-webview code itself, shows a push dialog for push messages, and forwards
 * everything else, push messages included, to the onMessageReceive hook for subclasses. The push
 * dialog is held in notificationDialog and dismissed before a new one is shown, so each screen
 * shows at most one at a time.
 */
package com.renmeza.base

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.renmeza.earphonesetup.activity.BluetoothDisplayService
import com.renmeza.earphonesetup.activity.CommonRichTextActivity
import com.renmeza.earphonesetup.activity.WebviewActivity
import com.renmeza.earphonesetup.listener.OnDialogListener
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.model.PushInfoBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.view.NotificationDialog
import com.renmeza.earphonesetup.view.NotificationImgDialog
import com.renmeza.utils.SPManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

abstract class CYDataBindingBaseActivity<V : ViewDataBinding, VM : BaseViewModel>(
    private val layoutId: Int,
    varViewModelId: Int? = null
) :
    DataBindingBaseActivity<V, VM>(layoutId, varViewModelId) {



    /**
     * The push dialog currently or last shown; it is replaced on each new push and never reset to
     * null, so it can still reference a dismissed dialog.
     */
    var notificationDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and unregistered after super.onDestroy, so subscriber
        // calls arrive only once the base setup has run. The default EventBus rejects a subscriber
        // with no @Subscribe method, and mesReceive provides one here.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 启动蓝牙监听服务
    private fun startWindow() {
        BluetoothDisplayService.launchBluetoothServer(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun mesReceive(msg: EventBusMessage?) {
        msg?.let {
            // Code 39 opens WebviewActivity with title and url from obj and returns early, so
            // subclasses never see it in onMessageReceive. Every registered screen, of this class
            // or BaseActivity, gets the same message; only the first one opens the page.
            if (msg.code == EventBusMessage.EVENT_OPEN_WEBVIEW) {
                // Compared by identity: if another screen already opened the page for this same
                // message object, stop here. The WeakReference does not keep the message alive.
                if (BaseActivity.lastWebMessage?.get() === msg) return
                BaseActivity.lastWebMessage = WeakReference(msg)
                val intent = Intent(this, WebviewActivity::class.java)
                (msg.obj as JSONObject).let {
                    intent.putExtra("Title", it.optString("title"))
                    intent.putExtra("url", it.optString("url"))
                }
                startActivity(intent)
                return
            }
            // A push is shown only when obj is a PushInfoBean, and the message still falls through
            // to onMessageReceive below.
            if (it.code == EventBusMessage.EVENT_SHOWDIALOG_PUSH) {
                if (it.obj != null && it.obj is PushInfoBean) {
                    showNotificationDialog(this, it.obj as PushInfoBean)
                }
            }

            onMessageReceive(it)
        }
    }

    /**
     * Empty by default; override to react to any message other than the open-webview code.
     */
    protected open fun onMessageReceive(message: EventBusMessage) {

    }

    override fun onPause() {
        super.onPause()
        // Called with false on every pause of a screen built on this class.
        QCYWatchManager.setAPPFront(false)
    }

    open fun showNotificationDialog(context: Context, pushInfoBean: PushInfoBean?) {
        pushInfoBean?.let {
            // Types 1, 4 and 5 get the text dialog and types 2 and 3 the image dialog; any other
            // type shows nothing and leaves the current dialog up.
            when (pushInfoBean.type) {
                1, 4, 5 -> {
                    dismissNotificationDialog()
                    notificationDialog = NotificationDialog(context, it, object : OnDialogListener {
                        override fun onAgree() {
                            // Either button stores the push id under notification_count, so a push
                            // with id 7 writes 7.
                            SPManager.getInstance().setIntValueToSP("notification_count", it.id)
                        }

                        override fun onDisagree() {
                            SPManager.getInstance().setIntValueToSP("notification_count", it.id)
                        }
                    }).apply {
                        show()
                    }
                }
                2, 3 -> {
                    dismissNotificationDialog()
                    notificationDialog = NotificationImgDialog(context, it, object : OnDialogListener {
                        override fun onAgree() {
                            SPManager.getInstance().setIntValueToSP("notification_count", it.id)
                            // Only agreeing on an image push with a non-empty url opens
                            // CommonRichTextActivity, with an empty title and jumpType 2.
                            if (!TextUtils.isEmpty(it.url)) {
                                val intent = Intent(context, CommonRichTextActivity::class.java)
                                intent.putExtra("Title", "")
                                intent.putExtra("url", it.url)
                                intent.putExtra("jumpType", 2)
                                startActivity(intent)
                            }
                        }

                        override fun onDisagree() {
                            SPManager.getInstance().setIntValueToSP("notification_count", it.id)
                        }
                    }).apply {
                        show()
                    }
                }
                else -> {

                }
            }
        }
    }

    open fun dismissNotificationDialog() {
        // Dismisses only a dialog that is showing; the field keeps the old dialog.
        notificationDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
