/*
 * Concrete binding for the real-name form. The public constructor walks the inflated tree once
 * with mapBindings, which places each view whose id is in sViewsWithIds into its numbered slot.
 * The private constructor then hands slots 1–6 to the base class in field order. Nothing here
 * reads a variable or an expression, so the dirty-flag cycle only records that a rebind is
 * pending, and executeBindings just clears it.
 */
package com.weldeza.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogRealNameAuthBindingImpl extends DialogRealNameAuthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id to its slot. Each slot number must match the cast in the private
        // constructor; otherwise a view lands in the wrong field or the cast fails.
        sViewsWithIds.put(com.weldeza.home.R.id.iv_close, 1);
        sViewsWithIds.put(com.weldeza.home.R.id.et_card, 2);
        sViewsWithIds.put(com.weldeza.home.R.id.et_name, 3);
        sViewsWithIds.put(com.weldeza.home.R.id.tv_card, 4);
        sViewsWithIds.put(com.weldeza.home.R.id.tv_name, 5);
        sViewsWithIds.put(com.weldeza.home.R.id.tv_submit, 6);
    }

    // dirty flags
    private long mDirtyFlags = -1;

    public DialogRealNameAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogRealNameAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The root's lookup tag is cleared just above, and here the root records this binding so
        // it can be found again from the view.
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
        return false;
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
