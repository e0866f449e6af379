/*
 * Drives a withdraw from its entry to the server call, posting each step to LiveData. check picks
 * the next step from the info's flags. A finished bind sets a flag and reruns check, while a
 * passed captcha or phone check clears its flag and posts verify. The info, the activity and the
 * txType are shared state, set by withdraw and read by every later step. EventBus delivers WeChat
 * bind results between the register in init and the unregister in onCleared.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.ActionCode
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpRequester
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayBindListener
import unnamed.BindResultListener
import unnamed.PayHelper
import unnamed.ResultCallback
import unnamed.WeChatAuth
import unnamed.WxBindHelper

/**
 * The withdraw steps of BaseWithdrawDialogFragment: a withdraw (withdraw(activity, info, txType)) first
 * asks a bound account (payBindEvent), then the captcha or the phone check (permissionEvent, then
 * verifyEvent), then, when the info asks it, an ad (adRequestEvent); then it is sent (txType 0 a cash
 * amount, 1 a video task) and successEvent tells the result.
 */
open class WithdrawBaseViewModel : BaseViewModel() {
    /**
     * Posts 2 when an Alipay bind is needed before the withdraw; no other value is posted here.
     */
    private val payBind = MutableLiveData<Int>()
    private val verify = MutableLiveData<Boolean>()
    private val permission = MutableLiveData<Boolean>()
    private val empty = MutableLiveData<Boolean>()
    private val adRequest = MutableLiveData<Boolean>()
    private val success = MutableLiveData<WithdrawInfoBean>()

    var currentWithdrawInfo: WithdrawInfoBean? = null
    private var activity: Activity? = null
    private var type = 0

    /**
     * A successful WeChat bind marks bind_wx and reruns check, so the flow goes on without a new
     * withdraw call.
     */
    private val wechatBind = WxBindHelper(null, object : BindResultListener {
        override fun onWxBindSuccess(bean: WechatBean?) = onBound { it.bind_wx = true }
        override fun onWxBindFailed(s: String?) = ToastHelper.showToast("绑定失败，请稍后再试！")
    })

    init {
        EventBus.getDefault().register(this)
    }

    fun payBindEvent(): LiveData<Int> = payBind
    fun verifyEvent(): LiveData<Boolean> = verify
    fun permissionEvent(): LiveData<Boolean> = permission
    fun emptyEvent(): LiveData<Boolean> = empty
    fun adRequestEvent(): LiveData<Boolean> = adRequest
    fun successEvent(): LiveData<WithdrawInfoBean> = success

    fun initWithActivity(activity: Activity) {
        this.activity = activity
    }

    fun txType() = type

    /** The payout popup's icon: 0 Alipay for a video-task withdraw (txType 2 of the info), else 1. */
    fun successDialogType() = if (currentWithdrawInfo?.txType == 2) 0 else 1

    /** Starts the withdraw of info: the bind, then the checks. */
    fun withdraw(activity: Activity, info: WithdrawInfoBean, txType: Int) {
        this.activity = activity
        currentWithdrawInfo = info
        type = txType
        check(info)
    }

    private fun check(info: WithdrawInfoBean) {
        // After clear() the activity is null, and the flow stops here with no event posted.
        val activity = activity ?: return
        when {
            // Alipay is needed whenever channel gives 2. For example, bind_wx false and bind_zfb
            // false posts payBind 2, while bind_wx true with a txType other than 2 skips the bind.
            // An unbound WeChat never asks for a WeChat bind here; it falls back to Alipay.
            channel(info) == "2" && !info.bind_zfb -> payBind.value = 2
            info.is_verify_captcha -> {
                val listener = object : CaptchaListener {
                    override fun onReady() {}
                    override fun onError(code: Int, msg: String) = ToastHelper.showToast(msg)
                    override fun onClose(closeType: Captcha.CloseType) {}
                    override fun onValidate(result: String, validate: String, msg: String) =
                        post("verify_captcha", mapOf("validate" to validate, "captcha_id" to info.captcha_id)) {
                            // Clearing the flag means a rerun of check after a bind won't ask for
                            // the captcha again.
                            info.is_verify_captcha = false
                            verify.value = true
                        }
                }
                // Uses the info's captcha_id and needs the activity as context. validate() starts
                // the check, and onValidate continues it.
                Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(info.captcha_id)
                    .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE).listener(listener).build(activity)).validate()
            }
            info.is_verify_phone -> permission.value = true
            else -> verify.value = true
        }
    }

    /** The phone-state permission was answered: the one-tap phone check. */
    fun onPermissionsGranted() = YiDunAuthManager.getInstance().fetchToken { token, accessToken ->
        post("verify_phone", mapOf("token" to token, "access_token" to accessToken)) {
            // The flag is cleared on the shared info, so a later check skips the phone step.
            currentWithdrawInfo?.is_verify_phone = false
            verify.value = true
        }
    }

    /** The checks passed: the ad the info asks first, or the withdraw itself. */
    fun withdraw() {
        val info = currentWithdrawInfo ?: return
        // isNeedWithdrawVideo is not cleared here, so calling withdraw() again posts adRequest
        // again. After the ad, requestWithdraw or requestWithdrawVideo sends the withdraw
        // directly.
        if (info.isNeedWithdrawVideo) adRequest.value = true
        else if (type == 0) requestWithdraw(info) else requestWithdrawVideo(info)
    }

    fun requestWithdraw(info: WithdrawInfoBean?) {
        info ?: return
        // The server gets the amount, the withdraw id, the info's type, source 1 and the channel
        // from channel(). A null info sends nothing.
        post("withdraw", mapOf("amount" to info.money, "note_id" to info.withdraw_id, "type" to info.type, "source" to "1",
            "paychannel" to channel(info))) { onWithdrawSuccess(info, it) }
    }

    fun requestWithdrawVideo(info: WithdrawInfoBean?) {
        info ?: return
        post("withdraw_extra_submit", mapOf("withdraw_id" to info.withdraw_id, "paychannel" to channel(info))) { onWithdrawSuccess(info, it) }
    }

    /** WeChat when bound, but Alipay always for txType 2, the withdraw its popup says is paid to Alipay. */
    private fun channel(info: WithdrawInfoBean) = if (info.bind_wx && info.txType != 2) "1" else "2"

    /** The withdraw went through; answer is the server's result. */
    protected open fun onWithdrawSuccess(info: WithdrawInfoBean, answer: Map<String, Any?>) {
        // Only a Boolean true counts; a missing key, null or the string "true" all give false.
        info.is_last_tx = answer["is_last_tx"] == true
        success.value = info
    }

    fun bindWx() = WeChatAuth.sendAuth(ActionCode.WITHDRAW_BIND_WX)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWx(event: BindWXEvent) {
        // Events from other auth requests carry another position and are ignored.
        if (event.position == ActionCode.WITHDRAW_BIND_WX.toString()) wechatBind.handleAuthCode(event.code)
    }

    fun bindZfb() = PayHelper(activity, object : AlipayBindListener {
        override fun onAlipayBindSuccess() = onBound { it.bind_zfb = true }
        override fun onAlipayBindFailed(userCancel: String?) = ToastHelper.showToast("支付宝绑定失败")
    }).startBind()

    /**
     * mark sets the bound flag on the shared info, then check picks the next step, for example the
     * captcha.
     */
    private fun onBound(mark: (WithdrawInfoBean) -> Unit) {
        val info = currentWithdrawInfo ?: return
        mark(info)
        check(info)
    }

    private fun post(operation: String, params: Map<String, Any?>, onData: (Map<String, Any?>) -> Unit) =
        HttpRequester.post<Map<String, Any?>?>(operation, params, object : ResultCallback<Map<String, Any?>?> {
            // A null payload becomes an empty map, so onData always gets a map. On error only a
            // toast shows and no LiveData is posted, so the flow stops at that step.
            override fun onSuccess(data: Map<String, Any?>?, code: Int) = onData(data ?: emptyMap())
            override fun onError(msg: String, code: Int) = ToastHelper.showToast(msg)
        })

    open fun clear() {
        activity = null
    }

    override fun onCleared() {
        // Pairs with the register in init; without it, EventBus would keep this model reachable
        // after it is cleared.
        EventBus.getDefault().unregister(this)
    }
}
