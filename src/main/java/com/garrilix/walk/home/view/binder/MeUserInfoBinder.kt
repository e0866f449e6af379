/*
 * Binds the me page header from HomeMeUserInfo: nickname, gold, and a settings entry whose tap
 * goes to the MeClickListener given at construction.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import unnamed.MeClickListener

/** The me page's header: the user, the gold, and the way to the settings. */
class MeUserInfoBinder(private val listener: MeClickListener) : ItemViewBinder<HomeMeUserInfo, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_me_user_info, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeUserInfo) {
        // An item without data leaves the row as it was, so a recycled holder keeps its earlier
        // texts.
        val data = item.data ?: return
        holder.itemView.findViewById<TextView>(R.id.tv_me_name).text = data.nickname
        holder.itemView.findViewById<TextView>(R.id.tv_me_gold).text = "金币 ${data.gold}"
        // Set again on each bind, replacing the previous listener.
        holder.itemView.findViewById<View>(R.id.tv_me_setting).setOnClickListener { listener.onSettingClick() }
    }
}
