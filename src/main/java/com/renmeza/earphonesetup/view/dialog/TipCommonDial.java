/*
 * Shows a centred tip with a title, an optional message and three buttons, and can be silenced per
 * dialogUUID through a stored boolean. showDialog is the entry point: it checks that flag, reuses
 * or builds the popup, pushes listener, title and message into it, and shows it only if it is
 * dismissed. The setters work both before onCreate, when they only store values that onCreate
 * applies, and afterwards, when they update the views directly. Every button dismisses before
 * calling the listener.
 */
package com.renmeza.earphonesetup.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.utils.SPManager;

import java.util.HashMap;

public class TipCommonDial extends CenterPopupView {
    /**
     * Holds one popup per dialogUUID for reuse by the same Context; a call from another Context
     * replaces it. Entries are never removed, so the last popup stays referenced, together with
     * the Context it was built from.
     */
    private static HashMap<String, BasePopupView> tipCommonDialogMap = new HashMap<>();

    /**
     * Keys both the shared popup map and the stored preference "showCommonTip_" + dialogUUID.
     */
    private String dialogUUID;
    private String tipTitle;
    private String tipMessage;

    private TextView titleTextView;
    private TextView messageTextView;

    private DialogUtilsV2.CommonDialogListener commonDialogListener;

    public TipCommonDial(Context context, String dialogUUID) {
        super(context);

        this.dialogUUID = dialogUUID;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        this.titleTextView = findViewById(R.id.dialog_title);
        this.messageTextView = findViewById(R.id.dialog_msg);

        this.titleTextView.setText(this.tipTitle);
        this.messageTextView.setText(this.tipMessage);
        // TextUtils.isEmpty is true for null as well as "", so a tip without a message hides that
        // view and leaves only the title.
        if (TextUtils.isEmpty(this.tipMessage)) {
            this.messageTextView.setVisibility(GONE);
        } else {
            this.messageTextView.setVisibility(VISIBLE);
        }

        findViewById(R.id.ok_btn).setOnClickListener(v -> {
            dismiss();
            if (this.commonDialogListener != null) {
                this.commonDialogListener.onOk();
            }
        });

        // Writes false under this tip's key, so later showDialog calls with the same dialogUUID
        // return false without showing anything. The listener still receives onOk, the same as the
        // ok button.
        findViewById(R.id.notip_btn).setOnClickListener(v -> {
            SPManager.getInstance().setBooleanValueToSP("showCommonTip_" + this.dialogUUID, false);
            dismiss();
            if (this.commonDialogListener != null) {
                this.commonDialogListener.onOk();
            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            dismiss();
            if (this.commonDialogListener != null) {
                this.commonDialogListener.onCancel();
            }
        });
    }

    public DialogUtilsV2.CommonDialogListener getCommonDialogListener() {
        return commonDialogListener;
    }

    public void setCommonDialogListener(DialogUtilsV2.CommonDialogListener commonDialogListener) {
        this.commonDialogListener = commonDialogListener;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
        // The view is null until onCreate runs, and the stored value is applied there instead.
        if (this.titleTextView != null) {
            this.titleTextView.setText(this.tipTitle);
        }
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
        if (this.messageTextView != null) {
            this.messageTextView.setText(this.tipMessage);
            if (TextUtils.isEmpty(this.tipMessage)) {
                this.messageTextView.setVisibility(GONE);
            } else {
                this.messageTextView.setVisibility(VISIBLE);
            }
        }
    }

    public static boolean showDialog(Context context, String title, String msg, DialogUtilsV2.CommonDialogListener listener, String dialogUUID) {
        // The default of true means a dialogUUID never silenced is shown.
        boolean showCommonTip = SPManager.getInstance().getBooleanValueFromSP("showCommonTip_" + dialogUUID, true);
        if (!showCommonTip) {
            return false;
        }

        BasePopupView dialog = null;

        if (tipCommonDialogMap.containsKey(dialogUUID)) {
            dialog = tipCommonDialogMap.get(dialogUUID);
            // Compares Context by reference, so a popup built from another Context is dropped and
            // replaced below.
            if (dialog != null && dialog.getContext() != context) {
                dialog = null;
            }
        }

        if (dialog == null) {
            // Back press and outside touches are disabled, so only the three buttons close the
            // tip.
            dialog = new XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new TipCommonDial(context, dialogUUID));
            tipCommonDialogMap.put(dialogUUID, dialog);
        }

        // Map values are typed as BasePopupView, so a cast is needed to reach the setters.
        if (dialog instanceof TipCommonDial) {
            ((TipCommonDial) dialog).setCommonDialogListener(listener);
            ((TipCommonDial) dialog).setTipTitle(title);
            ((TipCommonDial) dialog).setTipMessage(msg);
        }

        // A call while the tip is already visible only refreshes its text and listener in place.
        if (dialog.isDismiss()) {
            dialog.show();
        }

        // True means the tip is showing now, whether newly or already. False is returned only when
        // it was silenced.
        return true;
    }
}
