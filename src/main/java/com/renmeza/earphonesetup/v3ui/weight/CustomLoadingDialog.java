/*
 * Shows a dialog whose only content is a centred indeterminate spinner, in the theme passed to the
 * constructor. The spinner is built in code in onCreate, so no layout resource is needed.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading spinner shown over a screen (in the given transparent theme) while it waits for an answer.
 */
public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);
        // Touches outside leave the dialog open, but the back key can still cancel it, since
        // cancelable is not turned off.
        setCanceledOnTouchOutside(false);
    }
}
