/*
 * Binds settings rows: the title, a right-hand note chosen from the title, and a divider hidden on
 * the last row.
 */
package com.common.setting.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import com.garrilix.common.utils.CacheUtils
import unnamed.SettingBean

class ToolSettingAdapter : BaseQuickAdapter<SettingBean.SettingItem, BaseViewHolder>(R.layout.tool_item_setting) {
    override fun convert(holder: BaseViewHolder, item: SettingBean.SettingItem) {
        holder.setText(R.id.tvUserTitle, item.title)
        // The note color is reset on every bind because the account row turns it red and a
        // recycled holder would keep that color.
        holder.setTextColor(R.id.tv_more, Color.parseColor("#2B2B2B"))

        // Checks run in order, so a title containing both words is treated as the cache row.
        when {
            item.title.contains("缓存") -> {
                holder.setText(R.id.tv_more, "${CacheUtils.getTotalCacheSize(holder.itemView.context)}MB")
            }
            item.title.contains("注销") -> {
                holder.setText(R.id.tv_more, "注销后无法恢复")
                holder.setTextColor(R.id.tv_more, Color.parseColor("#FF0000"))
            }
            else -> {
                holder.setText(R.id.tv_more, "")
            }
        }

        // With no bound adapter the count is taken as 0, the target becomes -1, and the divider
        // stays visible.
        if (holder.layoutPosition == (holder.bindingAdapter?.itemCount ?: 0) - 1) {
            holder.setVisible(R.id.view_line, false)
        } else {
            holder.setVisible(R.id.view_line, true)
        }
    }
}
