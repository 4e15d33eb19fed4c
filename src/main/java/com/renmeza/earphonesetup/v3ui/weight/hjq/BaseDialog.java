package com.renmeza.earphonesetup.v3ui.weight.hjq;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's small dialogs built by their Builders (e.g. {@link WaitDialog}).
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
