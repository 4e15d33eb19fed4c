/*
 * Holds typed references to the ten views of the activity_dialinfo layout. It also offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin. The twin passes the activity_dialinfo layout id to the ViewDataBinding helpers,
 * and they return a concrete subclass whose constructor supplies the views. The view fields are
 * final and set once in the constructor, so they point at the same views for the binding's
 * lifetime.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.BlurConstraintLayout;

public abstract class ActivityDialinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BlurConstraintLayout rootLayout;

  @NonNull
  public final TextView syncBtn;

  @NonNull
  public final ConstraintLayout syncLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Views are stored purely by position, so the order here must match the subclass call exactly;
   * swapping two arguments of the same type would put a view under the wrong field with no error.
   */
  protected ActivityDialinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apply, ImageView closeImage, TextView content, ProgressBar progressBar,
      RecyclerView recyclerView, BlurConstraintLayout rootLayout, TextView syncBtn,
      ConstraintLayout syncLayout, TextView title, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.closeImage = closeImage;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.syncBtn = syncBtn;
    this.syncLayout = syncLayout;
    this.title = title;
    this.topLayout = topLayout;
  }

  @NonNull
  public static ActivityDialinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialinfoBinding>inflateInternal(inflater, R.layout.activity_dialinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must place the binding's root
    // view in a hierarchy itself.
    return ViewDataBinding.<ActivityDialinfoBinding>inflateInternal(inflater, R.layout.activity_dialinfo, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_dialinfo rather than inflating a new one.
   */
  public static ActivityDialinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, and the cast
    // narrows the general ViewDataBinding result to this type.
    return (ActivityDialinfoBinding)bind(component, view, R.layout.activity_dialinfo);
  }
}
