package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.event.SignShowClickEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.NewHomeStepView
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

/**
 * The header of the home step page: today's steps, the balance and gold, the withdraw button and
 * the head tasks (sign, and the red packets that open when their countdown is over).
 */
class NewMainStepItemViewBinder(private val activity: Activity, private val page: NewHomeStepView) :
    ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val step: TextView = view.findViewById(R.id.step_tv)
        val money: TextView = view.findViewById(R.id.money_tv)
        val gold: TextView = view.findViewById(R.id.gold_tv)
        val headTasks: LinearLayout = view.findViewById(R.id.head_tasks)
    }

    companion object {
        /** The head task last tapped; NO_POSITION when none. */
        private var selectedPosition = RecyclerView.NO_POSITION

        @JvmStatic
        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_home_step_header, parent, false))
        holder.itemView.findViewById<View>(R.id.withdraw_btn).setOnClickListener { page.performHeaderAction() }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, item: NewHomeMainUserInfo) {
        val data = item.data ?: return
        holder.step.text = activity.getString(R.string.home_step, item.stepSum)
        holder.money.text = activity.getString(R.string.home_money, data.money)
        holder.gold.text = activity.getString(R.string.home_gold, data.gold)
        holder.headTasks.removeAllViews()
        item.taskBeanList.orEmpty().forEachIndexed { index, bean ->
            val button = LayoutInflater.from(activity).inflate(R.layout.item_home_head_task, holder.headTasks, false) as TextView
            button.isSelected = index == selectedPosition
            button.text = when {
                bean.type == "signed" -> activity.getString(if (bean.sign_data?.today_finish == true) R.string.home_signed else R.string.home_sign)
                bean.times > 0 -> String.format("%s %02d:%02d", bean.title, bean.times / 60, bean.times % 60)
                else -> bean.title
            }
            button.setOnClickListener {
                selectedPosition = index
                if (bean.type == "signed") EventBus.getDefault().post(SignShowClickEvent()) else page.onHeaderTaskClick(bean)
            }
            holder.headTasks.addView(button)
        }
    }
}
