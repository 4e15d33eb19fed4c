/*
 * Typed handle onto the activity_game_mode_config layout. It exposes a Switch, a name TextView, a
 * CheckBox and the binding of an included title layout as public final fields. Its static inflate
 * overloads build the tree, and its bind overloads wrap an existing one. All of them go through
 * ViewDataBinding, which creates the concrete subclass and passes the views to the protected
 * constructor. The deprecated overloads take an explicit component, and the others use
 * DataBindingUtil's default.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActivityGameModeConfigBinding extends ViewDataBinding {
    @NonNull
    public final Switch itemSwitch;
    @NonNull
    public final TextView nameText;
    /**
     * Declared as a CheckBox even though the name suggests a text view, so checkbox methods are
     * available on it.
     */
    @NonNull
    public final CheckBox tipTextview;
    /**
     * This is the binding object of the included title layout, not a View; its own views are
     * reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleBarlayout;

    /**
     * The views arrive in a fixed order, and _localFieldCount sizes ViewDataBinding's table of
     * observed fields.
     */
    protected ActivityGameModeConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Switch itemSwitch, TextView nameText, CheckBox tipTextview, LayoutTitleBinding titleBarlayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSwitch = itemSwitch;
        this.nameText = nameText;
        this.tipTextview = tipTextview;
        this.titleBarlayout = titleBarlayout;
    }

    @NonNull
    public static ActivityGameModeConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the tree joins root or only takes layout parameters from
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameModeConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_mode_config, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameModeConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameModeConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree is left without a parent, so the caller must attach getRoot().
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_mode_config, null, false, component);
    }

    public static ActivityGameModeConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameModeConfigBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as this layout's root using the given component, then narrows the
        // result to this type.
        return (ActivityGameModeConfigBinding)bind(component, view, R.layout.activity_game_mode_config);
    }
}
