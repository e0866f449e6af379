/*
 * A centered popup that shows the outcome of a withdrawal, filling amount, tips, title and
 * description from an optional result and choosing between two layouts by its is_big flag.
 * onCreate binds the inflated view, installs an ActionHandler on the binding, fills the views
 * through bindData and then asks for a bottom ad. Every exit in ActionHandler goes through
 * dismiss, which first requests an ad load and then closes the popup; the continue path then calls
 * the supplied listener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.webview.WebViewActivity
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfig
import unnamed.AdLoader

@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    private val mActivity: Activity,
    private val result: WithdrawResultBean.Result?,
    private val coinCount: Int?,
    private val continueAnswerListener: () -> Unit
) : BaseCenterPopupView(mActivity) {

    /**
     * Assigned in onCreate; until then it is null, so bindData does nothing because it works
     * through binding?.apply.
     */
    private var binding: DialogWithdrawAccountBinding? = null
    /**
     * Created on the first requestAccount call and reused on later calls.
     */
    private var requestHelper: HttpRequester? = null

    override fun getImplLayoutId() = R.layout.dialog_withdraw_account

    private fun requestAccount(){
        if(requestHelper == null){
            requestHelper = HttpRequester()
        }
        requestHelper?.request(object : HttpRequester.RequestCallback<Any>{
            override fun onError(flag: Boolean, code: Int, errMsg: String) {

            }

            override fun onSuccess(data: Any?, code: Int, msg: String) {

            }
        })
    }

    /**
     * With a null result the money reads "+0.0", the tips use the string resource, and is_big is
     * not true, so the else branch runs with its literal fallbacks. A money of "1.5" shows as
     * "+1.5".
     */
    @SuppressLint("SetTextI18n")
    private fun bindData() {
        binding?.apply {
            coinCount = this@WithdrawAccountDialog.coinCount
            tvMoney.text = "+${result?.money?:"0.0"}"
            var tips = result?.withdraw_tips2?:""
            tvTips.text = if(TextUtils.isEmpty(tips)) mActivity.getString(R.string.withdraw_success_warmly_tip) else tips
            // The big-withdrawal layout hides the close icon and the normal tips and shows the
            // confirm button; the title and description are left untouched.
            if (result?.is_big == true) {
                ivClose.gone()
                llNormalTips.isVisible = false
                val buttonText = result?.detx_btn_text?:""
                btnConfirm.text = if(TextUtils.isEmpty(buttonText)) "我已阅读并确认" else buttonText
                btnConfirm.isVisible = true
            } else {
                val title = result?.withdraw_tips_title?:""
                // A non-empty title is parsed as compact HTML; an empty or missing one falls back
                // to a literal.
                tvTitle.text = if(TextUtils.isEmpty(title)) "提现任务" else Html.fromHtml(title,Html.FROM_HTML_MODE_COMPACT)
                val tips = result?.withdraw_tips?:""
                tvDesc.text = if(TextUtils.isEmpty(tips)) "已全部完成" else Html.fromHtml(tips,Html.FROM_HTML_MODE_COMPACT)
            }
        }
    }

    /**
     * VIP users, or a switched-off dialog ad flag, get a hidden container. Otherwise the shared
     * AdPresenter2 instance is configured from the param fields and shown into the container,
     * which may be null.
     */
    fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        if (!AppConfig.isVip() && AdConfig.isDialog_bottom_ad_switch) {
            AdPresenter2.getInstance(mActivity).apply {
                configure(param.isDialog, param.module_type, param.did)
                show(mActivity, container)
            }
        } else {
            container?.gone()
        }
    }

    override fun dismiss() {
        // Runs on every close path, including the customer-service and continue actions, before
        // the base dismissal.
        AdLoader.loadAd(mActivity, 10009)
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before the handler and bindData, because both reach the views only through
        // binding.
        binding = DataBindingUtil.bind<DialogWithdrawAccountBinding>(popupImplView)
        binding?.apply {
            handler = ActionHandler()
            bindData()
            loadBottomAd(adContainer,
                BottomADParam(true,
                "我的钱包提现","")
            )
        }
    }

    /**
     * Reached through the handler variable that onCreate sets on the binding.
     */
    inner class ActionHandler {
        fun openCustomerService() {
            // Dismisses and calls requestAccount before opening the web page; a missing waiter_url
            // is passed as an empty string.
            dismiss()
            requestAccount()
           val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle: Bundle = Bundle().apply {
                putString("Url",result?.waiter_url?:"")
                putString("Task", "Login")
                putString("Title", "客服反馈")
            }
            intent.putExtras(bundle)
            mActivity.startActivity(intent)
        }

        fun onCloseClick() {
            dismiss()
        }

        fun onContinueClick() {
            // The listener runs only after dismissal has started.
            dismiss()
            continueAnswerListener()
        }
    }

}
