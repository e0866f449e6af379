/*
 * Fills the shared notice layout for either outcome. The level count and remaining sign-ups are
 * read from value, and each falls back to 0 when value or the field is null. Both paths dismiss
 * before reporting their action, and onClose is overridden so that closing also tells the caller.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerQYResultBean

/**
 * The challenge's result: result 0 passed (action 1 withdraws the prize), 1 failed (action 0 signs up
 * again); closing it without an action runs onClose.
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val result: Int,
    private val value: AnswerQYResultBean.Result?,
    private val onAction: (Int) -> Unit,
    private val onClosed: () -> Unit
) : PassNoticeDialog(activity) {
    override fun fill() {
        val levels = value?.cg_num ?: 0
        // Any result other than 0 takes the failure branch, not only 1.
        if (result == 0) {
            text("恭喜闯关成功", "已闯过${levels}关，可提现1000元")
            button(R.id.tv_confirm, "立即提现") {
                dismiss()
                onAction(1)
            }
        } else {
            text("闯关失败", "本次闯过${levels}关，还可报名${value?.bm_surplus_count ?: 0}次")
            button(R.id.tv_confirm, "再次报名") {
                dismiss()
                onAction(0)
            }
        }
    }

    override fun onClose() {
        dismiss()
        onClosed()
    }
}
