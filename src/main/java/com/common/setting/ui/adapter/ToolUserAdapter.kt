/*
 * Binds user-page rows: title, optional icon, a red dot when the item has a non-blank tip, the
 * cache size on the row titled exactly "清除缓存", and a divider hidden on the last row.
 */
package com.common.setting.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import com.garrilix.common.utils.CacheUtils
import unnamed.ImageLoader
import unnamed.SettingBean

class ToolUserAdapter : BaseQuickAdapter<SettingBean.SettingItem, BaseViewHolder>(R.layout.tool_item_user) {
    override fun convert(holder: BaseViewHolder, item: SettingBean.SettingItem) {
        holder.setVisible(R.id.stv_red_dot, !item.tip.isNullOrBlank())
        holder.setText(R.id.tvUserTitle, item.title)
        // The icon view is gone when the icon string is blank; ImageLoader.load is called either
        // way.
        holder.setGone(R.id.ivUserSetting, item.icon.isBlank())
        ImageLoader.load(context, item.icon, holder.getView<ImageView>(R.id.ivUserSetting))
        if (item.title == "清除缓存") holder.setText(R.id.tv_more, "${CacheUtils.getTotalCacheSize(holder.itemView.context)}MB")
        if (holder.layoutPosition == (holder.bindingAdapter?.itemCount ?: 0) - 1) {
            holder.setVisible(R.id.view_line, false)
        } else {
            holder.setVisible(R.id.view_line, true)
        }
    }
}
