/*
 * Shows a centered popup saying that a payout to WeChat or Alipay failed because that account is
 * not bound, and offers two buttons. onCreate binds the layout and picks the icon and wording from
 * payType: 2 means Alipay and any other value means WeChat. Each button is wired to a handler that
 * runs its callback and then dismisses the popup.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.DimensionUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int, // 1:微信 2:支付宝
    private val onPayTypeSelected: (Int) -> Unit,
    private val onBindAction: (() -> Unit)?=null
) : CenterPopupView(activity) {

    private fun handlePayTypeClick(view: View) {
        // The callback gets this dialog's own payType unchanged. It runs before dismiss().
        onPayTypeSelected.invoke(payType)
        dismiss()
    }

    private fun handleBindClick(view: View) {
        // onBindAction defaults to null. In that case the bind button only runs dismiss().
        onBindAction?.invoke()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    /**
     * The popup's maximum width is the full screen width, measured through the app-wide context
     * rather than the activity passed in.
     */
    override fun getMaxWidth(): Int {
        return DimensionUtils.getScreenWidth(AppConfig.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If bind yields null, the ?.apply block is skipped, so no text is set and neither button
        // gets a listener.
        val dataBinding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView)
        dataBinding?.apply {
            // Example: payType 1 gives the WeChat icon and the title 微信打款失败. payType 2 gives the
            // Alipay icon and 支付宝打款失败.
            payIconIv.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            titleTv.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            contentTv.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            bindBtn.setOnClickListener{
                handleBindClick(it)
            }
            payTypeBtn.setOnClickListener{
                handlePayTypeClick(it)
            }
        }

    }

}
