/*
 * Declares the abstract data-binding class for the tool_item_goods_list layout. That layout holds
 * an image, a shape constraint layout, a shape text view and four plain text views. No view fields
 * are kept: the constructor receives the seven views in a fixed order that the Impl subclass must
 * follow when casting its slots. All factory overloads route to inflateInternal or
 * ViewDataBinding.bind with the tool_item_goods_list id, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
import com.hjq.shape.view.ShapeTextView;

public abstract class ToolItemGoodsListBinding extends ViewDataBinding {

    /**
     * Parameter order differs from slot order. itemTv2 arrives from slot 5 and itemTv21 from slot
     * 4, so edits must keep both sides in step.
     */
    protected ToolItemGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeConstraintLayout itemBottomLay, ImageView itemIv, TextView itemTv1, TextView itemTv2, TextView itemTv21, ShapeTextView itemTv3, TextView itemTv4) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToolItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is also added to root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolItemGoodsListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolItemGoodsListBinding) inflateInternal(inflater, R.layout.tool_item_goods_list, root, attachToRoot, component);
    }

    @Deprecated
    public static ToolItemGoodsListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must come from tool_item_goods_list, since that id drives the lookup.
        return (ToolItemGoodsListBinding) bind(component, view, R.layout.tool_item_goods_list);
    }

    public static ToolItemGoodsListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes are not applied.
        return (ToolItemGoodsListBinding) inflateInternal(inflater, R.layout.tool_item_goods_list, null, false, component);
    }
}
