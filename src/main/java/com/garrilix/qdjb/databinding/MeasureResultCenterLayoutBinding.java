/*
 * Gives typed access to the measure result center layout. bind and inflate overloads resolve
 * R.layout.measure_result_center_layout through ViewDataBinding and cast the result to this type,
 * leaving view lookup to a concrete subclass. Instances expose the target distance and target
 * height text views for callers to fill in.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qdjb.R;

public abstract class MeasureResultCenterLayoutBinding extends ViewDataBinding {
    /**
     * Set by the constructor and non-null from then on. The binding's own passes write no text to
     * these views, so callers set it themselves.
     */
    @NonNull
    public final TextView targetDistanceTv;
    @NonNull
    public final TextView targetHeightTv;

    /**
     * Eight views arrive in a fixed order that the subclass call must match. Only targetDistanceTv
     * and targetHeightTv are kept; the other six are accepted but not stored.
     */
    protected MeasureResultCenterLayoutBinding(Object bindingComponent, View root, int localFieldCount, View centerLine, TextView leftUnitTv, TextView resultText, TextView targetDistanceTextTv, TextView targetDistanceTv, TextView targetHeightTextTv, TextView targetHeightTv, TextView unitTv) {
        super(bindingComponent, root, localFieldCount);
        this.targetDistanceTv = targetDistanceTv;
        this.targetHeightTv = targetHeightTv;
    }

    public static MeasureResultCenterLayoutBinding bind(@NonNull View view) {
        // Uses the default component, and the cast only holds if the view is this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeasureResultCenterLayoutBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        return (MeasureResultCenterLayoutBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.measure_result_center_layout);
    }

    @NonNull
    public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // With attachToParent true, the root is added to viewGroup, and the binding is still what
        // is returned.
        return (MeasureResultCenterLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.measure_result_center_layout, viewGroup, attachToParent, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object dataBindingComponent) {
        // A null parent leaves the returned root detached, with no parent layout params applied.
        return (MeasureResultCenterLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.measure_result_center_layout, null, false, dataBindingComponent);
    }
}
