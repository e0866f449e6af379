package com.garrilix.mvvm.base

/** The data-bound fragment with its ViewModel: the MVVM screens name BaseDbFragment so. */
typealias BaseVmDbFragment<VM, DB> = BaseDbFragment<VM, DB>
