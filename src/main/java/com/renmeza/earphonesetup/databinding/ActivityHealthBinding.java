/*
 * Typed handle onto the activity_health layout, exposing a RecyclerView and the binding of an
 * included title layout as public final fields. The static inflate overloads build the view tree,
 * and the bind overloads wrap an existing one. Every route goes through ViewDataBinding, which
 * creates the concrete subclass and supplies the views to the protected constructor. The
 * deprecated overloads take an explicit component, and the others use DataBindingUtil's default.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public abstract class ActivityHealthBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the included title layout's binding rather than a View; its views are reached
     * through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    protected ActivityHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the tree is added to root; otherwise root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_health, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree stays detached, so the caller must add getRoot() to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_health, null, false, component);
    }

    public static ActivityHealthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHealthBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as the root of activity_health through the given component and
        // narrows the result to this type.
        return (ActivityHealthBinding)bind(component, view, R.layout.activity_health);
    }
}
