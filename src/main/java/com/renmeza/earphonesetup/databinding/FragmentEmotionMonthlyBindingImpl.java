/*
 * Binds the inflated monthly emotion layout. The constructor walks the view tree once into a
 * 13-slot array, hands the typed views to the parent class, and adopts two included layouts as
 * child bindings. With no variables to evaluate, the class only tracks rebind state in a bit mask:
 * invalidateAll sets it and schedules a rebind, child change callbacks add bits, and
 * executeBindings clears it and runs the children's pending bindings. Lifecycle owner and
 * pending-state queries are forwarded to both children.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentEmotionMonthlyBindingImpl extends FragmentEmotionMonthlyBinding  {

    /**
     * Slot 1 holds the layout_mood_analysis include, whose binding lands in slot 4. Slot 2
     * (contentLayout) holds layout_emotion_scal_top, whose binding lands in slot 3. The table is
     * sized to the same 13 slots passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives mapBindings the array slot for each id-bearing view that has no binding expression, so
     * it can place them by id in slots 5 through 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_mood_analysis"},
            new int[] {4},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_mood_analysis});
        sIncludes.setIncludes(2, 
            new String[] {"layout_emotion_scal_top"},
            new int[] {3},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_emotion_scal_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_layout, 5);
        sViewsWithIds.put(R.id.calender_table, 6);
        sViewsWithIds.put(R.id.calender_recycler, 7);
        sViewsWithIds.put(R.id.select_time, 8);
        sViewsWithIds.put(R.id.no_data_tv, 9);
        sViewsWithIds.put(R.id.chart, 10);
        sViewsWithIds.put(R.id.empty_image, 11);
        sViewsWithIds.put(R.id.wave_view, 12);
    }
    /**
     * Root ScrollView from slot 0, kept here only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentEmotionMonthlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 13 covers indices 0 to 12; the highest slot, 12, is wave_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEmotionMonthlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, one per included binding, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.github.mikephil.charting.charts.BarChart) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.renmeza.earphonesetup.databinding.LayoutEmotionScalTopBinding) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.renmeza.earphonesetup.databinding.LayoutMoodAnalysisBinding) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[12]
            );
        // Clears the tag that mapBindings used to find this view, so the tag is free for other
        // use.
        this.contentLayout.setTag(null);
        // Makes the included bindings children of this one, so their rebind requests are routed
        // through this binding.
        setContainedBinding(this.detailLayout);
        setContainedBinding(this.layoutEmotiomAnalyze);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones starting mask with a single pending full rebind.
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit (0x4) and drops child bits, then invalidates both children
     * before asking for a rebind. The flag is written under the lock first.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        detailLayout.invalidateAll();
        layoutEmotiomAnalyze.invalidateAll();
        requestRebind();
    }

    /**
     * True when this mask is nonzero or when either child reports pending work. The children are
     * asked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutEmotiomAnalyze.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist in this layout, so every id is reported as handled and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the same owner to both children, so the included layouts observe data with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
        layoutEmotiomAnalyze.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * In this class, local field 0 is the scale-top child and local field 1 is the mood-analysis
     * child. Other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLayout((com.renmeza.earphonesetup.databinding.LayoutEmotionScalTopBinding) object, fieldId);
            case 1 :
                return onChangeLayoutEmotiomAnalyze((com.renmeza.earphonesetup.databinding.LayoutMoodAnalysisBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-properties change (field 0) marks this child dirty. For example, a pending mask
     * of 0x4 becomes 0x5.
     */
    private boolean onChangeDetailLayout(com.renmeza.earphonesetup.databinding.LayoutEmotionScalTopBinding DetailLayout, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, but it sets bit 0x2, so a pending mask of 0x4 becomes 0x6.
     */
    private boolean onChangeLayoutEmotiomAnalyze(com.renmeza.earphonesetup.databinding.LayoutMoodAnalysisBinding LayoutEmotiomAnalyze, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all flags before running the children, so a change that arrives during the pass sets
     * a fresh bit instead of being lost. There are no expressions of its own to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(detailLayout);
        executeBindingsOn(layoutEmotiomAnalyze);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailLayout
        flag 1 (0x2L): layoutEmotiomAnalyze
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
