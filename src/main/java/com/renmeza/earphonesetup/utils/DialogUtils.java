/*
 * Factories that build AlertDialogs and return them without showing them, so callers choose when
 * to show and dismiss them. Results come back through CommonDialogListener, whose onOk and
 * onCancel map to buttons or to cancellation depending on the dialog.
 */
package com.renmeza.earphonesetup.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;

/**
 * 通用对话框：提示、协议确认、加载中
 */
public class DialogUtils {

    public interface CommonDialogListener {
        void onOk();

        void onCancel();
    }

    /** 提示框：只有确定按钮；listener 为空时只关闭 */
    public static Dialog createSimpleDialog(Context context, String title, String content, CommonDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    if (listener != null) listener.onOk();
                })
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onCancel();
                });
        // Null or empty content leaves a dialog with a title only.
        if (!TextUtils.isEmpty(content)) builder.setMessage(content);
        return builder.create();
    }

    /** 协议更新确认：同意 / 不同意，不可点外部关闭 */
    public static Dialog createProtocolDialog(Context context, String title, CharSequence content, CommonDialogListener listener) {
        TextView message = new TextView(context);
        // 20 dp on the sides and half that on top; at density 2 this is 40 px and 20 px.
        int pad = DimenUtil.dp2px(context, 20);
        message.setPadding(pad, pad / 2, pad, 0);
        message.setText(content);
        // Lets link spans inside content be tapped.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Not cancelable, so only the two buttons close it; listener is called directly here and
        // must not be null.
        return new AlertDialog.Builder(context).setTitle(title).setView(message).setCancelable(false)
                .setPositiveButton(R.string.agree_continue, (d, w) -> listener.onOk())
                .setNegativeButton(R.string.cancel, (d, w) -> listener.onCancel())
                .create();
    }

    /** 加载中 */
    public static Dialog createProgressDialog(Context context, String content) {
        // Not cancelable, so the caller must dismiss it.
        return new AlertDialog.Builder(context).setView(new ProgressBar(context)).setMessage(content)
                .setCancelable(false).create();
    }
}
