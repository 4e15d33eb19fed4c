/*
 * Replaces the picker popup's layout with its own wheel layout and shows the title passed at
 * construction. It also sets fixed colours for the centre text and the confirm button, and the
 * library's primary colour for cancel.
 */
package com.renmeza.earphonesetup.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.renmeza.earphonesetup.R;

public class CustomCommonPicket extends CommonPickerPopup {

    TextView btnCancel;
    TextView btnConfirm;
    TextView btnTitle;

    String name;

    public CustomCommonPicket(Context context, String name) {
        super(context);

        textColorCenter = Color.parseColor("#333333");
        this.name = name;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wheelview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTextColor(XPopup.getPrimaryColor());

        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setTextColor(Color.parseColor("#0188FF"));

        // The title is applied in onCreate because the views exist only after the layout is
        // inflated, so name must be set through the constructor.
        btnTitle = findViewById(R.id.tv_title);
        btnTitle.setText(name);
    }

}
