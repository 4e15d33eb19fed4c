/*
 * Exposes the views of the item_watch_appnotifiy_other_switch layout as typed fields and provides
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory ends in a ViewDataBinding helper given this layout's id, and that helper produces the
 * concrete instance that fills the fields. The overloads without a component argument first fetch
 * DataBindingUtil's default component, which may be null, and then delegate to their deprecated
 * counterparts.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ItemWatchAppnotifiyOtherSwitchBinding extends ViewDataBinding {

    @NonNull
    public final TextView itemDescribe;

    @NonNull
    public final ImageView itemIcon;

    /**
     * A CheckBox here, whereas the sibling item_watch_appnotifiy_switch binding exposes a Switch,
     * so code shared between the two lists cannot treat these fields as one type.
     */
    @NonNull
    public final CheckBox itemSwitch;

    @NonNull
    public final TextView nameText;

    /**
     * The fields are final, so a subclass must locate every view before calling this constructor;
     * nothing here checks them for null despite the annotations.
     */
    protected ItemWatchAppnotifiyOtherSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView itemDescribe, ImageView itemIcon, CheckBox itemSwitch, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDescribe = itemDescribe;
        this.itemIcon = itemIcon;
        this.itemSwitch = itemSwitch;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemWatchAppnotifiyOtherSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through unchanged; only the component is
        // filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchAppnotifiyOtherSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemWatchAppnotifiyOtherSwitchBinding>inflateInternal(inflater, R.layout.item_watch_appnotifiy_other_switch, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchAppnotifiyOtherSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchAppnotifiyOtherSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is neither added to a container
        // nor given layout params from one, so the caller must place getRoot() itself.
        return ViewDataBinding.<ItemWatchAppnotifiyOtherSwitchBinding>inflateInternal(inflater, R.layout.item_watch_appnotifiy_other_switch, null, false, component);
    }

    public static ItemWatchAppnotifiyOtherSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchAppnotifiyOtherSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view that already holds this layout instead of inflating a new one; the cast
        // assumes the view really came from this layout id.
        return (ItemWatchAppnotifiyOtherSwitchBinding)bind(component, view, R.layout.item_watch_appnotifiy_other_switch);
    }
}
