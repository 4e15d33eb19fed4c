/*
 * Exposes the single name text view of the item_watchdial_section_title layout and provides
 * inflate and bind factories for it. Each factory passes R.layout.item_watchdial_section_title to
 * a ViewDataBinding helper, which returns ItemWatchdialSectionTitleBindingImpl; that subclass
 * locates the view and holds the dirty-flag state. Overloads without a component argument use
 * DataBindingUtil's default component.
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

public abstract class ItemWatchdialSectionTitleBinding extends ViewDataBinding {

    /**
     * The only view this binding exposes; the root LinearLayout is held privately by the subclass.
     */
    @NonNull
    public final TextView nameTv;

    /**
     * Zero observable local fields are declared by the subclass, so nothing registers for change
     * callbacks.
     */
    protected ItemWatchdialSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = nameTv;
    }

    @NonNull
    public static ItemWatchdialSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach flag with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflation with a parent lets the root's layout params resolve against it.
        return ViewDataBinding.<ItemWatchdialSectionTitleBinding>inflateInternal(inflater, R.layout.item_watchdial_section_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchdialSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached; the caller must add getRoot() to a container.
        return ViewDataBinding.<ItemWatchdialSectionTitleBinding>inflateInternal(inflater, R.layout.item_watchdial_section_title, null, false, component);
    }

    public static ItemWatchdialSectionTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchdialSectionTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (ItemWatchdialSectionTitleBinding)bind(component, view, R.layout.item_watchdial_section_title);
    }
}
