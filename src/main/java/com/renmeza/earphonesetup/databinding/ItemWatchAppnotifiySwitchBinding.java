/*
 * Gives typed access to the views of the item_watch_appnotifiy_switch layout: a description text,
 * a Fresco SimpleDraweeView icon, a platform Switch, a name label and a right-hand image. Static
 * inflate and bind methods all funnel into ViewDataBinding helpers with this one layout id. The
 * overloads that take no component look up DataBindingUtil's default component first, so both
 * paths produce the same kind of binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

public abstract class ItemWatchAppnotifiySwitchBinding extends ViewDataBinding {

    @NonNull
    public final TextView itemDescribe;

    /**
     * A Fresco view, so Fresco must be initialized before this layout is inflated, and images are
     * set through it rather than with plain ImageView calls.
     */
    @NonNull
    public final SimpleDraweeView itemIcon;

    @NonNull
    public final Switch itemSwitch;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView rightImage;

    /**
     * Takes the views already found by a subclass and keeps them in final fields; their order here
     * must match the order the subclass passes them.
     */
    protected ItemWatchAppnotifiySwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView itemDescribe, SimpleDraweeView itemIcon, Switch itemSwitch, TextView nameText,
            ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDescribe = itemDescribe;
        this.itemIcon = itemIcon;
        this.itemSwitch = itemSwitch;
        this.nameText = nameText;
        this.rightImage = rightImage;
    }

    @NonNull
    public static ItemWatchAppnotifiySwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag; with attachToRoot true the root is added to
        // that parent immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchAppnotifiySwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every inflate path reaches this call, so a change to the layout id must be made here and
        // in the two-argument variant below.
        return ViewDataBinding.<ItemWatchAppnotifiySwitchBinding>inflateInternal(inflater, R.layout.item_watch_appnotifiy_switch, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchAppnotifiySwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchAppnotifiySwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so root layout params from the XML are not applied until the
        // caller adds the view somewhere.
        return ViewDataBinding.<ItemWatchAppnotifiySwitchBinding>inflateInternal(inflater, R.layout.item_watch_appnotifiy_switch, null, false, component);
    }

    public static ItemWatchAppnotifiySwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchAppnotifiySwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view instead of inflating; the cast relies on the view having been
        // inflated from item_watch_appnotifiy_switch.
        return (ItemWatchAppnotifiySwitchBinding)bind(component, view, R.layout.item_watch_appnotifiy_switch);
    }
}
