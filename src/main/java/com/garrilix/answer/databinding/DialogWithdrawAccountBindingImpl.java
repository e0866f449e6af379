/*
 * Wires the withdraw-account dialog's close, confirm, continue and customer-service taps to one
 * ActionHandler. Setting either variable ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits; when the handler bit or the full-rebind bit is set,
 * it replaces all four listeners at once. The constructor ends with invalidateAll so that the
 * listeners are set on the first pass.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog;

public class DialogWithdrawAccountBindingImpl extends DialogWithdrawAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the continue button and 2 the customer-service text; the ids
        // take 3 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.ll_normal_tips, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.btn_confirm, 9);
        sViewsWithIds.put(R.id.ad_container, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DialogWithdrawAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 2 hold tagged views and 3 to 10 come from sViewsWithIds. The private
        // constructor casts by these indexes, so they must change together with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, not slot order. For example, slot 10
        // comes first as the ad container and slot 9 second as the confirm button.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (Button) bindings[9]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside executeBindings' 0x6 mask, so on its own it makes the first pass
                // bind all four listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown BR id returns false. A known id with a value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (com.garrilix.answer.BR.coinCount == variableId) {
            setCoinCount((Integer) variable);
        }
        else if (com.garrilix.answer.BR.handler == variableId) {
            setHandler((WithdrawAccountDialog.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoinCount(@Nullable Integer CoinCount) {
        // No view reads coinCount: it is only kept.
        this.mCoinCount = CoinCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for BR.coinCount are still notified, although the rebind this
        // requests updates no view.
        notifyPropertyChanged(com.garrilix.answer.BR.coinCount);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable WithdrawAccountDialog.ActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so the next pass replaces all four listeners with ones
            // that call this handler, or clears them when it is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garrilix.answer.BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs after this point sets its bit
            // again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a final local, so every lambda below calls the handler that is current at
        // this pass.
        final WithdrawAccountDialog.ActionHandler handler = mHandler;
        if ((dirtyFlags & 0x6L) != 0) {
            // close and confirm close the dialog, the first button continues answering and the
            // text below it opens customer service.
            View.OnClickListener close = handler == null ? null : v -> handler.onCloseClick();
            // ivClose and btnConfirm share one listener instance, so both run onCloseClick.
            this.ivClose.setOnClickListener(close);
            this.btnConfirm.setOnClickListener(close);
            this.mboundView1.setOnClickListener(handler == null ? null : v -> handler.onContinueClick());
            this.mboundView2.setOnClickListener(handler == null ? null : v -> handler.openCustomerService());
        }
    }
    // dirty flags: 0x1 coinCount, 0x2 handler, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
