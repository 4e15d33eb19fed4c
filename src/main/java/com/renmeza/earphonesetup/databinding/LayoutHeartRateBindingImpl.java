/*
 * Maps a LinearLayout-rooted layout with 25 id-marked children into its binding base class. A
 * static table gives each id a slot, mapBindings fills a 26-entry array from the inflated tree,
 * and the private constructor passes slots 1 to 25 to the superclass in slot order while keeping
 * slot 0 as the root. No variables or observed fields exist, so the dirty flag only records
 * whether a rebind pass is still due, and that pass changes no view.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class LayoutHeartRateBindingImpl extends LayoutHeartRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 hold the interval views, so their order here must match the first six
        // TextView arguments of the superclass constructor.
        sViewsWithIds.put(R.id.interval1, 1);
        sViewsWithIds.put(R.id.interval2, 2);
        sViewsWithIds.put(R.id.interval3, 3);
        sViewsWithIds.put(R.id.interval4, 4);
        sViewsWithIds.put(R.id.interval5, 5);
        sViewsWithIds.put(R.id.interval6, 6);
        // The six ProgressBars take slots 7 to 12, so progressbar3 is read from bindings[9] and
        // cast to ProgressBar.
        sViewsWithIds.put(R.id.progressbar1, 7);
        sViewsWithIds.put(R.id.progressbar2, 8);
        sViewsWithIds.put(R.id.progressbar3, 9);
        sViewsWithIds.put(R.id.progressbar4, 10);
        sViewsWithIds.put(R.id.progressbar5, 11);
        sViewsWithIds.put(R.id.progressbar6, 12);
        // Titles take slots 13 to 18, and title6_layout follows in slot 19 as the only
        // LinearLayout child.
        sViewsWithIds.put(R.id.title1, 13);
        sViewsWithIds.put(R.id.title2, 14);
        sViewsWithIds.put(R.id.title3, 15);
        sViewsWithIds.put(R.id.title4, 16);
        sViewsWithIds.put(R.id.title5, 17);
        sViewsWithIds.put(R.id.title6, 18);
        sViewsWithIds.put(R.id.title6_layout, 19);
        // The value views fill slots 20 to 25, the last slots of the array.
        sViewsWithIds.put(R.id.value_tv1, 20);
        sViewsWithIds.put(R.id.value_tv2, 21);
        sViewsWithIds.put(R.id.value_tv3, 22);
        sViewsWithIds.put(R.id.value_tv4, 23);
        sViewsWithIds.put(R.id.value_tv5, 24);
        sViewsWithIds.put(R.id.value_tv6, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHeartRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 26 is the highest slot, 25, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutHeartRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // track. Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root before setRootTag records this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the ones in invalidateAll and executeBindings, so a flag set on
            // one thread is seen on another.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
