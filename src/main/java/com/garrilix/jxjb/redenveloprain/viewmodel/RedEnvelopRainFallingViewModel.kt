package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.network.HttpRequester
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayBindListener
import unnamed.BindResultListener
import unnamed.PayHelper
import unnamed.ResultCallback
import unnamed.ToastUtils
import unnamed.WeChatAuth
import unnamed.WxBindHelper
import java.util.Random

/**
 * The falling rain: a round's packets from the server, its countdown and the gold tapped, the chance
 * it spends, and the withdraw of the cash packet with its bind, captcha and phone checks.
 */
class RedEnvelopRainFallingViewModel : ViewModel() {
    val finishEvent = MutableLiveData<Boolean>()
    val fallInfo = MutableLiveData<RedFallInfoBean>()
    val redFallInfoEvent = MutableLiveData<RedFallInfoBean>()
    val updateInfo = MutableLiveData<RedUpdateInfoBean>()
    val withdrawInfo = MutableLiveData<RedWithdrawInfoBean>()
    /** The seconds left of the round, then -1. */
    val countdownValue = MutableLiveData<Long>()
    val flowStep = MutableLiveData<Int>()
    val closeEvent = MutableLiveData<Boolean>()
    val wechatBindResult = MutableLiveData<Any>()
    val alipayBindResult = MutableLiveData<Int>()
    val withdrawResult = MutableLiveData<Any>()
    /** The one-tap phone token and access token, or none. */
    val phoneTokens = MutableLiveData<List<String>>()
    val verifyResult = MutableLiveData<Boolean>()
    val redWithdrawFlag = MutableLiveData<Boolean>()
    var random: Random? = Random()
    /** The gold tapped in this round. */
    var currentGolds = 0
        private set
    var countDownTimer: CountDownTimer? = null
    private var payHelper: PayHelper? = null

    private val wechatBind = WxBindHelper(null, object : BindResultListener {
        override fun onWxBindSuccess(bean: WechatBean?) = wechatBindResult.setValue(bean)
        override fun onWxBindFailed(s: String?) = wechatBindResult.setValue(s)
    })

    fun initWithdraw(activity: Activity) {
        redWithdrawFlag.value = false
    }

    fun initBindChannels(activity: Activity) {
        payHelper = PayHelper(activity, object : AlipayBindListener {
            override fun onAlipayBindSuccess() = alipayBindResult.setValue(200)
            override fun onAlipayBindFailed(userCancel: String?) = alipayBindResult.setValue(0)
        })
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun requestFallInfo(step: Int) = request<RedFallInfoBean>("red_fall_info", mapOf("step" to step)) { fallInfo.value = it }

    fun fetchRainInfo() = request<RedFallInfoBean>("red_fall_info", mapOf("step" to 0)) { redFallInfoEvent.value = it }

    fun updateGolds(golds: Int) {
        currentGolds = golds
    }

    fun startRain() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(RAIN_SECONDS * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownValue.value = (millisUntilFinished + 999) / 1000
            }

            override fun onFinish() {
                countdownValue.value = -1L
            }
        }.start()
    }

    /**
     * Spends the round's chance and banks its gold. A round with the cash packet goes on to its
     * withdraw (redFallInfoEvent); any other shows its result (updateInfo).
     */
    fun consumeChance() {
        val round = fallInfo.value
        HttpRequester.post("red_consume_chance", mapOf("gold" to currentGolds), object : ResultCallback<RedUpdateInfoBean> {
            override fun onSuccess(data: RedUpdateInfoBean, code: Int) {
                if (round?.isType() == 1) redFallInfoEvent.value = round else updateInfo.value = data
            }

            override fun onError(msg: String, code: Int) {
                ToastUtils.show(null, msg)
                finishEvent.value = true
            }
        })
    }

    fun submitWithdraw(money: String, tid: String, type: String, step: String, payType: String) =
        requestWithdraw(money, tid, type, step, payType, withdrawResult)

    fun showCaptchaVerify(activity: Activity, captchaId: String?, verifyMode: String?) =
        verifyCaptcha(activity, captchaId, verifyMode, withdrawResult)

    /** The one-tap phone check starts with the phone-state permission; the page answers code 1000. */
    fun showPhoneVerify(activity: Activity) = askPhonePermission(activity, 1000)

    /** Has the server check the one-tap phone token and access token. */
    fun verifyPhone(token: String, accessToken: String) =
        request<Any?>("verify_phone", mapOf("token" to token, "access_token" to accessToken)) { verifyResult.value = true }

    fun bindWechat(activity: Activity) = WeChatAuth.sendAuth(ActionCode.WECHAT_BIND)

    /** The Alipay bind again, after the payout failed for want of it. */
    fun retryBind() {
        payHelper?.startBind()
    }

    fun dispatchAction(code: Int) {
        if (code == ActionCode.BIND_WECHAT) WeChatAuth.sendAuth(ActionCode.WECHAT_BIND)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWx(event: BindWXEvent) {
        if (event.position == ActionCode.WECHAT_BIND.toString()) wechatBind.handleAuthCode(event.code)
    }

    /** The reward video in front of what code names; it goes on in onAdWatched. */
    fun showAd(activity: Activity, code: Int) = AdPresenter.getInstance(activity).show(activity, code)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdWatched(event: ContinueEvent) {
        // another rain follows the video
        if (event.position == ActionCode.RED_RAIN_CONTINUE) flowStep.value = 2
    }

    /** After a round that filled its gold, the page closes. */
    fun resetRainState() {
        currentGolds = 0
        finishEvent.value = true
    }

    fun clear() {
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val RAIN_SECONDS = 10L
    }
}
