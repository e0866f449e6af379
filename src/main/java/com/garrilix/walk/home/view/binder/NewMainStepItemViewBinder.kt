package com.garrilix.walk.home.view.binder

import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.event.BalanceChangeEvent
import com.garrilix.common.event.SignShowClickEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.NewHomeStepView
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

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

    /** The header on screen, where a risen balance shows. */
    private var header: Holder? = null

    override fun onViewAttachedToWindow(holder: Holder) {
        header = holder
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewDetachedFromWindow(holder: Holder) = EventBus.getDefault().unregister(this)

    /**
     * The page locked the header on a balance rise (type 1 money, type 2 the cash red packet): the
     * money counts up from the old value to the new, then that type's lock is cleared, so the
     * header follows the steps, the countdown and the gold again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBalanceChangeEvent(event: BalanceChangeEvent) {
        val holder = header ?: return
        ValueAnimator.ofFloat(event.oldValue.toFloat(), event.newValue.toFloat()).apply {
            duration = 1000
            if (event.type == 1) addUpdateListener { holder.money.text = activity.getString(R.string.home_money, it.animatedValue) }
            doOnEnd {
                page.getCurrentDataBean()?.apply { if (event.type == 1) lockGoldText = false else lockMoneyText = false }
                adapter.notifyItemChanged(0)
            }
            start()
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
