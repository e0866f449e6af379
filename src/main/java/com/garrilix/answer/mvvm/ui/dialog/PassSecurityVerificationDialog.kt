package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.auth.yidun.YiDunAuthManager

/** Before the prize is paid the phone number is checked by the one-tap phone check. */
@SuppressLint("ViewConstructor")
class PassSecurityVerificationDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) :
    PassNoticeDialog(activity) {
    override fun fill() {
        text("安全验证", "为保障资金安全，请验证本机手机号")
        button(R.id.tv_confirm, "一键验证") {
            YiDunAuthManager.getInstance().fetchToken { token, accessToken -> viewModel.bindPhone(token, accessToken) }
        }
    }
}
