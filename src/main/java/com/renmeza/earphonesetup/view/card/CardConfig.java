/*
 * Holds card-stack tuning values in static fields. TRANS_V_GAP stays 0 until initConfig has run
 * with a Context.
 */
package com.renmeza.earphonesetup.view.card;

import android.content.Context;
import android.util.TypedValue;

public class CardConfig {
    public static int MAX_SHOW_COUNT = 4;
    public static float SCALE_GAP;
    public static int TRANS_V_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.05f;
        // 14 dp is converted to pixels, for example 42 px at density 3.
        TRANS_V_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context
                .getResources().getDisplayMetrics());
    }
}
