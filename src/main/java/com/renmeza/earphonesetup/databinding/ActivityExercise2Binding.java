/*
 * Typed handle onto the activity_exercise2 layout. It exposes the layout's id-bearing views as
 * public final fields and offers static factories that either inflate the layout or attach to a
 * view that is already inflated. Every factory ends in ViewDataBinding, which builds the concrete
 * subclass and passes the located views to the protected constructor, so callers never construct
 * this type directly. Overloads without a component use DataBindingUtil's default component, while
 * the deprecated overloads let the caller supply one.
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

public abstract class ActivityExercise2Binding extends ViewDataBinding {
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
     * Subclasses pass the views in this fixed order. _localFieldCount goes straight to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected ActivityExercise2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView dataRv, LayoutExerciseBottomBinding exerciseBottom, TextView exerciseNameTv,
            TextView goalPercentTv, ProgressBar goalProgress, TextView goalValueTv, FrameLayout layoutCountTimer,
            LinearLayout titleLayout, TextView tvNumberAnim, TextView valueBottomTv, TextView valueTopTv,
            TextView valutTopUnitTv) {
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
    public static ActivityExercise2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the new tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExercise2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exercise2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityExercise2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExercise2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the tree stays detached, so the caller must add
        // getRoot() to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exercise2, null, false, component);
    }

    public static ActivityExercise2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityExercise2Binding bind(@NonNull View view, @Nullable Object component) {
        // Treats view as the root of an activity_exercise2 layout, resolved through the given
        // component, and narrows the general binding result to this type.
        return (ActivityExercise2Binding)bind(component, view, R.layout.activity_exercise2);
    }
}
