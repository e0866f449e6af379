/*
 * Binds the log-out layout and keeps it in step with the view model. It observes vm.checked as
 * LiveData, passes rebinds and the lifecycle owner on to the included title bar, and wires two
 * click callbacks to the click variable. Setters and LiveData changes raise bits in mDirtyFlags
 * and request a rebind. executeBindings copies and clears the flags under the lock, reapplies what
 * they cover, then runs the title bar's pending bindings. LiveData is observed only once a
 * lifecycle owner is set, so without one, changes to vm.checked do not reach the views.
 */
package com.common.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.common.setting.R;
import com.common.setting.ui.fragment.ToolLogOutFragment;
import com.common.setting.ui.viewmodel.LogOutViewModel;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.walk.databinding.LayoutTitleBarBinding;

public class FragmentLogOutBindingImpl extends FragmentLogOutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which holds the title bar include in slot 1; the check row and the
        // button are binding_2 and binding_3, and the web view takes 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // mapBindings creates the title bar's own binding for slot 1 from the included root it
        // finds inside slot 0.
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // android:onClick="@{() -> click.onToggleClick()}" on the check row
    @NonNull
    private final android.view.View.OnClickListener mCallback1 = v -> {
        // A click before click is set is dropped.
        ToolLogOutFragment.ProxyClick click = mClick;
        if (click != null) {
            click.onToggleClick();
        }
    };
    // android:onClick="@{() -> click.toClearUser()}" on the confirm button
    @NonNull
    private final android.view.View.OnClickListener mCallback2 = v -> {
        ToolLogOutFragment.ProxyClick click = mClick;
        if (click != null) {
            click.toClearUser();
        }
    };

    public FragmentLogOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, title bar, check row, button and web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the included title bar binding (0) and vm.checked (1).
        super(bindingComponent, root, 2
            , (LayoutTitleBarBinding) bindings[1]
            , (JLWebView) bindings[4]
            );
        // Links the title bar's binding to this one, so its rebind requests are driven from here.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the listeners and the check state are applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The title bar is invalidated too, so its views are rebuilt in the same pass.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here.
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.common.setting.BR.click == variableId) {
            setClick((ToolLogOutFragment.ProxyClick) variable);
        }
        else if (com.common.setting.BR.vm == variableId) {
            setVm((LogOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable ToolLogOutFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 is outside both masks in executeBindings, so a new click changes no view; the
            // listeners read mClick when pressed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.common.setting.BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable LogOutViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 falls inside mask 0x1a, so the next pass re-registers the LiveData observer on
            // the new vm's checked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.common.setting.BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so its LiveData follows the same lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (_all) count; a change on a named property is ignored.
        if (fieldId != com.common.setting.BR._all) {
            return false;
        }
        synchronized(this) {
            // local field 0 is the title bar, 1 is vm.checked
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogOutViewModel vm = mVm;
        // vm.checked, vm or a full rebind: the check mark and the button's state follow checked
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null vm gives a null LiveData, which unregisters local field 1, and checked then
            // reads as false.
            MutableLiveData<Boolean> vmChecked = vm != null ? vm.getChecked() : null;
            updateLiveDataRegistration(1, vmChecked);
            // safeUnbox turns a null value into false, so an unset checked leaves the button
            // disabled.
            boolean checked = safeUnbox(vmChecked != null ? vmChecked.getValue() : null);
            // The text switches between a ticked and an unticked box in front of the same label.
            this.mboundView2.setText(checked ? "☑ 我已阅读并同意以上注销须知" : "☐ 我已阅读并同意以上注销须知");
            this.mboundView3.setEnabled(checked);
            // The disabled button is drawn at 40 percent opacity.
            this.mboundView3.setAlpha(checked ? 1f : 0.4f);
        }
        // The listeners are attached on a full rebind only.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        // Runs the title bar's pending bindings in the same pass, after this layout's.
        executeBindingsOn(includeTitle);
    }
    // dirty flags: 0x1 title bar, 0x2 vm.checked, 0x4 click, 0x8 vm, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
