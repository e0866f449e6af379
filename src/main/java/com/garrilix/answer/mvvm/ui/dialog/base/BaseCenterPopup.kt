/*
 * loadBottomAd configures the activity's ad presenter from param and shows it in container. It
 * returns early when the context is not an Activity, and with a null container the presenter is
 * still configured but nothing is shown.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.bean.BottomADParam

/** A centred popup that can carry an in-page ad at its bottom. */
open class BaseCenterPopup(activity: Activity?) : BaseCenterPopupView(activity) {
    fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        val activity = context as? Activity ?: return
        AdPresenter2.getInstance(activity).apply {
            configure(param.isDialog, param.module_type, param.did)
            show(activity, container ?: return)
        }
    }
}
