/*
 * Builds the withdraw screen's binding from a ten-slot mapping and, on each pass, sets click
 * handlers that call the click variable. Slot 0 is the root, slots 1 to 4 are views found only by
 * binding tag and kept in clickViews, and slots 5 to 9 come from sViewsWithIds. setClick sets bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings clears both bits and
 * reinstalls all six listeners whenever click is not null.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 5 to 9, after the root and the four tagged views.
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.submit_btn, 8);
        sViewsWithIds.put(R.id.video_icon, 9);
    }

    /**
     * The four tagged views from slots 1 to 4, in the order executeBindings wires them: rule,
     * data, cashout, coin.
     */
    private final View[] clickViews;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null includes means the two included layouts are mapped as plain views in slots
        // 6 and 7 and then wrapped by their own bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , LayoutWithdrawHeaderBinding.bind((View) bindings[6])
            , LayoutWithdrawBottomBinding.bind((View) bindings[7])
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            );
        // Order matters: index 0 gets onRuleClick, 1 onDataClick, 2 onCashoutClick and 3
        // onCoinClick.
        clickViews = new View[] {(View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4]};
        this.rootLayout.setTag(null);
        for (View view : clickViews) view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // executeBindings tests no single bit; any nonzero value means the next pass rewires
            // the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nothing else is consulted, because the two included ViewBindings keep no pending
            // state.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.click is accepted; other ids return false and leave the binding unchanged.
        if (BR.click == variableId) {
            setClick((WithdrawFragment.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable WithdrawFragment.ClickProxy click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** android:onClick="@{() -> click.onXxxClick()}" of the rule, records, close, coin, task-row and submit views. */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The lambdas capture this local copy, so each pass replaces them with listeners bound to
        // the current click.
        final WithdrawFragment.ClickProxy click = mClick;
        // With no click, the pass ends after clearing the flags, and the views keep whatever
        // listeners they already had.
        if (click == null) return;
        clickViews[0].setOnClickListener(v -> click.onRuleClick());
        clickViews[1].setOnClickListener(v -> click.onDataClick());
        clickViews[2].setOnClickListener(v -> click.onCashoutClick());
        clickViews[3].setOnClickListener(v -> click.onCoinClick());
        // The task row's group is reached through two ViewBindings and calls onVideoClick;
        // submitBtn calls onTaskClick.
        bottomLayout.taskLayout.taskGroup.setOnClickListener(v -> click.onVideoClick());
        submitBtn.setOnClickListener(v -> click.onTaskClick());
    }
}
