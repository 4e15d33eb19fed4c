/*
 * Binds the two views of the item_watch_itemlist layout, a name label and a selection marker, and
 * supplies the inflate and bind factories used to obtain them. Every factory passes
 * R.layout.item_watch_itemlist to a ViewDataBinding helper, which creates the concrete subclass.
 * Overloads that omit the component substitute DataBindingUtil's default component.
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

public abstract class ItemWatchItemlistBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    /**
     * Exposed alongside nameText so a list adapter can mark the chosen row without looking views
     * up by id.
     */
    @NonNull
    public final ImageView selectFlagview;

    /**
     * Both views must already be found by the subclass before this call, since the fields are
     * final.
     */
    protected ItemWatchItemlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameText, ImageView selectFlagview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.selectFlagview = selectFlagview;
    }

    @NonNull
    public static ItemWatchItemlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards the caller's parent and attach choice unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchItemlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The single point where this class names its layout for inflation with a parent.
        return ViewDataBinding.<ItemWatchItemlistBinding>inflateInternal(inflater, R.layout.item_watch_itemlist, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchItemlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchItemlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: no parent and attachToRoot false, leaving placement to the caller.
        return ViewDataBinding.<ItemWatchItemlistBinding>inflateInternal(inflater, R.layout.item_watch_itemlist, null, false, component);
    }

    public static ItemWatchItemlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchItemlistBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns a binding for a view that already contains item_watch_itemlist; the cast assumes
        // that layout.
        return (ItemWatchItemlistBinding)bind(component, view, R.layout.item_watch_itemlist);
    }
}
