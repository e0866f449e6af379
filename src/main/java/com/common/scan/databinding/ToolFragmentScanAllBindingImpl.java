/*
 * Concrete binding for tool_fragment_scan_all, which has no layout variables or expressions, so
 * its only work is view lookup. The static viewIdMap gives each view id a slot from 1 to 7.
 * mapBindings fills an eight-slot array with the root in slot 0, and the private constructor casts
 * the slots back to widget types for the abstract parent. The dirty-flag methods follow the
 * ViewDataBinding protocol: invalidateAll marks work and requests a rebind, executeBindings clears
 * the mark, and hasPendingBindings reports whether a mark is set.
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
import com.garrilix.common.webview.JLWebView;

public class ToolFragmentScanAllBindingImpl extends ToolFragmentScanAllBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // Slot numbers here must match the array indices read in the private constructor. For
        // example, cl_bottom takes slot 2 and is cast to ShapeConstraintLayout there.
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.cl_bottom, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.tv_name, 4);
        viewIdMap.put(R.id.tv_percent, 5);
        viewIdMap.put(R.id.web_view, 6);
        viewIdMap.put(R.id.iv_result, 7);
    }

    public ToolFragmentScanAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is one root slot plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ToolFragmentScanAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeConstraintLayout) bindings[2], (ImageView) bindings[1], (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (JLWebView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag lets the root view carry this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Setting it and requesting a rebind schedules
            // executeBindings.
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
        // No variables are declared, so the value is ignored and true comes back for any id.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 nothing is observed, so no field change can dirty this binding.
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
