/*
 * Concrete binding for activity_sport_goal. Its constructor has mapBindings walk the inflated tree
 * into 25 slots, using sViewsWithIds to place each view found by id, and then casts the slots into
 * the fields of ActivitySportGoalBinding. The layout has no includes, variables or observed
 * fields. As a result, the single dirty bit only records that invalidateAll ran, and
 * executeBindings clears it without writing to any view.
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

public class ActivitySportGoalBindingImpl extends ActivitySportGoalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so every non-root view is located by id through the map
    // below.
    sIncludes = null;
    // Slots 1 to 24 come from these ids and slot 0 is the root, which gives the array size of 25
    // passed to mapBindings. A new id needs a slot here, a larger size and a matching cast in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_textview, 3);
    sViewsWithIds.put(R.id.save_tv, 4);
    sViewsWithIds.put(R.id.layout_distance, 5);
    sViewsWithIds.put(R.id.tv_distance, 6);
    sViewsWithIds.put(R.id.layout_duration, 7);
    sViewsWithIds.put(R.id.tv_duration, 8);
    sViewsWithIds.put(R.id.layout_calories, 9);
    sViewsWithIds.put(R.id.tv_calories, 10);
    sViewsWithIds.put(R.id.layout_value, 11);
    sViewsWithIds.put(R.id.tv_value, 12);
    sViewsWithIds.put(R.id.tv_value_unit, 13);
    sViewsWithIds.put(R.id.et_layout_value, 14);
    sViewsWithIds.put(R.id.et_value, 15);
    sViewsWithIds.put(R.id.et_value_unit, 16);
    sViewsWithIds.put(R.id.layout_custom, 17);
    sViewsWithIds.put(R.id.tv_custom, 18);
    sViewsWithIds.put(R.id.iv_custom, 19);
    sViewsWithIds.put(R.id.tv_custom_tip, 20);
    sViewsWithIds.put(R.id.layout_wheelview, 21);
    sViewsWithIds.put(R.id.wheelview_distance, 22);
    sViewsWithIds.put(R.id.wheelview_duration, 23);
    sViewsWithIds.put(R.id.wheelview_calories, 24);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll sets the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivitySportGoalBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivitySportGoalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With 0 observable fields, no listeners are registered. The casts follow the parent's
    // parameter order, not slot order: the last three read slots 24, 22 and 23. A mismatched cast
    // throws ClassCastException at construction.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.EditText) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView) bindings[24]
        , (com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView) bindings[22]
        , (com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView) bindings[23]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then associates the root with this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one flag exists, so every invalidation is a full one; requestRebind then schedules
        // the next binding pass.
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
    // No fields are observed, so no change notification triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, which turns hasPendingBindings false; this binding
      // gives no view a value.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
