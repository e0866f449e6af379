package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel

/** The way the challenge's prize is paid: WeChat (1) or Alipay (2); the caller dismisses on the answer. */
@SuppressLint("ViewConstructor")
class PassSelectWithdrawWayDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) :
    PassNoticeDialog(activity) {
    override fun fill() {
        text("选择提现方式", "1000元奖金将提现到您选择的账户")
        button(R.id.tv_confirm, "提现到微信") { viewModel.applyWithdraw(1) }
        button(R.id.tv_second, "提现到支付宝") { viewModel.applyWithdraw(2) }
    }
}
