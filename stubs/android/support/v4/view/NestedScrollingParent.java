// Stand-in for the support library's android.support.v4.view.NestedScrollingParent, which the served SmartRefreshLayout (refresh-layout-kernel 2.1.0, built
// against the support library, normally jetified) refers to: the androidx interface under the old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
