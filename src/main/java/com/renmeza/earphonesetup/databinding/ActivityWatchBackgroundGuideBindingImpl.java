/*
 * Concrete binding for the background-guide layout. Fifteen view ids get slots 1 to 15,
 * mapBindings fills a sixteen-slot array with the root ConstraintLayout in slot 0, and the
 * constructor passes the slots to the superclass fields in that constructor's parameter order. No
 * expressions are bound, so the dirty flag only records that a first rebind is pending until
 * executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityWatchBackgroundGuideBindingImpl extends ActivityWatchBackgroundGuideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must stay below the count of 16 given to mapBindings, or the mapping would
    // index past the end of the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide1_layout, 1);
    sViewsWithIds.put(R.id.guide2_layout, 2);
    sViewsWithIds.put(R.id.guide3_layout, 3);
    sViewsWithIds.put(R.id.guide4_layout, 4);
    sViewsWithIds.put(R.id.call_checkbox, 5);
    sViewsWithIds.put(R.id.app_checkbox, 6);
    sViewsWithIds.put(R.id.sms_title_layout, 7);
    sViewsWithIds.put(R.id.sms_checkbox, 8);
    sViewsWithIds.put(R.id.sms_tip_layout, 9);
    sViewsWithIds.put(R.id.step4_skipbtn, 10);
    sViewsWithIds.put(R.id.guide5_layout, 11);
    sViewsWithIds.put(R.id.step5_skipbtn, 12);
    sViewsWithIds.put(R.id.step5_complebtn, 13);
    sViewsWithIds.put(R.id.guide6_layout, 14);
    sViewsWithIds.put(R.id.bg_permission_morebtn, 15);
  }
  private long mDirtyFlags = -1L;

  public ActivityWatchBackgroundGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityWatchBackgroundGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the superclass constructor, so slot 6 (app_checkbox) comes first and slot
    // 15 (bg_permission_morebtn) comes second.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[6]
        , (TextView) bindings[15]
        , (CheckBox) bindings[5]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[14]
        , (ConstraintLayout) bindings[0]
        , (CheckBox) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
    );
    // Clears the tag the framework left on the root view for mapping.
    this.layoutAll.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is used here, because the layout has no variables to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to apply; clearing the flag makes hasPendingBindings return false until
      // the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
