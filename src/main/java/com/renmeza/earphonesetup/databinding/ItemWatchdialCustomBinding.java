/*
 * Exposes the views of the item_watchdial_custom layout, three text views and one image, and
 * provides the usual inflate and bind factories. The factories pass R.layout.item_watchdial_custom
 * to ViewDataBinding, which builds the concrete subclass that fills these fields. Overloads
 * without a component argument supply DataBindingUtil's default component before delegating.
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

public abstract class ItemWatchdialCustomBinding extends ViewDataBinding {

    /**
     * One of three separate text views in this layout; each field maps to a distinct view, so text
     * set on one does not affect the others.
     */
    @NonNull
    public final TextView customfaceSetnowview;

    @NonNull
    public final TextView customfaceTipview;

    @NonNull
    public final TextView customfaceTitleview;

    /**
     * The only image view in this layout, kept apart from the three text views above.
     */
    @NonNull
    public final ImageView customwatchImageview;

    /**
     * The four views arrive already located by the subclass; the parameter order must match the
     * order used when it calls this constructor.
     */
    protected ItemWatchdialCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView customfaceSetnowview, TextView customfaceTipview, TextView customfaceTitleview,
            ImageView customwatchImageview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customfaceSetnowview = customfaceSetnowview;
        this.customfaceTipview = customfaceTipview;
        this.customfaceTitleview = customfaceTitleview;
        this.customwatchImageview = customwatchImageview;
    }

    @NonNull
    public static ItemWatchdialCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the two-argument variant, which both name the same
        // layout id.
        return ViewDataBinding.<ItemWatchdialCustomBinding>inflateInternal(inflater, R.layout.item_watchdial_custom, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchdialCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchdialCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is not yet in any view hierarchy.
        return ViewDataBinding.<ItemWatchdialCustomBinding>inflateInternal(inflater, R.layout.item_watchdial_custom, null, false, component);
    }

    public static ItemWatchdialCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchdialCustomBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing item_watchdial_custom view; the cast depends on the view carrying that
        // layout.
        return (ItemWatchdialCustomBinding)bind(component, view, R.layout.item_watchdial_custom);
    }
}
