/*
 * Shows a centred popup filled from a PushInfoBean: title, message, a foreground and a background
 * image loaded by URI, and custom labels for both buttons. Confirm and cancel each notify the
 * listener and then dismiss. The close icon only dismisses, so neither callback runs. The click
 * lambdas read the listener field when tapped, so a listener set through the setter after
 * construction is the one called.
 */
package com.renmeza.earphonesetup.view.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lxj.xpopup.core.CenterPopupView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.PushInfoBean;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;

public class ServerDialog extends CenterPopupView {

    private PushInfoBean pushInfoBean;
    private DialogUtilsV2.CommonDialogListener commonDialogListener;

    public ServerDialog(Context context, PushInfoBean pushInfoBean,
                        DialogUtilsV2.CommonDialogListener commonDialogListener) {
        super(context);
        this.pushInfoBean = pushInfoBean;
        this.commonDialogListener = commonDialogListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_server_noti_img;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
        SimpleDraweeView iv_noti = (SimpleDraweeView) findViewById(R.id.iv_noti);
        SimpleDraweeView bg_imageview = (SimpleDraweeView) findViewById(R.id.bg_imageview);
        TextView tv_yes = (TextView) findViewById(R.id.btn_ok);
        TextView tv_no = (TextView) findViewById(R.id.btn_cancel);

        // Lets link spans inside the pushed content respond to taps instead of being plain text.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_title.setText(pushInfoBean.getTitle());
        tv_msg.setText(pushInfoBean.getContent());
        iv_noti.setImageURI(pushInfoBean.getForegroundImage());
        bg_imageview.setImageURI(pushInfoBean.getImg());
        tv_yes.setText(pushInfoBean.getConfirmButtonName());
        tv_no.setText(pushInfoBean.getCancelButtonName());

        // The listener is used without a null check, so it must be set before either button is
        // tapped. It is called before dismiss.
        tv_yes.setOnClickListener(v -> {
            commonDialogListener.onOk();
            dismiss();
        });

        tv_no.setOnClickListener(v -> {
            commonDialogListener.onCancel();
            dismiss();
        });

        // Closing by the icon bypasses both callbacks, so callers cannot tell it from the popup
        // never being answered.
        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
    }

    public DialogUtilsV2.CommonDialogListener getCommonDialogListener() {
        return commonDialogListener;
    }

    public void setCommonDialogListener(DialogUtilsV2.CommonDialogListener commonDialogListener) {
        this.commonDialogListener = commonDialogListener;
    }
}
