// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo): the options a popup was built with.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public float borderRadius = 15f;
    public int offsetX;
    public int offsetY;
}
