/*
 * Builds styled Android dialogs and returns them without showing them, so the caller must call
 * show(). Each builder inflates a layout, fills in its texts and wires the buttons to a listener.
 * Most builders also set the window width to 80% of BaseActivity.SCREEN_WIDTH. The message dialogs
 * close only when the listener's onOk or onCancel returns true, or when no listener is given. The
 * input dialogs also set the shared BaseActivity.dialogShow flag when they are built and clear it
 * when their buttons close them. The touch-test exit dialog starts a five-second background timer
 * that posts an EventBus message.
 */
package com.renmeza.earphonesetup.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.manager.ToastManager;

import org.greenrobot.eventbus.EventBus;

/**
 * V2 通用的，统一风格UI的dialog
 */
public class DialogUtilsV2 {
    private static Dialog showDialog;

    /**
     * 通用确认按钮弹窗（仅显示确认按钮）
     */
    public static Dialog createSingleButtonDialog(Context mContext, String title, String msg,String okStr, CommonDialogListener listener) {
        // An empty cancel text hides the cancel button and its divider. Both false flags stop the
        // back key and outside taps from closing the dialog, so the OK button is the only way to
        // close it.
        return createMessageDialog(mContext, title, msg, okStr,"", false , false , listener);
    }

    /**
     * Same as the two-button message dialog, but the message is aligned to Gravity.START. In the
     * full builder this alignment also adds 26dp of side padding.
     */
    public static Dialog createPermissionDialog(Context mContext, String title, String msg,String okStr,String cancelStr, CommonDialogListener listener) {
        return createMessageDialog(mContext, title, msg, okStr,cancelStr, true , true ,Gravity.START, listener);
    }


    /**
     * 通用确认取消按钮弹窗
     */
    public static Dialog createMessageDialog(Context mContext, String title, String msg,String okStr,String cancelStr, CommonDialogListener listener) {
        // The back key and taps outside the window can both cancel this dialog.
        return createMessageDialog(mContext, title, msg, okStr,cancelStr, true , true ,listener);
    }
    public static Dialog createMessageDialog(Context mContext, String title, String msg,String okStr,String cancelStr,boolean dialogCancel, boolean isCancel, CommonDialogListener listener) {
        // Keeps the message at Gravity.CENTER, which leaves the layout's own alignment and padding
        // untouched.
        return createMessageDialog(mContext, title, msg, okStr,cancelStr, dialogCancel , isCancel ,Gravity.CENTER, listener);
    }
    /**
     * Full message-dialog builder that the overloads above all call. dialogCancel controls the
     * back key, isCancel controls taps outside the window, and msgGravity aligns the message text.
     */
    public static Dialog createMessageDialog(Context mContext, String title, String msg,String okStr,String cancelStr,boolean dialogCancel, boolean isCancel, int msgGravity, CommonDialogListener listener) {
        View view = View.inflate(mContext, R.layout.dialog_message, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        TextView msgText = view.findViewById(R.id.dialog_msg);
        // Only a gravity other than CENTER is applied; CENTER keeps whatever the layout sets.
        if(msgGravity != Gravity.CENTER){
            msgText.setGravity(msgGravity);
        }
        // A null or empty message hides the text view as GONE, so it takes no space and the
        // buttons move up.
        if (msg!=null&&!TextUtils.isEmpty(msg)){
            msgText.setVisibility(View.VISIBLE);
            if(msgGravity != Gravity.CENTER){
                // 26dp of side padding, converted to pixels for this screen, is added only when
                // shown text is not centred.
                int padingSize = DimenUtil.dp2px(mContext,26f);
                msgText.setPadding(padingSize,0,padingSize,0);
            }
            msgText.setText(msg);
        }else {
            msgText.setVisibility(View.GONE);
        }
        TextView okBtn = (TextView) view.findViewById(R.id.ok_btn);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        View cancelDiverView = view.findViewById(R.id.div_view);
        // A null or empty OK text keeps the label from the layout.
        if(okStr!=null&&!okStr.isEmpty()){
            okBtn.setText(okStr);
        }
        // Three cases: null keeps the layout's cancel label and button, empty hides the cancel
        // button together with its divider, and any other text replaces the label.
        if(cancelStr!=null){
            if(cancelStr.isEmpty()){
                cancelBtn.setVisibility(View.GONE);
                cancelDiverView.setVisibility(View.GONE);
            }else{
                cancelBtn.setText(cancelStr);
            }
        }
        // The dialog closes only if onOk returns true, so a listener can keep it open by returning
        // false; with no listener any click closes it.
        okBtn.setOnClickListener(v -> {
            if (listener != null) {
                if (listener.onOk()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        });
        // Cancel follows the same rule: the return value of onCancel decides whether the dialog
        // closes.
        cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                if (listener.onCancel()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        });
        // The back key follows dialogCancel and outside taps follow isCancel.
        dialog.setCancelable(dialogCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        // Width is 80% of BaseActivity.SCREEN_WIDTH, truncated to int, so a 1080 px screen gives
        // 864 px. The attributes are set before show(), so the dialog appears at this width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (BaseActivity.SCREEN_WIDTH * 0.8f);
        dialog.getWindow().setAttributes(params);
        // Only logs the shared flag; message dialogs never change BaseActivity.dialogShow.
        Log.e("dialogShow", BaseActivity.dialogShow + "1");
        return dialog;
    }


    //单独没title标题的弹窗
    public static Dialog createMessageNoTitleDialog(Context mContext, String msg,String okStr,String cancelStr, CommonDialogListener listener) {
        return createMessageNoTitleDialog(mContext, msg, okStr,cancelStr, true , true ,listener);
    }

    /**
     * Same steps as createMessageDialog but with a layout that has no title and no gravity option;
     * the message, button, close and width rules are identical.
     */
    public static Dialog createMessageNoTitleDialog(Context mContext, String msg,String okStr,String cancelStr,boolean dialogCancel, boolean isCancel, CommonDialogListener listener) {
        View view = View.inflate(mContext, R.layout.dialog_message_notitle, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView msgText = view.findViewById(R.id.dialog_msg);
        if (msg!=null&&!TextUtils.isEmpty(msg)){
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(msg);
        }else {
            msgText.setVisibility(View.GONE);
        }
        TextView okBtn = (TextView) view.findViewById(R.id.ok_btn);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        View cancelDiverView = view.findViewById(R.id.div_view);
        if(okStr!=null&&!okStr.isEmpty()){
            okBtn.setText(okStr);
        }
        if(cancelStr!=null){
            if(cancelStr.isEmpty()){
                cancelBtn.setVisibility(View.GONE);
                cancelDiverView.setVisibility(View.GONE);
            }else{
                cancelBtn.setText(cancelStr);
            }
        }
        okBtn.setOnClickListener(v -> {
            if (listener != null) {
                if (listener.onOk()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        });
        // As in the titled version, cancel closes only when onCancel returns true or there is no
        // listener.
        cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                if (listener.onCancel()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(dialogCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (BaseActivity.SCREEN_WIDTH * 0.8f);
        dialog.getWindow().setAttributes(params);
        Log.e("dialogShow", BaseActivity.dialogShow + "1");
        return dialog;
    }

    public static Dialog createMessageDefineDialog(Context mContext, String msg,String okStr, CommonDialogListener listener) {
        return createMessageDefineDialog(mContext, msg, okStr, true , true ,listener);
    }

    /**
     * Uses the OK-only layout, so there is no cancel button or divider to handle, and the
     * listener's onCancel is never called from this dialog.
     */
    public static Dialog createMessageDefineDialog(Context mContext, String msg,String okStr,boolean dialogCancel, boolean isCancel, CommonDialogListener listener) {
        View view = View.inflate(mContext, R.layout.dialog_message_ok, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView msgText = view.findViewById(R.id.dialog_msg);
        if (msg!=null&&!TextUtils.isEmpty(msg)){
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(msg);
        }else {
            msgText.setVisibility(View.GONE);
        }
        TextView okBtn = (TextView) view.findViewById(R.id.ok_btn);
        if(okStr!=null&&!okStr.isEmpty()){
            okBtn.setText(okStr);
        }
        // OK closes the dialog only when onOk returns true or no listener is set.
        okBtn.setOnClickListener(v -> {
            if (listener != null) {
                if (listener.onOk()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(dialogCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (BaseActivity.SCREEN_WIDTH * 0.8f);
        dialog.getWindow().setAttributes(params);
        Log.e("dialogShow", BaseActivity.dialogShow + "1");
        return dialog;
    }

    /**
     * 输入弹窗，监听器 onOk 返回 true 时关闭弹窗；输入限 1~5 个字符
     */
    public static Dialog createInputDialog(Context mContext, String title, String extra,String okStr,String cancelStr, boolean dialogCancel, boolean isCancel, CommonInputListener listener) {
        // The live counter and the OK check below both use a limit of 5 characters.
        View view = View.inflate(mContext, R.layout.dialog_input, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        EditText msgText = view.findViewById(R.id.dialog_inputview);
        TextView charCountTextView = (TextView) view.findViewById(R.id.charcount_textview);
        // Shows how many characters are left: after 3 characters the counter reads 2. The counter
        // turns red at exactly 5 characters and grey otherwise.
        msgText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                charCountTextView.setText(""+(5-charSequence.length()));
                if(charSequence.length()==5){
                    charCountTextView.setTextColor(0xFFFF0000);
                }else{
                    charCountTextView.setTextColor(0xFF999999);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        TextView okBtn = (TextView) view.findViewById(R.id.ok_btn);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        View divView = view.findViewById(R.id.div_view);
        if(okStr!=null&&!okStr.isEmpty()){
            okBtn.setText(okStr);
        }
        if(cancelStr!=null){
            if(cancelStr.isEmpty()){
                cancelBtn.setVisibility(View.GONE);
                divView.setVisibility(View.GONE);
            }else{
                cancelBtn.setText(cancelStr);
            }
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input or input longer than 5 characters shows a toast and keeps the dialog
                // open without calling the listener. Valid input goes to onOk, and only a true
                // result (or no listener) clears BaseActivity.dialogShow and closes the dialog.
                String inputStr = msgText.getText().toString();
                if(inputStr.isEmpty()||inputStr.length()>5){
                    ToastManager.show(mContext,mContext.getString(R.string.device_eq_save_name_tip));
                }else{
                    boolean goOn = true;
                    if (listener != null) {
                        goOn = listener.onOk(msgText.getText().toString());
                    }
                    if(goOn){
                        BaseActivity.dialogShow = false;
                        dialog.dismiss();
                    }
                }

            }
        });
        // Cancel always closes the dialog and clears BaseActivity.dialogShow, because onCancel
        // returns nothing that could stop it.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                BaseActivity.dialogShow = false;
                dialog.dismiss();
            }
        });
        dialog.setCancelable(dialogCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (BaseActivity.SCREEN_WIDTH * 0.8f);
        dialog.getWindow().setAttributes(params);
        // The flag is logged before it is raised, so the log shows its earlier value. It is set to
        // true when the dialog is built, not when it is shown.
        Log.e("dialogShow", BaseActivity.dialogShow + "2");
        BaseActivity.dialogShow = true;
        return dialog;
    }


    /**
     * 输入弹窗，监听器 onOk 返回 true 时关闭弹窗
     */
    public static Dialog createInputDialog(Context mContext, String title, String et_hint,String tv_hint, int inputType,String okStr,String cancelStr, CommonInputListener listener) {
        // Unlike the other input builder, this one takes the hint and input type from the caller
        // and shows tv_hint as fixed text in the counter view. It does no length check, so any
        // text, even empty, reaches onOk.
        View view = View.inflate(mContext, R.layout.dialog_input, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        EditText msgText = view.findViewById(R.id.dialog_inputview);
        msgText.setHint(et_hint);
        msgText.setInputType(inputType);
        TextView charCountTextView = (TextView) view.findViewById(R.id.charcount_textview);
        charCountTextView.setText(tv_hint);

        TextView okBtn = (TextView) view.findViewById(R.id.ok_btn);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        View divView = view.findViewById(R.id.div_view);
        if(okStr!=null&&!okStr.isEmpty()){
            okBtn.setText(okStr);
        }
        if(cancelStr!=null){
            if(cancelStr.isEmpty()){
                cancelBtn.setVisibility(View.GONE);
                divView.setVisibility(View.GONE);
            }else{
                cancelBtn.setText(cancelStr);
            }
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // A true from onOk, or no listener, clears BaseActivity.dialogShow and closes
                    // the dialog; false keeps it open with the flag still set.
                    boolean goOn = true;
                    if (listener != null) {
                        goOn = listener.onOk(msgText.getText().toString());
                    }
                    if(goOn){
                        BaseActivity.dialogShow = false;
                        dialog.dismiss();
                    }

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                BaseActivity.dialogShow = false;
                dialog.dismiss();
            }
        });
        // setCancelable and setCanceledOnTouchOutside are not called here, so the Dialog keeps its
        // own defaults for the back key and outside taps.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (BaseActivity.SCREEN_WIDTH * 0.8f);
        dialog.getWindow().setAttributes(params);
        Log.e("dialogShow", BaseActivity.dialogShow + "2");
        // Raised when the dialog is built, as in the other input dialog.
        BaseActivity.dialogShow = true;
        return dialog;
    }



    /**
     * 退出 touch test 模式的弹窗
     * 5 秒后通过 EventBus 发送消息 28
     */
    public static Dialog createExitTouchTest(Context mContext, CommonDialogListener clickListener) {
        View view = View.inflate(mContext, R.layout.dialog_testmode_exit, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        // Content is wrap_content in both directions and the window width is not changed, so the
        // layout alone decides the size.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView okBtn = (TextView) view.findViewById(R.id.ok_btn);
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        // OK calls onOk first and then always closes the dialog; the return value is ignored.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onOk();
                }
                dialog.dismiss();
            }
        });
        // Cancel closes the dialog first and then calls onCancel; its return value is ignored too.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
        // Neither the back key nor outside taps close this dialog, so only its two buttons can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The timer starts when the dialog is built, not when it is shown, and runs on the shared
        // normal thread pool. It sleeps 5000 ms and then posts EVENT_REMOVE_DELAY whether or not
        // the dialog is still open. An interrupt only prints the stack trace and the message is
        // then posted at once.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REMOVE_DELAY));
            }
        });
        return dialog;
    }

    public static Dialog createNewFirmwareDialog(Context mContext,String version,String version_content, CommonDialogListener clickListener) {
        View view = View.inflate(mContext, R.layout.dialog_firmware_update, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        // Like the exit dialog, this one sizes to its content and keeps the window width.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_update_version = view.findViewById(R.id.tv_update_version);
        // The version gets a V prefix, so "1.2.3" is shown as V1.2.3; the content text is shown as
        // given.
        tv_update_version.setText("V" + version);
        TextView tv_update_content = view.findViewById(R.id.tv_update_content);
        tv_update_content.setText(version_content);
        TextView btn_update_sure = view.findViewById(R.id.btn_update_sure);
        // Both buttons close the dialog first and then call the listener, ignoring its return
        // value.
        btn_update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onOk();
                }
            }
        });
        TextView btn_update_cancel = view.findViewById(R.id.btn_update_cancel);
        btn_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
        // The back key and outside taps are disabled, so the user must pick update or cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }



    /**
     * 确认/取消 弹窗点击回调
     */
    public interface CommonDialogListener {
        // 点击确认按钮
        boolean onOk();
        // 点击取消按钮
        boolean onCancel();
    }

    /**
     * 带整数参数的确认/取消回调
     */
    public interface AutoDialogListener {
        // 点击确认按钮
        boolean onOk(int level);
        // 点击取消按钮
        boolean onCancel();
    }

    /**
     * Callback that reports a chosen item by its position.
     */
    public interface ButtonSelectListener{
        void onItemSelected(int position);
    }

    /**
     * 输入弹窗
     * 点击回调
     */
    public interface CommonInputListener {
        // 点击确认按钮  返回弹窗是否关闭
        boolean onOk(String msg);
        // 点击取消按钮
        void onCancel();
    }
}
