package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.R

/** The challenge failed with no sign-ups left; the confirm is reported, the caller dismisses. */
@SuppressLint("ViewConstructor")
class FinalPassFailDialog(activity: Activity, private val onConfirm: () -> Unit) : PassNoticeDialog(activity) {
    override fun fill() {
        text("闯关失败", "报名次数已用完，继续答题赚现金吧")
        button(R.id.tv_confirm, "我知道了") { onConfirm() }
    }
}
