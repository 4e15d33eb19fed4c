/*
 * Builds a wait dialog in code: Builder keeps an optional message, and create assembles a rounded
 * dark panel with a spinner. If a message was set, white text goes below the spinner, and the
 * panel sits inside a BaseDialog that the back key cannot close.
 */
package com.renmeza.earphonesetup.v3ui.weight.hjq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * "Please wait" dialog: a spinner with a message, that the user cannot close; the code that opened it dismisses it.
 */
public final class WaitDialog {

    public static final class Builder {
        private final Context context;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The message is resolved from the string resource when set; if this is never called,
         * create shows no text.
         */
        public Builder setMessage(int resId) {
            this.message = context.getString(resId);
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            // This is 20 dp in pixels, e.g. 60 px at density 3; it also sets the corner radius (30
            // px) and the text's top gap (30 px).
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            // Black at alpha 0xCC, about 80% opaque.
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            layout.setBackground(bg);
            layout.addView(new ProgressBar(context));
            if (message != null) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextColor(Color.WHITE);
                text.setPadding(0, pad / 2, 0, 0);
                layout.addView(text);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                // Clears the window background so that only the rounded panel shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
