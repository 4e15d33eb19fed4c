package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its listener when the page is scrolled away from the top (show the title bar text) and back to
 * it (hide it).
 */
public class ScrollWebView extends WebView {

    private ScrollChangeListener changeListener;
    private boolean titleShown;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeListener(ScrollChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean show = t > 48 * getResources().getDisplayMetrics().density;
        if (changeListener != null && show != titleShown) {
            titleShown = show;
            if (show) {
                changeListener.onShowTitle();
            } else {
                changeListener.onHideTitle();
            }
        }
    }

    public interface ScrollChangeListener {
        void onHideTitle();

        void onShowTitle();
    }
}
