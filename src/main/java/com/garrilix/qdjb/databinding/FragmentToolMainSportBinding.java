/*
 * Declares the typed view access and the bindable variables for the sport tool layout. Static bind
 * and inflate overloads resolve R.layout.fragment_tool_main_sport through ViewDataBinding and cast
 * the result to this type. A concrete subclass does the view mapping and receives the view model
 * and the click proxy through the two abstract setters. Two nested bindings, for the chart and BMI
 * parts of the layout, are exposed alongside the text and image views that the subclass writes to
 * or attaches click listeners to.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;
import com.garrilix.qdjb.ui.fragment.ToolMainFragment;
import com.garrilix.qdjb.viewmodel.ToolMainViewModel;

public abstract class FragmentToolMainSportBinding extends ViewDataBinding {
    /**
     * Included layout binding. The subclass forwards invalidation, pending checks and the
     * lifecycle owner to it.
     */
    @NonNull
    public final ToolMainBmiBinding bmiBinding;
    @NonNull
    public final ToolMainChartBinding chartBinding;
    @NonNull
    public final ImageView ivDistance;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final ShapeTextView tvConfirm;
    @NonNull
    public final TextView tvStep;
    @NonNull
    public final TextView tvKm;
    @NonNull
    public final TextView tvStepCount;
    @NonNull
    public final TextView tvCal;
    @NonNull
    public final TextView tvBottomTitle;
    /**
     * Read by the click callbacks at tap time, so replacing it changes what later taps do; while
     * it is null, taps do nothing.
     */
    @Bindable
    protected ToolMainFragment.ProxyClick mProxyClick;
    /**
     * Source of the LiveData values shown in the text views; while it is null, those texts are set
     * to null on the next pass.
     */
    @Bindable
    protected ToolMainViewModel mViewModel;

    /**
     * Parameter order is fixed and must match the subclass call. The chart binding comes before
     * the BMI binding even though the fields are declared the other way round. Only ten arguments
     * are kept as fields; clStepData, clTop, tvCalText, tvKmText and tvTitle are accepted but not
     * stored.
     */
    protected FragmentToolMainSportBinding(Object bindingComponent, View root, int localFieldCount, ToolMainChartBinding ToolMainChartBinding, ToolMainBmiBinding ToolMainBmiBinding, ShapeConstraintLayout clStepData, ConstraintLayout clTop, ImageView ivDistance, ImageView ivScan, TextView tvBottomTitle, TextView tvCal, TextView tvCalText, ShapeTextView tvConfirm, TextView tvKm, TextView tvStepCount, TextView tvKmText, TextView tvStep, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bmiBinding = ToolMainBmiBinding;
        this.chartBinding = ToolMainChartBinding;
        this.ivDistance = ivDistance;
        this.ivScan = ivScan;
        this.tvConfirm = tvConfirm;
        this.tvStep = tvStep;
        this.tvKm = tvKm;
        this.tvStepCount = tvStepCount;
        this.tvCal = tvCal;
        this.tvBottomTitle = tvBottomTitle;
    }

    public static FragmentToolMainSportBinding bind(@NonNull View view) {
        // Uses the default component, and the cast only holds if the view is the root of this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentToolMainSportBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        return (FragmentToolMainSportBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.fragment_tool_main_sport);
    }

    @NonNull
    public static FragmentToolMainSportBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolMainSportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentToolMainSportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // With attachToParent true, the root is added to viewGroup, and the binding for that root
        // is still what is returned.
        return (FragmentToolMainSportBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tool_main_sport, viewGroup, attachToParent, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentToolMainSportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object dataBindingComponent) {
        return (FragmentToolMainSportBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tool_main_sport, null, false, dataBindingComponent);
    }

    /**
     * The proxy receives the taps on the confirm, distance and scan views.
     */
    public abstract void setProxyClick(@Nullable ToolMainFragment.ProxyClick proxyClick);

    /**
     * The new view model is read on the next binding pass.
     */
    public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);
}
