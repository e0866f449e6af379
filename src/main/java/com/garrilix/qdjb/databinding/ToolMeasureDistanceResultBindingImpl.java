/*
 * Builds the result screen's binding, which owns two included layouts, a top part and a centre
 * part, and no variables of its own. Its work is passing calls on to those child bindings.
 * Invalidating, checking pending work and setting the lifecycle owner are all applied to both
 * children. A change reported by a child marks its own bit, and executeBindings then runs each
 * child's pending bindings, first the top and then the centre.
 */
package com.garrilix.qdjb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.qdjb.R;
import com.garrilix.qdjb.BindingIds;

public class ToolMeasureDistanceResultBindingImpl extends ToolMeasureDistanceResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 slots match the bindings array size. View 0 hosts the top layout at slot 2, and
        // view 1 hosts the centre layout at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"measure_result_top_layout"},
            new int[] {2},
            new int[] {R.layout.measure_result_top_layout});
        sIncludes.setIncludes(1, 
            new String[] {"measure_result_center_layout"},
            new int[] {3},
            new int[] {R.layout.measure_result_center_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.title_bg, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.rule_tv, 8);
        sViewsWithIds.put(R.id.measure_again_tv, 9);
        sViewsWithIds.put(R.id.tt_ad_container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ToolMeasureDistanceResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 2 and 3 receive the child bindings created for the included layouts, not views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolMeasureDistanceResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is vCenter and field 1 is vTop, as onFieldChange reads them.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.garrilix.qdjb.databinding.MeasureResultCenterLayoutBinding) bindings[3]
            , (com.garrilix.qdjb.databinding.MeasureResultTopLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each included binding to this one, so their updates run as part of this binding.
        setContainedBinding(this.vCenter);
        setContainedBinding(this.vTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full invalidation. Both children are invalidated too,
                // because this binding has nothing of its own to refresh.
                mDirtyFlags = 0x4L;
        }
        vTop.invalidateAll();
        vCenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here.
        if (vTop.hasPendingBindings()) {
            return true;
        }
        if (vCenter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id reports success while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children get the same owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        vTop.setLifecycleOwner(lifecycleOwner);
        vCenter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVCenter((com.garrilix.qdjb.databinding.MeasureResultCenterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVTop((com.garrilix.qdjb.databinding.MeasureResultTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVCenter(com.garrilix.qdjb.databinding.MeasureResultCenterLayoutBinding vCenter, int fieldId) {
        // Only BindingIds._all marks the binding dirty. Any other field id returns false and
        // schedules nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVTop(com.garrilix.qdjb.databinding.MeasureResultTopLayoutBinding vTop, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every bit is cleared without being checked, because each one leads to the same step,
        // running both children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(vTop);
        executeBindingsOn(vCenter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vCenter
        flag 1 (0x2L): vTop
        flag 2 (0x4L): null
    flag mapping end*/
}
