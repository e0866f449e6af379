/*
 * Declares the abstract data-binding class for the tool_fragment_scan_all layout. It gives callers
 * typed handles to the back and result images, the name and percent labels, and the web view.
 * Every static factory ends in one of two ViewDataBinding helpers: the inflate overloads reach
 * inflateInternal with the layout id, and bind reaches ViewDataBinding.bind with the same id. The
 * layout resource and this class must therefore stay paired. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The Impl subclass in this package maps
 * the views and passes them to the protected constructor.
 */
package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.webview.JLWebView;

public abstract class ToolFragmentScanAllBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final JLWebView webView;

    /**
     * Views arrive in this fixed parameter order, so the subclass's slot casts must follow this
     * signature. Only five of them are kept as public fields.
     */
    protected ToolFragmentScanAllBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeConstraintLayout clBottom, ImageView ivBack, ImageView ivResult, TextView tvName, TextView tvPercent, TextView tvTitle, JLWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivResult = ivResult;
        this.tvName = tvName;
        this.tvPercent = tvPercent;
        this.webView = webView;
    }

    @NonNull
    public static ToolFragmentScanAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent. With no parent, LayoutInflater does not apply the root's layout_
        // attributes, unlike the overload that takes a ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentScanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentScanAllBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a root with attachToRoot true also adds the inflated view to that root. The cast
        // assumes the layout id resolves to this binding type.
        return (ToolFragmentScanAllBinding) inflateInternal(inflater, R.layout.tool_fragment_scan_all, root, attachToRoot, component);
    }

    @Deprecated
    public static ToolFragmentScanAllBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one. The view must come from
        // tool_fragment_scan_all, because that id is used for the lookup.
        return (ToolFragmentScanAllBinding) bind(component, view, R.layout.tool_fragment_scan_all);
    }

    public static ToolFragmentScanAllBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentScanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ToolFragmentScanAllBinding) inflateInternal(inflater, R.layout.tool_fragment_scan_all, null, false, component);
    }
}
