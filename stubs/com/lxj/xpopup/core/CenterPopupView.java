// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView): content centred over a dimmed window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Width of the content in pixels; 0 keeps its own width. */
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected ViewGroup getPopupContainer() {
        return centerPopupContainer;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        if (getPopupWidth() > 0) centerPopupContainer.getLayoutParams().width = getPopupWidth();
    }
}
