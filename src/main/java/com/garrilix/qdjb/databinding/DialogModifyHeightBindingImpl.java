/*
 * Creates the DialogModifyHeightBinding for an inflated dialog_modify_height view tree and keeps
 * its rebind state. The public constructor has mapBindings place the root and nine id-tagged views
 * into a ten-slot array. The private constructor casts each slot into the parent's parameter
 * order, clears the root's tag, registers the binding on the root and marks it dirty. Nothing is
 * bound from data: setVariable stores nothing, onFieldChange never requests a rebind, and
 * executeBindings only resets the dirty flag.
 */
package com.garrilix.qdjb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.qdjb.R;

public class DialogModifyHeightBindingImpl extends DialogModifyHeightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so the id slots run from 1 to 9 with no gaps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shape_bg, 1);
        sViewsWithIds.put(R.id.top_tv, 2);
        sViewsWithIds.put(R.id.top_desc_tv, 3);
        sViewsWithIds.put(R.id.shape_view, 4);
        sViewsWithIds.put(R.id.unit_tv, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.height_edt, 7);
        sViewsWithIds.put(R.id.ensure_tv, 8);
        sViewsWithIds.put(R.id.tt_ad_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1;

    public DialogModifyHeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root at slot 0 plus slots 1 through 9; tt_ad_container, at slot 9,
        // is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogModifyHeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, heightEdt is the second parameter and height_edt was put at slot 7, so
        // bindings[7] goes second as an EditText.
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[8]
            , (EditText) bindings[7]
            , (View) bindings[6]
            , (ShapeConstraintLayout) bindings[1]
            , (ShapeView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
