package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header of the watch home cards: a spinner and a line of text that tells what the refresh is doing
 * (e.g. syncing the watch's data).
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final TextView loadingTv;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        loadingTv = new TextView(context);
        loadingTv.setPadding(pad / 2, 0, 0, 0);
        row.addView(loadingTv);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getLoadingTv() {
        return loadingTv;
    }
}
