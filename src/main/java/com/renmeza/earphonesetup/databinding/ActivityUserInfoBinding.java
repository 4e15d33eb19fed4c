/*
 * Holds typed references to the views of the user-info screen and offers static ways to obtain
 * them. inflate builds the activity_user_info layout, and bind wraps a view already inflated from
 * that layout. Each path ends in the library's inflateInternal or bind, which picks the concrete
 * binding for the layout and fills these final fields through the protected constructor. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(), so each short overload
 * behaves like its longer partner does with the default component.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * Each form row (avatar, nickname, phone, gender, birthday, height, weight) is held as a
   * RelativeLayout field, plus its own mix of title TextView, value TextView and ImageView fields.
   */
  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView avatarRight;

  @NonNull
  public final RelativeLayout birthdayLayout;

  @NonNull
  public final ImageView birthdayRight;

  @NonNull
  public final TextView birthdayTitle;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final ImageView genderRight;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final RelativeLayout heightLayout;

  @NonNull
  public final ImageView heightRight;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final TextView heightTv;

  /**
   * The included title bar is held as its own binding rather than as a view, so its views are
   * reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final ImageView nicknameRight;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final ImageView usericonImg;

  @NonNull
  public final RelativeLayout weightLayout;

  @NonNull
  public final ImageView weightRight;

  @NonNull
  public final TextView weightTitle;

  @NonNull
  public final TextView weightTv;

  /**
   * The arguments arrive in field order, which is alphabetical by name. The subclass must cast the
   * collected views into exactly this order: many neighbouring parameters share a type, so a swap
   * would still compile. _localFieldCount tells the superclass how many observed slots to reserve.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout avatarLayout, ImageView avatarRight, RelativeLayout birthdayLayout,
      ImageView birthdayRight, TextView birthdayTitle, TextView birthdayTv,
      RelativeLayout genderLayout, ImageView genderRight, TextView genderTitle, TextView genderTv,
      RelativeLayout heightLayout, ImageView heightRight, TextView heightTitle, TextView heightTv,
      LayoutTitleBinding layoutTitle, TextView nickname, RelativeLayout nicknameLayout,
      ImageView nicknameRight, TextView phone, RelativeLayout phoneLayout, TextView phoneTitle,
      ImageView usericonImg, RelativeLayout weightLayout, ImageView weightRight,
      TextView weightTitle, TextView weightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.avatarRight = avatarRight;
    this.birthdayLayout = birthdayLayout;
    this.birthdayRight = birthdayRight;
    this.birthdayTitle = birthdayTitle;
    this.birthdayTv = birthdayTv;
    this.genderLayout = genderLayout;
    this.genderRight = genderRight;
    this.genderTitle = genderTitle;
    this.genderTv = genderTv;
    this.heightLayout = heightLayout;
    this.heightRight = heightRight;
    this.heightTitle = heightTitle;
    this.heightTv = heightTv;
    this.layoutTitle = layoutTitle;
    this.nickname = nickname;
    this.nicknameLayout = nicknameLayout;
    this.nicknameRight = nicknameRight;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.phoneTitle = phoneTitle;
    this.usericonImg = usericonImg;
    this.weightLayout = weightLayout;
    this.weightRight = weightRight;
    this.weightTitle = weightTitle;
    this.weightTv = weightTv;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the two-argument form with a null root and attachToRoot false.
   * R.layout.activity_user_info picks the layout.
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * Given a parent, the root view gets layout params from it. With attachToRoot true, the view is
   * also added to that parent.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads funnel here or into the null-root form. Only this one lets the caller
   * choose the parent, the attach flag and the component together.
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_user_info layout, because bind matches the binding to
   * that layout id.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind having returned the binding registered for activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
