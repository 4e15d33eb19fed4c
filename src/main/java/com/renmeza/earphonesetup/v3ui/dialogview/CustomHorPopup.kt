/*
 * Shows a centered confirm dialog with a title, a message and two buttons, built on XPopup's
 * CenterPopupView. The secondary constructors only store the texts and a listener in fields.
 * onCreate later reads those fields to fill the inflated layout, so they must be set before the
 * popup is shown. Either button calls the matching listener method, then dismisses.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.renmeza.earphonesetup.R

class CustomHorPopup : CenterPopupView {

    /**
     * When this is null, onCreate hides the title view.
     */
    private var title: String? = null
    private var msg: String? = null
    private var listener: OnClickListener? = null
    /**
     * When this is null, the button keeps the text from the layout; cancelMsg works the same way.
     */
    private var okMsg: String? = null
    private var cancelMsg: String? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        title: String?,
        msg: String?,
        okMsg: String?,
        cancelMsg: String?,
        listener: OnClickListener
    ) : this(context) {
        this.title = title
        this.msg = msg
        this.okMsg = okMsg
        this.cancelMsg = cancelMsg
        this.listener = listener
    }

    constructor(
        context: Context,
        title: String?,
        msg: String?,
        listener: OnClickListener
    ) : this(context) {
        this.title = title
        this.msg = msg
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_custom_hor
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        if (title == null) {
            tvTitle.visibility = GONE
        } else {
            tvTitle.text = title
        }
        val tvMsg = findViewById<TextView>(R.id.tv_msg)
        tvMsg.text = msg
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        if (okMsg != null) {
            tvOk.text = okMsg
        }
        // The listener runs before dismiss; with no listener, the button only closes the dialog.
        tvOk.setOnClickListener {
            listener?.onOK()
            dismiss()
        }

        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        if (cancelMsg != null) {
            tvCancel.text = cancelMsg
        }
        tvCancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    interface OnClickListener {
        fun onCancel()
        fun onOK()
    }
}
