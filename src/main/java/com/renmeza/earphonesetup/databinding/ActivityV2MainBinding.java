/*
 * Declares the abstract binding for the activity_v2_main layout. It holds a root container, a
 * frame for page content and a bottom bar of five tab layouts; each tab has a CheckBox, and the
 * first four also have a marker View. It also holds the bindable V2MainActivityData variable: the
 * subclass's setViewData stores it and schedules a rebind that maps its fields onto the tab views.
 * The inflate and bind overloads work like those of the other bindings and fall back to
 * DataBindingUtil's default component when none is given.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivityData;

public abstract class ActivityV2MainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomTabLayout;

  /**
   * Root of the layout; the subclass takes it from slot 0 of its mapped views.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final CheckBox tab1Checkbox;

  /**
   * Marker view whose visibility the subclass ties to the matching tab's read flag.
   */
  @NonNull
  public final View tab1Flagview;

  @NonNull
  public final ConstraintLayout tab1Layout;

  @NonNull
  public final CheckBox tab2Checkbox;

  @NonNull
  public final View tab2Flagview;

  @NonNull
  public final ConstraintLayout tab2Layout;

  @NonNull
  public final CheckBox tab3Checkbox;

  @NonNull
  public final View tab3Flagview;

  @NonNull
  public final ConstraintLayout tab3Layout;

  @NonNull
  public final CheckBox tab4Checkbox;

  @NonNull
  public final View tab4Flagview;

  @NonNull
  public final ConstraintLayout tab4Layout;

  @NonNull
  public final CheckBox tab5Checkbox;

  @NonNull
  public final ConstraintLayout tab5Layout;

  @Bindable
  protected V2MainActivityData mViewData;

  protected ActivityV2MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomTabLayout, ConstraintLayout container, FrameLayout mainLayout,
      CheckBox tab1Checkbox, View tab1Flagview, ConstraintLayout tab1Layout, CheckBox tab2Checkbox,
      View tab2Flagview, ConstraintLayout tab2Layout, CheckBox tab3Checkbox, View tab3Flagview,
      ConstraintLayout tab3Layout, CheckBox tab4Checkbox, View tab4Flagview,
      ConstraintLayout tab4Layout, CheckBox tab5Checkbox, ConstraintLayout tab5Layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabLayout = bottomTabLayout;
    this.container = container;
    this.mainLayout = mainLayout;
    this.tab1Checkbox = tab1Checkbox;
    this.tab1Flagview = tab1Flagview;
    this.tab1Layout = tab1Layout;
    this.tab2Checkbox = tab2Checkbox;
    this.tab2Flagview = tab2Flagview;
    this.tab2Layout = tab2Layout;
    this.tab3Checkbox = tab3Checkbox;
    this.tab3Flagview = tab3Flagview;
    this.tab3Layout = tab3Layout;
    this.tab4Checkbox = tab4Checkbox;
    this.tab4Flagview = tab4Flagview;
    this.tab4Layout = tab4Layout;
    this.tab5Checkbox = tab5Checkbox;
    this.tab5Layout = tab5Layout;
  }

  /**
   * Null is allowed; the shown implementation then treats every read flag as false and the current
   * tab as 0.
   */
  public abstract void setViewData(@Nullable V2MainActivityData viewData);

  @Nullable
  public V2MainActivityData getViewData() {
    return mViewData;
  }

  @NonNull
  public static ActivityV2MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV2MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the activity_v2_main layout id, so the result is the
    // binding created for that layout.
    return ViewDataBinding.<ActivityV2MainBinding>inflateInternal(inflater, R.layout.activity_v2_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV2MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV2MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityV2MainBinding>inflateInternal(inflater, R.layout.activity_v2_main, null, false, component);
  }

  public static ActivityV2MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityV2MainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to build for a view that is already
    // inflated.
    return (ActivityV2MainBinding)bind(component, view, R.layout.activity_v2_main);
  }
}
