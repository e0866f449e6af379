/*
 * Binds the game-task dialog's two tab labels, its failure text and its list views to five
 * variables, and turns each setter call into a dirty bit plus a rebind request. Each setter stores
 * its value, ORs its bit into mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits in one locked step, then updates only the
 * views whose own bit, or the full-rebind bit, is set. The constructor must end with invalidateAll
 * so that the first pass sets every view.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.Reloadable;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;
import com.garrilix.common.widget.PullRefreshLayout;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the tabs, 3 the failure text; the ids take 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a six-slot array, and the private
        // constructor casts each slot by position. If the layout changes, the slot count here,
        // sViewsWithIds and every index in that constructor must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (PullRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on for each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass colours the tabs, sets the listeners and
        // decides the failure text even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 alone already satisfies every mask in
                // executeBindings (0x22, 0x28, 0x30, 0x21), so the single bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known BR id is cast to its variable's type, so a value of the wrong type throws
        // ClassCastException. The Resource cast is unchecked, so a wrong element type is not
        // caught here. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (com.garrilix.answer.BR.owner == variableId) {
            setOwner((Reloadable) variable);
        }
        else if (com.garrilix.answer.BR.type == variableId) {
            setType((Integer) variable);
        }
        else if (com.garrilix.answer.BR.loadService == variableId) {
            setLoadService((AnswerHomeViewModel) variable);
        }
        else if (com.garrilix.answer.BR.clickProxy == variableId) {
            setClickProxy((GameTaskDialog.ClickHandler) variable);
        }
        else if (com.garrilix.answer.BR.resource == variableId) {
            setResource((Resource<GameTaskBean.Result>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All five setters use this. The bit is ORed under the lock so that setters running at the
     * same time keep each other's bits. Then observers of the BR id are notified and a rebind is
     * requested.
     */
    private void changed(long flag, int id) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(id);
        super.requestRebind();
    }

    @Override
    public void setOwner(@Nullable Reloadable Owner) {
        this.mOwner = Owner;
        changed(0x1L, com.garrilix.answer.BR.owner);
    }

    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        changed(0x2L, com.garrilix.answer.BR.type);
    }

    @Override
    public void setLoadService(@Nullable AnswerHomeViewModel LoadService) {
        // No view reads loadService: it is only kept.
        this.mLoadService = LoadService;
        changed(0x4L, com.garrilix.answer.BR.loadService);
    }

    @Override
    public void setClickProxy(@Nullable GameTaskDialog.ClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        changed(0x8L, com.garrilix.answer.BR.clickProxy);
    }

    @Override
    public void setResource(@Nullable Resource<GameTaskBean.Result> Resource) {
        this.mResource = Resource;
        changed(0x10L, com.garrilix.answer.BR.resource);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. A setter that runs after this point sets
        // its bit again and triggers another pass, so its change is still applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released. The lambdas below capture these locals,
        // so each listener keeps the owner or handler current at this pass until a later pass
        // replaces it.
        final Reloadable owner = mOwner;
        final GameTaskDialog.ClickHandler clickProxy = mClickProxy;
        Resource<GameTaskBean.Result> resource = mResource;
        // Example: with type 2, tab one gets win_dim and tab two gets win_red. A null type counts
        // as 0, so both tabs are dim.
        if ((dirtyFlags & 0x22L) != 0) {
            // The selected tab is red, the other grey.
            int type = mType == null ? 0 : mType;
            mboundView1.setTextColor(ContextCompat.getColor(getRoot().getContext(), type == 1 ? R.color.win_red : R.color.win_dim));
            mboundView2.setTextColor(ContextCompat.getColor(getRoot().getContext(), type == 2 ? R.color.win_red : R.color.win_dim));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null clickProxy clears both listeners instead of leaving the old ones attached.
            mboundView1.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onFirstTabClick());
            mboundView2.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onSecondTabClick());
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A failed load shows its message; a tap on it retries.
            boolean failed = resource != null && resource.getStatus() == Status.ERROR;
            // Example: a null resource, or any status other than ERROR, hides the text and sets it
            // to null. ERROR shows getMessage().
            mboundView3.setVisibility(failed ? View.VISIBLE : View.GONE);
            mboundView3.setText(failed ? resource.getMessage() : null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // This has its own mask, so replacing owner rewires the retry tap without touching the
            // text. A null owner leaves the text with no click listener.
            mboundView3.setOnClickListener(owner == null ? null : v -> owner.onRetry());
        }
    }
    // dirty flags: 0x1 owner, 0x2 type, 0x4 loadService, 0x8 clickProxy, 0x10 resource, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
