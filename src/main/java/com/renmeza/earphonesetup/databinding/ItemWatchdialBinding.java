/*
 * Gives typed fields for the image and caption views of the item_watchdial layout and static
 * methods to inflate it or bind an existing view. Each method routes through a ViewDataBinding
 * helper keyed by R.layout.item_watchdial, and the component-free overloads first take
 * DataBindingUtil's default component.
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

public abstract class ItemWatchdialBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemImageview;

    @NonNull
    public final TextView itemTextview;

    /**
     * Receives the two views from a subclass that has already located them; they are stored once
     * in final fields.
     */
    protected ItemWatchdialBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemImageview,
            TextView itemTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImageview = itemImageview;
        this.itemTextview = itemTextview;
    }

    @NonNull
    public static ItemWatchdialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards parent and attach flag as given, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passing a parent here lets the inflater resolve the root's layout params against it even
        // when attachToRoot is false.
        return ViewDataBinding.<ItemWatchdialBinding>inflateInternal(inflater, R.layout.item_watchdial, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: no parent, so the root's XML layout params are not applied until the
        // caller adds the view.
        return ViewDataBinding.<ItemWatchdialBinding>inflateInternal(inflater, R.layout.item_watchdial, null, false, component);
    }

    public static ItemWatchdialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchdialBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view previously inflated from item_watchdial instead of inflating again.
        return (ItemWatchdialBinding)bind(component, view, R.layout.item_watchdial);
    }
}
