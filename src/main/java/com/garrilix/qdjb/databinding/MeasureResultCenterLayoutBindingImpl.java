/*
 * Concrete binding for the measure result center layout. Its constructor maps the root
 * ShapeConstraintLayout to index 0 and eight views found by id to indexes 1 to 8. It then hands
 * those eight views to the base constructor in that constructor's parameter order. No variables or
 * observable fields are bound, so the dirty flag only records that a pass is pending:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.garrilix.qdjb.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MeasureResultCenterLayoutBindingImpl extends MeasureResultCenterLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The index order here differs from the base constructor's parameter order, so the
        // constructor reorders by index. For example, target_distance_tv is stored at 6, is passed
        // as the fifth view argument and becomes targetDistanceTv.
        viewsWithIds.put(com.garrilix.qdjb.R.id.result_text, 1);
        viewsWithIds.put(com.garrilix.qdjb.R.id.center_line, 2);
        viewsWithIds.put(com.garrilix.qdjb.R.id.target_height_tv, 3);
        viewsWithIds.put(com.garrilix.qdjb.R.id.left_unit_tv, 4);
        viewsWithIds.put(com.garrilix.qdjb.R.id.target_height_text_tv, 5);
        viewsWithIds.put(com.garrilix.qdjb.R.id.target_distance_tv, 6);
        viewsWithIds.put(com.garrilix.qdjb.R.id.unit_tv, 7);
        viewsWithIds.put(com.garrilix.qdjb.R.id.target_distance_text_tv, 8);
    }

    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;

    public MeasureResultCenterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Size 9 covers the root at 0 and the id-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private MeasureResultCenterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]);
        // The cast requires the layout root to be a ShapeConstraintLayout, and it fails if the
        // root has any other type.
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and hasPendingBindings stays true until the first
                // executeBindings clears it.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
