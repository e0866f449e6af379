package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RedInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.utils.RouterUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayBindListener
import unnamed.BindResultListener
import unnamed.PayHelper
import unnamed.WeChatAuth
import unnamed.WxBindHelper

/**
 * The red-envelope rain home: the user's red info and tasks from the server, the countdowns, the
 * ads in front of the rain and the tasks, and the withdraw with its bind, captcha and phone checks.
 */
class RedEnvelopRainViewModel : ViewModel() {
    val firstEnterInfo = MutableLiveData<FirstEnterInfoBean>()
    val withdrawInfo = MutableLiveData<RedWithdrawInfoBean>()
    val redInfo = MutableLiveData<RedInfoBean>()
    val expireTimeText = MutableLiveData<String>()
    /** The cooldown left, or "-1" once it is over. */
    val coolingCountdownText = MutableLiveData<String>()
    val addChanceResult = MutableLiveData<Boolean>()
    val openFallingRain = MutableLiveData<Boolean>()
    val baiMoneyOverConfirm = MutableLiveData<Boolean>()
    val playAdRequest = MutableLiveData<Boolean>()
    /** 200 when the Alipay bind succeeded. */
    val alipayBindResult = MutableLiveData<Int>()
    /** The WechatBean of a bind, or why it failed. */
    val wechatBindResult = MutableLiveData<Any>()
    /** A WithdrawResult, a passed captcha (YiDunVerifyBean), or a RequestFailModel. */
    val withdrawResult = MutableLiveData<Any>()
    val phoneTokens = MutableLiveData<List<String>>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    var coolingTimer: CountDownTimer? = null
    private var expireTimer: CountDownTimer? = null
    private var currentTaskId: String? = null
    private var payHelper: PayHelper? = null

    private val wechatBind = WxBindHelper(null, object : BindResultListener {
        override fun onWxBindSuccess(bean: WechatBean?) = wechatBindResult.setValue(bean)
        override fun onWxBindFailed(s: String?) = wechatBindResult.setValue(s)
    })

    init {
        EventBus.getDefault().register(this)
    }

    fun initAuth(activity: Activity) {
        payHelper = PayHelper(activity, object : AlipayBindListener {
            override fun onAlipayBindSuccess() = alipayBindResult.setValue(200)
            override fun onAlipayBindFailed(userCancel: String?) = alipayBindResult.setValue(0)
        })
    }

    fun requestFirstEnterInfo() = request<FirstEnterInfoBean>("red_first_enter", emptyMap()) { firstEnterInfo.value = it }

    fun requestRedInfo(type: Int) = request<RedInfoBean>("red_info", mapOf("type" to type)) { redInfo.value = it }

    /** Counts the seconds until the balance expires down in expireTimeText. */
    fun startExpireCountdown(seconds: Long) {
        expireTimer?.cancel()
        expireTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                expireTimeText.value = clockText(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                expireTimeText.value = clockText(0)
            }
        }.start()
    }

    /** Counts the cooldown down in coolingCountdownText, then sends "-1". */
    fun startCoolingCountdown(seconds: Long) {
        coolingTimer?.cancel()
        coolingTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                coolingCountdownText.value = clockText(millisUntilFinished / 1000) + "后可玩"
            }

            override fun onFinish() {
                coolingCountdownText.value = "-1"
            }
        }.start()
    }

    fun receiveTaskReward(id: String) = request<Any?>("red_task_reward", mapOf("id" to id)) { addChanceResult.value = true }

    /** Tells the server the user went to do the task. */
    fun clickTask(renWuId: String) = request<Any?>("red_task_click", mapOf("renwu_id" to renWuId)) {}

    fun setCurrentTaskId(id: String?) {
        currentTaskId = id
    }

    /** The reward video in front of what code names; it goes on in onAdWatched. */
    fun showAd(activity: Activity, code: Int) = AdPresenter.getInstance(activity).show(activity, code)

    fun loadRewardVideo(activity: Activity, code: Int) = AdPresenter.getInstance(activity).show(activity, code)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdWatched(event: ContinueEvent) {
        when (event.position) {
            ActionCode.START_RED_RAIN -> openFallingRain.value = true
            // the goods-ad task is done once its video was watched
            ActionCode.TASK_AD -> request<Any?>("red_task_click", mapOf("renwu_id" to currentTaskId)) { requestRedInfo(0) }
        }
    }

    fun withdrawRed() = request<RedWithdrawInfoBean>("red_withdraw_info", emptyMap()) { withdrawInfo.value = it }

    fun withdraw(money: String, tid: String, type: String, step: String, payType: String) =
        requestWithdraw(money, tid, type, step, payType, withdrawResult)

    fun bindAlipay() {
        payHelper?.startBind()
    }

    /** Asks WeChat for an authorization code under position code; it comes back in onBindWx. */
    fun bindWechat(code: Int) = WeChatAuth.sendAuth(code)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWx(event: BindWXEvent) {
        if (event.position == ActionCode.BIND_WECHAT.toString()) wechatBind.handleAuthCode(event.code)
    }

    /** Without a one-tap phone token, the phone is checked by SMS. */
    fun bindPhone(activity: Activity) = RouterUtils.navigate("/b_walk_feed/MessageAuthActivity", null)

    fun verifyPhone(token: String, accessToken: String) =
        request<Any?>("verify_phone", mapOf("token" to token, "access_token" to accessToken)) { phoneVerifyResult.value = true }

    fun showCaptcha(activity: Activity, captchaId: String?, verifyMode: String?) =
        verifyCaptcha(activity, captchaId, verifyMode, withdrawResult)

    /** The one-tap phone check starts with the phone-state permission; the page answers code 1002. */
    fun startPhoneVerify(activity: Activity) = askPhonePermission(activity, 1002)

    fun confirmBaiMoneyOver() {
        baiMoneyOverConfirm.value = true
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        coolingTimer?.cancel()
        expireTimer?.cancel()
    }
}
