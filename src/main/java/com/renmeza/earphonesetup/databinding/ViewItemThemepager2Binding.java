/*
 * Defines the binding type for the view_item_themepager2 layout, whose eight final fields expose
 * four SimpleDraweeView images, a LinearLayout, a RoundLayout and two TextViews. inflate creates
 * the view tree from R.layout.view_item_themepager2, and bind wraps a tree that already exists.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward it.
 * The class is abstract; ViewItemThemepager2BindingImpl extracts the views from the inflated tree
 * and passes them to this constructor in order.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.RoundLayout;

public abstract class ViewItemThemepager2Binding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bgImgview2;

  @NonNull
  public final SimpleDraweeView boxImg;

  /**
   * Held as a LinearLayout, so callers can show, hide or fill this group as a whole.
   */
  @NonNull
  public final LinearLayout connectedShow;

  @NonNull
  public final SimpleDraweeView leftImg;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final RoundLayout preview2Layout;

  @NonNull
  public final SimpleDraweeView rightImg;

  @NonNull
  public final TextView title2View;

  /**
   * Four parameters share the SimpleDraweeView type. Passing them out of order would compile yet
   * leave, for example, leftImg and rightImg pointing at each other's views.
   */
  protected ViewItemThemepager2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bgImgview2, SimpleDraweeView boxImg, LinearLayout connectedShow,
      SimpleDraweeView leftImg, TextView moreBtn, RoundLayout preview2Layout,
      SimpleDraweeView rightImg, TextView title2View) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImgview2 = bgImgview2;
    this.boxImg = boxImg;
    this.connectedShow = connectedShow;
    this.leftImg = leftImg;
    this.moreBtn = moreBtn;
    this.preview2Layout = preview2Layout;
    this.rightImg = rightImg;
    this.title2View = title2View;
  }

  /**
   * With attachToParent false, parent only supplies layout parameters and the caller adds the root
   * itself.
   */
  @NonNull
  public static ViewItemThemepager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemThemepager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewItemThemepager2Binding>inflateInternal(inflater, R.layout.view_item_themepager2, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and no attachment, using the default component.
   */
  @NonNull
  public static ViewItemThemepager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemThemepager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemThemepager2Binding>inflateInternal(inflater, R.layout.view_item_themepager2, null, false, component);
  }

  public static ViewItemThemepager2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemThemepager2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; the view is assumed to come from view_item_themepager2.
    return (ViewItemThemepager2Binding)bind(component, view, R.layout.view_item_themepager2);
  }
}
