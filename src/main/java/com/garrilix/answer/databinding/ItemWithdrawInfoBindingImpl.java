/*
 * Concrete binding for one ticker line. The root is a single TextView whose text is built from the
 * item's nickname and money through the win_ticker string. setItem sets bit 0x1 and requests a
 * rebind, and executeBindings clears all flags and rewrites the text on every pass, since it is
 * the only target.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.R;
import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

public class ItemWithdrawInfoBindingImpl extends ItemWithdrawInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;

    public ItemWithdrawInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which is the root TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemWithdrawInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Later code only checks that some flag is set, not
                // which one.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nothing is contained, so only this binding's own flags count.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (com.garrilix.answer.BR.item == variableId) {
            setItem((WithdrawInfoBean.Lb_list) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WithdrawInfoBean.Lb_list Item) {
        // Stores the item before setting bit 0x1 under the lock, so a pass that sees the bit reads
        // this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garrilix.answer.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them, because every pass rewrites the text whichever
        // bit was set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        WithdrawInfoBean.Lb_list item = mItem;
        // getString formats the nickname and money into win_ticker. A null item sets null text,
        // which leaves the view empty.
        mboundView0.setText(item == null ? null
            : getRoot().getContext().getString(R.string.win_ticker, item.getNickname(), item.getMoney()));
    }
    // dirty flags: 0x1 item, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
