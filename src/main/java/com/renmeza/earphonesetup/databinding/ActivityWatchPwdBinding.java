/*
 * Holds typed references to the password screen's views, including the binding of its included
 * title layout, and offers static inflate and bind methods for activity_watch_pwd. Overloads
 * lacking a component fetch DataBindingUtil's default component and forward to the overload that
 * takes one. A subclass passes the located views to the protected constructor, which stores them
 * in final fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActivityWatchPwdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clearPassword;
    @NonNull
    public final RelativeLayout editboxLayout;
    @NonNull
    public final EditText passwordEdit;
    /**
     * This field is a binding rather than a view, giving access to the included title layout's own
     * views.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    /**
     * The local field count is passed through unchanged; the subclass passes 1 so the title
     * binding can be observed as field 0.
     */
    protected ActivityWatchPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView clearPassword, RelativeLayout editboxLayout, EditText passwordEdit,
        LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearPassword = clearPassword;
        this.editboxLayout = editboxLayout;
        this.passwordEdit = passwordEdit;
        this.titleLayout = titleLayout;
    }
    @NonNull
    public static ActivityWatchPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchPwdBinding>inflateInternal(inflater, R.layout.activity_watch_pwd, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWatchPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchPwdBinding>inflateInternal(inflater, R.layout.activity_watch_pwd, null, false, component);
    }
    /**
     * The view must come from activity_watch_pwd, since the result is cast to this class.
     */
    public static ActivityWatchPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWatchPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWatchPwdBinding)bind(component, view, R.layout.activity_watch_pwd);
    }
}
