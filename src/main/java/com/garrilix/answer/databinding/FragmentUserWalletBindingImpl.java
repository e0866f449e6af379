/*
 * Builds the wallet screen's binding around an included title-bar binding, and passes on rebinds,
 * pending-work checks and the lifecycle owner to that include. Neither click nor resource updates
 * a view here, so executeBindings only clears the flags and runs the include's bindings. A
 * whole-object change reported by the include sets bit 0x1 through onFieldChange and returns true,
 * which leads to a pass that rebinds the include.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.network.Resource;
import com.garrilix.common.widget.PullRefreshLayout;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the title row, which holds the title include in slot 2;
        // the ids take 3 to 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include lives in slot 1. Its tag name, its binding's slot 2 and its layout resource
        // are given as parallel arrays, so entries at the same index belong together.
        sIncludes.setIncludes(1,
            new String[] {"include_wallet_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_wallet_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_withdraw_detail, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_btn_withdraw, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
        sViewsWithIds.put(R.id.fl_task_list, 11);
        sViewsWithIds.put(R.id.data_rv, 12);
        sViewsWithIds.put(R.id.tv_no_data, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public FragmentUserWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, the same size given to IncludedLayouts. Slot 2 receives the include's
        // binding object rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects, in the base constructor's
     * parameter order. For example, slot 12 comes first as the list.
     */
    private FragmentUserWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title binding (id 0).
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[12]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[11]
            , (IncludeWalletTitleBarBinding) bindings[2]
            , (ImageView) bindings[4]
            , (PullRefreshLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            );
        // Registers this binding as the include's container. Rebind requests from the include then
        // go through this binding.
        setContainedBinding(this.includeTitleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass sets 0x8 here and invalidates the include as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The include is invalidated separately because its dirty state lives in its own
                // binding.
                mDirtyFlags = 0x8L;
        }
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as well, so the title bar's changes keep this true.
        return includeTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.garrilix.answer.BR.click == variableId) {
            setClick((UserWalletFragment) variable);
        }
        else if (com.garrilix.answer.BR.resource == variableId) {
            setResource((Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable UserWalletFragment Click) {
        // No view reads click: the fragment sets its listeners itself.
        this.mClick = Click;
        synchronized(this) {
            // executeBindings ignores which bits are set, so this only schedules a pass that
            // clears them and rebinds the include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garrilix.answer.BR.click);
        super.requestRebind();
    }

    @Override
    public void setResource(@Nullable Resource Resource) {
        // No view reads resource: the fragment fills the views from it.
        this.mResource = Resource;
        synchronized(this) {
            // As with click, the bit only schedules a pass that clears the flags and rebinds the
            // include.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.answer.BR.resource);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is set on the include explicitly, alongside this binding's own.
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include. Only a whole-object change (BR._all) sets 0x1 and returns
        // true, which makes the base class request a rebind. A change to a single property is
        // ignored here.
        if (localFieldId == 0 && fieldId == com.garrilix.answer.BR._all) {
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
            // The flags are cleared without being read, since nothing below depends on which bit
            // changed.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in this same pass.
        executeBindingsOn(includeTitleBar);
    }
    // dirty flags: 0x1 title include, 0x2 click, 0x4 resource, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
