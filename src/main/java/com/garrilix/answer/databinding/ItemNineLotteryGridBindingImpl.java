/*
 * Concrete binding for one nine-grid lottery cell. It maps three views by id and holds no
 * variables or expressions. The constructor fills the array, passes the views to the abstract
 * binding and marks itself pending, and the single pass only clears the flag.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNineLotteryGridBindingImpl extends ItemNineLotteryGridBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot. The constructor casts slot 1 to View and slots 2 and 3 to
        // ImageView, so these indices and the casts must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.selected_view, 1);
        sViewsWithIds.put(com.garrilix.answer.R.id.money_icon, 2);
        sViewsWithIds.put(com.garrilix.answer.R.id.icon_view, 3);
    }

    // dirty flags
    private long mDirtyFlags = -1;

    public ItemNineLotteryGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNineLotteryGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is bound.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it keeps hasPendingBindings true until the next
                // pass.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
