// Stand-in for the ad SDK's in-page (native) ad presenter: these machines have no ad service, so no ad
// fills the container; the request is logged.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

class AdPresenter2 private constructor() {
    private var isDialog = false
    private var moduleType = ""
    private var did = ""

    fun configure(isDialog: Boolean, moduleType: String, did: String) {
        this.isDialog = isDialog
        this.moduleType = moduleType
        this.did = did
    }

    fun show(activity: Activity, container: FrameLayout?) {
        Log.d("AdPresenter2", "ad for $moduleType (dialog $isDialog, $did) on ${activity.javaClass.simpleName}: no ad service")
    }

    companion object {
        private val presenter = AdPresenter2()

        @JvmStatic
        fun getInstance(activity: Activity) = presenter
    }
}
