/*
 * Binds the inflated daily emotion layout. The constructor walks the view tree once into a 16-slot
 * array, hands the typed views to the parent class, and adopts two included layouts as child
 * bindings. The layout has no variables of its own, so rebinding is only bookkeeping. A bit mask
 * of dirty flags records whether a full rebind or a child change is pending. invalidateAll sets
 * that mask and schedules a rebind, and executeBindings clears it and runs each child's pending
 * bindings.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentEmotionDailyBindingImpl extends FragmentEmotionDailyBinding  {

    /**
     * Slot 1 (the inner ConstraintLayout) holds the layout_mood_analysis include, whose binding
     * lands in slot 4. Slot 2 holds layout_emotion_scal_top, whose binding lands in slot 3. The
     * table is sized to the same 16 slots passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives mapBindings the array slot for each id-bearing view that has no binding expression, so
     * it can place them by id in slots 5 through 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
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
        sViewsWithIds.put(R.id.report_statement_tv, 13);
        sViewsWithIds.put(R.id.fl_mood_measure, 14);
        sViewsWithIds.put(R.id.manual_mood_tv, 15);
    }
    /**
     * Root ScrollView from slot 0, kept here only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentEmotionDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 16 covers indices 0 to 15; the highest slot, 15, is manual_mood_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEmotionDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields watched for changes, one per included binding,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.github.mikephil.charting.charts.BarChart) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.renmeza.earphonesetup.databinding.LayoutEmotionScalTopBinding) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (com.renmeza.earphonesetup.databinding.LayoutMoodAnalysisBinding) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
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
     * Sets only the full-rebind bit (0x4) and drops any child bits. It then invalidates both
     * children before scheduling. The flag is written under the lock first, so a rebind that runs
     * right afterwards sees it.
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
     * Reports pending work when this mask is nonzero or when either child has its own pending
     * work. The lock is released before the children are asked.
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
     * The layout declares no variables, so every id is reported as handled and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the same owner to both children, so LiveData in the included layouts follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
        layoutEmotiomAnalyze.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * In this class, local field 0 is the mood-analysis child and local field 1 is the scale-top
     * child. Any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmotiomAnalyze((com.renmeza.earphonesetup.databinding.LayoutMoodAnalysisBinding) object, fieldId);
            case 1 :
                return onChangeDetailLayout((com.renmeza.earphonesetup.databinding.LayoutEmotionScalTopBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all properties (field 0) marks this child dirty. For example, a pending
     * mask of 0x4 becomes 0x5.
     */
    private boolean onChangeLayoutEmotiomAnalyze(com.renmeza.earphonesetup.databinding.LayoutMoodAnalysisBinding LayoutEmotiomAnalyze, int fieldId) {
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
     * Same rule as for the other child, but it sets bit 0x2, so a pending mask of 0x4 becomes 0x6.
     */
    private boolean onChangeDetailLayout(com.renmeza.earphonesetup.databinding.LayoutEmotionScalTopBinding DetailLayout, int fieldId) {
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
     * Clears every flag before running the children, so a change that arrives during the pass sets
     * a fresh bit instead of being wiped. This binding has no expressions of its own to evaluate.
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
        flag 0 (0x1L): layoutEmotiomAnalyze
        flag 1 (0x2L): detailLayout
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
