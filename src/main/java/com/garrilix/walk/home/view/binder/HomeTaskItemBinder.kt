/*
 * Draws task rows and claims their gold. HomeTaskItemBinder binds one row from item_home_task.
 * NewHomeTaskListViewBinder reuses that bind to draw a whole HomeTask block inside one vertical
 * LinearLayout, with row type 0. A claim posts the task id with the binder's code and type.
 * Success reports the gold and the task action through HomeStepCallback; failure turns the button
 * back on and reports the message.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.network.HttpRequester
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import unnamed.HomeStepCallback
import unnamed.ResultCallback

/**
 * A task row: its gold and a button that claims the gold once the countdown is over; the claim
 * goes to the server under the place code and the row type.
 */
class HomeTaskItemBinder(private val code: Int, private val type: Int, private val callback: HomeStepCallback) :
    ItemViewBinder<HomeTask.DataBean.ListBean, HomeTaskItemBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_task, parent, false))

    override fun onBindViewHolder(holder: Holder, item: HomeTask.DataBean.ListBean) = bind(holder.itemView, item)

    fun bind(view: View, item: HomeTask.DataBean.ListBean) {
        val context = view.context
        view.findViewById<TextView>(R.id.task_title_tv).text = item.title
        view.findViewById<TextView>(R.id.task_gold_tv).text = context.getString(R.string.home_task_gold, item.gold)
        val button = view.findViewById<TextView>(R.id.task_btn)
        /**
         * For example, status 0 with countdown 0 can be claimed, while status 1 cannot, whatever
         * its countdown.
         */
        button.isEnabled = item.status == 0 && item.countdown <= 0
        button.text = when {
            item.status != 0 -> context.getString(R.string.home_task_done)
            // The countdown is shown as minutes and seconds: 125 gives "02:05", and 6000 widens to
            // "100:00".
            item.countdown > 0 -> String.format("%02d:%02d", item.countdown / 60, item.countdown % 60)
            else -> context.getString(R.string.home_task_claim)
        }
        button.setOnClickListener {
            // Turned off at once, so a second tap during the request sends no second claim. Only
            // an error turns it back on; after success it stays off until the row is bound again.
            button.isEnabled = false
            val params = mapOf("id" to item.id, "code" to code, "type" to type)
            HttpRequester.post("home_task_claim", params, GoldBean::class.java, object : ResultCallback<GoldBean> {
                // Inside this callback, code is the server's result code and hides the binder's
                // own code.
                override fun onSuccess(data: GoldBean, code: Int) {
                    callback.onGoldReceived(data, "")
                    callback.onTaskItemAction()
                }

                override fun onError(msg: String, code: Int) {
                    button.isEnabled = true
                    callback.onError(msg)
                }
            })
        }
    }
}

/** A block of tasks: its title, then one row a task. */
class NewHomeTaskListViewBinder(code: Int, callback: HomeStepCallback) : ItemViewBinder<HomeTask, HomeTaskItemBinder.Holder>() {
    /**
     * A single row binder draws every row of every block, all with type 0.
     */
    private val rows = HomeTaskItemBinder(code, 0, callback)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        HomeTaskItemBinder.Holder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: HomeTaskItemBinder.Holder, item: HomeTask) {
        val layout = holder.itemView as LinearLayout
        val inflater = LayoutInflater.from(layout.context)
        // A recycled holder still holds its last block's rows, so they are removed before the new
        // block is drawn.
        layout.removeAllViews()
        val title = inflater.inflate(R.layout.item_home_text, layout, false)
        title.findViewById<TextView>(R.id.title_tv).text = item.data.title
        layout.addView(title)
        for (task in item.data.list.orEmpty()) {
            val row = inflater.inflate(R.layout.item_home_task, layout, false)
            rows.bind(row, task)
            layout.addView(row)
        }
    }
}
