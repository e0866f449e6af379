/*
 * Declares the abstract binding for the tool_fragment_goods_scan_result layout: public final
 * references to its seven views, a bindable click proxy, and static factories that inflate or bind
 * that layout. The factories pass the layout id to the data binding library, which builds the
 * concrete subclass. The non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.common.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolFragmentGoodsScanResultBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView foodImage;
    @NonNull
    public final android.widget.ImageView leftIconIv;
    @NonNull
    public final com.hjq.shape.layout.ShapeRecyclerView resultRecycler;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Written by the subclass's setClickProxy and read there when the back button is clicked.
     */
    @Bindable
    protected com.common.scan.ui.fragment.ToolGoodsScanResultFragment.ScanResultClick mClickProxy;
    /**
     * Only stores the views the subclass has already found; the leftIcon argument is kept in the
     * field leftIconIv. _localFieldCount is the number of observer slots the subclass uses.
     */
    protected ToolFragmentGoodsScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.appcompat.widget.AppCompatImageView foodImage
        , android.widget.ImageView leftIcon
        , com.hjq.shape.layout.ShapeRecyclerView resultRecycler
        , android.widget.ImageView backButton
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.foodImage = foodImage;
        this.leftIconIv = leftIcon;
        this.resultRecycler = resultRecycler;
        this.backButton = backButton;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable com.common.scan.viewmodel.ToolScanResultViewModel ViewModel);
    public abstract void setClickProxy(@Nullable com.common.scan.ui.fragment.ToolGoodsScanResultFragment.ScanResultClick ClickProxy);
    /**
     * attachToRoot follows LayoutInflater: when true, the new view is added to root. root may be
     * null, and then nothing is attached.
     */
    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ToolFragmentGoodsScanResultBinding>inflateInternal(inflater, com.common.scan.R.layout.tool_fragment_goods_scan_result, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and unattached (null, false), so no parent's layout parameters are
     * applied.
     */
    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ToolFragmentGoodsScanResultBinding>inflateInternal(inflater, com.common.scan.R.layout.tool_fragment_goods_scan_result, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from tool_fragment_goods_scan_result; the cast then
     * yields this type.
     */
    public static ToolFragmentGoodsScanResultBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentGoodsScanResultBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ToolFragmentGoodsScanResultBinding)bind(component, view, com.common.scan.R.layout.tool_fragment_goods_scan_result);
    }
}
