// Stand-in for TitleBar (com.hjq.bar.OnTitleBarListener): taps on the bar's left, title and right parts.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
