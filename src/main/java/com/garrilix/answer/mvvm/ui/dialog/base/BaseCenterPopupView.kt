package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.app.Dialog
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView

/** The answer module's centred popup: its dialog, and a hook once its content is laid in. */
open class BaseCenterPopupView(activity: Activity?) : CenterPopupView(activity ?: AppConfig.appContext) {
    val popupDialog: Dialog? get() = dialog

    open fun onPopupCreated() {
    }

    override fun initPopupContent() {
        super.initPopupContent()
        onPopupCreated()
    }
}
