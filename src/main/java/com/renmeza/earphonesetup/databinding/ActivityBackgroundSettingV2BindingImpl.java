/*
 * Drives the background-setting step screen from a BackgroundSettingViewData: setViewData stores
 * the object and sets a dirty bit, and executeBindings later reads isSkip and curStep and shows or
 * hides nine views. mDirtyFlags is shared between the setters and the binding pass and is always
 * touched under the instance lock, so a change made during a pass is kept for the next one. The
 * constructor maps the layout's views into an 11-slot array, keeps the bound ones in fields and
 * forces a first full pass through invalidateAll.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BackgroundSettingViewData;

@SuppressWarnings("unchecked")
public class ActivityBackgroundSettingV2BindingImpl extends ActivityBackgroundSettingV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that have no binding expression to array slots; mapBindings fills slots 0 to 8
   * from the tagged views and 9 and 10 from these ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The step image and step text land in slots 9 and 10 and are handed to the superclass
    // constructor as its public fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.step_imgview, 9);
    sViewsWithIds.put(R.id.step_infotext, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final Button mboundView1;

  @NonNull
  private final Button mboundView2;

  @NonNull
  private final Button mboundView3;

  @NonNull
  private final Button mboundView4;

  @NonNull
  private final Button mboundView5;

  @NonNull
  private final Button mboundView6;

  @NonNull
  private final TextView mboundView7;

  @NonNull
  private final TextView mboundView8;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * pass runs; bit 0x1 means viewData changed and 0x2 means a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ActivityBackgroundSettingV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the size of the binding array: nine bound views plus the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityBackgroundSettingV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Passes 0 observed local fields, so onFieldChange never has fields to react to.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag each view carried for lookup once the view is held in a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.Button) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings so visibilities match the view data, or its null defaults,
    // before the screen is shown.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, so this discards any earlier bit and leaves only the
        // full-invalidation bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any setViewData or invalidateAll until executeBindings takes the flags and
        // resets them to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the id of the viewData variable
    if (2 == variableId) {
      setViewData((BackgroundSettingViewData) variable);
    }
    else {
      // Any other id leaves the binding untouched and returns false, so the caller can tell this
      // layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewData(@Nullable BackgroundSettingViewData ViewData) {
    // The field is written before the dirty bit is set, so the next pass always reads this value.
    this.mViewData = ViewData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of property 2 that viewData changed, then requestRebind schedules
    // executeBindings rather than running it here.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change is reported as not handled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setViewData that lands mid-pass sets
      // its bit again and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewDataIsSkip = false;
    int viewDataCurStep = 0;
    boolean viewDataCurStepInt0 = false;
    boolean viewDataCurStepInt1 = false;
    boolean viewDataCurStepInt2 = false;
    boolean viewDataCurStepInt3 = false;
    boolean viewDataCurStepInt4 = false;
    boolean viewDataCurStepInt5 = false;
    int viewDataIsSkipViewVISIBLEViewGONE = 0;
    int viewDataCurStepInt0ViewVISIBLEViewGONE = 0;
    int viewDataCurStepInt1ViewVISIBLEViewGONE = 0;
    int viewDataCurStepInt2ViewVISIBLEViewGONE = 0;
    int viewDataCurStepInt3ViewVISIBLEViewGONE = 0;
    int viewDataCurStepInt4ViewVISIBLEViewGONE = 0;
    int viewDataCurStepInt5ViewVISIBLEViewGONE = 0;
    // Read once into a local so that the whole pass works on a single object even if setViewData
    // swaps it.
    com.renmeza.earphonesetup.activity.BackgroundSettingViewData viewData = mViewData;

    // 0x3 covers both the viewData bit and the invalidate bit, so either one triggers the reads
    // and the view updates.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null view data, isSkip stays false and curStep stays 0, so only the step-0 views
        // end up visible.
        if (viewData != null) {
            // read viewData.isSkip
            viewDataIsSkip = viewData.isSkip();
            // read viewData.curStep
            viewDataCurStep = viewData.getCurStep();
        }
        // The branch bits ORed in below go onto the local copy only; mDirtyFlags stays 0 after
        // this pass.
        if((dirtyFlags & 0x3L) != 0) {
            if(viewDataIsSkip) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }


        // read viewData.isSkip ? View.VISIBLE : View.GONE
        viewDataIsSkipViewVISIBLEViewGONE = ((viewDataIsSkip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        // read viewData.curStep == 2
        viewDataCurStepInt2 = (viewDataCurStep) == (2);

        // read viewData.curStep == 0
        viewDataCurStepInt0 = (viewDataCurStep) == (0);

        // read viewData.curStep == 4
        viewDataCurStepInt4 = (viewDataCurStep) == (4);

        // read viewData.curStep == 3
        viewDataCurStepInt3 = (viewDataCurStep) == (3);

        // read viewData.curStep == 1
        viewDataCurStepInt1 = (viewDataCurStep) == (1);

        // read viewData.curStep == 5
        viewDataCurStepInt5 = (viewDataCurStep) == (5);
        // Each of the six curStep tests is exclusive, so at most one of the step buttons is shown
        // at a time.
        if((dirtyFlags & 0x3L) != 0) {
            if(viewDataCurStepInt2) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewDataCurStepInt0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewDataCurStepInt4) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewDataCurStepInt3) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewDataCurStepInt1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewDataCurStepInt5) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // read viewData.curStep == 2 ? View.VISIBLE : View.GONE
        viewDataCurStepInt2ViewVISIBLEViewGONE = ((viewDataCurStepInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewData.curStep == 0 ? View.VISIBLE : View.GONE
        viewDataCurStepInt0ViewVISIBLEViewGONE = ((viewDataCurStepInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewData.curStep == 4 ? View.VISIBLE : View.GONE
        viewDataCurStepInt4ViewVISIBLEViewGONE = ((viewDataCurStepInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewData.curStep == 3 ? View.VISIBLE : View.GONE
        viewDataCurStepInt3ViewVISIBLEViewGONE = ((viewDataCurStepInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewData.curStep == 1 ? View.VISIBLE : View.GONE
        viewDataCurStepInt1ViewVISIBLEViewGONE = ((viewDataCurStepInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewData.curStep == 5 ? View.VISIBLE : View.GONE
        viewDataCurStepInt5ViewVISIBLEViewGONE = ((viewDataCurStepInt5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example with curStep 3 and isSkip false: mboundView4 is VISIBLE, the other five buttons and
    // mboundView7 and mboundView8 are GONE; a curStep outside 0 to 5 hides all six buttons and
    // mboundView7.
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView1.setVisibility(((int) viewDataCurStepInt0ViewVISIBLEViewGONE));
        this.mboundView2.setVisibility(((int) viewDataCurStepInt1ViewVISIBLEViewGONE));
        this.mboundView3.setVisibility(((int) viewDataCurStepInt2ViewVISIBLEViewGONE));
        this.mboundView4.setVisibility(((int) viewDataCurStepInt3ViewVISIBLEViewGONE));
        this.mboundView5.setVisibility(((int) viewDataCurStepInt4ViewVISIBLEViewGONE));
        this.mboundView6.setVisibility(((int) viewDataCurStepInt5ViewVISIBLEViewGONE));
        // mboundView7 shares the step-0 result, so it appears only together with mboundView1.
        this.mboundView7.setVisibility(((int) viewDataCurStepInt0ViewVISIBLEViewGONE));
        // mboundView8 follows isSkip alone and does not depend on the step.
        this.mboundView8.setVisibility(((int) viewDataIsSkipViewVISIBLEViewGONE));
    }
  }
}
