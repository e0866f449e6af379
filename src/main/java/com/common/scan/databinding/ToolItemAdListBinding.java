/*
 * Declares the abstract data-binding class for the tool_item_ad_list layout, which exposes no view
 * fields. The constructor receives the flAd frame but keeps nothing beyond what ViewDataBinding
 * stores, so callers reach views through getRoot(). The inflate and bind overloads all route to
 * inflateInternal or ViewDataBinding.bind with the tool_item_ad_list id. Where no component is
 * given, they substitute DataBindingUtil.getDefaultComponent().
 */
package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;

public abstract class ToolItemAdListBinding extends ViewDataBinding {

    protected ToolItemAdListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAd) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToolItemAdListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolItemAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a root with attachToRoot true adds the inflated view to that root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolItemAdListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolItemAdListBinding) inflateInternal(inflater, R.layout.tool_item_ad_list, root, attachToRoot, component);
    }

    @Deprecated
    public static ToolItemAdListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must come from tool_item_ad_list, because that layout id is passed for lookup.
        return (ToolItemAdListBinding) bind(component, view, R.layout.tool_item_ad_list);
    }

    public static ToolItemAdListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolItemAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached view, and the root's layout_ attributes are not applied for lack of a
        // parent.
        return (ToolItemAdListBinding) inflateInternal(inflater, R.layout.tool_item_ad_list, null, false, component);
    }
}
