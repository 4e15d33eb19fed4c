// Stand-in for XPopup (com.lxj.xpopup.impl.ConfirmPopupView): title, message and cancel/confirm buttons, built in code;
// a button dismisses the popup (when autoDismiss) and calls the code's listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public boolean isHideCancel;
    protected CharSequence title, content, hint, cancelText, confirmText;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected LinearLayout body;
    public TextView tv_title, tv_content, tv_cancel, tv_confirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    /**
     * Title, content and button texts are read only when the content is built, which
     * XPopup.Builder does before handing the popup out, so setting them afterwards changes nothing
     * shown; XPopup's popup applies them on the first show.
     */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmText = text;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    private TextView text(CharSequence s, float size, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(size);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** Adds the views between message and buttons (the input field of InputConfirmPopupView). */
    protected void addMiddle(LinearLayout body) {
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            super.addInnerContent();
            return;
        }
        int fg = popupInfo.isDarkTheme ? Color.WHITE : Color.parseColor("#333333");
        body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(popupInfo.isDarkTheme ? Color.parseColor("#262626") : Color.WHITE);
        bg.setCornerRadius(popupInfo.borderRadius);
        body.setBackground(bg);
        tv_title = text(title, 18, fg);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tv_content = text(content, 16, fg);
        tv_content.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        body.addView(tv_title);
        body.addView(tv_content);
        addMiddle(body);
        LinearLayout buttons = new LinearLayout(getContext());
        // Empty button texts fall back to the platform's Cancel and OK strings here, where
        // XPopup's own layout supplies its default texts.
        tv_cancel = text(TextUtils.isEmpty(cancelText) ? getContext().getString(android.R.string.cancel) : cancelText, 16, fg);
        tv_confirm = text(TextUtils.isEmpty(confirmText) ? getContext().getString(android.R.string.ok) : confirmText, 16, XPopup.getPrimaryColor());
        tv_cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tv_confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        body.addView(buttons);
        centerPopupContainer.addView(body, new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8f), LayoutParams.WRAP_CONTENT));
        tv_cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        tv_confirm.setOnClickListener(this::onConfirmClick);
    }

    protected void onConfirmClick(View v) {
        if (confirmListener != null) confirmListener.onConfirm();
        if (popupInfo.autoDismiss) dismiss();
    }
}
