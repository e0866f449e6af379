/*
 * Lets the user choose WeChat (1) or Alipay (2) as the withdrawal target and reports the choice
 * through onPayTypeSelected. payType holds the current choice and starts at Alipay. The two select
 * handlers update it and swap the selected state and check icons of both rows. handleConfirmClick
 * dismisses the popup and reports whatever payType holds at that moment, while cancel reports 0
 * instead. The onDestroy and onDismiss overrides only log after the base lifecycle call.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    value: Double,
    private val onPayTypeSelected: (Int) -> Unit
) : CenterPopupView(activity) {


    /**
     * Confirm reads this value. Any value other than 2 is reported as 1.
     */
    var payType = 2 //1:微信 2:支付宝


    private fun handleCancelClick(view: View) {
        dismiss()
        // Cancel reports 0, outside the 1/2 pay type values. dismiss() runs before the callback.
        onPayTypeSelected.invoke(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type_common
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.e("devtag","onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("devtag","onDismiss---")
    }
    override fun onCreate() {
        super.onCreate()
        val dataBinding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeCommonBinding>(contentView)

        dataBinding?.apply {
            cancelBtn.setOnClickListener{
                handleCancelClick(it)
            }
            // After these four lines the Alipay row is selected with its check icon visible and
            // the WeChat row is deselected. This matches payType's default of 2.
            wechatItem.isSelected = true
            alipayItem.isSelected = true
            wechatItem.isSelected = false
            alipayCheckIv.visibility = View.VISIBLE

            wechatItem.setOnClickListener{
                selectWechat(dataBinding,it)
            }
            alipayItem.setOnClickListener{
                selectAlipay(dataBinding,it)
            }
            confirmBtn.setOnClickListener{
                handleConfirmClick(it)
            }

        }
    }
    /**
     * Selecting one row clears the other, so after any row tap exactly one row is marked selected
     * and shows its check icon.
     */
    private fun selectAlipay(dialogBinding: DialogWithdrawSelectPayTypeCommonBinding, view: View) {
        payType = 2
        dialogBinding.alipayItem.isSelected = true
        dialogBinding.wechatItem.isSelected = false
        dialogBinding.alipayCheckIv.visibility = View.VISIBLE
        dialogBinding.wechatCheckIv.visibility = View.GONE
    }

    private fun selectWechat(dialogBinding: DialogWithdrawSelectPayTypeCommonBinding, view: View) {
        payType = 1
        dialogBinding.wechatItem.isSelected = true
        dialogBinding.alipayItem.isSelected = false
        dialogBinding.wechatCheckIv.visibility = View.VISIBLE
        dialogBinding.alipayCheckIv.visibility = View.GONE
    }

    /**
     * Example: the user taps WeChat and then Confirm, so payType is 1 and the callback gets 1. If
     * no row is tapped, the callback gets 2.
     */
    private fun handleConfirmClick(view: View) {
        if (payType == 2) {
            //支付宝
            dismiss()
            onPayTypeSelected.invoke(2)
        } else {
            //微信
            dismiss()
            onPayTypeSelected.invoke(1)
        }
    }

    fun setChecked(checked: Boolean){

    }
}
