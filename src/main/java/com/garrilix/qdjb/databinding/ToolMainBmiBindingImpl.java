/*
 * Binds tool_main_bmi. It maps view ids to binding slots, puts one click listener on the BMI
 * button and forwards each click to whatever proxyClick is current at that moment. A long
 * dirty-flag field records what changed: setProxyClick sets 0x2, invalidateAll sets 0x4, and
 * executeBindings acts only on 0x4, which reinstalls the listener. The click path reads proxyClick
 * fresh each time, so swapping the handler needs no new listener. setVariable sends the viewModel
 * and proxyClick ids to their setters and returns false for any other id.
 */
package com.garrilix.qdjb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qdjb.BindingIds;
import com.garrilix.qdjb.R;

public class ToolMainBmiBindingImpl extends ToolMainBmiBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 come from ids. Slot 0 is the root and slot 1 is the button, which is not in
        // this table, so the array passed to mapBindings has size 9.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_kg, 3);
        sViewsWithIds.put(R.id.tv_bmi, 4);
        sViewsWithIds.put(R.id.tv_kg_detail, 5);
        sViewsWithIds.put(R.id.tv_bmi_detail, 6);
        sViewsWithIds.put(R.id.tv_kg_text, 7);
        sViewsWithIds.put(R.id.tv_bmi_text, 8);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolMainBmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolMainBmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order. For example, tv_bmi sits in
        // slot 4 but is passed first as tvBmi, and the button in slot 1 is passed fourth as
        // bmiButton.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the button's tag along with the root's once mapping has located them.
        this.bmiButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickHandler(this, 1);
        // Sets the 0x4 bit so that the first pass installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // The viewModel id is accepted and reported as set, but setViewModel keeps no state,
            // so this schedules no rebind.
            if (BindingIds.viewModel == variableId) {
                setViewModel((com.garrilix.qdjb.viewmodel.ToolMainViewModel) variable);
            }
            else if (BindingIds.proxyClick == variableId) {
                setProxyClick((com.garrilix.qdjb.ui.fragment.ToolMainFragment.ProxyClick) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.garrilix.qdjb.viewmodel.ToolMainViewModel ViewModel) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after only setProxyClick the flags are 0x2, and 0x2 & 0x4 is 0, so the
        // listener is left alone. After invalidateAll the flags are 0x4, and the listener is set
        // again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bmiButton.setOnClickListener(mCallback2);
        }
    }
    /**
     * sourceId is not consulted because mCallback2 is the only listener. Copying proxyClick into a
     * local keeps the null check and the call on the same reference even if the field is replaced
     * in between.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.qdjb.ui.fragment.ToolMainFragment.ProxyClick proxyClick = this.proxyClick;
        // proxyClick != null

        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.showBmiDialog();
        }
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.qdjb.ui.fragment.ToolMainFragment.ProxyClick proxyClick) {
        // The field is written before the flag and the notification, so observers and the next
        // pass both see the new handler.
        this.proxyClick = proxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.proxyClick);
        super.requestRebind();
    }
    // dirty flag: 0x2L proxyClick changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
