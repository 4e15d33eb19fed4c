/*
 * Exposes the camera screen's views as final fields: a CameraX PreviewView, two Fresco
 * SimpleDraweeViews and two ImageViews. Static methods build them from
 * activity_watchsetting_camera. Inflate and bind overloads without a component use
 * DataBindingUtil's default and forward to the component versions, which pass the layout resource
 * to ViewDataBinding. A subclass fills the fields through the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

public abstract class ActivityWatchsettingCameraBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView animImageView;
    @NonNull
    public final ImageView changeCamerabtn;
    /**
     * PreviewView is the CameraX view that displays a camera preview stream.
     */
    @NonNull
    public final PreviewView paizhaoShowView;
    @NonNull
    public final SimpleDraweeView photpPerviewBtn;
    @NonNull
    public final ImageView takeBtn;
    /**
     * Stores the five views as received; the local field count goes to the base class unchanged.
     */
    protected ActivityWatchsettingCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView animImageView, ImageView changeCamerabtn, PreviewView paizhaoShowView,
        SimpleDraweeView photpPerviewBtn, ImageView takeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animImageView = animImageView;
        this.changeCamerabtn = changeCamerabtn;
        this.paizhaoShowView = paizhaoShowView;
        this.photpPerviewBtn = photpPerviewBtn;
        this.takeBtn = takeBtn;
    }
    @NonNull
    public static ActivityWatchsettingCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchsettingCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchsettingCameraBinding>inflateInternal(inflater, R.layout.activity_watchsetting_camera, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWatchsettingCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchsettingCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchsettingCameraBinding>inflateInternal(inflater, R.layout.activity_watchsetting_camera, null, false, component);
    }
    /**
     * The view must come from activity_watchsetting_camera, since the result is cast to this
     * class.
     */
    public static ActivityWatchsettingCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWatchsettingCameraBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWatchsettingCameraBinding)bind(component, view, R.layout.activity_watchsetting_camera);
    }
}
