/*
 * Typed handles for the act_newly_added_quick_reply layout under the AndroidX data binding
 * library: a title bar with a back image, title text and a save text, plus an edit area holding a
 * text field and a clear image. Instances come from the static inflate methods, which build new
 * views, or from bind, which attaches to views already inflated from this layout. The
 * non-deprecated overloads add DataBindingUtil's default component before delegating, and the
 * deprecated ones pass the layout id to ViewDataBinding.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActNewlyAddedQuickReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView clearReply;

  /**
   * The EditText holding the reply text; its content is read and written directly, because this
   * binding has no variables tied to it.
   */
  @NonNull
  public final EditText edReply;

  @NonNull
  public final RelativeLayout layoutEdit;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSave;

  /**
   * Views come in already resolved, in field order, and each final field is set once;
   * _localFieldCount is passed on so the base class can size its observed-field table.
   */
  protected ActNewlyAddedQuickReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, ImageView clearReply, EditText edReply,
      RelativeLayout layoutEdit, RelativeLayout titleBar, TextView titleTv, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.clearReply = clearReply;
    this.edReply = edReply;
    this.layoutEdit = layoutEdit;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActNewlyAddedQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like LayoutInflater.inflate: with attachToRoot false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActNewlyAddedQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActNewlyAddedQuickReplyBinding>inflateInternal(inflater, R.layout.act_newly_added_quick_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActNewlyAddedQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a parentless view tree, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActNewlyAddedQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActNewlyAddedQuickReplyBinding>inflateInternal(inflater, R.layout.act_newly_added_quick_reply, null, false, component);
  }

  public static ActNewlyAddedQuickReplyBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view already inflated from this layout, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActNewlyAddedQuickReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument bind is ViewDataBinding's static method; the layout id picks the binding
    // type, so the cast holds for this layout's views.
    return (ActNewlyAddedQuickReplyBinding)bind(component, view, R.layout.act_newly_added_quick_reply);
  }
}
