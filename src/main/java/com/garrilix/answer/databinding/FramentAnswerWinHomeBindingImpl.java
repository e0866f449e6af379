/*
 * Binds the answer-win home layout to a Resource of the home data and to its fragment: a text in
 * slot 1 shows only when the load failed, and a click on it calls the fragment's onReload. The
 * constructor maps the inflated view tree into a 16-slot array, hands the named views and the
 * included title bar binding to the base class, and marks everything dirty. Each setter stores its
 * variable, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, updates only the parts whose bits are set, then runs the title
 * bar's own pending bindings.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment;
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.databinding.LayoutTitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public class FramentAnswerWinHomeBindingImpl extends FramentAnswerWinHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which holds the title bar include in slot 2; the retry text is
        // binding_1 and the ids take 3 to 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The three arrays run in parallel, one entry per include: the layout name, the slot its
        // binding takes, and its layout resource.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {R.layout.layout_title_bar});
        // Maps view ids to slots, and mapBindings puts the view with each id into its slot, so
        // these indices must match the casts in the private constructor: stv_rule goes to slot 5,
        // for example, and is cast as the first ShapeTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.stv_rule, 5);
        sViewsWithIds.put(R.id.scl_music_switch, 6);
        sViewsWithIds.put(R.id.iv_music, 7);
        sViewsWithIds.put(R.id.tv_pass_desc, 8);
        sViewsWithIds.put(R.id.tv_pass_tip, 9);
        sViewsWithIds.put(R.id.tpb_pass_progressbar, 10);
        sViewsWithIds.put(R.id.cl_go_answer, 11);
        sViewsWithIds.put(R.id.iv_shake, 12);
        sViewsWithIds.put(R.id.vf_rolling_info, 13);
        sViewsWithIds.put(R.id.rv_withdraw, 14);
        sViewsWithIds.put(R.id.stv_scroll_tip, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public FramentAnswerWinHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 16-slot array that the private constructor
        // then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass constructor's parameter order, not slot order, so reordering
     * either side mismatches views and types.
     */
    private FramentAnswerWinHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title bar binding (id 0).
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[11]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[12]
            , (PullRefreshLayout) bindings[4]
            , (RecyclerView) bindings[14]
            , (ShapeConstraintLayout) bindings[6]
            , (ShapeTextView) bindings[5]
            , (ShapeTextView) bindings[15]
            , (LayoutTitleBarBinding) bindings[2]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ViewFlipper) bindings[13]
            );
        // Ties the title bar to this binding so its rebind requests go through this one instead of
        // scheduling on their own.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags left from inflation on the root and on the text view that this
        // class drives.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x8 covers all the other bits: 0x8 & 0xa and
                // 0x8 & 0xc are both nonzero, so both branches of executeBindings run.
                mDirtyFlags = 0x8L;
        }
        // The title bar is invalidated as well, so its bindings rerun when executeBindingsOn
        // reaches it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when any bit is set here. Otherwise the title bar decides, and it is asked
            // after the lock has been released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    /**
     * Dispatches on the BR id and returns false for any id this layout does not declare. A value
     * of the wrong type fails at the cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.garrilix.answer.BR.resource == variableId) {
            setResource((Resource<AnswerWinHomeBean>) variable);
        }
        else if (com.garrilix.answer.BR.fragment == variableId) {
            setFragment((AnswerWinHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which executeBindings tests through mask 0xa. A null resource hides the text.
     */
    @Override
    public void setResource(@Nullable Resource<AnswerWinHomeBean> Resource) {
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garrilix.answer.BR.resource);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, which executeBindings tests through mask 0xc. A null fragment removes the
     * click listener.
     */
    @Override
    public void setFragment(@Nullable AnswerWinHomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.answer.BR.fragment);
        super.requestRebind();
    }

    /**
     * The owner also goes to the title bar, so its views observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole title bar object (BR._all) on local field 0 sets bit 0x1. Any
        // other field id returns false and is ignored.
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
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so both branches see the same values.
        Resource<AnswerWinHomeBean> resource = mResource;
        final AnswerWinHomeFragment fragment = mFragment;
        // Mask 0xa is the resource bit or the full-rebind bit. After only setResource the flags
        // are 0x2: 0x2 & 0xa is nonzero, so this branch runs, while 0x2 & 0xc is 0, so the
        // listener is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            // The retry text shows while the home data failed to load.
            boolean failed = resource != null && resource.getStatus() == Status.ERROR;
            mboundView1.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The lambda captures the local fragment, so a later setFragment takes effect only
            // through the next pass.
            mboundView1.setOnClickListener(fragment == null ? null : v -> fragment.onReload());
        }
        // Runs the title bar's pending bindings in this same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flags: 0x1 title bar, 0x2 resource, 0x4 fragment, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
