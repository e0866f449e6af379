/*
 * Draws me page task rows and claims them. A tap on an unfinished task posts me_task_reward with
 * the task id. On success the item is marked done, the returned gold is saved under KEY_USER_GOLD,
 * the whole list is redrawn and GoldUpdateEvent is posted. Status 0 means the task can be claimed;
 * any other value shows it as done and ignores taps.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * A task row: its button claims the task's gold from the server once; the new gold is kept under
 * KEY_USER_GOLD and announced by GoldUpdateEvent. code tags the clicks of this list.
 */
class TaskBinder(private val code: Int) : ItemViewBinder<HomeTask.DataBean.ListBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_me_task, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeTask.DataBean.ListBean) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_task_title).text = "${item.title}  +${item.gold}金币"
        val action = view.findViewById<TextView>(R.id.tv_task_action)
        action.text = if (item.status != 0) "已完成" else "领取"
        // The color follows the same status test as the text.
        action.setBackgroundColor(ContextCompat.getColor(view.context, if (item.status != 0) R.color.me_button_off else R.color.color_3AD3AE))
        action.setOnClickListener {
            // Taps also pass ClickUtils.isValidClick with the key "task" plus this binder's code
            // and 500, so all rows of one list share one key.
            if (item.status != 0 || !ClickUtils.isValidClick("task$code", 500)) return@setOnClickListener
            HttpRequester.post("me_task_reward", mapOf("id" to item.id), object : ResultCallback<HomeMeUserInfo.DataBean> {
                override fun onSuccess(data: HomeMeUserInfo.DataBean, code: Int) {
                    // The item is changed in place so the redraw shows it as done.
                    // notifyDataSetChanged redraws every row, not just this one.
                    item.status = 1
                    SpHelper.saveString("KEY_USER_GOLD", data.gold)
                    adapter.notifyDataSetChanged()
                    EventBus.getDefault().post(GoldUpdateEvent())
                }

                // On error the status stays 0, so the row can be tapped again.
                override fun onError(msg: String, code: Int) = ToastUtils.show(view.context, msg)
            })
        }
    }
}
