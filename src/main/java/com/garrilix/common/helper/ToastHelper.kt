package com.garrilix.common.helper

import unnamed.ToastUtils

/** The toast of the screens that have no context at hand: shown through the app's. */
object ToastHelper {
    fun showToast(msg: String) {
        ToastUtils.show(null, msg)
    }
}
