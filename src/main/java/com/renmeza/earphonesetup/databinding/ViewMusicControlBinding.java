/*
 * Gives typed, final access to the ten views of view_music_control: five ImageViews, two
 * TextViews, a LinearLayout, a SeekBar and a BalanceAnimationView2. Callers either inflate the
 * layout through the static inflate overloads or wrap an inflated tree with bind. The variants
 * without a component argument look up DataBindingUtil's default component and forward to the ones
 * that take it. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_music_control. A concrete subclass finds each view and passes it to the protected
 * constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.BalanceAnimationView2;

public abstract class ViewMusicControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView listImageview;

  @NonNull
  public final ImageView modeImageview;

  @NonNull
  public final TextView musicNameTextview;

  @NonNull
  public final LinearLayout musicStatusLayout;

  @NonNull
  public final ImageView nextImageview;

  @NonNull
  public final BalanceAnimationView2 playBalanceView;

  @NonNull
  public final ImageView playImageview;

  @NonNull
  public final ImageView previousImageview;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final SeekBar volumeSeekbar;

  /**
   * Each reference is stored once. The parameter order is alphabetical by field name, so a
   * subclass must match it rather than the layout's order.
   */
  protected ViewMusicControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView listImageview, ImageView modeImageview, TextView musicNameTextview,
      LinearLayout musicStatusLayout, ImageView nextImageview,
      BalanceAnimationView2 playBalanceView, ImageView playImageview, ImageView previousImageview,
      TextView titleTextview, SeekBar volumeSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listImageview = listImageview;
    this.modeImageview = modeImageview;
    this.musicNameTextview = musicNameTextview;
    this.musicStatusLayout = musicStatusLayout;
    this.nextImageview = nextImageview;
    this.playBalanceView = playBalanceView;
    this.playImageview = playImageview;
    this.previousImageview = previousImageview;
    this.titleTextview = titleTextview;
    this.volumeSeekbar = volumeSeekbar;
  }

  /**
   * With attachToRoot false, root only shapes the layout parameters. With true, the view is also
   * added to it.
   */
  @NonNull
  public static ViewMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMusicControlBinding>inflateInternal(inflater, R.layout.view_music_control, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the XML root's layout parameters are not applied until
   * the caller adds the view.
   */
  @NonNull
  public static ViewMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMusicControlBinding>inflateInternal(inflater, R.layout.view_music_control, null, false, component);
  }

  /**
   * The view must already hold the view_music_control tree, because the result is cast to this
   * type.
   */
  public static ViewMusicControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMusicControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMusicControlBinding)bind(component, view, R.layout.view_music_control);
  }
}
