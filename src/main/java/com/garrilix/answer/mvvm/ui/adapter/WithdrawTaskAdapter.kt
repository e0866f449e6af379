/*
 * Fills each withdraw rule row with its amount followed by 元 and styles its status button from
 * withdraw_status, choosing the label and the color resource together.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The wallet's withdraw tasks: the amount and a button by the task's status. */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.setText(R.id.tv_money, "${item.money}元")
        val button = holder.getView<TextView>(R.id.stv_status_btn)
        // The label and the color come from one pair, so they always match. Any status other than
        // 1 or 2, such as 0 or 3, shows 已提现 with the done color.
        val (text, color) = when (item.withdraw_status) {
            1 -> "去答题" to R.color.wallet_btn_play
            2 -> "提现" to R.color.wallet_btn_withdraw
            else -> "已提现" to R.color.wallet_btn_done
        }
        button.text = text
        // ContextCompat resolves the color resource to an ARGB int through the adapter's context
        // before it is set as the background.
        button.setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
