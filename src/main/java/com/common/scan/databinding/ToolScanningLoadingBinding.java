/*
 * Declares the abstract binding for tool_scanning_loading, which has one variable: a
 * ToolCameraViewModel held in the protected viewModel field and set through the abstract
 * setViewModel. The static inflate and bind overloads route to inflateInternal or
 * ViewDataBinding.bind with the tool_scanning_loading id. They use
 * DataBindingUtil.getDefaultComponent() when no component is given. The Impl subclass implements
 * setViewModel and shows the view model's loading text in the layout's text view.
 */
package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;
import com.common.scan.viewmodel.ToolCameraViewModel;

public abstract class ToolScanningLoadingBinding extends ViewDataBinding {

    @Bindable
    protected ToolCameraViewModel viewModel;

    /**
     * Receives no views; the subclass keeps its text view privately.
     */
    protected ToolScanningLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is also added to root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolScanningLoadingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolScanningLoadingBinding) inflateInternal(inflater, R.layout.tool_scanning_loading, root, attachToRoot, component);
    }

    @Deprecated
    public static ToolScanningLoadingBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must come from tool_scanning_loading, since that id drives the lookup.
        return (ToolScanningLoadingBinding) bind(component, view, R.layout.tool_scanning_loading);
    }

    public static ToolScanningLoadingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ToolScanningLoadingBinding) inflateInternal(inflater, R.layout.tool_scanning_loading, null, false, component);
    }

    /**
     * Implementations must store the model and schedule a rebind, or the text view keeps showing
     * the old model's text.
     */
    public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);
}
