/*
 * Concrete binding for activity_sport_finish. Its constructor maps the inflated tree into 16 slots
 * by view id and casts the slots into the fields of ActivitySportFinishBinding. The layout has no
 * includes, variables or observed fields. As a result, the one dirty bit only records that
 * invalidateAll ran, and executeBindings just clears it without touching any view.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivitySportFinishBindingImpl extends ActivitySportFinishBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings finds every non-root view through
    // sViewsWithIds alone.
    sIncludes = null;
    // Slots 1 to 15 come from this map and slot 0 is the root, which is why the array size is 16.
    // An id added here needs its slot read in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_textview, 3);
    sViewsWithIds.put(R.id.share_iv, 4);
    sViewsWithIds.put(R.id.tv_tip, 5);
    sViewsWithIds.put(R.id.tv_tip2, 6);
    sViewsWithIds.put(R.id.tv_calories_tip, 7);
    sViewsWithIds.put(R.id.tv_calories, 8);
    sViewsWithIds.put(R.id.tv_calories_unit, 9);
    sViewsWithIds.put(R.id.data_rv, 10);
    sViewsWithIds.put(R.id.title_layout, 11);
    sViewsWithIds.put(R.id.heart_rate_tab_text, 12);
    sViewsWithIds.put(R.id.heart_rate_avg_tv, 13);
    sViewsWithIds.put(R.id.bottom_layout, 14);
    sViewsWithIds.put(R.id.heartrate_distribution_view, 15);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set at first; the constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivitySportFinishBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivitySportFinishBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With 0 observable fields, ViewDataBinding registers no listeners. Each cast must match the
    // view type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.CheckedTextView) bindings[12]
        , (com.renmeza.earphonesetup.v3ui.view.HeartRateDistributionView) bindings[15]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then marks the root with this binding, so
    // the binding can be found from the root later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, so hasPendingBindings reports true until the next
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is accepted and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change notification can ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; this binding gives no view a value.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
