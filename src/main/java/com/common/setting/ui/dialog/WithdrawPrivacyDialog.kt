package com.common.setting.ui.dialog

import android.content.Context
import android.widget.TextView
import com.common.setting.R
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

/**
 * confirmCallback is only ever invoked with true.
 */
class WithdrawPrivacyDialog(context: Context, private val confirmCallback: (Boolean) -> Unit) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_confirm
    }

    override fun onCreate() {
        super.onCreate()
        val tvSubTitle = findViewById<TextView>(R.id.tv_sub_title)
        // The line break splits the subtitle across two lines.
        tvSubTitle.text = "如您撤回隐私协议，将无法体验\n 计步小超人的全部功能"
        val tvCancel = findViewById<ShapeTextView>(R.id.tvCancel)
        val tvConfirm = findViewById<ShapeTextView>(R.id.tvConfirm)
        // tvCancel runs the callback, tvConfirm only closes the dialog
        tvCancel.setOnClickListener {
            // The callback runs before dismiss() is called.
            confirmCallback.invoke(true)
            dismiss()
        }
        tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }
}
