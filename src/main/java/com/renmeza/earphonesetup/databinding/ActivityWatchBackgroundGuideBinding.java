/*
 * Declares the abstract binding for the activity_watch_background_guide layout. It holds the root
 * ConstraintLayout, six guide step layouts, three checkboxes, an SMS title and tip, and skip,
 * complete and more buttons typed as text views. Every field is final and set once by the subclass
 * constructor from views it found in the inflated tree. There are no bindable variables, so the
 * binding carries views only, no data. The inflate and bind overloads resolve to inflateInternal
 * or bind with this layout id, using DataBindingUtil's default component unless one is passed.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActivityWatchBackgroundGuideBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox appCheckbox;

  @NonNull
  public final TextView bgPermissionMorebtn;

  @NonNull
  public final CheckBox callCheckbox;

  @NonNull
  public final LinearLayout guide1Layout;

  @NonNull
  public final LinearLayout guide2Layout;

  @NonNull
  public final LinearLayout guide3Layout;

  @NonNull
  public final LinearLayout guide4Layout;

  @NonNull
  public final LinearLayout guide5Layout;

  @NonNull
  public final LinearLayout guide6Layout;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final CheckBox smsCheckbox;

  @NonNull
  public final TextView smsTipLayout;

  @NonNull
  public final LinearLayout smsTitleLayout;

  @NonNull
  public final TextView step4Skipbtn;

  @NonNull
  public final TextView step5Complebtn;

  @NonNull
  public final TextView step5Skipbtn;

  /**
   * Arguments arrive in alphabetical order of field name, and the subclass must cast each of its
   * slots to match; swapping two arguments of the same type would still compile but would wire the
   * wrong view.
   */
  protected ActivityWatchBackgroundGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox appCheckbox, TextView bgPermissionMorebtn,
      CheckBox callCheckbox, LinearLayout guide1Layout, LinearLayout guide2Layout,
      LinearLayout guide3Layout, LinearLayout guide4Layout, LinearLayout guide5Layout,
      LinearLayout guide6Layout, ConstraintLayout layoutAll, CheckBox smsCheckbox,
      TextView smsTipLayout, LinearLayout smsTitleLayout, TextView step4Skipbtn,
      TextView step5Complebtn, TextView step5Skipbtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCheckbox = appCheckbox;
    this.bgPermissionMorebtn = bgPermissionMorebtn;
    this.callCheckbox = callCheckbox;
    this.guide1Layout = guide1Layout;
    this.guide2Layout = guide2Layout;
    this.guide3Layout = guide3Layout;
    this.guide4Layout = guide4Layout;
    this.guide5Layout = guide5Layout;
    this.guide6Layout = guide6Layout;
    this.layoutAll = layoutAll;
    this.smsCheckbox = smsCheckbox;
    this.smsTipLayout = smsTipLayout;
    this.smsTitleLayout = smsTitleLayout;
    this.step4Skipbtn = step4Skipbtn;
    this.step5Complebtn = step5Complebtn;
    this.step5Skipbtn = step5Skipbtn;
  }

  @NonNull
  public static ActivityWatchBackgroundGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a DataBindingComponent set as the default on DataBindingUtil
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchBackgroundGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchBackgroundGuideBinding>inflateInternal(inflater, R.layout.activity_watch_background_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchBackgroundGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchBackgroundGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // is returned unattached.
    return ViewDataBinding.<ActivityWatchBackgroundGuideBinding>inflateInternal(inflater, R.layout.activity_watch_background_guide, null, false, component);
  }

  public static ActivityWatchBackgroundGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchBackgroundGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ActivityWatchBackgroundGuideBinding)bind(component, view, R.layout.activity_watch_background_guide);
  }
}
