/*
 * Gives typed, final access to the views of the fragment_watch_setting layout: setting rows with
 * their trailing text, a face area, a version text, a marker view and an update dialog view.
 * Callers get an instance through the static inflate or bind methods. Each of these hands the
 * layout id and a binding component to ViewDataBinding and casts the result back to this type. The
 * concrete subclass fills every field once in the constructor, so the view references never change
 * afterward.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog;

public abstract class FragmentWatchSettingBinding extends ViewDataBinding {
    public final LinearLayout bgPermissionItemlayout;
    public final TextView bgPermissionMorebtn;
    public final LinearLayout disturbItemlayout;
    public final TextView disturbMorebtn;
    public final TextView faceInfotext;
    public final ConstraintLayout faceLayout;
    public final TextView faceTitle;
    public final SimpleDraweeView faceWatchicon;
    public final LinearLayout findwatchItemlayout;
    public final LinearLayout healthItemlayout;
    public final TextView heathMorebtn;
    public final LinearLayout incomingcallItemlayout;
    public final TextView incomingcallMorebtn;
    public final LinearLayout moreItemlayout;
    public final TextView moreMorebtn;
    public final LinearLayout notificationItemlayout;
    public final TextView notificationMorebtn;
    public final View redFlagview;
    public final ImageView rightImg;
    public final ScrollView rootScrollview;
    public final LinearLayout sedentaryItemlayout;
    public final TextView sedentaryMorebtn;
    public final LinearLayout takephotoItemlayout;
    public final LinearLayout upgradeItemlayout;
    public final TextView versionTextview;
    public final WatchUpdateDialog watchUpdateDialogView;
    public final LinearLayout weatherItemlayout;
    public final TextView weatherMorebtn;

    /**
     * The views follow the three superclass arguments in alphabetical order by field name. A
     * subclass must pass them in exactly this order, because many share a type and a swapped pair
     * would still compile but wire the wrong view.
     */
    protected FragmentWatchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bgPermissionItemlayout, TextView bgPermissionMorebtn, LinearLayout disturbItemlayout, TextView disturbMorebtn, TextView faceInfotext, ConstraintLayout faceLayout, TextView faceTitle, SimpleDraweeView faceWatchicon, LinearLayout findwatchItemlayout, LinearLayout healthItemlayout, TextView heathMorebtn, LinearLayout incomingcallItemlayout, TextView incomingcallMorebtn, LinearLayout moreItemlayout, TextView moreMorebtn, LinearLayout notificationItemlayout, TextView notificationMorebtn, View redFlagview, ImageView rightImg, ScrollView rootScrollview, LinearLayout sedentaryItemlayout, TextView sedentaryMorebtn, LinearLayout takephotoItemlayout, LinearLayout upgradeItemlayout, TextView versionTextview, WatchUpdateDialog watchUpdateDialogView, LinearLayout weatherItemlayout, TextView weatherMorebtn) {
        // The subclass passes 0 for _localFieldCount, matching its onFieldChange, which never
        // reacts to any field.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgPermissionItemlayout = bgPermissionItemlayout;
        this.bgPermissionMorebtn = bgPermissionMorebtn;
        this.disturbItemlayout = disturbItemlayout;
        this.disturbMorebtn = disturbMorebtn;
        this.faceInfotext = faceInfotext;
        this.faceLayout = faceLayout;
        this.faceTitle = faceTitle;
        this.faceWatchicon = faceWatchicon;
        this.findwatchItemlayout = findwatchItemlayout;
        this.healthItemlayout = healthItemlayout;
        this.heathMorebtn = heathMorebtn;
        this.incomingcallItemlayout = incomingcallItemlayout;
        this.incomingcallMorebtn = incomingcallMorebtn;
        this.moreItemlayout = moreItemlayout;
        this.moreMorebtn = moreMorebtn;
        this.notificationItemlayout = notificationItemlayout;
        this.notificationMorebtn = notificationMorebtn;
        this.redFlagview = redFlagview;
        this.rightImg = rightImg;
        this.rootScrollview = rootScrollview;
        this.sedentaryItemlayout = sedentaryItemlayout;
        this.sedentaryMorebtn = sedentaryMorebtn;
        this.takephotoItemlayout = takephotoItemlayout;
        this.upgradeItemlayout = upgradeItemlayout;
        this.versionTextview = versionTextview;
        this.watchUpdateDialogView = watchUpdateDialogView;
        this.weatherItemlayout = weatherItemlayout;
        this.weatherMorebtn = weatherMorebtn;
    }

    /**
     * Supplies the default component from DataBindingUtil; attachToRoot decides whether the
     * inflated tree is added to root or only uses it for layout parameters.
     */
    public static FragmentWatchSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.fragment_watch_setting through ViewDataBinding.inflateInternal. The
        // cast relies on that layout producing a binding of this type.
        return (FragmentWatchSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_watch_setting, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new view tree is attached nowhere until the caller adds it.
     */
    public static FragmentWatchSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchSettingBinding inflate(LayoutInflater inflater, Object component) {
        // Passes null and false for parent and attach, which is the same as the four-argument form
        // with no root.
        return (FragmentWatchSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_watch_setting, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one, again with the default
     * component.
     */
    public static FragmentWatchSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchSettingBinding bind(View view, Object component) {
        // Passes the layout id so the superclass can build the binding for that layout over the
        // given view.
        return (FragmentWatchSettingBinding) bind(component, view, R.layout.fragment_watch_setting);
    }
}
