/*
 * Finds the six views of dialog_withdraw_select_pay_type_common by id and hands them to the parent
 * binding. The layout has no variables, so setVariable declines every id, no field is observed and
 * executeBindings has nothing to write.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.withdraw.R;

public class DialogWithdrawSelectPayTypeCommonBindingImpl extends DialogWithdrawSelectPayTypeCommonBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each id to its slot in the array mapBindings fills. Slot 0 is the root, which is
        // why the array below has 7 slots for 6 ids.
        sViewsWithIds.put(R.id.cancel_btn, 1);
        sViewsWithIds.put(R.id.wechat_item, 2);
        sViewsWithIds.put(R.id.alipay_item, 3);
        sViewsWithIds.put(R.id.alipay_check_iv, 4);
        sViewsWithIds.put(R.id.wechat_check_iv, 5);
        sViewsWithIds.put(R.id.confirm_btn, 6);
    }

    public DialogWithdrawSelectPayTypeCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogWithdrawSelectPayTypeCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above, so an id whose view type changes in the layout
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a first pass of the empty executeBindings, which leaves the views as the
        // layout set them.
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
