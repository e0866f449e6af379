/*
 * Shows a payout result whose texts come partly from constructor arguments and partly from three
 * mutable fields that only the nested Build sets, right after construction. onCreate copies all of
 * them into the layout, so they must be set before the popup is created. Both buttons go through
 * finish, which dismisses and then passes 1 or 0 to onResult. Build always creates the popup with
 * no ad, an empty ad position and the default type 2.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.BottomADParam

/**
 * The payout popup after a withdraw: the amount and where it was paid (payType 0 Alipay, 1 WeChat),
 * the tips, an ad at the bottom when showAd; the button reports 1, closing reports 0. type -1 marks a
 * big withdraw, whose button (btnText) leads to customer service.
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    private val payType: Int,
    private val tips: String?,
    private val adPosition: String,
    private val showAd: Boolean,
    private val type: Int = 2,
    private val btnText: String = "",
    private val isBig: Boolean = false,
    private val onResult: (Int) -> Unit
) : BaseCenterPopup(activity) {
    /**
     * This is the default title for direct construction; Build always replaces it with its own
     * title.
     */
    private var title = "打款成功"
    private var topImage = 0
    private var bottomTip: String? = null

    override fun getImplLayoutId() = R.layout.dialog_make_payment

    override fun onCreate() {
        super.onCreate()
        // A topImage of 0 means no image, so the top image view keeps whatever visibility the
        // layout gives it.
        if (topImage != 0) findViewById<ImageView>(R.id.top_iv).apply {
            visibility = View.VISIBLE
            setImageResource(topImage)
        }
        findViewById<TextView>(R.id.title_tv).text = title
        findViewById<TextView>(R.id.money_tv).text = "${money}元"
        // Any payType other than 1 shows Alipay, as with Build's default of 0.
        findViewById<TextView>(R.id.pay_type_tv).text = "已打款至${if (payType == 1) "微信" else "支付宝"}"
        findViewById<TextView>(R.id.tips_tv).apply {
            text = tips
            visibility = if (tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.bottom_tip_tv).apply {
            text = bottomTip
            // An empty bottomTip still shows the view and only null hides it, whereas for tips an
            // empty string also hides the view.
            visibility = if (bottomTip == null) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.confirm_btn).apply {
            // A non-empty btnText wins; otherwise isBig or type -1 picks the customer-service
            // label, so type 2 with isBig false gives the plain confirm label.
            text = btnText.ifEmpty { if (isBig || type == -1) "联系客服" else "我知道了" }
            setOnClickListener { finish(1) }
        }
        findViewById<View>(R.id.close_iv).setOnClickListener { finish(0) }
        if (showAd) loadBottomAd(findViewById<FrameLayout>(R.id.ad_container), BottomADParam(true, adPosition, ""))
    }

    private fun finish(result: Int) {
        dismiss()
        onResult(result)
    }

    /** Builds the popup step by step; create gives it for an amount. */
    class Build {
        private var showBottomTip = false
        private var bottomTip = ""
        private var payType = 0
        private var subTitle = ""
        private var title = "提现成功"
        private var topImage = 0
        private var onDismiss: (Int) -> Unit = {}

        fun showBottomTip(show: Boolean, tip: String) = apply {
            showBottomTip = show
            bottomTip = tip
        }

        fun setPayType(payType: Int) = apply { this.payType = payType }
        fun setSubTitle(subTitle: String) = apply { this.subTitle = subTitle }
        fun setTitle(title: String) = apply { this.title = title }
        fun setTopImage(topImage: Int) = apply { this.topImage = topImage }
        fun setOnDismiss(onDismiss: (Int) -> Unit) = apply { this.onDismiss = onDismiss }

        fun create(activity: Activity, amount: String) =
            MakePaymentDialog(activity, amount, payType, subTitle, "", false, onResult = onDismiss).also {
                it.title = title
                it.topImage = topImage
                // When showBottomTip is false the field becomes null, so the bottom tip view is
                // hidden whatever tip was passed.
                it.bottomTip = if (showBottomTip) bottomTip else null
            }
    }
}
