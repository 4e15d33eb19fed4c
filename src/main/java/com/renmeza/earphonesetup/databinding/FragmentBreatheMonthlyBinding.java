/*
 * Declares the typed view fields of the breathe monthly layout and the static ways to get a
 * binding for it. Every inflate overload reaches inflateInternal with fragment_breathe_monthly,
 * and bind attaches to views already inflated from that layout. In both cases the object returned
 * is the concrete binding, which fills the final fields once through the protected constructor.
 * Callers then read views and the three included bindings straight from these fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.renmeza.earphonesetup.v3ui.weight.WaveView;

public abstract class FragmentBreatheMonthlyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView calenderRecycler;
    @NonNull
    public final ImageView calenderTable;
    @NonNull
    public final BarChart chart;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Holds a child binding, not a view; the included views are reached through its own fields.
     */
    @NonNull
    public final LayoutHeartrateRangeTopBinding detailLayout;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final LayoutPressureAvgBinding layoutPressureAvg;
    /**
     * Typed as LayoutPressureAnalysisBinding and filled from the pressure analysis include,
     * despite the field name.
     */
    @NonNull
    public final LayoutPressureAnalysisBinding layoutPressureInterval;
    @NonNull
    public final TextView noDataTv;
    @NonNull
    public final TextView selectTime;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final WaveView waveView;
    /**
     * _localFieldCount sizes the observable field table in ViewDataBinding; the concrete binding
     * passes 3, one per included binding.
     */
    protected FragmentBreatheMonthlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView calenderRecycler
        , ImageView calenderTable
        , BarChart chart
        , ConstraintLayout contentLayout
        , LayoutHeartrateRangeTopBinding detailLayout
        , ImageView emptyImage
        , LayoutPressureAvgBinding layoutPressureAvg
        , LayoutPressureAnalysisBinding layoutPressureInterval
        , TextView noDataTv
        , TextView selectTime
        , LinearLayout timeLayout
        , WaveView waveView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calenderRecycler = calenderRecycler;
        this.calenderTable = calenderTable;
        this.chart = chart;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.emptyImage = emptyImage;
        this.layoutPressureAvg = layoutPressureAvg;
        this.layoutPressureInterval = layoutPressureInterval;
        this.noDataTv = noDataTv;
        this.selectTime = selectTime;
        this.timeLayout = timeLayout;
        this.waveView = waveView;
    }

    @NonNull
    public static FragmentBreatheMonthlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the component from DataBindingUtil.getDefaultComponent() to the overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBreatheMonthlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_breathe_monthly into root, attaching only when attachToRoot is true,
        // and returns its binding cast to this type.
        return androidx.databinding.ViewDataBinding.<FragmentBreatheMonthlyBinding>inflateInternal(inflater, com.renmeza.earphonesetup.R.layout.fragment_breathe_monthly, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBreatheMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the views are inflated unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBreatheMonthlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentBreatheMonthlyBinding>inflateInternal(inflater, com.renmeza.earphonesetup.R.layout.fragment_breathe_monthly, null, false, component);
    }
    /**
     * The view must come from fragment_breathe_monthly, the layout id the overload below passes on
     * with the default component.
     */
    public static FragmentBreatheMonthlyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBreatheMonthlyBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, so it must be this layout's binding.
        return (FragmentBreatheMonthlyBinding)bind(component, view, com.renmeza.earphonesetup.R.layout.fragment_breathe_monthly);
    }
}
