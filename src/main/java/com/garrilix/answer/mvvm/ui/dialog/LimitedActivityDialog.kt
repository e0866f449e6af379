/*
 * Wires the three listener callbacks onto views of the inflated layout once the popup is created.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** Tells that the withdraw tasks need the challenge sign-up: sign up, read the rules, or close. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: Listener) : BaseCenterPopupView(activity) {

    interface Listener {
        fun onRules()
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId() = R.layout.dialog_limited_activity

    /**
     * The views are looked up under popupImplView, which holds the content inflated from
     * R.layout.dialog_limited_activity.
     */
    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
        // Reading the rules leaves the dialog open, while confirm and close both dismiss before
        // notifying the listener.
        popupImplView.findViewById<View>(R.id.tv_rules).setOnClickListener { listener.onRules() }
        popupImplView.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}
