/*
 * Concrete binding for tool_item_goods_list, with no variables or expressions. The static
 * viewIdMap gives each of the seven view ids a slot from 1 to 7. mapBindings fills an eight-slot
 * array with the root in slot 0, and the private constructor casts each slot to its widget type
 * for the parent constructor. Dirty tracking uses bit 1 only: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.common.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public class ToolItemGoodsListBindingImpl extends ToolItemGoodsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so a rebind counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // These slot numbers are the array indices cast in the private constructor. For example,
        // itemTv3 is slot 6 and must be a ShapeTextView there.
        viewIdMap.put(R.id.itemIv, 1);
        viewIdMap.put(R.id.itemBottomLay, 2);
        viewIdMap.put(R.id.itemTv1, 3);
        viewIdMap.put(R.id.itemTv21, 4);
        viewIdMap.put(R.id.itemTv2, 5);
        viewIdMap.put(R.id.itemTv3, 6);
        viewIdMap.put(R.id.itemTv4, 7);
    }

    public ToolItemGoodsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root slot plus seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ToolItemGoodsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: slot 2 comes first as
        // itemBottomLay, then slot 1 as itemIv.
        super(bindingComponent, root, 0, (ShapeConstraintLayout) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (ShapeTextView) bindings[6], (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after lookup, and setRootTag then attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 and requesting a rebind schedules executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the value is dropped and true is returned for any
        // id.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with localFieldCount 0, so this never marks the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No view values are computed; the pass only clears the pending mark.
            this.dirtyFlags = 0L;
        }
    }
}
