/*
 * Binds the image, caption and selection-marker views of the item_watchdial_location layout and
 * supplies inflate and bind factories for it. The field set matches ItemWatchDialOnlineBinding,
 * but the layout id differs, so a binding from one cannot stand in for the other. All factories
 * reach a ViewDataBinding helper keyed by R.layout.item_watchdial_location, with DataBindingUtil's
 * default component used when none is given.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ItemWatchdialLocationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemImageview;

    @NonNull
    public final TextView itemTextview;

    @NonNull
    public final ImageView selectFlagview;

    /**
     * Stores the three views found by a subclass; each final field is assigned exactly once here.
     */
    protected ItemWatchdialLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemImageview, TextView itemTextview, ImageView selectFlagview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImageview = itemImageview;
        this.itemTextview = itemTextview;
        this.selectFlagview = selectFlagview;
    }

    @NonNull
    public static ItemWatchdialLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag, filling in only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id chosen here decides which XML is inflated; it must stay
        // item_watchdial_location for the fields to line up.
        return ViewDataBinding.<ItemWatchdialLocationBinding>inflateInternal(inflater, R.layout.item_watchdial_location, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchdialLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller places getRoot() in a container later.
        return ViewDataBinding.<ItemWatchdialLocationBinding>inflateInternal(inflater, R.layout.item_watchdial_location, null, false, component);
    }

    public static ItemWatchdialLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchdialLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_watchdial_location rather than creating one.
        return (ItemWatchdialLocationBinding)bind(component, view, R.layout.item_watchdial_location);
    }
}
