/*
 * Binds the camera scan screen's views to a ToolCameraViewModel and a
 * CommonScanFragment.ProxyClick. The constructor resolves 25 slots, one of them the included
 * loading layout, creates six click handlers and marks everything dirty. Seven LiveData values
 * from the view model are observed in local field slots 0–6. A change sets that slot's bit in
 * mDirtyFlags and asks for a rebind, and executeBindings later re-reads only the affected values
 * and pushes visibility and text to the views before binding the include. Clicks reach the proxy
 * through _internalCallbackOnClick, which reads the proxy at the moment of the click.
 */
package com.common.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.common.scan.BindingIds;

import unnamed.ViewStateUtil;

/**
 * Implements ClickHandler.ClickCallback because each of the six handlers built in the constructor
 * is given this object and a number from 1 to 6, the same values _internalCallbackOnClick switches
 * on.
 */
public class ToolFragmentCameraBindingImpl extends ToolFragmentCameraBinding implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 25 to match the bindings array length passed to mapBindings; setIncludes(0, ...)
        // attaches the tool_scanning_loading include to the view at index 0, the root, and puts
        // its binding in slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"tool_scanning_loading"},
            new int[] {15},
            new int[] {com.common.scan.R.layout.tool_scanning_loading});
        // Views that have an id but no binding expression are found by id and stored at slots 16
        // to 24, so slots 0 to 14 hold tagged views and slot 15 holds the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.common.scan.R.id.camera, 16);
        sViewsWithIds.put(com.common.scan.R.id.touch_outside, 17);
        sViewsWithIds.put(com.common.scan.R.id.zoomTextView, 18);
        sViewsWithIds.put(com.common.scan.R.id.seekBarIndex, 19);
        sViewsWithIds.put(com.common.scan.R.id.tabLay, 20);
        sViewsWithIds.put(com.common.scan.R.id.uCropView, 21);
        sViewsWithIds.put(com.common.scan.R.id.cropTempIv, 22);
        sViewsWithIds.put(com.common.scan.R.id.scanAnimView, 23);
        sViewsWithIds.put(com.common.scan.R.id.cameraOptionLay, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Tagged TextViews kept only by this class, unlike the public fields of the base class; the
     * number in each name is its bindings slot, so mTextView12 comes from bindings[12].
     */
    @NonNull
    private final android.widget.TextView mTextView12;
    @NonNull
    private final android.widget.TextView mTextView14;
    @NonNull
    private final android.widget.TextView mTextView5;
    @NonNull
    private final android.widget.TextView mTextView6;
    @NonNull
    private final android.widget.TextView mTextView8;
    @NonNull
    private final android.widget.TextView mTextView9;
    /**
     * Taken from slot 15; invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
     * all forward to it as well as acting on this binding.
     */
    @Nullable
    private final com.common.scan.databinding.ToolScanningLoadingBinding mLoadingBinding;
    /**
     * Built once in the constructor and attached in executeBindings only when flag 0x200 is set;
     * the digit in each name is the number its handler was given.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated tree once into a 25-element array with the root at index 0,
     * and the private constructor then casts each slot to its view type.
     */
    public ToolFragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ToolFragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, one observer slot for each LiveData that executeBindings
        // registers (ids 0 to 6). Each cast must match the view type at that slot in the layout,
        // or a ClassCastException is thrown here.
        super(bindingComponent, root, 7
            , (com.otaliastudios.cameraview.CameraView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[20]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (com.common.scan.ui.view.ScanUCropView) bindings[21]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (android.widget.TextView) bindings[18]
            );
        // Every tagged slot from 0 to 14 has its tag cleared once found; the views from
        // sViewsWithIds were found by id and keep their tags.
        this.contentLayout.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Must be assigned before the invalidateAll call at the end of this constructor, which
        // calls mLoadingBinding.invalidateAll(); setContainedBinding registers it as a child of
        // this binding.
        this.mLoadingBinding = (com.common.scan.databinding.ToolScanningLoadingBinding) bindings[15];
        setContainedBinding(this.mLoadingBinding);
        this.mTextView12 = (android.widget.TextView) bindings[12];
        this.mTextView12.setTag(null);
        this.mTextView14 = (android.widget.TextView) bindings[14];
        this.mTextView14.setTag(null);
        this.mTextView5 = (android.widget.TextView) bindings[5];
        this.mTextView5.setTag(null);
        this.mTextView6 = (android.widget.TextView) bindings[6];
        this.mTextView6.setTag(null);
        this.mTextView8 = (android.widget.TextView) bindings[8];
        this.mTextView8.setTag(null);
        this.mTextView9 = (android.widget.TextView) bindings[9];
        this.mTextView9.setTag(null);
        this.turnLay.setTag(null);
        this.shutter.setTag(null);
        this.bottomLayout.setTag(null);
        this.turnTextView.setTag(null);
        this.sceneTitleTextView.setTag(null);
        this.flashTextView.setTag(null);
        this.zoomSeekBar.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on the same root returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new unnamed.ClickHandler(this, 5);
        mCallback1 = new unnamed.ClickHandler(this, 1);
        mCallback4 = new unnamed.ClickHandler(this, 4);
        mCallback3 = new unnamed.ClickHandler(this, 3);
        mCallback6 = new unnamed.ClickHandler(this, 6);
        mCallback2 = new unnamed.ClickHandler(this, 2);
        // Field initializers have already set mDirtyFlags to all ones. invalidateAll replaces that
        // with 0x200, and because every mask in executeBindings includes 0x200, the first pass
        // still runs every block.
        invalidateAll();
    }

    /**
     * 0x200 is the one bit that every block in executeBindings tests, so a single pass rebinds all
     * values and reattaches the listeners. The include is invalidated too before the rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        mLoadingBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding has any dirty bit or the include still has pending work. The read is
     * locked because setters and LiveData callbacks write mDirtyFlags under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mLoadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * BindingIds.data is routed to setViewModel and BindingIds.click to setProxyClick. Any other
     * id returns false and changes nothing, and a value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.data == variableId) {
            setViewModel((com.common.scan.viewmodel.ToolCameraViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setProxyClick((com.common.scan.ui.fragment.CommonScanFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x80 is in the mask of every LiveData block, so the next pass re-reads all seven
     * LiveData from the new model and moves slots 0–6 onto them. With null, each slot is given
     * null, which drops its observer, and every Boolean unboxes to false.
     */
    @Override
    public void setViewModel(@Nullable com.common.scan.viewmodel.ToolCameraViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.data);
        super.requestRebind();
    }
    /**
     * Sets 0x100, which no block of executeBindings tests, so no view changes. The click handlers
     * read this.proxyClick when a click arrives, so the new proxy applies from the next click on.
     */
    @Override
    public void setProxyClick(@Nullable com.common.scan.ui.fragment.CommonScanFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    /**
     * The owner is forwarded so the include observes its LiveData with the same owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mLoadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when the LiveData registered in slot localFieldId changes; slot numbers match the
     * updateLiveDataRegistration calls in executeBindings. An unknown slot returns false, which
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBooleanData0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBooleanData1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStringData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBooleanData3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeStringData4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStringData5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeBooleanData6((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * All seven handlers work the same way: for fieldId BindingIds.all they set bit 1 << slot and
     * return true so that a rebind follows, and any other fieldId returns false. Slot 0 is the
     * isScanLoading() LiveData and sets 0x1.
     */
    private boolean onChangeBooleanData0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelCropViewSetStatus1, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is isImageLoading(); bit 0x2 feeds the blocks masked 0x282.
     */
    private boolean onChangeBooleanData1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading2, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is getSceneTitle(); bit 0x4 feeds the blocks masked 0x284.
     */
    private boolean onChangeStringData2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowTakeTypeStr3, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is getCropVisible(); bit 0x8 feeds the blocks masked 0x288.
     */
    private boolean onChangeBooleanData3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsResultCrop4, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is getHintText(); bit 0x10 feeds the blocks masked 0x290.
     */
    private boolean onChangeStringData4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmDesTv5, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is getConfirmHint(); bit 0x20 feeds the blocks masked 0x2a0.
     */
    private boolean onChangeStringData5(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowTakePicTitle6, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is getBannerVisible(); bit 0x40 feeds the blocks masked 0x2c0.
     */
    private boolean onChangeBooleanData6(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConfirmDesVis7, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives while views are being
     * set writes a fresh bit for the next pass instead of being lost. Each block runs when its
     * mask hits 0x200 (invalidateAll), 0x80 (new model) or the LiveData's own bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so that one pass works with a single model even if setViewModel runs
        // meanwhile.
        com.common.scan.viewmodel.ToolCameraViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelCropViewSetStatus = null;
        java.lang.Boolean viewModelSelCropViewSetStatus1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelCropViewSetStatus1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoading2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2 = false;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingViewINVISIBLEViewVISIBLE = 0;
        int isLoadingViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShowTakeTypeStr = null;
        java.lang.String viewModelShowTakeTypeStr3 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsResultCrop = null;
        java.lang.Boolean viewModelIsResultCrop4 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsResultCrop4 = false;
        int isResultCropViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelConfirmDes = null;
        java.lang.String viewModelConfirmDesTv5 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShowTakePicTitle = null;
        java.lang.String viewModelShowTakePicTitle6 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsConfirmDesVis = null;
        java.lang.Boolean viewModelIsConfirmDesVis7 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsConfirmDesVis7 = false;
        int isConfirmDesVisViewVISIBLEViewGONE = 0;

        // Mask 0x281 = 0x200 | 0x80 | 0x1, so this block runs on invalidateAll, on a new model, or
        // on a change of slot 0. A null model leaves the LiveData null and the unboxed value
        // false.
        if ((dirtyFlags & 0x281L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isScanLoading
                    viewModelSelCropViewSetStatus = viewModel.isScanLoading();
                }
                // Registering even a null LiveData keeps slot 0 in step with the current model:
                // any old observer is dropped, and a non-null LiveData gets a new one.
                updateLiveDataRegistration(0, viewModelSelCropViewSetStatus);


                if (viewModelSelCropViewSetStatus != null) {
                    // read viewModel.selCropViewSetStatus.getValue()
                    viewModelSelCropViewSetStatus1 = viewModelSelCropViewSetStatus.getValue();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selCropViewSetStatus.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelSelCropViewSetStatus1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelCropViewSetStatus1);
        }
        // One Boolean yields three visibilities. True makes contentLayout VISIBLE; mTextView12, 6,
        // 8 and 9, turnLay and shutter INVISIBLE, so they keep their space; and bottomLayout GONE.
        // False or null gives GONE, VISIBLE and VISIBLE.
        if ((dirtyFlags & 0x282L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isImageLoading
                    viewModelIsLoading = viewModel.isImageLoading();
                }
                updateLiveDataRegistration(1, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoading2 = viewModelIsLoading.getValue();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading2);
            if ((dirtyFlags & 0x282L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
            isLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.GONE : View.VISIBLE
            isLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? (View.INVISIBLE) : (View.VISIBLE)
            isLoadingViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // The scene title string is passed on as it is, null included, to sceneTitleTextView.
        if ((dirtyFlags & 0x284L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sceneTitle
                    viewModelShowTakeTypeStr = viewModel.getSceneTitle();
                }
                updateLiveDataRegistration(2, viewModelShowTakeTypeStr);


                if (viewModelShowTakeTypeStr != null) {
                    // read viewModel.showTakeTypeStr.getValue()
                    viewModelShowTakeTypeStr3 = viewModelShowTakeTypeStr.getValue();
                }
        }
        // True maps to VISIBLE and false or null to INVISIBLE for zoomSeekBar, so the bar keeps
        // its space while hidden.
        if ((dirtyFlags & 0x288L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cropVisible
                    viewModelIsResultCrop = viewModel.getCropVisible();
                }
                updateLiveDataRegistration(3, viewModelIsResultCrop);


                if (viewModelIsResultCrop != null) {
                    // read viewModel.isResultCrop.getValue()
                    viewModelIsResultCrop4 = viewModelIsResultCrop.getValue();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResultCrop.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsResultCrop4 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsResultCrop4);
            if ((dirtyFlags & 0x288L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsResultCrop4) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResultCrop.getValue()) ? (View.VISIBLE) : (View.INVISIBLE)
            isResultCropViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsResultCrop4) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The string becomes mTextView9's text, null included.
        if ((dirtyFlags & 0x290L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelConfirmDes = viewModel.getHintText();
                }
                updateLiveDataRegistration(4, viewModelConfirmDes);


                if (viewModelConfirmDes != null) {
                    // read viewModel.confirmDes.getValue()
                    viewModelConfirmDesTv5 = viewModelConfirmDes.getValue();
                }
        }
        // The string becomes mTextView5's text, null included.
        if ((dirtyFlags & 0x2a0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmHint
                    viewModelShowTakePicTitle = viewModel.getConfirmHint();
                }
                updateLiveDataRegistration(5, viewModelShowTakePicTitle);


                if (viewModelShowTakePicTitle != null) {
                    // read viewModel.showTakePicTitle.getValue()
                    viewModelShowTakePicTitle6 = viewModelShowTakePicTitle.getValue();
                }
        }
        // True shows mTextView5, and false or null makes it GONE so it takes no space.
        if ((dirtyFlags & 0x2c0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bannerVisible
                    viewModelIsConfirmDesVis = viewModel.getBannerVisible();
                }
                updateLiveDataRegistration(6, viewModelIsConfirmDesVis);


                if (viewModelIsConfirmDesVis != null) {
                    // read viewModel.isConfirmDesVis.getValue()
                    viewModelIsConfirmDesVis7 = viewModelIsConfirmDesVis.getValue();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConfirmDesVis.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsConfirmDesVis7 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConfirmDesVis7);
            if ((dirtyFlags & 0x2c0L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsConfirmDesVis7) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConfirmDesVis.getValue()) ? View.VISIBLE : View.GONE
            isConfirmDesVisViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsConfirmDesVis7) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are set in a second phase, each behind the same mask as the block that computed
        // its value. A lone change in slot 4 (flags 0x10) matches only the 0x290 masks, so only
        // mTextView9's text is set.
        if ((dirtyFlags & 0x282L) != 0) {

            this.contentLayout.setVisibility(isLoadingViewVISIBLEViewGONE);
            this.mTextView12.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.mTextView6.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.mTextView8.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.mTextView9.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.turnLay.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.shutter.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.bottomLayout.setVisibility(isLoadingViewGONEViewVISIBLE);
        }
        // The listeners never change, so they are attached only on invalidateAll (0x200), not on
        // model or value changes. Handler numbers are shutter 1, mTextView8 2, turnTextView 3,
        // flashTextView 4, mTextView14 5 and the include root 6.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mLoadingBinding.getRoot().setOnClickListener(mCallback6);
            this.mTextView14.setOnClickListener(mCallback5);
            this.mTextView8.setOnClickListener(mCallback2);
            this.shutter.setOnClickListener(mCallback1);
            this.turnTextView.setOnClickListener(mCallback3);
            this.flashTextView.setOnClickListener(mCallback4);
        }
        // Mask 0x280: the include gets the same view model on invalidateAll or when a new model is
        // set, before executeBindingsOn runs it below.
        if ((dirtyFlags & 0x280L) != 0) {

            this.mLoadingBinding.setViewModel((com.common.scan.viewmodel.ToolCameraViewModel) viewModel);
        }
        // The isScanLoading() value, false when null, is passed to ViewStateUtil.setViewVisible
        // for the include's root view.
        if ((dirtyFlags & 0x281L) != 0) {

            ViewStateUtil.setViewVisible(this.mLoadingBinding.getRoot(), androidxDatabindingViewDataBindingSafeUnboxViewModelSelCropViewSetStatus1);
        }
        // mTextView5 takes its text from slot 5 and its visibility from slot 6 in separate blocks,
        // so a change in one does not touch the other.
        if ((dirtyFlags & 0x2a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView5, viewModelShowTakePicTitle6);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.mTextView5.setVisibility(isConfirmDesVisViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView9, viewModelConfirmDesTv5);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sceneTitleTextView, viewModelShowTakeTypeStr3);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            this.zoomSeekBar.setVisibility(isResultCropViewVISIBLEViewINVISIBLE);
        }
        // Runs after mLoadingBinding.setViewModel above, so the include binds with the view model
        // set in this same pass.
        executeBindingsOn(mLoadingBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no proxy set, a click does nothing. Cases 1 to 5 call takePicture,
        // openImageSelector, toggleCamera, toggleFlash and onScanClick, and a sourceId outside 1
        // to 6 matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.common.scan.ui.fragment.CommonScanFragment.ProxyClick proxyClick = this.proxyClick;
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.takePicture();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.common.scan.ui.fragment.CommonScanFragment.ProxyClick proxyClick = this.proxyClick;
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.openImageSelector();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.common.scan.ui.fragment.CommonScanFragment.ProxyClick proxyClick = this.proxyClick;
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.toggleCamera();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.common.scan.ui.fragment.CommonScanFragment.ProxyClick proxyClick = this.proxyClick;
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.toggleFlash();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.common.scan.ui.fragment.CommonScanFragment.ProxyClick proxyClick = this.proxyClick;
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.onScanClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.common.scan.ui.fragment.CommonScanFragment.ProxyClick proxyClick = this.proxyClick;
                boolean proxyClickJavaLangObjectNull = false;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.toString();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selCropViewSetStatus
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.showTakeTypeStr
        flag 3 (0x8L): viewModel.isResultCrop
        flag 4 (0x10L): viewModel.confirmDes
        flag 5 (0x20L): viewModel.showTakePicTitle
        flag 6 (0x40L): viewModel.isConfirmDesVis
        flag 7 (0x80L): data
        flag 8 (0x100L): click
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.isConfirmDesVis is false
        flag 11 (0x800L): viewModel.isConfirmDesVis is true
        flag 12 (0x1000L): viewModel.isLoading is false
        flag 13 (0x2000L): viewModel.isLoading is true
        flag 14 (0x4000L): viewModel.isLoading is false
        flag 15 (0x8000L): viewModel.isLoading is true
        flag 16 (0x10000L): viewModel.isResultCrop is false
        flag 17 (0x20000L): viewModel.isResultCrop is true
        flag 18 (0x40000L): viewModel.isLoading is false
        flag 19 (0x80000L): viewModel.isLoading is true
    flag mapping end*/
}
