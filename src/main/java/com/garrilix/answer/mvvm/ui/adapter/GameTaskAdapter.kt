/*
 * Fills each task row with its title, its red amount followed by 元, and a button whose text and
 * background depend on the task status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The task sheet's rows; the button reads the status: 0 to do, 1 reward to take, 2 taken. */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tv_task_title, item.title)
            .setText(R.id.tv_task_red, "+${item.red}元")
            .setText(R.id.stv_btn, when (item.status) {
                1 -> "领取"
                2 -> "已领取"
                else -> "去完成"
            })
            .setBackgroundResource(R.id.stv_btn, if (item.status == 2) R.color.win_dim else R.color.win_red)
    }
}
