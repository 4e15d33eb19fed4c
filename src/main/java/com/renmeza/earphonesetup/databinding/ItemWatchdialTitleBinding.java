/*
 * Exposes the single name text view of the item_watchdial_title layout, with static factories to
 * inflate that layout or bind a view already inflated from it. It has the same shape as
 * ItemWatchdialSectionTitleBinding but names a different layout, so the two are not
 * interchangeable. Factories without a component use DataBindingUtil's default component.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ItemWatchdialTitleBinding extends ViewDataBinding {

    /**
     * The only view exposed by this binding.
     */
    @NonNull
    public final TextView nameTv;

    /**
     * Takes the view a subclass found and stores it in the final field.
     */
    protected ItemWatchdialTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = nameTv;
    }

    @NonNull
    public static ItemWatchdialTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passing a parent lets the root's layout params resolve against it.
        return ViewDataBinding.<ItemWatchdialTitleBinding>inflateInternal(inflater, R.layout.item_watchdial_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchdialTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the caller attaches getRoot() itself.
        return ViewDataBinding.<ItemWatchdialTitleBinding>inflateInternal(inflater, R.layout.item_watchdial_title, null, false, component);
    }

    public static ItemWatchdialTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchdialTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing item_watchdial_title view; the cast assumes that layout.
        return (ItemWatchdialTitleBinding)bind(component, view, R.layout.item_watchdial_title);
    }
}
