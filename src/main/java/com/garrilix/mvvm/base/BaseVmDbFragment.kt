package com.garrilix.mvvm.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.lxj.xpopup.XPopup

/** A data-bound page with its ViewModel, that shows payment popups. */
abstract class BaseVmDbFragment<VM : ViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {
    /** The builder of a payment popup: it closes only through its own buttons. */
    fun showPayBuilder(): XPopup.Builder =
        XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false)
}
