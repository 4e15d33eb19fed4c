// Stand-in for the support library's android.support.v4.view.NestedScrollingParentHelper, which the served SmartRefreshLayout (refresh-layout-kernel 2.1.0, built
// against the support library, normally jetified) refers to: the androidx class under the old name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
