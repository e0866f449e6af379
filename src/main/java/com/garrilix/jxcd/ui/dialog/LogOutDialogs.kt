/*
 * Two centred popups sharing one layout around deleting an account. The first asks for
 * confirmation and runs its callback only from the confirm button. The second reports the deletion
 * and closes only through its single button, which runs its callback.
 */
package com.garrilix.jxcd.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.common.setting.R
import com.lxj.xpopup.core.CenterPopupView

/** Asks once more before the account is deleted; onConfirm runs on 确定注销. */
class LogOutTipsDialog(activity: Activity, private val onConfirm: () -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_sub_title).text = "注销后账号的数据将被清除，且无法恢复。确定注销吗？"
        findViewById<TextView>(R.id.tvCancel).apply {
            text = "取消"
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "确定注销"
            setOnClickListener {
                // Dismisses before onConfirm, so the callback runs with the popup already closing;
                // 取消 only dismisses.
                dismiss()
                onConfirm()
            }
        }
    }
}

/** Tells that the account is deleted; its one button runs onConfirm. */
class LogOutSuccessDialog(activity: Activity, private val onConfirm: () -> Unit) : CenterPopupView(activity) {
    init {
        // Neither a tap outside nor Back closes it, so onConfirm is reached only through 知道了.
        dismissOnTouchOutside = false
        dismissOnBackPressed = false
    }

    override fun getImplLayoutId() = R.layout.dialog_withdraw_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_sub_title).text = "账号已注销"
        // The shared layout's cancel button is hidden, leaving one button.
        findViewById<View>(R.id.tvCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = "知道了"
            setOnClickListener {
                dismiss()
                onConfirm()
            }
        }
    }
}
