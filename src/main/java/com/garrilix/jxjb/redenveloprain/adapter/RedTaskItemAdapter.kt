package com.garrilix.jxjb.redenveloprain.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.RedInfoBean.Renwu
import com.garrilix.walk.R

/** The red-envelope tasks: each row's action reads 去完成, 领取 or 已完成 by its status; the guided row stands out. */
class RedTaskItemAdapter : BaseQuickAdapter<Renwu, BaseViewHolder>(R.layout.item_red_task) {
    override fun convert(holder: BaseViewHolder, item: Renwu) {
        holder.setText(R.id.item_title_tv, item.title)
        holder.setText(R.id.item_action_tv, when (item.status) {
            "0" -> "去完成"
            "1" -> "领取"
            else -> "已完成"
        })
        holder.itemView.setBackgroundColor(if (item.showGuide) Color.parseColor("#FFF1D6") else Color.WHITE)
    }
}
