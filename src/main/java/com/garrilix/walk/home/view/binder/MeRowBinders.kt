package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.bean.walk.HomeBannerInfo
import com.garrilix.common.bean.walk.HomeImageAdTask
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeMeCompany
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import unnamed.ImageLoader

/** The list binders of the me page (and the home page) whose rows show one text, picture or place. */
private fun holder(inflater: LayoutInflater, parent: ViewGroup, layout: Int) =
    object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}

private fun openPage(view: View, url: String, title: String) {
    view.setOnClickListener { if (url.isNotEmpty()) WebViewActivity.start(view.context, url, title, false) }
}

/** A feature row; the first of a group stands apart from the rows above. */
class MeFeatureBinder : ItemViewBinder<HomeMeFeatures.DataBean.ListBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = holder(inflater, parent, R.layout.item_me_row)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeFeatures.DataBean.ListBean) {
        (holder.itemView as TextView).text = item.text
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (item.first) 20 else 1
        openPage(holder.itemView, item.url, item.text)
    }
}

class BannerBinder : ItemViewBinder<HomeBannerInfo, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        holder(inflater, parent, R.layout.item_me_row).apply {
            (itemView as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.me_gold))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeBannerInfo) {
        (holder.itemView as TextView).text = item.title
        openPage(holder.itemView, item.url, item.title)
    }
}

class MeCompanyBinder : ItemViewBinder<HomeMeCompany, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        holder(inflater, parent, R.layout.item_me_row).apply {
            (itemView as TextView).apply {
                gravity = Gravity.CENTER
                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(ContextCompat.getColor(context, R.color.me_text_dim))
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeCompany) {
        (holder.itemView as TextView).text = item.text
    }
}

class MeDividerBinder : ItemViewBinder<HomeMeDivider, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = holder(inflater, parent, R.layout.item_me_divider)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeDivider) {}
}

class ImageTaskBinder : ItemViewBinder<HomeImageTask, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = holder(inflater, parent, R.layout.item_image_task)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeImageTask) {
        ImageLoader.load(holder.itemView.context, item.image, holder.itemView.findViewById<ImageView>(R.id.iv_image_task))
        openPage(holder.itemView, item.url, "")
    }
}

/** The place of an in-page ad. */
class ImageAdTaskBinder : ItemViewBinder<HomeImageAdTask, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = holder(inflater, parent, R.layout.item_image_ad_task)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeImageAdTask) {
        val activity = holder.itemView.context as? Activity ?: return
        AdPresenter2.getInstance(activity).apply { configure(false, "个人中心", "") }
            .show(activity, holder.itemView.findViewById<FrameLayout>(R.id.fl_ad_container))
    }
}
