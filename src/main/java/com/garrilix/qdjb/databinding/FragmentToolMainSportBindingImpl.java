/*
 * Binds the sport tool layout to a ToolMainViewModel and a ToolMainFragment.ProxyClick. One long
 * of dirty flags, guarded by synchronized(this), links the steps. Setters and LiveData change
 * callbacks OR bits into it, and requestRebind schedules a pass. executeBindings then swaps the
 * flags to zero, rereads only the LiveData whose masks match, writes the text views and runs the
 * two nested bindings. Click listeners are ClickHandler instances with ids 1 to 3 that call back
 * into _internalCallbackOnClick, which forwards each tap to whichever proxy is set at that moment.
 */
package com.garrilix.qdjb.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;
import com.garrilix.qdjb.ui.fragment.ToolMainFragment;

import unnamed.ClickHandler;

public class FragmentToolMainSportBindingImpl extends FragmentToolMainSportBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // There are 17 slots: indexes 0 to 7 hold tagged views, 8 and 9 hold the included chart
        // and BMI layouts, and 10 to 16 hold views found by id.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Both includes sit inside the view at index 1, and their bindings go to indexes 8 and 9
        // in that order, matching the constructor's casts.
        includedLayouts.setIncludes(1, new String[]{"tool_main_chart", "tool_main_bmi"}, new int[]{8, 9}, new int[]{com.garrilix.qdjb.R.layout.tool_main_chart, com.garrilix.qdjb.R.layout.tool_main_bmi});
        viewsWithIds = new android.util.SparseIntArray();
        // Views found by id take indexes 10 to 16, and of these only tvStep and tvBottomTitle
        // become public fields.
        viewsWithIds.put(R.id.cl_top, 10);
        viewsWithIds.put(R.id.tv_title, 11);
        viewsWithIds.put(R.id.tv_step, 12);
        viewsWithIds.put(R.id.cl_step_data, 13);
        viewsWithIds.put(R.id.tv_km_text, 14);
        viewsWithIds.put(R.id.tv_cal_text, 15);
        viewsWithIds.put(R.id.tv_bottom_title, 16);
    }

    /**
     * Created once in the constructor and attached during the first pass, the one carrying the
     * 0x80 flag.
     */
    @Nullable
    private final android.view.View.OnClickListener mTvConfirmClickListener;
    @Nullable
    private final android.view.View.OnClickListener mIvScanClickListener;
    @Nullable
    private final android.view.View.OnClickListener mIvDistanceClickListener;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentToolMainSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array size 17 has to cover index 16, the largest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private FragmentToolMainSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Five local fields, ids 0 to 4, match the cases of onFieldChange. Ids 1, 3 and 4 are the
        // LiveData registrations made in executeBindings.
        super(bindingComponent, root, 5
            , (ToolMainChartBinding) bindings[8]
            , (ToolMainBmiBinding) bindings[9]
            , (ShapeConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (ShapeTextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[11]);
        // Links the chart and BMI bindings to this one as their containing binding.
        setContainedBinding(this.chartBinding);
        setContainedBinding(this.bmiBinding);
        // Each view mapped from a tag has that tag reset to null.
        this.ivDistance.setTag(null);
        this.ivScan.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvStepCount.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvCal.setTag(null);
        this.tvKm.setTag(null);
        setRootTag(root);
        // callback ids are passed back to _internalCallbackOnClick
        this.mTvConfirmClickListener = new ClickHandler(this, 1);
        this.mIvScanClickListener = new ClickHandler(this, 3);
        // The ids are the cases that _internalCallbackOnClick matches: 1 is confirm, 3 is scan and
        // 2 is distance.
        this.mIvDistanceClickListener = new ClickHandler(this, 2);
        // Replaces the all-ones field initializer with 0x80. Since 0x80 is in every mask, the
        // first pass reads all three LiveData values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The nested bindings are invalidated before requestRebind, so their pending state is
        // already set when the pass runs.
        chartBinding.invalidateAll();
        bmiBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested bindings are checked after this binding's own flags and outside the lock, so
        // pending work in either of them also counts.
        if (chartBinding.hasPendingBindings()) {
            return true;
        }
        if (bmiBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, which tells the caller the variable was not applied. A wrong
        // type under a known id throws ClassCastException.
        boolean variableSet = true;
        if (com.garrilix.qdjb.BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.qdjb.viewmodel.ToolMainViewModel) variable);
        }
        else if (com.garrilix.qdjb.BindingIds.proxyClick == variableId) {
            setProxyClick((ToolMainFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qdjb.viewmodel.ToolMainViewModel ViewModel) {
        // The field is written before the flag is set, so the pass that reads mViewModel sees the
        // new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every LiveData mask; for example, 0x20 & 0xa2 is 0x20, so a new view
            // model makes the next pass re-register and reread all three LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.garrilix.qdjb.BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable ToolMainFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings tests 0x40. The listeners read mProxyClick on each tap,
            // so the new proxy takes effect without reattaching them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.garrilix.qdjb.BindingIds.proxyClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one flag bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4, 3 gives
        // 0x8 and 4 gives 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeBmiBinding((ToolMainBmiBinding) object, fieldId);
            case 1 :
                return onChangeKmValueData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChartBinding((ToolMainChartBinding) object, fieldId);
            case 3 :
                return onChangeCalValueData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBottomValueData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 4 report no change.
        return false;
    }
    private boolean onChangeChartBinding(ToolMainChartBinding ChartBinding, int fieldId) {
        // Only fieldId _all marks the flag. Any other field id returns false and triggers
        // nothing.
        if (fieldId == com.garrilix.qdjb.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBmiBinding(ToolMainBmiBinding BmiBinding, int fieldId) {
        // executeBindings tests no mask containing 0x1; the BMI binding is run through
        // executeBindingsOn on every pass anyway.
        if (fieldId == com.garrilix.qdjb.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKmValueData(androidx.lifecycle.MutableLiveData<java.lang.String> KmValueData, int fieldId) {
        // A change to the km LiveData sets 0x2. In the next pass, 0x2 & 0xa2 is nonzero while 0x2
        // & 0xa8 and 0x2 & 0xb0 are zero, so only tvKm is rewritten.
        if (fieldId == com.garrilix.qdjb.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalValueData(androidx.lifecycle.MutableLiveData<java.lang.String> CalValueData, int fieldId) {
        // 0x8 matches only the 0xa8 mask, so only tvCal is reread and rewritten.
        if (fieldId == com.garrilix.qdjb.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomValueData(androidx.lifecycle.MutableLiveData<java.lang.String> BottomValueData, int fieldId) {
        // 0x10 matches only the 0xb0 mask, so only tvStepCount is reread and rewritten.
        if (fieldId == com.garrilix.qdjb.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both nested bindings, so their LiveData are observed with the same owner as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        chartBinding.setLifecycleOwner(lifecycleOwner);
        bmiBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kmValueDataGetValue = null;
        java.lang.String calValueDataGetValue = null;
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.garrilix.qdjb.viewmodel.ToolMainViewModel viewModel = mViewModel;
        java.lang.String bottomValueDataGetValue = null;

        // 0xba is the union of the three LiveData masks (0x80, 0x20, 0x10, 0x08 and 0x02), so all
        // LiveData work is skipped when only 0x1, 0x4 or 0x40 is set.
        if ((dirtyFlags & 0xbaL) != 0) {
            if ((dirtyFlags & 0xa2L) != 0) {
                LiveData<java.lang.String> kmValueData = null;
                if (viewModel != null) {
                    // getRemainingSteps supplies the text written to tvKm.
                    kmValueData = viewModel.getRemainingSteps();
                }
                // Called even when kmValueData is null, so an earlier observation is dropped once
                // the view model or its LiveData goes away. Id 1 routes later changes to
                // onChangeKmValueData.
                updateLiveDataRegistration(1, kmValueData);
                if (kmValueData != null) {
                    // A LiveData that has never held a value returns null here, and setText then
                    // shows empty text.
                    kmValueDataGetValue = kmValueData.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                LiveData<java.lang.String> calValueData = null;
                if (viewModel != null) {
                    // This value goes to tvCal. Its mask 0xa8 adds the 0x08 flag.
                    calValueData = viewModel.getCalories();
                }
                // Id 3 routes later changes of this LiveData to onChangeCalValueData.
                updateLiveDataRegistration(3, calValueData);
                if (calValueData != null) {
                    calValueDataGetValue = calValueData.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<java.lang.String> bottomValueData = null;
                if (viewModel != null) {
                    // This value goes to tvStepCount. Its mask 0xb0 adds the 0x10 flag.
                    bottomValueData = viewModel.getDistance();
                }
                // Id 4 routes later changes of this LiveData to onChangeBottomValueData.
                updateLiveDataRegistration(4, bottomValueData);
                if (bottomValueData != null) {
                    bottomValueDataGetValue = bottomValueData.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind, and since the listener objects are final
        // there is no need to attach them again later.
        if ((dirtyFlags & 0x80L) != 0) {
            this.ivDistance.setOnClickListener(mIvDistanceClickListener);
            this.ivScan.setOnClickListener(mIvScanClickListener);
            this.tvConfirm.setOnClickListener(mTvConfirmClickListener);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // contents as the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStepCount, bottomValueDataGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCal, calValueDataGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKm, kmValueDataGetValue);
        }
        // The nested bindings run after this binding's own views, on every pass, whatever this
        // binding's flags are.
        executeBindingsOn(chartBinding);
        executeBindingsOn(bmiBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int id, android.view.View callbackArg_0) {
        // Each case copies mProxyClick into a local before the null check, so the check and the
        // call see the same reference; with no proxy the tap is ignored. Id 1 comes from
        // tvConfirm, 2 from ivDistance and 3 from ivScan.
        switch (id) {
            case 1: {
                ToolMainFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.showStepDialog();
                }
                break;
            }
            case 2: {
                ToolMainFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.showMeasureDistance();
                }
                break;
            }
            case 3: {
                ToolMainFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.showScanner();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 bmi binding, 0x2 km value, 0x4 chart binding, 0x8 cal value,
    // 0x10 bottom value, 0x20 view model, 0x40 proxy click, 0x80 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
