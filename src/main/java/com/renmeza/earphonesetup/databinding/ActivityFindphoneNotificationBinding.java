/*
 * Typed handle onto the activity_findphone_notification layout, exposing its title text, its ok
 * button text view and its root ConstraintLayout as public final fields. The inflate overloads
 * create the view tree, and the bind overloads wrap a tree that already exists. Every route goes
 * through ViewDataBinding, which creates the concrete subclass and passes the views to the
 * protected constructor. The deprecated overloads take an explicit binding component, while the
 * others use DataBindingUtil's default.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActivityFindphoneNotificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView okBtn;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
     * it; the views follow in a fixed order.
     */
    protected ActivityFindphoneNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dialogTitle, TextView okBtn, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogTitle = dialogTitle;
        this.okBtn = okBtn;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ActivityFindphoneNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFindphoneNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_findphone_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFindphoneNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFindphoneNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The inflated tree has no parent, so the caller must attach getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_findphone_notification, null, false, component);
    }

    public static ActivityFindphoneNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindphoneNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as the root of this layout through the given component and
        // narrows the result to this type.
        return (ActivityFindphoneNotificationBinding)bind(component, view, R.layout.activity_findphone_notification);
    }
}
