/*
 * Holds the withdraw sheet's state as LiveData fields the sheet observes, and runs its server
 * calls through HttpRequester. Most requests share one helper whose failures all land in
 * withdrawResult as a RequestFailModel, so the sheet handles every error in one place. The view
 * model listens on EventBus for its whole life: a BindWXEvent carries the WeChat authorization
 * code, and a ContinueEvent reports a finished video, which triggers a server report and fresh
 * user info and task list. initConfig must run before bindAlipay, while initRewardVideo is
 * optional because showRewardVideo falls back to its own presenter.
 */
package com.garrilix.jxjb.withdraw.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RefreshEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.utils.RouterUtils
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdLoadRequest
import unnamed.AdLoader
import unnamed.AlipayBindListener
import unnamed.BindResultListener
import unnamed.PayHelper
import unnamed.ResultCallback
import unnamed.WeChatAuth
import unnamed.WxBindHelper

/**
 * The withdraw sheet's requests: the user's amounts and the extra-video task, the withdraw, the binds,
 * the captcha and phone checks, and the reward videos (each watched one is reported to the server).
 */
class WithdrawViewModel : BaseViewModel() {
    val withdrawUserInfo = MutableLiveData<WithdrawUserInfo?>()
    val taskList = MutableLiveData<List<EwjlBean>>()
    val taskRefresh = MutableLiveData<Boolean>()
    val extraReward = MutableLiveData<Boolean>()
    /**
     * Gets a WechatBean on a successful bind, or the failure message as a String (empty when the
     * helper gives null).
     */
    val wechatBindResult = MutableLiveData<Any>()
    /**
     * 200 after a successful Alipay bind, 0 after a failed or cancelled one.
     */
    val alipayBindResult = MutableLiveData<Int>()
    /**
     * Carries values of several types: WithdrawResult, RequestFailModel, YiDunVerifyBean, or the
     * String from the unlock call, so observers must check the type.
     */
    val withdrawResult = MutableLiveData<Any>()
    /**
     * Two items: the token first, then the access token, as checkPhoneToken takes them.
     */
    val authTokens = MutableLiveData<List<String>>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    val showTaskEvent = MutableLiveData<Boolean>()
    val unlockSuccess = MutableLiveData<Boolean>()
    val isTaskReward = MutableLiveData(false)
    val videoPlayState = MutableLiveData<Boolean>()
    val goldNotEnough = MutableLiveData<Boolean>()
    val videoFinished = MutableLiveData<Boolean>()
    /**
     * Read in onContinue to compare the watched count with the videos the picked amount needs;
     * when it is null the need counts as 0.
     */
    val selectedRule = MutableLiveData<WithdrawNoteRuleBean?>()
    val withdrawSource = MutableLiveData("1")

    /**
     * Null until initRewardVideo; showRewardVideo then gets the presenter itself.
     */
    private var rewardAd: BestInterFullRewardAdPresenter? = null
    /**
     * Null until initConfig, so bindAlipay does nothing before that call.
     */
    private var payHelper: PayHelper? = null
    private var withdrawFinished = false
    /**
     * The bind's outcome is posted straight to wechatBindResult.
     */
    private val wechatBind = WxBindHelper(null, object : BindResultListener {
        override fun onWxBindSuccess(bean: WechatBean?) = wechatBindResult.setValue(bean)
        override fun onWxBindFailed(s: String?) = wechatBindResult.setValue(s ?: "")
    })

    init {
        // Registered here and unregistered in onCleared, so the @Subscribe methods below work for
        // exactly the view model's lifetime.
        EventBus.getDefault().register(this)
    }

    fun initRewardVideo(activity: Activity) {
        rewardAd = BestInterFullRewardAdPresenter.getInstance(activity)
    }

    fun initConfig(context: Context) {
        payHelper = PayHelper(context, object : AlipayBindListener {
            override fun onAlipayBindSuccess() = alipayBindResult.setValue(200)
            override fun onAlipayBindFailed(userCancel: String?) = alipayBindResult.setValue(0)
        })
    }

    /**
     * Success hands the parsed data to onData; any error, whatever its code, posts a
     * RequestFailModel to withdrawResult.
     */
    private inline fun <reified T> request(operation: String, params: Map<String, Any?>, crossinline onData: (T) -> Unit) =
        HttpRequester.post<T>(operation, params, object : ResultCallback<T> {
            override fun onSuccess(data: T, code: Int) = onData(data)
            override fun onError(msg: String, code: Int) = withdrawResult.setValue(RequestFailModel(msg))
        })

    fun requestUserInfo(uid: String?, type: String, tag: String) =
        request<WithdrawUserInfo>("withdraw_user_info", mapOf("uid" to uid, "type" to type, "tag" to tag)) {
            withdrawUserInfo.value = it
        }

    /**
     * taskRefresh is set after every list, and setting the same true value still notifies
     * observers, so each arrival reaches them.
     */
    fun requestTaskList(type: String) = request<List<EwjlBean>>("withdraw_task_list", mapOf("type" to type)) {
        taskList.value = it
        taskRefresh.value = true
    }

    /** The rule of the fresh list with the id of rule, or null. */
    fun findUpdatedRule(rule: WithdrawNoteRuleBean?, info: WithdrawUserInfo?): WithdrawNoteRuleBean? =
        info?.getWithdrawNoteRules()?.firstOrNull { it.getWithdrawId() == rule?.getWithdrawId() }?.also { it.setSelect(true) }

    /**
     * Uses only the first task; a null or empty list gives "". Example: needNum 3 and money 0.3
     * give "看3个视频提现0.3元".
     */
    fun getTaskTitle(): String {
        val task = taskList.value?.firstOrNull() ?: return ""
        return "看${task.getNeedNum()}个视频提现${task.getMoney()}元"
    }

    /**
     * Has its own callback because success posts the whole WithdrawResult, while failure still
     * goes to withdrawResult like the shared helper.
     */
    fun withdraw(amount: String, noteId: String, type: String, source: String, paychannel: String) =
        HttpRequester.post("withdraw", mapOf("amount" to amount, "note_id" to noteId, "type" to type, "source" to source, "paychannel" to paychannel),
            object : ResultCallback<WithdrawResult> {
                override fun onSuccess(data: WithdrawResult, code: Int) = withdrawResult.setValue(data)
                override fun onError(msg: String, code: Int) = withdrawResult.setValue(RequestFailModel(msg))
            })

    /** The NetEase captcha of rule; its validate is checked by the server, then withdrawResult gets a YiDunVerifyBean. */
    fun verifyCaptcha(activity: Activity, rule: WithdrawNoteRuleBean?) {
        val listener = object : CaptchaListener {
            override fun onReady() {}
            override fun onError(code: Int, msg: String) = withdrawResult.setValue(RequestFailModel(msg))
            override fun onClose(closeType: Captcha.CloseType) {}
            // The validate string goes to the server together with the rule's captcha id; success
            // and failure both end in withdrawResult.
            override fun onValidate(result: String, validate: String, msg: String) =
                request<YiDunVerifyBean>("verify_captcha", mapOf("validate" to validate, "captcha_id" to rule?.getCaptchaId())) {
                    withdrawResult.value = it
                }
        }
        // MODE_CAPTCHA only when the rule's mode string equals that enum's name; any other value,
        // or a null rule, gives the no-sense mode.
        val mode = if (rule?.getVerifyMode() == CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()) CaptchaConfiguration.ModeType.MODE_CAPTCHA
        else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
        // init only configures the captcha; validate starts it.
        Captcha.getInstance().init(
            CaptchaConfiguration.Builder().captchaId(rule?.getCaptchaId()).mode(mode).listener(listener).build(activity)
        ).validate()
    }

    /** The one-tap phone check needs the phone-state permission; its answer comes back to the sheet as code 1001. */
    fun verifyPhone(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // The two tokens arrive here and go on to checkPhoneToken through the sheet.
            YiDunAuthManager.getInstance().fetchToken { token, accessToken -> authTokens.value = listOf(token, accessToken) }
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 1001)
        }
    }

    /**
     * The response body is ignored; a failure posts to withdrawResult and leaves phoneVerifyResult
     * unchanged.
     */
    fun checkPhoneToken(token: String, accessToken: String) =
        request<Any?>("verify_phone", mapOf("token" to token, "access_token" to accessToken)) { phoneVerifyResult.value = true }

    /** Without a one-tap phone token, the phone is checked by SMS. */
    fun onPhoneAuthFailed(activity: Activity) = RouterUtils.navigate("/b_walk_feed/MessageAuthActivity", null)

    fun bindAlipay() {
        payHelper?.startBind()
    }

    /** Asks WeChat for an authorization code under position code; it comes back in onBindWx. */
    fun bindWechat(code: Int) = WeChatAuth.sendAuth(code)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWx(event: BindWXEvent) {
        // Only events tagged with the WECHAT_BIND position are handled here; codes meant for other
        // WeChat flows are ignored.
        if (event.position == ActionCode.WECHAT_BIND.toString()) wechatBind.handleAuthCode(event.code)
    }

    /** A reward video; once watched, the server is told (onContinue). */
    fun showRewardVideo(activity: Activity, code: Int) {
        val request = AdLoadRequest(activity, 5000)
        request.setAdParams(code, "", "")
        // Marked as playing before the ad shows; onContinue clears it for the actions it handles.
        videoPlayState.value = true
        (rewardAd ?: BestInterFullRewardAdPresenter.getInstance(activity)).showAd(activity, request.build(), AdLoadCallback(request))
    }

    /** The video that unlocks the random amount ("random"), the signed one ("sign"), or earns a red packet ("coin"). */
    fun playUnlockVideo(activity: Activity, type: String) =
        showRewardVideo(activity, if (type == "coin") ActionCode.WITHDRAW_COIN else if (type == "sign") ActionCode.WITHDRAW_SIGN else ActionCode.WITHDRAW_UNLOCK)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinue(event: ContinueEvent) {
        // Any other action is ignored and leaves videoPlayState true.
        when (event.action) {
            ActionCode.WITHDRAW_UNLOCK, ActionCode.WITHDRAW_SIGN -> {
                videoPlayState.value = false
                // WITHDRAW_SIGN sends "sign", WITHDRAW_UNLOCK sends "random"; the returned String
                // is posted to withdrawResult.
                request<String>("withdraw_unlock", mapOf("type" to if (event.action == ActionCode.WITHDRAW_SIGN) "sign" else "random")) {
                    withdrawResult.value = it
                }
            }
            ActionCode.EXTRA_GOLD_DIALOG, ActionCode.GOLD_DIALOG -> {
                videoPlayState.value = false
                // The gold count may arrive as a floating-point Number, so it goes through toInt:
                // 50.0 shows as 50.
                request<Map<String, Any>>("withdraw_video", mapOf("kind" to "gold")) { ToastHelper.showToast("恭喜获得${(it["gold"] as Number).toInt()}金币") }
            }
            ActionCode.WITHDRAW_COIN, ActionCode.WITHDRAW_TASK -> {
                videoPlayState.value = false
                request<Map<String, Any>>("withdraw_video", mapOf("kind" to "video")) {
                    ToastHelper.showToast("恭喜获得${it["money"]}元红包")
                    val watched = (it["dayVideo"] as Number).toInt()
                    // Both refreshes run before the branch below, so the grid's video counts
                    // update whichever event follows.
                    requestTaskList("1")
                    requestUserInfo(null, "1", "userInfo")
                    // A coin video only grants the extra reward. A task video finishes when
                    // watched meets the need: with 3 needed, 2 watched posts showTaskEvent and 3
                    // posts videoFinished.
                    if (event.action == ActionCode.WITHDRAW_COIN) extraReward.value = true
                    else if (watched >= (selectedRule.value?.getNeedVideo() ?: 0)) videoFinished.value = true
                    else showTaskEvent.value = true
                }
            }
        }
    }

    /** The extra-video dialog closed over the sheet: the amounts and the task list again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshEvent) {
        // Same two refreshes as after a task video, in the other order; each result arrives in its
        // own LiveData.
        requestUserInfo(null, "1", "userInfo")
        requestTaskList("1")
    }

    fun markWithdrawFinished(finished: Boolean) {
        withdrawFinished = finished
    }

    /** The success popup closed: an interstitial at position code, then the offer of gold for a video. */
    fun onSuccessDialogClosed(activity: Activity, code: Int) =
        AdLoader.loadAd(activity, code, onDismiss = { goldNotEnough.value = true })

    override fun onCleared() {
        // Without this the event bus would keep a reference to the cleared view model and keep
        // calling it.
        EventBus.getDefault().unregister(this)
    }
}
