/*
 * Holds the image, caption and selection-marker views of the item_watch_dial_online layout and
 * offers ways to obtain them, either by inflating the layout or by binding an existing view. Both
 * routes hand this layout's id to ViewDataBinding, which returns the concrete binding. The
 * component-free overloads use DataBindingUtil's default component, so callers that never set one
 * pass null through.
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

public abstract class ItemWatchDialOnlineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemImageview;

    @NonNull
    public final TextView itemTextview;

    /**
     * A separate image view from itemImageview; showing or hiding it is left to whoever owns this
     * binding.
     */
    @NonNull
    public final ImageView selectFlagview;

    /**
     * Assigns the views located by a subclass; each field is final and set once here.
     */
    protected ItemWatchDialOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemImageview, TextView itemTextview, ImageView selectFlagview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImageview = itemImageview;
        this.itemTextview = itemTextview;
        this.selectFlagview = selectFlagview;
    }

    @NonNull
    public static ItemWatchDialOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, keeping the parent
        // and attach flag the caller gave.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchDialOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id here must match the view ids the subclass maps, or the fields will not
        // receive the expected views.
        return ViewDataBinding.<ItemWatchDialOnlineBinding>inflateInternal(inflater, R.layout.item_watch_dial_online, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchDialOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchDialOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the caller must attach getRoot() to a container afterwards.
        return ViewDataBinding.<ItemWatchDialOnlineBinding>inflateInternal(inflater, R.layout.item_watch_dial_online, null, false, component);
    }

    public static ItemWatchDialOnlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchDialOnlineBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated item_watch_dial_online view rather than creating a new one.
        return (ItemWatchDialOnlineBinding)bind(component, view, R.layout.item_watch_dial_online);
    }
}
