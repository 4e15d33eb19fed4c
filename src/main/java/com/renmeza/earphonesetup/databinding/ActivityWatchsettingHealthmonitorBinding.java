/*
 * Gives typed access to the views of the health monitoring settings screen in
 * activity_watchsetting_healthmonitor. The screen has rows for heart rate, breathing, mood
 * pressure and oxygen; each row has a Switch, a "more" TextView and a container, and some rows
 * also have title and info texts. Static inflate and bind overloads without a component take
 * DataBindingUtil's default and forward to those with one, which hand the layout resource to
 * ViewDataBinding. A subclass passes the located views to the protected constructor, which stores
 * each one in a final field.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActivityWatchsettingHealthmonitorBinding extends ViewDataBinding {
    /**
     * Breathing row views: info text, container, more button, switch and title.
     */
    @NonNull
    public final TextView breatheInfotext;
    @NonNull
    public final LinearLayout breatheLayout;
    @NonNull
    public final TextView breatheMorebtn;
    @NonNull
    public final Switch breatheSwitch;
    @NonNull
    public final TextView breatheTitle;
    /**
     * heartRate is a separate TextView from heartRateTitle; the heart rate row alone uses a
     * ConstraintLayout as its container.
     */
    @NonNull
    public final TextView heartRate;
    @NonNull
    public final ConstraintLayout heartRateLayout;
    @NonNull
    public final TextView heartRateMorebtn;
    @NonNull
    public final Switch heartRateSwitch;
    @NonNull
    public final TextView heartRateTitle;
    /**
     * Mood pressure row views, in the same pattern as the breathing row.
     */
    @NonNull
    public final TextView moodpressureInfotext;
    @NonNull
    public final LinearLayout moodpressureLayout;
    @NonNull
    public final TextView moodpressureMorebtn;
    @NonNull
    public final Switch moodpressureSwitch;
    @NonNull
    public final TextView moodpressureTitle;
    /**
     * Oxygen row views: info text, container, more button and switch.
     */
    @NonNull
    public final TextView oxygenInfotext;
    @NonNull
    public final LinearLayout oxygenLayout;
    @NonNull
    public final TextView oxygenMorebtn;
    @NonNull
    public final Switch oxygenSwitch;
    /**
     * Nineteen views are stored in the order they arrive. A subclass must pass them in exactly
     * this parameter order, because many share a type, so a swapped pair would still compile but
     * fill the wrong fields.
     */
    protected ActivityWatchsettingHealthmonitorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView breatheInfotext, LinearLayout breatheLayout,
        TextView breatheMorebtn, Switch breatheSwitch, TextView breatheTitle, TextView heartRate,
        ConstraintLayout heartRateLayout, TextView heartRateMorebtn, Switch heartRateSwitch,
        TextView heartRateTitle, TextView moodpressureInfotext, LinearLayout moodpressureLayout,
        TextView moodpressureMorebtn, Switch moodpressureSwitch, TextView moodpressureTitle,
        TextView oxygenInfotext, LinearLayout oxygenLayout, TextView oxygenMorebtn,
        Switch oxygenSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breatheInfotext = breatheInfotext;
        this.breatheLayout = breatheLayout;
        this.breatheMorebtn = breatheMorebtn;
        this.breatheSwitch = breatheSwitch;
        this.breatheTitle = breatheTitle;
        this.heartRate = heartRate;
        this.heartRateLayout = heartRateLayout;
        this.heartRateMorebtn = heartRateMorebtn;
        this.heartRateSwitch = heartRateSwitch;
        this.heartRateTitle = heartRateTitle;
        this.moodpressureInfotext = moodpressureInfotext;
        this.moodpressureLayout = moodpressureLayout;
        this.moodpressureMorebtn = moodpressureMorebtn;
        this.moodpressureSwitch = moodpressureSwitch;
        this.moodpressureTitle = moodpressureTitle;
        this.oxygenInfotext = oxygenInfotext;
        this.oxygenLayout = oxygenLayout;
        this.oxygenMorebtn = oxygenMorebtn;
        this.oxygenSwitch = oxygenSwitch;
    }
    @NonNull
    public static ActivityWatchsettingHealthmonitorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchsettingHealthmonitorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchsettingHealthmonitorBinding>inflateInternal(inflater, R.layout.activity_watchsetting_healthmonitor, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWatchsettingHealthmonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWatchsettingHealthmonitorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityWatchsettingHealthmonitorBinding>inflateInternal(inflater, R.layout.activity_watchsetting_healthmonitor, null, false, component);
    }
    /**
     * The view must come from activity_watchsetting_healthmonitor, since the result is cast to
     * this class.
     */
    public static ActivityWatchsettingHealthmonitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWatchsettingHealthmonitorBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityWatchsettingHealthmonitorBinding)bind(component, view, R.layout.activity_watchsetting_healthmonitor);
    }
}
