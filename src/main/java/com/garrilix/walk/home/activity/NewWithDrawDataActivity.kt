/*
 * Shows the user's withdraw records as a plain text list. One post to withdraw_records fills it.
 * On success each record becomes one line of time, way and amount, in the order the server sends
 * them.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.network.HttpRequester
import unnamed.ResultCallback

/** 提现明细: the user's withdrawals, newest first, as the server records them. */
class NewWithDrawDataActivity : AppCompatActivity() {
    class Record(val money: String? = null, val way: String? = null, val time: String? = null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "提现明细"
        val list = ListView(this)
        list.emptyView = TextView(this).apply { text = "暂无提现记录" }
        setContentView(list)
        HttpRequester.post("withdraw_records", emptyMap(), object : ResultCallback<List<Record>> {
            override fun onSuccess(data: List<Record>, code: Int) {
                // A null field prints as the text "null" in its line. For example, a record with
                // no time gives "null  提现至…".
                list.adapter = ArrayAdapter(this@NewWithDrawDataActivity, android.R.layout.simple_list_item_1,
                    data.map { "${it.time}  提现至${it.way}  ${it.money}元" })
            }

            // On error no adapter is set, so the list gets no rows.
            override fun onError(msg: String, code: Int) {}
        })
    }
}
