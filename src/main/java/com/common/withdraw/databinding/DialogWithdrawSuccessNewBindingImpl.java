/*
 * Looks up six views of dialog_withdraw_success_new by id and fills the parent's fields with them.
 * With no variables and no observed fields, every rebind runs the empty executeBindings, and
 * hasPendingBindings always reports false.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.withdraw.R;

public class DialogWithdrawSuccessNewBindingImpl extends DialogWithdrawSuccessNewBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // content_tv and confirm_btn are ids that other withdraw layouts also use. Each binding
        // class has its own map, so the slot numbers don't clash.
        sViewsWithIds.put(R.id.money_tv, 1);
        sViewsWithIds.put(R.id.pay_type_tv, 2);
        sViewsWithIds.put(R.id.content_tv, 3);
        sViewsWithIds.put(R.id.bottom_tv, 4);
        sViewsWithIds.put(R.id.close_btn, 5);
        sViewsWithIds.put(R.id.confirm_btn, 6);
    }

    public DialogWithdrawSuccessNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogWithdrawSuccessNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 are cast in the order the map gave them. Slot 0 is the root, whose
        // data-binding tag is cleared next.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Puts the binding in the root's tag, so asking for the root's binding later returns this
        // one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
