// Stand-in for XPopup (com.lxj.xpopup.util.XPopupUtils).
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
