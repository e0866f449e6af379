package com.garrilix.common.helper

import unnamed.ToastUtils

/** Short toasts over the app context. */
object ToastHelper {
    @JvmStatic
    fun showToast(text: String?) = ToastUtils.show(null, text)

    @JvmStatic
    fun show(text: String?) = showToast(text)
}
