// Stand-in for XPopup (com.lxj.xpopup.impl.InputConfirmPopupView): a confirm popup with a text field (id
// com.lxj.xpopup.R.id.et_input); confirm hands the typed text to the code's listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    private OnInputConfirmListener inputConfirmListener;
    private EditText etInput;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
    }

    public EditText getEditText() {
        return etInput;
    }

    @Override
    protected void addMiddle(LinearLayout body) {
        etInput = new EditText(getContext());
        etInput.setId(R.id.et_input);
        etInput.setHint(hint);
        if (inputContent != null) {
            etInput.setText(inputContent);
            etInput.setSelection(inputContent.length());
        }
        body.addView(etInput);
    }

    @Override
    protected void onConfirmClick(View v) {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(etInput.getText().toString().trim());
        if (popupInfo.autoDismiss) dismiss();
    }
}
