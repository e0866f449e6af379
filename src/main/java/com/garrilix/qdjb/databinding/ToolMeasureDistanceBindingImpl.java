/*
 * Binds the distance-measuring screen's layout to its views and routes each button's click to the
 * fragment's click handler. The constructor resolves views from the inflated layout, creates six
 * numbered listeners and marks the binding dirty. The first executeBindings pass then attaches
 * those listeners to the six clickable views. A click reaches _internalCallbackOnClick with its
 * number, which reads the handler set through setProxyClick at that moment. Clicks are dropped
 * while no handler is set.
 */
package com.garrilix.qdjb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qdjb.R;
import com.garrilix.qdjb.BindingIds;

import unnamed.ClickHandler;

public class ToolMeasureDistanceBindingImpl extends ToolMeasureDistanceBinding implements ClickHandler.ClickCallback {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so slots 7 to 23 hold these views.
        // Slots 0 to 6 are filled from views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview, 7);
        sViewsWithIds.put(R.id.camera, 8);
        sViewsWithIds.put(R.id.flTranslucent, 9);
        sViewsWithIds.put(R.id.title_bg, 10);
        sViewsWithIds.put(R.id.title_tv, 11);
        sViewsWithIds.put(R.id.center_iv, 12);
        sViewsWithIds.put(R.id.tip_tv, 13);
        sViewsWithIds.put(R.id.bottom_bg, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.left_arrow_iv, 16);
        sViewsWithIds.put(R.id.tab_left_tv, 17);
        sViewsWithIds.put(R.id.right_arrow_iv, 18);
        sViewsWithIds.put(R.id.tab_right_tv, 19);
        sViewsWithIds.put(R.id.angleTv, 20);
        sViewsWithIds.put(R.id.distanceTv, 21);
        sViewsWithIds.put(R.id.result_distance, 22);
        sViewsWithIds.put(R.id.result_height, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept here because the base class receives no reference to this tab. It is needed only to
     * attach its click listener.
     */
    @NonNull
    private final LinearLayout tabLeft;
    @NonNull
    private final LinearLayout tabRight;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Each callback's number is the sourceId that _internalCallbackOnClick switches on, so a
     * number must stay matched to its case.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * 24 is the size of the bindings array, one slot for each index 0 to 23 used below.
     */
    public ToolMeasureDistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the slot numbers above. A layout change that moves a view to a different
     * slot or type would fail here with a ClassCastException.
     */
    private ToolMeasureDistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (com.otaliastudios.cameraview.CameraView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags removes the binding markers from these views once they have been
        // resolved into fields.
        this.shapeImageView.setTag(null);
        this.btnStart.setTag(null);
        this.btnHeight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLeft = (LinearLayout) bindings[4];
        this.tabLeft.setTag(null);
        this.tabRight = (LinearLayout) bindings[5];
        this.tabRight.setTag(null);
        this.btnTutorial.setTag(null);
        // Marks the root view as owned by this binding.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 6);
        // For example, tabLeft later gets this listener, so its click arrives as id 4 and calls
        // onModeSelected(0).
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        // Setting flag 0x2 makes the first executeBindings attach all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone is what triggers listener
                // attachment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True for any set bit, including 0x1 from setProxyClick, even though executeBindings does
     * nothing for that bit alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BindingIds.clickHandler is accepted, and any other id returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.clickHandler == variableId) {
            setProxyClick((com.garrilix.qdjb.ui.fragment.ToolMeasureDistanceFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyClick(@Nullable com.garrilix.qdjb.ui.fragment.ToolMeasureDistanceFragment.ClickHandler ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x1 changes nothing in executeBindings. The new handler still takes effect
            // because clicks read mProxyClick when they happen, so the listeners need not be
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    /**
     * The binding observes no local fields, so it always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change during binding sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Only the full invalidation bit attaches listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.shapeImageView.setOnClickListener(mCallback1);
            this.btnStart.setOnClickListener(mCallback6);
            this.btnHeight.setOnClickListener(mCallback3);
            this.tabLeft.setOnClickListener(mCallback4);
            this.tabRight.setOnClickListener(mCallback5);
            this.btnTutorial.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickHandler
        com.garrilix.qdjb.ui.fragment.ToolMeasureDistanceFragment.ClickHandler clickHandler = mProxyClick;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // With no handler set, every click is ignored.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            // Ids 4 and 5 both go to onModeSelected, passing 0 for tabLeft and 1 for tabRight.
            switch(sourceId) {
                case 1: {
                    clickHandler.onBackClick();
                    break;
                }
                case 6: {
                    clickHandler.onCameraClick();
                    break;
                }
                case 4: {
                    clickHandler.onModeSelected(0);
                    break;
                }
                case 5: {
                    clickHandler.onModeSelected(1);
                    break;
                }
                case 3: {
                    clickHandler.onHeightClick();
                    break;
                }
                case 2: {
                    clickHandler.onTutorialClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
