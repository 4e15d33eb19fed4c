// Stand-in for XPopup (com.lxj.xpopup.core.PositionPopupView): content at the top of the window, moved by the builder's offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    protected FrameLayout positionPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
        positionPopupContainer = new FrameLayout(context);
        addView(positionPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Width of the content in pixels; 0 keeps its own width. */
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected ViewGroup getPopupContainer() {
        return positionPopupContainer;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        if (getPopupWidth() > 0) positionPopupContainer.getLayoutParams().width = getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        positionPopupContainer.setTranslationX(popupInfo.offsetX);
        positionPopupContainer.setTranslationY(popupInfo.offsetY);
    }
}
