/*
 * Binds the about-us layout. The constructor pulls each tagged view from the inflated tree into a
 * slot array, clears the binding tags, and marks a full rebind. Bits in mDirtyFlags record what
 * changed: setters raise a bit and request a rebind, and executeBindings takes and clears the
 * flags under the lock, then applies the matching view updates. click is not read during binding
 * but inside the listener, so replacing it needs no new listener.
 */
package com.common.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.setting.R;
import com.common.setting.ui.fragment.AboutUsFragment;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the back row (binding_1); the ids take 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.rcl_data, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // android:onClick="@{() -> click.onBack()}" on the back row; click is read at click time
    @NonNull
    private final android.view.View.OnClickListener mCallback1 = v -> {
        // Read once into a local; a click while click is unset does nothing.
        AboutUsFragment.BackProxy click = mClick;
        if (click != null) {
            click.onBack();
        }
    };

    public FragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, back row, and the two views with ids. mapBindings walks the tree once
        // and fills them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag only served to locate this view, and clearing it leaves the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind of the same root can find it.
        setRootTag(root);
        // Sets the full-rebind flag so the listener is attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: a full rebind covers every bit,
                // and 0x2 is the only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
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
        if (com.common.setting.BR.click == variableId) {
            setClick((AboutUsFragment.BackProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable AboutUsFragment.BackProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Raises only the click bit, which executeBindings ignores, because the listener reads
            // mClick itself.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that click changed.
        notifyPropertyChanged(com.common.setting.BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change notice dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setter running meanwhile
        // adds its bit to the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is set on a full rebind only; it reads mClick when the click comes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // dirty flags: 0x1 click, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
