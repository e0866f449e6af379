/*
 * Concrete binding for tool_scanning_loading that shows the loading text from a
 * ToolCameraViewModel in its single text view. setViewModel, a LiveData change reported through
 * onFieldChange, and invalidateAll each set their own dirty bit and lead to a rebind.
 * executeBindings then snapshots and clears the flags under the lock, reads getScanLoadingText()
 * from the current model, and re-registers that LiveData in observed slot 0. That registration is
 * how later text changes flow back in. LiveData changes arrive only while the binding has a
 * lifecycle owner set.
 */
package com.common.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.scan.BindingIds;
import com.common.scan.viewmodel.ToolCameraViewModel;

public class ToolScanningLoadingBindingImpl extends ToolScanningLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because no view id needs mapping. The text view still gets slot 1 because it is tagged
     * for its binding expression.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView textView;
    /**
     * Bit 1 means the loading-text LiveData changed, bit 2 means the view model was replaced, and
     * bit 4 means a full invalidation. The starting value -1 sets all of them.
     */
    private long dirtyFlags = -1;

    public ToolScanningLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ToolScanningLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed slot 0, which is used for the loading-text LiveData.
        super(bindingComponent, root, 1);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        // Clears the view's tag once it is held in a field, as is done for the root.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because the mask in executeBindings treats any of the three
            // bits alike.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the BindingIds.data variable is accepted. A value of another type fails the cast
        // with ClassCastException, and any other id returns false.
        if (BindingIds.data == variableId) {
            setViewModel((ToolCameraViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.common.scan.databinding.ToolScanningLoadingBinding
    public void setViewModel(@Nullable ToolCameraViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the model change, so the next pass fetches the new model's LiveData.
            this.dirtyFlags |= 2;
        }
        // Lets property callbacks observing this binding learn that the data property changed.
        notifyPropertyChanged(BindingIds.data);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed slot; it holds whatever LiveData executeBindings
                // last registered.
                return onViewModelDataChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reacts only to BindingIds.all, which is the id LiveData changes report. Returning true tells
     * ViewDataBinding to schedule a rebind after bit 1 is set.
     */
    private boolean onViewModelDataChanged(MutableLiveData<String> ld, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing together under the lock means a change arriving mid-pass
            // sets fresh bits and is not lost.
            this.dirtyFlags = 0L;
        }
        ToolCameraViewModel viewModel = this.viewModel;
        String textViewValue = null;
        // Mask 7 covers all three bits, so any change re-reads the text. For example, after
        // setViewModel the flags are 2, 2 & 7 is 2, and the text is updated.
        long dirtyFlagsOrSomething = dirtyFlags & 7;
        if (dirtyFlagsOrSomething != 0) {
            // A null model gives a null LiveData, which leaves the text null.
            LiveData loadingText = viewModel != null ? viewModel.getScanLoadingText() : null;
            // Swaps the observer in slot 0 to the current LiveData, or removes it when the
            // LiveData is null, so only the current model's text is watched.
            updateLiveDataRegistration(0, loadingText);
            if (loadingText != null) {
                // getValue() may itself be null before the LiveData receives a value; the text
                // view then gets null.
                textViewValue = (String) loadingText.getValue();
            }
        }
        if (dirtyFlagsOrSomething != 0) {
            // Runs on the same masked test, so the text is written only when something changed.
            TextViewBindingAdapter.setText(this.textView, textViewValue);
        }
    }
}
