/*
 * Creates the FragmentCheckInBinding for an inflated fragment_check_in tree and tracks its
 * pending-rebind state. mapBindings fills a twelve-slot array, with the root in slot 0 and eleven
 * id-tagged views in slots 1 to 11. The private constructor casts each slot into the parent's
 * parameter order, then tags the root and calls invalidateAll. No data is bound, so rebinding only
 * resets mDirtyFlags.
 */
package com.garrilix.qdjb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.hjq.bar.TitleBar;
import com.garrilix.qdjb.R;

public class FragmentCheckInBindingImpl extends FragmentCheckInBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // flTranslucent is handed to the parent as a plain View, because its slot is cast only to
        // View.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.iv_sport, 3);
        sViewsWithIds.put(R.id.tv_start_btn, 4);
        sViewsWithIds.put(R.id.group_not_started, 5);
        sViewsWithIds.put(R.id.iv_sport_background, 6);
        sViewsWithIds.put(R.id.tv_time_title, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_pause_btn, 9);
        sViewsWithIds.put(R.id.tv_finish_btn, 10);
        sViewsWithIds.put(R.id.group_already_started, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1;

    public FragmentCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order comes from the parent's parameters, not from the slots:
        // groupAlreadyStarted is the second parameter and sits at slot 11, so bindings[11] is
        // passed second as a Group.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (Group) bindings[11]
            , (Group) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (TitleBar) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called last, so the first rebind request is made only after every view field and
        // the root tag are set.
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
        boolean variableSet = true;
            // Returns true for any id while storing nothing, because this binding has no variable
            // to hold.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so there are no observed fields, and a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
