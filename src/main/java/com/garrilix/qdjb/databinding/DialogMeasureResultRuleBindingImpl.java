/*
 * Builds the DialogMeasureResultRuleBinding for an inflated view tree and runs its rebind cycle.
 * The public constructor has mapBindings fill a six-slot array from sViewsWithIds. The private
 * constructor hands those slots to the parent as typed views, registers the binding on the root
 * and marks everything dirty. No variables or observed fields are handled here, so setVariable,
 * onFieldChange and executeBindings change no view, and each rebind pass only clears mDirtyFlags.
 */
package com.garrilix.qdjb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;

public class DialogMeasureResultRuleBindingImpl extends DialogMeasureResultRuleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which has no id entry, so the ids take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shape_bg, 1);
        sViewsWithIds.put(R.id.top_tv, 2);
        sViewsWithIds.put(R.id.top_desc_tv, 3);
        sViewsWithIds.put(R.id.rule_tv, 4);
        sViewsWithIds.put(R.id.ensure_tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1;

    public DialogMeasureResultRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one more than the highest slot, 5, so bindings[5] fits; a lower count
        // would leave no room for ensure_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMeasureResultRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: ensure_tv sits in slot 5, so bindings[5]
        // comes first as ensureTv.
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[5]
            , (TextView) bindings[4]
            , (ShapeConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit, and it asks for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
