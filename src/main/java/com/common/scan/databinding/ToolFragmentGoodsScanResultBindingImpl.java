/*
 * Concrete binding for the goods scan result screen that wires one click, from the back button, to
 * a ToolGoodsScanResultFragment.ScanResultClick. No LiveData is observed, so the dirty bits come
 * only from invalidateAll (0x4) and setClickProxy (0x2). executeBindings attaches the listener
 * only when 0x4 is set. A click reads the proxy at that moment and calls closePage when one is
 * present.
 */
package com.common.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.scan.BindingIds;

public class ToolFragmentGoodsScanResultBindingImpl extends ToolFragmentGoodsScanResultBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no include, so sIncludes is null. Views with ids but no expressions land in
        // slots 2 to 6, while slot 0, the root coordinatorLayout, and slot 1, the back button, are
        // found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.common.scan.R.id.appbar, 2);
        sViewsWithIds.put(com.common.scan.R.id.toolbar, 3);
        sViewsWithIds.put(com.common.scan.R.id.ivFood, 4);
        sViewsWithIds.put(com.common.scan.R.id.leftIconIv, 5);
        sViewsWithIds.put(com.common.scan.R.id.resultRv, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ToolFragmentGoodsScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: the two tagged views plus the five from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentGoodsScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observers are registered, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.coordinatorLayout.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new unnamed.ClickHandler(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4, so the first pass attaches
        // the back button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // BindingIds.viewModel goes to setViewModel and BindingIds.click to setClickProxy. Other ids
        // return false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.common.scan.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickProxy((com.common.scan.ui.fragment.ToolGoodsScanResultFragment.ScanResultClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.common.scan.viewmodel.ToolScanResultViewModel ViewModel) {
    }
    /**
     * Bit 0x2 is never tested in executeBindings, so setting the proxy changes no view. The
     * listener reads mClickProxy on each click, so the new value applies from the next click on.
     */
    @Override
    public void setClickProxy(@Nullable com.common.scan.ui.fragment.ToolGoodsScanResultFragment.ScanResultClick ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    /**
     * Always returns false because no observable was registered in any slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock. Only 0x4 is tested, so a pass that follows only
     * a setClickProxy call changes nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.common.scan.ui.fragment.ToolGoodsScanResultFragment.ScanResultClick clickProxy = mClickProxy;
        // sourceId is ignored because only one listener exists. With no proxy set, a back button
        // press does nothing.
        boolean clickProxyJavaLangObjectNull = false;



        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            clickProxy.closePage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
