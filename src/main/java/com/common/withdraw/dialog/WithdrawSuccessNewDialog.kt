/*
 * Shows a full-screen centered popup announcing a withdrawal, with the amount, a WeChat or Alipay
 * icon and two text blocks. It reports the user's choice through onResult. The private fields are
 * read once in onCreate, which also dims the window behind the popup. Close reports 0 and confirm
 * reports 1, each after dismiss().
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.DimensionUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog protected constructor(
) : CenterPopupView(null) {

    /**
     * payType 2 selects the Alipay icon. 0 and any other value select the WeChat icon.
     */
    private var payType = 0
    private var amount = 0.0f
    private var bottomText: String? = null
    private var detailText: String? = null
    /**
     * Tapping either button before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onResult: (Int) -> Unit

    private fun handleCloseClick(view: View) {
        dismiss()
        onResult.invoke(0)
    }

    private fun handleConfirmClick(view: View) {
        dismiss()
        onResult.invoke(1)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return DimensionUtils.getScreenWidth(AppConfig.appContext)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // The content view is made 100 pixels taller than the screen. On a screen 1920 pixels high
        // it becomes 2020.
        layoutParams.height = DimensionUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If dialog is null the dim setup is skipped. When it is present its window must be
        // non-null, or !! throws.
        dialog?.let {
            //修改窗口 背景透明度
            val lp: WindowManager.LayoutParams = it.window!!.attributes
            // dimAmount 0.7 darkens whatever lies behind the popup. It takes effect only because
            // FLAG_DIM_BEHIND is added afterwards.
            lp.dimAmount = 0.7f
            it.window?.setAttributes(lp)
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val dialogBinding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)
        dialogBinding?.apply {
            Log.e("devtag","moneyTv:$moneyTv")
            // A Float prints with a decimal part, so an amount of 5 shows as "+5.0".
            moneyTv.text = "+$amount"
            payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,0,0,0)
            // Html.fromHtml turns <br> into a line break, and any markup inside detailText is
            // rendered as well.
            contentTv.text = Html.fromHtml("收到一个新的提现任务<br>$detailText")
            bottomTv.text = bottomText
            closeBtn.setOnClickListener{
                handleCloseClick(it)
            }
            confirmBtn.setOnClickListener{
                handleConfirmClick(it)
            }

        }
    }



}
