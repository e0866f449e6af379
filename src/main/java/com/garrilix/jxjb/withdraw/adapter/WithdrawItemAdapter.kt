package com.garrilix.jxjb.withdraw.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.walk.R

/** The amount grid: each amount, what it still asks (videos, a locked random amount), the picked one stands out. */
class WithdrawItemAdapter : BaseQuickAdapter<WithdrawNoteRuleBean, BaseViewHolder>(R.layout.item_withdraw_amount) {
    override fun convert(holder: BaseViewHolder, item: WithdrawNoteRuleBean) {
        holder.setText(R.id.amount_tv, "${item.getMoney()}元")
        holder.setText(R.id.amount_hint_tv, when {
            "random" == item.getType() -> if (item.getJhjiesuo() == true) "看视频解锁" else "随机金额"
            (item.getNeedVideo() ?: 0) > 0 -> "看${item.getDayVideo()}/${item.getNeedVideo()}个视频"
            else -> "可直接提现"
        })
        holder.itemView.isSelected = item.isSelect()
    }
}
