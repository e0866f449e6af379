/*
 * Maps the recording screen's seven view slots into the binding and wires a tap on the alarm text
 * to the click variable's toAlarm. mDirtyFlags records click (0x1), viewModel (0x2) and a full
 * rebind (0x4), but executeBindings acts on 0x4 alone and sets the listener once per full rebind.
 * Setting click or viewModel therefore only schedules a pass that clears the flags. Because the
 * listener looks up mClick when the tap arrives, a swapped or cleared click needs no new listener.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;
import com.garrilix.walk.sleep.ui.fragment.SleepRecordingFragment;
import com.garrilix.walk.sleep.viewmodel.RecordViewModel;

public class FragmentSleepRecordingBindingImpl extends FragmentSleepRecordingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the alarm text (binding_1); the ids take 2 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_rest_time, 4);
        sViewsWithIds.put(R.id.tv_wakeup_tip, 5);
        sViewsWithIds.put(R.id.record_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1, the alarm text, has no entry in sViewsWithIds; mapBindings finds it by its binding
     * tag.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // android:onClick="@{() -> click.toAlarm()}" on the alarm text; click is read at click time
    @NonNull
    private final android.view.View.OnClickListener mCallback1 = v -> {
        // The field is read once, so the null check and the call use the same value.
        SleepRecordingFragment.ProxyClick click = mClick;
        // With no click set, a tap does nothing.
        if (click != null) {
            click.toAlarm();
        }
    };

    public FragmentSleepRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots reach the highest index, 6; a smaller count would leave record_layout unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSleepRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: record_layout (6) comes first, then status_bar
        // (2), tv_rest_time (4), tv_time (3) and tv_wakeup_tip (5).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The binding tag is cleared now that mapping has used it.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the one bit executeBindings tests, so the next pass installs the
                // listener again.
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
        // click and viewModel are the two accepted ids; any other returns false and leaves the
        // binding unchanged.
        if (com.garrilix.walk.BR.click == variableId) {
            setClick((SleepRecordingFragment.ProxyClick) variable);
        }
        else if (com.garrilix.walk.BR.viewModel == variableId) {
            setViewModel((RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable SleepRecordingFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so this pass only clears the flags, and the
            // listener already reads the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garrilix.walk.BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RecordViewModel ViewModel) {
        // No view reads viewModel: it is only kept.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garrilix.walk.BR.viewModel);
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
            // Flags are copied and cleared under the lock, so a setter that runs during the pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is set on a full rebind only; it reads mClick when the click comes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // dirty flags: 0x1 click, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
