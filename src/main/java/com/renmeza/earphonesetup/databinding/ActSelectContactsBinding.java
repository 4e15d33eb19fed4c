/*
 * Declares typed fields for the contact-selection layout's back button, tips panel, contacts
 * ListView, title bar and two text views. It also offers static inflate and bind entry points for
 * R.layout.act_select_contacts. No bindable variables are declared, so the fields are set once in
 * the constructor and never rebound here.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActSelectContactsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final ListView lvContacts;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvSmsQuickReply;

  /**
   * Each view is stored exactly as passed, already cast by the subclass; _localFieldCount is how
   * many observable fields it watches.
   */
  protected ActSelectContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, LinearLayout layoutTips, ListView lvContacts, RelativeLayout titleBar,
      TextView tvCommit, TextView tvSmsQuickReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.layoutTips = layoutTips;
    this.lvContacts = lvContacts;
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
    this.tvSmsQuickReply = tvSmsQuickReply;
  }

  @NonNull
  public static ActSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless set earlier with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, while the binding still wraps
    // the layout's own root view.
    return ViewDataBinding.<ActSelectContactsBinding>inflateInternal(inflater, R.layout.act_select_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ActSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root outside any ViewGroup.
    return ViewDataBinding.<ActSelectContactsBinding>inflateInternal(inflater, R.layout.act_select_contacts, null, false, component);
  }

  public static ActSelectContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSelectContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of act_select_contacts, whose registered binding
    // class is looked up by layout id.
    return (ActSelectContactsBinding)bind(component, view, R.layout.act_select_contacts);
  }
}
