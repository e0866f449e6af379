/*
 * Gives typed access to the view tree of the check-in list layout. Static bind and inflate
 * overloads either wrap an existing view or inflate one from a LayoutInflater, and each instance
 * exposes the list's RecyclerView. Every overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.fragment_check_in_list and casts the result to
 * this type, so a concrete subclass does the actual view lookup.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.qdjb.R;

public abstract class FragmentCheckInListBinding extends ViewDataBinding {
    /**
     * Non-null once constructed, because the subclass supplies it from the mapped views, so
     * callers can configure the list right after bind or inflate returns.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is the number of observable slots the subclass tracks, and it is handed
     * straight to ViewDataBinding.
     */
    protected FragmentCheckInListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static FragmentCheckInListBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent, and the cast only holds if the view
        // is the root of a fragment_check_in_list layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCheckInListBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        return (FragmentCheckInListBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.fragment_check_in_list);
    }

    @NonNull
    public static FragmentCheckInListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, by delegating to the two-argument
        // overload with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckInListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCheckInListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object dataBindingComponent) {
        return (FragmentCheckInListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_check_in_list, viewGroup, attachToParent, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentCheckInListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object dataBindingComponent) {
        // A null parent with attachToParent false returns a detached root that has no parent
        // layout params applied.
        return (FragmentCheckInListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_check_in_list, null, false, dataBindingComponent);
    }
}
