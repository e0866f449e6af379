/*
 * Fills the ready screen's binding from the mapped view tree and keeps the included title bar
 * binding in step with it. mDirtyFlags marks a title bar change (0x1), a proxyClick set (0x2) and
 * a full rebind (0x4). Invalidation, the pending check, the lifecycle owner and execution are each
 * passed on to the title bar binding, so the two rebind together. No view reads proxyClick, so
 * executeBindings only clears the flags and runs the title bar's bindings.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;
import com.garrilix.walk.sleep.ui.fragment.SleepRecordReadyFragment;

public class FragmentSleepRecordReadyBindingImpl extends FragmentSleepRecordReadyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which holds the title bar include in slot 1; the ids take 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Slot 0's include list names one layout, layout_title_bar, whose binding goes into slot
        // 1. The four slots are therefore root, title bar, status bar and start button.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.start_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSleepRecordReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 here must match sIncludes; a smaller count leaves no room for the ids at slots 2
        // and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSleepRecordReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title bar binding (id 0).
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (FrameLayout) bindings[2]
            , (LayoutTitleBarBinding) bindings[1]
            );
        // Registers this binding as the title bar's container, so a rebind that the title bar asks
        // for is passed up to this binding.
        setContainedBinding(this.titleBarLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag by which mapBindings matched the root LinearLayout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 or 0x2 bit is dropped; 0x4
                // alone already means a full pass.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, or it would keep its own pending state apart
        // from this one.
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title bar alone still makes this binding report pending work.
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.proxyClick is accepted; any other id returns false and changes nothing. A value
        // that is not a ProxyClick fails the cast.
        if (com.garrilix.walk.BR.proxyClick == variableId) {
            setProxyClick((SleepRecordReadyFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyClick(@Nullable SleepRecordReadyFragment.ProxyClick ProxyClick) {
        // No view reads proxyClick: it is only kept.
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property-change observers are told before the rebind is scheduled.
        notifyPropertyChanged(com.garrilix.walk.BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar, matching the count of 1 passed to the base constructor;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarLayout((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarLayout(LayoutTitleBarBinding TitleBarLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true. Other field ids
        // return false and cause no rebind.
        if (fieldId == com.garrilix.walk.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title bar's pending bindings run inside this pass, after this binding's flags are
        // cleared.
        executeBindingsOn(titleBarLayout);
    }
    // dirty flags: 0x1 title bar layout, 0x2 proxyClick, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
