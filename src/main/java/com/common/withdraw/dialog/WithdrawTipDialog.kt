/*
 * Shows a full-screen centered popup explaining why a withdrawal cannot proceed. tipType 0 means
 * the red-packet balance is too low, and any other value means today's fast-withdrawal count is
 * used up. onCreate dims the window behind the popup, binds the layout and sets the title and body
 * from tipType. The OK and close buttons both dismiss the popup and then report 0 through
 * onResult, so the caller cannot tell them apart.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.DimensionUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int, //0:红包余额不足 1:可提现次数不足
    private val onResult: (Int) -> Unit
) : CenterPopupView(activity) {

    private fun handleCloseClick(view: View) {
        dismiss()
        onResult.invoke(0)
    }

    private fun handleOkClick(view: View) {
        dismiss()
        onResult.invoke(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return DimensionUtils.getScreenWidth(AppConfig.appContext)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // The height is the screen height plus 100 pixels. For example, 2340 becomes 2440.
        layoutParams.height = DimensionUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            //修改窗口 背景透明度
            val lp: WindowManager.LayoutParams = it.window!!.attributes
            lp.dimAmount = 0.7f
            it.window?.setAttributes(lp)
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val dialogBinding = DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)

        dialogBinding?.apply {
            titleTv.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            contentTv.text =
                if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            okBtn.setOnClickListener{
                handleOkClick(it)
            }
            closeBtn.setOnClickListener{
                handleCloseClick(it)
            }
        }

    }

  }
