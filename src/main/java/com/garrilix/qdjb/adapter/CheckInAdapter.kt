/*
 * Binds each CheckInInfo to an item_check_in row: the sport name with its icon drawn above the
 * text, and a weekly status label whose text and colour depend on whether the sport was checked in
 * within the last seven days. Both colours are resolved lazily from the adapter's context on the
 * first bind and then reused for every row.
 */
package com.garrilix.qdjb.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.qdjb.R
import com.garrilix.qdjb.bean.CheckInInfo

class CheckInAdapter : BaseQuickAdapter<CheckInInfo, BaseViewHolder>(R.layout.item_check_in) {

    // 好的习惯：将颜色提取为成员变量，避免在 convert 中重复调用 .getColor()
    val checkInColor by lazy { context.getColor(R.color.color_B7B7B7)}
    val noCheckInColor by lazy { context.getColor(R.color.color_3AD3AE)}

    /**
     * Runs for every bound row, including recycled views, so both status branches set the text and
     * the colour; otherwise a reused view would keep the previous item's state.
     */
    override fun convert(holder: BaseViewHolder, item: CheckInInfo) {
        // --- 1. 统一设置 TextView 的顶部图标 ---
        try {
            // 加载 Drawable
            val checkInIconDrawable: Drawable? =
                AppCompatResources.getDrawable(context, item.sportIconResId)

            // 关键：为 Drawable 设置边界（宽度和高度），否则图标可能不显示
            checkInIconDrawable?.setBounds(0, 0,
                checkInIconDrawable.intrinsicWidth,
                checkInIconDrawable.intrinsicHeight
            )

            // 获取 TextView 实例
            val tvSport = holder.getView<TextView>(R.id.tv_sport)
            // The name is set inside the try block, so a failure while loading the icon also
            // leaves the name unset.
            tvSport.text = item.sportName // 顺便把文字也设置了

            // 核心代码：设置顶部图标
            // 参数顺序是：左、上、右、下
            // setCompoundDrawables(left, top, right, bottom)
            tvSport.setCompoundDrawables(null, checkInIconDrawable, null, null)

        } catch (e: Exception) {
            // Failures are only logged, so the check-in status below is still applied to the row.
            e.printStackTrace()
        }
        // 2. 设置打卡状态文本 (TextView)
        val tvCheckIn = holder.getView<TextView>(R.id.tv_check_in) // 2. 获取按钮实例
        // 3. 检查当前状态并设置按钮的文本和颜色
        if (item.isCheckedInThisWeek()) {
            // 3a. 已打卡状态：文字显示“已打卡”，颜色为灰色
            tvCheckIn.text = "本周已打卡"
            tvCheckIn.setTextColor(checkInColor)
        } else {
            // 3b. 未打卡状态：文字显示“未打卡”，颜色为主题色（绿色）
            tvCheckIn.text = "本周未打卡"
            tvCheckIn.setTextColor(noCheckInColor)
        }
    }
}
