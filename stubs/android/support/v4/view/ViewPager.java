// Stand-in for the support library's android.support.v4.view.ViewPager, which the served SmartRefreshLayout (refresh-layout-kernel 2.1.0, built
// against the support library, normally jetified) refers to: the androidx class under the old name.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
