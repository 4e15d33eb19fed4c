/*
 * Binds the frag_map_google layout, which exposes a single Google Maps MapView. Static overloads
 * inflate the layout or wrap an existing view through ViewDataBinding with the frag_map_google
 * layout. The binding only holds the view; lifecycle calls such as onCreate and onResume, which a
 * MapView needs from its host, are not forwarded here.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.renmeza.earphonesetup.R;

public abstract class FragMapGoogleBinding extends ViewDataBinding {
  @NonNull
  public final MapView googlemap;

  /**
   * Stores the one view supplied by the subclass; in FragMapGoogleBindingImpl that view is the
   * layout root itself.
   */
  protected FragMapGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView googlemap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googlemap = googlemap;
  }

  @NonNull
  public static FragMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the map view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates frag_map_google; with root null the MapView is returned detached.
    return ViewDataBinding.<FragMapGoogleBinding>inflateInternal(inflater, R.layout.frag_map_google, root, attachToRoot, component);
  }

  @NonNull
  public static FragMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut through the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with attachToRoot false; the caller adds the returned MapView to its
    // container.
    return ViewDataBinding.<FragMapGoogleBinding>inflateInternal(inflater, R.layout.frag_map_google, null, false, component);
  }

  public static FragMapGoogleBinding bind(@NonNull View view) {
    // Binds to a MapView already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMapGoogleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frag_map_google.
    return (FragMapGoogleBinding)bind(component, view, R.layout.frag_map_google);
  }
}
