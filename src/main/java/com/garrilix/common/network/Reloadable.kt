package com.garrilix.common.network

/** A page whose error view offers to load its data again. */
interface Reloadable {
    fun onRetry() {}
    fun onReload() {}
    fun onRefreshRequested() {}
}
