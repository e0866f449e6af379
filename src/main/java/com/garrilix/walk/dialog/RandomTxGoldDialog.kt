package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.jxjb.ui.dialog.WithdrawNoticeDialog

/** The day's random withdraw amount was unlocked. */
@SuppressLint("ViewConstructor")
class RandomTxGoldDialog(activity: Activity, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity, "恭喜，今日随机提现金额已解锁", "去提现", null, onResult)
