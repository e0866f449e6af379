/*
 * Row binders for the me list. BannerBinder and MeCompanyBinder reuse TextItemBinder for their
 * beans. MeFeatureBinder shows a feature and opens its url in WebViewActivity. ImageAdTaskBinder
 * asks AdPresenter2 to show an ad in its container each time the row binds.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.bean.walk.HomeBannerInfo
import com.garrilix.common.bean.walk.HomeImageAdTask
import com.garrilix.common.bean.walk.HomeMeCompany
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

class BannerBinder : TextItemBinder<HomeBannerInfo>()
class MeCompanyBinder : TextItemBinder<HomeMeCompany>()

/** A feature row, opening its page; the first of a group stands apart from the rows above. */
class MeFeatureBinder : ItemViewBinder<HomeMeFeatures.DataBean.ListBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_me_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeFeatures.DataBean.ListBean) {
        (holder.itemView as TextView).text = item.text
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (item.first) 20 else 1
        holder.itemView.setOnClickListener {
            // A tap on a row with an empty url does nothing.
            if (item.url.isNotEmpty()) WebViewActivity.start(it.context, item.url, item.text, false)
        }
    }
}

/** The place of an in-page ad. */
class ImageAdTaskBinder : ItemViewBinder<HomeImageAdTask, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_image_ad_task, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeImageAdTask) {
        // The ad needs an Activity, so a row whose context is not one shows nothing.
        val activity = holder.itemView.context as? Activity ?: return
        AdPresenter2.getInstance(activity).apply { configure(false, "个人中心", "") }
            .show(activity, holder.itemView.findViewById<FrameLayout>(R.id.fl_ad_container))
    }
}
