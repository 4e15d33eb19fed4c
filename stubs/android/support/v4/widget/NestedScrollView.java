// Stand-in for the support library's android.support.v4.widget.NestedScrollView, which the served SmartRefreshLayout (refresh-layout-kernel 2.1.0, built
// against the support library, normally jetified) refers to: the androidx class under the old name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
