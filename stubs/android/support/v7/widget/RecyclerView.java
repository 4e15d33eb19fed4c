// Stand-in for the support library's android.support.v7.widget.RecyclerView, which the served SmartRefreshLayout (refresh-layout-kernel 2.1.0, built
// against the support library, normally jetified) refers to: the androidx class under the old name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
