package com.garrilix.jxjb.ui.dialog

import android.app.Activity

/* The red-envelope rain's notices: the withdraw sheet's notice popup with the rain's texts. */

private fun payName(payType: Int) = if (payType == 1) "微信" else "支付宝"

/** All of the 100 yuan is withdrawn. */
class BaiMoneyOverDialog(activity: Activity, onConfirm: () -> Unit) :
    WithdrawNoticeDialog(activity, "恭喜你已完成100元提现任务", "我知道了", null, { onConfirm() })

/** The activity is over: 0 back to the home page, 1 to the sign-in. */
class RedActivityFinishDialog(activity: Activity, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity, "本期红包雨活动已结束", "去签到", "回首页", onResult)

/** Today's chances are spent: 0 back to the home page, 1 to the sign-in. */
class RedCountConsumeFinishDialog(activity: Activity, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity, "今日红包雨次数已用完", "去签到", "回首页", onResult)

/** The withdraw went through: 0 closes, 1 asks customer service. */
class RedWithdrawDialog(activity: Activity, payType: Int, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity, "提现成功\n100元将打款至你的${payName(payType)}账户", "联系客服", "我知道了", onResult)

class RedFallResultCoinDialog(activity: Activity, golds: Int, goldYuan: String, onClose: () -> Unit) :
    WithdrawNoticeDialog(activity, "恭喜获得${golds}金币\n已兑换${goldYuan}元", "好的", null, { onClose() })

class RedFallResultCoinDiffDialog(activity: Activity, golds: Int, chaGold: String, onClose: () -> Unit) :
    WithdrawNoticeDialog(activity, "恭喜获得${golds}金币\n距离提现还差${chaGold}金币", "好的", null, { onClose() })

class RedFallResultCoinDiffFirstDialog(activity: Activity, golds: Int, resultGold: String, goldYuan: String, isType2: Boolean, onClose: () -> Unit) :
    WithdrawNoticeDialog(activity, "恭喜获得${golds}金币\n累计${resultGold}金币${if (isType2) "，已兑换" + goldYuan + "元" else ""}", "好的", null, { onClose() })

/** The round gave all the gold it could. */
class RedFallResultCoinFinishDialog(activity: Activity, golds: Int, onClose: () -> Unit) :
    WithdrawNoticeDialog(activity, "恭喜获得${golds}金币\n本轮金币已领满", "好的", null, { onClose() })

/** What is still missing (yuan when withdrawAble, else gold): 0 rests, 1 plays another rain. */
class RedFallResultContinueDialog(activity: Activity, money: String, withdrawAble: Boolean, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity, "还差$money${if (withdrawAble) "元" else "金币"}即可提现", "继续抢红包", "休息一下", onResult)

class RedFallResultMoneyDiffDialog(activity: Activity, topMoney: String, totalMoney: String, diffMoney: String, is01yuan: Boolean, onClose: () -> Unit) :
    WithdrawNoticeDialog(activity, "本轮获得$topMoney\n当前${totalMoney}元，仅差$diffMoney${if (is01yuan) "元" else "金币"}即可提现100元", "好的", null, { onClose() })

class RedWaitFirstWithdrawDialog(activity: Activity, onClose: () -> Unit) :
    WithdrawNoticeDialog(activity, "红包已存入账户\n明天再来继续领取吧", "好的", null, { onClose() })

class RedWaitWithdrawDialog(activity: Activity, chaGold: Int, onClose: () -> Unit) :
    WithdrawNoticeDialog(activity, "仅差${chaGold}金币\n明天继续领取即可提现", "好的", null, { onClose() })
