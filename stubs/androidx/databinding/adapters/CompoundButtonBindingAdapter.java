// Stands in for androidx.databinding:databinding-adapters' CompoundButtonBindingAdapter (not served):
// android:checked in a binding layout.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Sets the state only when it differs, so a rebind does not fire the check listener again. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
