package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.garrilix.answer.view.UserWalletView
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.ccy.RuleBean
import com.garrilix.common.bean.tx.UserWalletBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.ActionCode
import com.garrilix.common.network.HttpRequester

/**
 * The older wallet's requests: the wallet, the two withdraw steps, the WeChat bind and the phone and
 * captcha checks; each answer goes to its UserWalletView.
 */
class WalletPresenter(private val activity: Activity?, private val walletView: WalletView) {
    private val view = UserWalletView(activity, this, walletView)
    private var lastWithdraw: Pair<String, String>? = null

    fun onCreate(savedInstanceState: Bundle?) {
        view.onCreateView(savedInstanceState)
        walletView.setStatusBar()
    }

    fun getContentView(): View? = view.rootLayout

    fun onResume() = view.onResume()

    fun onDestroy() {}

    fun loadWallet() {
        HttpRequester.post("user_wallet", emptyMap(), object : ResultCallback<UserWalletBean> {
            override fun onSuccess(data: UserWalletBean, code: Int) {
                view.hideLoading()
                view.onWalletLoaded(data)
            }

            override fun onError(msg: String, code: Int) {
                view.hideLoading()
                ToastUtils.show(activity, msg)
            }
        })
    }

    /** action "1" asks for the withdraw of the rule, "2" confirms it. */
    fun withdraw(withdrawId: String, action: String) {
        lastWithdraw = withdrawId to action
        val params = mapOf("withdraw_id" to withdrawId, "action" to action)
        HttpRequester.post("user_wallet_withdraw", params, object : ResultCallback<UserWithdrawResultBean> {
            override fun onSuccess(data: UserWithdrawResultBean, code: Int) {
                view.onWithdrawResult(data)
                if (data.prepay != "1") loadWallet()
            }

            override fun onError(msg: String, code: Int) {
                // Without a connection the failure dialog offers to try again.
                if (code == -1) walletView.showTxFail(RuleBean().apply { title = "提现失败"; content = msg })
                else view.onWithdrawError(code, msg)
            }
        })
    }

    /** The failure dialog's retry: the last withdraw again. */
    fun retry() {
        lastWithdraw?.let { withdraw(it.first, it.second) }
    }

    /** Asks WeChat for the code, which comes back to the page as a BindWXEvent at ActionCode.WALLET. */
    fun bindWechat() {
        WeChatAuth.sendAuth(ActionCode.WALLET)
    }

    fun bindWx(code: String) {
        HttpRequester.post("bind_wechat", mapOf("code" to code), object : ResultCallback<WechatBean> {
            override fun onSuccess(data: WechatBean, code: Int) = view.onWechatBound(data)
            override fun onError(msg: String, code: Int) = view.onBindFail()
        })
    }

    /** The one-tap phone check's token and access token. */
    fun verifyWithdraw(token: String, accessToken: String) {
        val params = mapOf("token" to token, "access_token" to accessToken)
        HttpRequester.post("verify_phone", params, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?, code: Int) = view.onPhoneVerified()
            override fun onError(msg: String, code: Int) = view.onVerifyError(msg, code)
        })
    }

    /** The page's auth result: 211 is a phone that passed the check, and the withdraw goes on. */
    fun requestWithdraw(data: Any?, code: Int) {
        if (code == 211) view.onPhoneVerified()
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        val params = mapOf("validate" to validate, "captcha_id" to captchaId)
        HttpRequester.post("verify_captcha", params, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?, code: Int) = view.onCaptchaVerifySuccess()
            override fun onError(msg: String, code: Int) = onCaptchaFailed()
        })
    }

    fun onCaptchaFailed() {
        HttpRequester.post("wallet_captcha_fail", emptyMap(), object : ResultCallback<YiDunVerifyErrorBean> {
            override fun onSuccess(data: YiDunVerifyErrorBean, code: Int) = view.onYiDunVerifyErrorReported(data)
            override fun onError(msg: String, code: Int) = ToastUtils.show(activity, msg)
        })
    }
}
