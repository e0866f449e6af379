/*
 * Shows each progress row's text with a suffix for its status and sets a text color for each
 * status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.WithdrawExtraProgressBean

/** The rows of the extra-video withdraw: watched (2), the current one (1), to come (0). */
class WithdrawExtraItemAdapter : BaseQuickAdapter<WithdrawExtraProgressBean, BaseViewHolder>(R.layout.item_withdraw_extra) {
    override fun convert(holder: BaseViewHolder, item: WithdrawExtraProgressBean) {
        // The suffix starts with two spaces. Any status besides 1 and 2 adds no suffix and takes
        // the last color, so status 0 shows the bare text in #999999.
        holder.setText(R.id.progress_tv, item.text + when (item.status) {
            2 -> "  已完成"
            1 -> "  进行中"
            else -> ""
        })
        holder.setTextColor(R.id.progress_tv, when (item.status) {
            2 -> Color.parseColor("#2E7D32")
            1 -> Color.parseColor("#FC131B")
            else -> Color.parseColor("#999999")
        })
    }
}
