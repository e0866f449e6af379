package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.view.Gravity
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.BasePopupView

/** A popup over the whole screen; a subclass may give its content a fixed width or height. */
open class BaseFullPopupView(activity: Activity?) : BasePopupView(activity ?: AppConfig.appContext) {
    open fun getPopupWidth(): Int = 0

    open fun getPopupHeight(): Int = 0

    override fun getGravity(): Int = Gravity.CENTER

    override fun initPopupContent() {
        super.initPopupContent()
        popupContentView.layoutParams = LayoutParams(
            getPopupWidth().takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT,
            getPopupHeight().takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT
        )
    }
}
