package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R

/** Fills the withdraw notice layout: a text, a confirm button (1) and a cancel button (0) shown when it has a text. */
fun bindWithdrawNotice(view: View, text: String, confirmText: String, cancelText: String?, onResult: (Int) -> Unit) {
    view.findViewById<TextView>(R.id.withdraw_notice_tv).text = text
    view.findViewById<TextView>(R.id.withdraw_notice_confirm).apply {
        this.text = confirmText
        setOnClickListener { onResult(1) }
    }
    view.findViewById<TextView>(R.id.withdraw_notice_cancel).apply {
        this.text = cancelText
        visibility = if (cancelText == null) View.GONE else View.VISIBLE
        setOnClickListener { onResult(0) }
    }
}

/** The withdraw sheet's notices as popups: the result closes the popup, then goes to onResult. */
@SuppressLint("ViewConstructor")
open class WithdrawNoticeDialog(
    activity: Activity,
    private val text: String,
    private val confirmText: String,
    private val cancelText: String?,
    private val onResult: (Int) -> Unit
) : BaseCenterPopup(activity) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_notice

    override fun onCreate() {
        super.onCreate()
        bindWithdrawNotice(this, text, confirmText, cancelText) {
            dismiss()
            onResult(it)
        }
    }
}

/** The same notices as dialog fragments. */
open class WithdrawNoticeFragment(
    private val text: String,
    private val confirmText: String,
    private val cancelText: String?
) : DialogFragment() {
    open fun onResult(result: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_withdraw_notice, container, false).also {
            bindWithdrawNotice(it, text, confirmText, cancelText) { result ->
                dismissAllowingStateLoss()
                onResult(result)
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}

/** Why the withdraw can't go on: type 2 with the message, 5 when the account may not withdraw; both report 0. */
class WithdrawTipDialog(activity: Activity, type: Int, tipMsg: String, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity, tipMsg.ifEmpty { if (type == 5) "账号异常，暂时无法提现" else "提现失败，请稍后再试" },
        "我知道了", null, { onResult(0) })

/** Closing the sheet while the random amount is locked: 0 leaves, 1 unlocks it by a video. */
class WithdrawCloseExtraDialog(activity: Activity, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity, "随机提现金额还未解锁\n看个视频即可解锁", "看视频解锁", "残忍离开", onResult)

/** The videos an amount asks today: 1 goes on (withdraws, or plays the next video), 0 closes. */
class WithdrawTaskDialog private constructor(activity: Activity, payType: Int, money: String, day: Int, need: Int, onResult: (Int) -> Unit) :
    WithdrawNoticeDialog(activity,
        "今日已看视频 $day/$need\n" + (if (day >= need) "" else "再看${need - day}个视频，") + "${money}元立即提现到${if (payType == 0) "支付宝" else "微信"}",
        if (day >= need) "立即提现" else "去完成", "稍后再说", onResult) {

    class Build {
        private var type = 0
        private var callback: (Int) -> Unit = {}

        /** 0 pays to Alipay, 1 to WeChat. */
        fun setType(type: Int) = apply { this.type = type }
        fun setCallback(callback: (Int) -> Unit) = apply { this.callback = callback }
        fun build(activity: Activity, money: String, day: Int, need: Int) = WithdrawTaskDialog(activity, type, money, day, need, callback)
    }
}

/** The offer of gold for a video, after a withdraw: confirm plays it. */
class WithdrawGoldDialogFragment : WithdrawNoticeFragment("金币不够用？\n看个视频领金币", "看视频领金币", "不需要") {
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun onResult(result: Int) {
        if (result == 1) onConfirm?.invoke()
    }

    companion object {
        @JvmStatic
        fun newInstance() = WithdrawGoldDialogFragment()
    }
}
