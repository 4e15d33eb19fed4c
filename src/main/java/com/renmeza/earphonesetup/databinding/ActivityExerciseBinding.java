/*
 * Typed handle onto the activity_exercise layout, with the same set of view fields as the
 * exercise2 binding. Its static inflate overloads create the view tree and its bind overloads wrap
 * a tree that already exists. All of them go through ViewDataBinding, which instantiates the
 * concrete subclass and hands the located views to the protected constructor. The deprecated
 * overloads accept an explicit binding component, and the others supply DataBindingUtil's default.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public abstract class ActivityExerciseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView dataRv;
    @NonNull
    public final LayoutExerciseBottomBinding exerciseBottom;
    @NonNull
    public final TextView exerciseNameTv;
    @NonNull
    public final TextView goalPercentTv;
    @NonNull
    public final ProgressBar goalProgress;
    @NonNull
    public final TextView goalValueTv;
    @NonNull
    public final FrameLayout layoutCountTimer;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView tvNumberAnim;
    @NonNull
    public final TextView valueBottomTv;
    @NonNull
    public final TextView valueTopTv;
    @NonNull
    public final TextView valutTopUnitTv;

    /**
     * View arguments arrive in a fixed order from the subclass. _localFieldCount is handed to
     * ViewDataBinding, which uses it to size its table of observed fields.
     */
    protected ActivityExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView dataRv,
            LayoutExerciseBottomBinding exerciseBottom, TextView exerciseNameTv, TextView goalPercentTv,
            ProgressBar goalProgress, TextView goalValueTv, FrameLayout layoutCountTimer, LinearLayout titleLayout,
            TextView tvNumberAnim, TextView valueBottomTv, TextView valueTopTv, TextView valutTopUnitTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataRv = dataRv;
        this.exerciseBottom = exerciseBottom;
        this.exerciseNameTv = exerciseNameTv;
        this.goalPercentTv = goalPercentTv;
        this.goalProgress = goalProgress;
        this.goalValueTv = goalValueTv;
        this.layoutCountTimer = layoutCountTimer;
        this.titleLayout = titleLayout;
        this.tvNumberAnim = tvNumberAnim;
        this.valueBottomTv = valueBottomTv;
        this.valueTopTv = valueTopTv;
        this.valutTopUnitTv = valutTopUnitTv;
    }

    @NonNull
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the new tree joins root; otherwise root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exercise, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must place getRoot() into a
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exercise, null, false, component);
    }

    public static ActivityExerciseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityExerciseBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as the root of activity_exercise using the given component, then
        // narrows the general result to this type.
        return (ActivityExerciseBinding)bind(component, view, R.layout.activity_exercise);
    }
}
