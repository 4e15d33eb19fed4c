/*
 * Bottom sheet that walks the user through the actions in the given list one by one, moving on
 * when the earphone reports the matching action. onCreate binds the views, registers on EventBus
 * and draws the intro. The button writes 0xFA under key 0x52 to the current device, and onDismiss
 * writes 0xFB and unregisters. curStep is the only progress state: refreshView turns it into what
 * is shown, and the button and onMessageReceive advance it.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v2ui.activity.EventItemData
import com.renmeza.earphonesetup.view.NetWorkImageView
import com.renmeza.utils.gone
import com.renmeza.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//头当检测交互弹窗

class HeadActionTestPopup(context: Context, actions: ArrayList<EventItemData>) : BottomPopupView(context) {

    private lateinit var actionTextView: TextView
    private lateinit var statusTextview: TextView
    private lateinit var stepTextview: TextView
    private lateinit var btn: TextView
    private lateinit var gifImgview: NetWorkImageView
    /**
     * GIFs are picked by action position curStep / 2, so entry N is shown while action N of
     * actions is prompted.
     */
    private val gifRaws =
        intArrayOf(R.drawable.gif_diantou, R.drawable.gif_yaotou, R.drawable.gif_left, R.drawable.gif_right)

    var actions = actions
    /**
     * 0 is the intro, odd values 1..2n-1 prompt action curStep / 2, even values 2..2n praise the
     * action just done, and 2n+1 is the end screen, where n is actions.size; with 4 actions, 9 is
     * the end.
     */
    var curStep = 0

    override fun getImplLayoutId(): Int {
        return R.layout.pop_headaction_test
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        actionTextView = findViewById(R.id.tv_action)
        statusTextview = findViewById(R.id.tv_status_tip)
        stepTextview = findViewById(R.id.tv_step)
        btn = findViewById(R.id.btn)
        gifImgview = findViewById(R.id.gif_imgview)
        btn.setOnClickListener {
            // The button is visible only on the intro and end screens, so a click at step 0 starts
            // the test and any later click closes the popup.
            if (curStep == 0) {
                curStep++
                refreshView()

                //发送开启
                val currentDevice = EarphoneListManager.getInstance().curDevice
                if (currentDevice != null) {
                    // Nothing is sent when no current device is set, but the steps still advance.
                    QCYConnectManager.getInstance(context).setSingleValue(currentDevice.bleMac, 0x52, 0xFA)
                }
            } else {
                dismiss()
            }
        }
        val cancelTv = findViewById<ImageView>(R.id.tv_cancel)
        cancelTv.setOnClickListener {
            dismiss()
        }
        refreshView()
    }

    override fun onDismiss() {
        super.onDismiss()
        //发送关闭
        val currentDevice = EarphoneListManager.getInstance().curDevice
        if (currentDevice != null) {
            QCYConnectManager.getInstance(context).setSingleValue(currentDevice.bleMac, 0x52, 0xFB)
        }

        // This pairs with the register in onCreate, so events stop reaching this popup once it is
        // dismissed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Any curStep outside 0..2n+1 matches no branch and leaves the views as they were.
     */
    private fun refreshView() {
        if (curStep == 0) {
            actionTextView.visible()
            statusTextview.visible()
            actionTextView.text = context.getString(R.string.txt_headaction_peidai)
            statusTextview.text = context.getString(R.string.txt_headaction_help)
            btn.visible()
            stepTextview.gone()
            btn.text = context.getString(R.string.common_next)

            gifImgview.setImageResource(R.mipmap.pic_act_face)
        } else if (curStep in 1..actions.size * 2) {
            if (curStep % 2 == 1) {
                //提示步骤
                actionTextView.visible()
                statusTextview.visible()
                // Integer division maps prompt steps 1, 3 and 5 to action indexes 0, 1 and 2.
                actionTextView.text = actions[curStep / 2].name
                statusTextview.text = actions[curStep / 2].helpTip
                btn.gone()
                stepTextview.visible()
                // For step 3 of 4 actions, (3 + 1) / 2 = 2 gives "2/4".
                stepTextview.text = "${(curStep + 1)  / 2}/${actions.size}"


                gifImgview.setGIFImageUrl(gifRaws[curStep / 2])
            } else {
                //完成动作的表扬
                actionTextView.visible()
                statusTextview.gone()
                actionTextView.text = context.getString(R.string.txt_headaction_good)
                btn.gone()
                // The praise screen does not set an image, so the last action's GIF stays shown.
                stepTextview.gone()
            }
        } else if (curStep == actions.size * 2 + 1) {
            //全部完成
            actionTextView.visible()
            statusTextview.visible()
            actionTextView.text = context.getString(R.string.txt_headaction_testfinish)
            statusTextview.text = context.getString(R.string.txt_headaction_finish_tip)
            btn.visible()
            stepTextview.gone()
            btn.text = StringUtils.getString(R.string.v2_connectbluetooth_know)

            gifImgview.setImageResource(R.mipmap.pic_act_face)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceive(message: EventBusMessage?) {
        // Only single-value changes under key 0x52 are handled, and obj is read as the reported
        // action id.
        if (message?.code == EventBusMessage.EVENT_SINGLEVALUE_CHANGE && message.value == 0x52L) {
            val actionId = message.obj as Int
            // Ids are accepted only on a prompt step and only for the action now prompted, so
            // repeated or out-of-order reports are ignored.
            if (curStep % 2 == 1 && actions.size > curStep / 2 && actions[curStep / 2].eventID == actionId) {
                curStep++
                refreshView()

                // After 3 seconds of praise the step moves to the next prompt, or to the end
                // screen after the last action.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(3000)
                    curStep++
                    refreshView()
                }
            }
        }
    }
}
