/*
 * Concrete binding for fragment_red_envelop_rain_falling, with nothing to bind. The constructor
 * places the nine views with ids into the parent's fields by slot. The binding methods either do
 * nothing or answer false.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrilix.jxjb.redenveloprain.view.ClickResultView;
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView;
import com.garrilix.walk.R;

public class FragmentRedEnvelopRainFallingBindingImpl extends FragmentRedEnvelopRainFallingBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 are the views with ids; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_countdown, 3);
        sViewsWithIds.put(R.id.group_rain, 4);
        sViewsWithIds.put(R.id.countdown_tip, 5);
        sViewsWithIds.put(R.id.falling_view, 6);
        sViewsWithIds.put(R.id.tv_countdown, 7);
        sViewsWithIds.put(R.id.click_result_view, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
    }

    public FragmentRedEnvelopRainFallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root and the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentRedEnvelopRainFallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (RedPacketFallingView) bindings[6]
            , (TextView) bindings[7]
            , (ClickResultView) bindings[8]
            , (FrameLayout) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Ties the root to this binding. The rebind that invalidateAll requests only runs the
        // empty executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Never reports pending bindings, since there is nothing to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is refused, so setting anything through this binding has no
        // effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty: no variables and no observed fields, so a rebind leaves every view as it was.
     */
    @Override
    protected void executeBindings() {
    }
}
