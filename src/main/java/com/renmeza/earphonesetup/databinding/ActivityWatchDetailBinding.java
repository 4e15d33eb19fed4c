/*
 * Exposes typed references to the views of the watch detail layout and offers static ways to build
 * them, either by inflating activity_watch_detail or by wrapping a view that was already inflated
 * from it. Each inflate and bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the overload that takes one. That overload hands the layout
 * resource to ViewDataBinding. A subclass supplies the located views through the protected
 * constructor, so the public final fields are set once and never reassigned.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

public abstract class ActivityWatchDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView macText;
    @NonNull
    public final TextView manufactorText;
    @NonNull
    public final TextView productIdText;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView productNumberText;
    @NonNull
    public final LinearLayout versionLayout;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final SimpleDraweeView watchImage;
    @NonNull
    public final LinearLayout watchImageLayout;
    /**
     * Receives views already found by the subclass; the local field count is passed up unchanged
     * so the base class can size its tracking of observed fields.
     */
    protected ActivityWatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout, TextView macText, TextView manufactorText, TextView productIdText,
        TextView productNameText, TextView productNumberText, LinearLayout versionLayout,
        TextView versionText, SimpleDraweeView watchImage, LinearLayout watchImageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.macText = macText;
        this.manufactorText = manufactorText;
        this.productIdText = productIdText;
        this.productNameText = productNameText;
        this.productNumberText = productNumberText;
        this.versionLayout = versionLayout;
        this.versionText = versionText;
        this.watchImage = watchImage;
        this.watchImageLayout = watchImageLayout;
    }
    /**
     * Inflates with the default component; when attachToRoot is true the new tree is added to
     * root, otherwise root only supplies layout params.
     */
    @NonNull
    public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchDetailBinding>inflateInternal(inflater, R.layout.activity_watch_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchDetailBinding>inflateInternal(inflater, R.layout.activity_watch_detail, null, false, component);
    }
    /**
     * The view must come from activity_watch_detail, since the result is cast to this class.
     */
    public static ActivityWatchDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWatchDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWatchDetailBinding)bind(component, view, R.layout.activity_watch_detail);
    }
}
