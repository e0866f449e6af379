/*
 * Binds scan result items into a list that mixes goods rows and ad rows. Type 0 rows use the goods
 * layout and show an image, title, final price, shop title and a coupon-dependent label. Type 1
 * rows use the ad layout and show an ad in their container. Each item supplies its own type value,
 * which decides the layout it gets.
 */
package com.common.scan.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.scan.R
import com.common.scan.bean.ToolScanResultModel
import com.common.scan.utils.RoundedCornersTransform
import com.garrilix.ad.msdk.presenter.AdPresenter2
import unnamed.DpUtils

class ToolScanGoodsListAdapter(private val activity: Activity) : BaseMultiItemQuickAdapter<ToolScanResultModel.Item, BaseViewHolder>() {
    private val requestOptions: RequestOptions

    init {
        // The gray color is shown while the image loads, when loading fails and when the model is
        // null.
        requestOptions = RequestOptions().placeholder(com.example.library_mvvm.R.color.gray).error(com.example.library_mvvm.R.color.gray).fallback(com.example.library_mvvm.R.color.gray)
        addItemType(0, R.layout.tool_item_goods_list)
        addItemType(1, R.layout.tool_item_ad_list)
    }

    private fun showAd(activity: Activity, adContainer: FrameLayout) {
        val presenter = AdPresenter2.getInstance(activity)
        presenter.configure(false, "商品识别结果页面", "")
        presenter.show(activity, adContainer)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ToolScanResultModel.Item) {
        // Each time an ad row is bound, the presenter is configured again and shows an ad again
        // into that row's container.
        if (holder.getItemViewType() == 1) {
            showAd(activity, holder.getView<FrameLayout>(R.id.flAd))
        } else {
            val radius: Int = DpUtils.dp2px(15.0f)
            Glide.with(context).load(item.picUrl ?: "").apply(requestOptions).transform(MultiTransformation(CenterCrop(), RoundedCornersTransform(radius, radius, 0, 0))).into(holder.getView<ImageView>(R.id.itemIv))
            holder.setText(R.id.itemTv1, item.title)
            holder.setText(R.id.itemTv2, item.zkFinalPrice)
            holder.setText(R.id.itemTv4, item.shopTitle)
            // TextUtils.isEmpty is true for null or empty text, so itemTv3 is visible only when
            // couponShareUrl is missing or empty.
            holder.setVisible(R.id.itemTv3, TextUtils.isEmpty(item.couponShareUrl))
        }
    }
}
