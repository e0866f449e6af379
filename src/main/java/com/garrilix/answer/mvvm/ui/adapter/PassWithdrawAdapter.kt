/*
 * Fills each withdraw grid cell with its amount followed by 元. Nothing else in the cell is set
 * here.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.xyjb.WithdrawInfoBean

/** The 赢千元 withdraw grid: each amount with its 立即提现 button. */
class PassWithdrawAdapter : BaseQuickAdapter<WithdrawInfoBean.WithdrawList, BaseViewHolder>(R.layout.item_pass_withdraw) {
    override fun convert(holder: BaseViewHolder, item: WithdrawInfoBean.WithdrawList) {
        // The amount is written in its string form, so money 0.3 shows as 0.3元.
        holder.setText(R.id.tv_money, "${item.money}元")
    }
}
