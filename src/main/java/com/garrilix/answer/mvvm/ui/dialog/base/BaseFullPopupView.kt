package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.impl.FullScreenPopupView

/** A popup over the whole screen; a subclass may give its content a fixed height. */
open class BaseFullPopupView(activity: Activity?) : FullScreenPopupView(activity ?: AppConfig.appContext) {
    override fun getPopupHeight(): Int = 0
}
