package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.event.ActionCode
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.WeChatAuth

/**
 * The task-withdraw wallet's requests: the task list, the two withdraw steps, the WeChat bind and
 * the phone and captcha checks. Each answer goes to the LiveData the fragment observes.
 */
class UserWalletViewModel : BaseViewModel() {
    val ruleList = MutableLiveData<Resource<AnswerWithdrawBean.Result>>()

    /** The step's answer, or null when the server refused it (its message is shown). */
    val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()

    /** "1" once the user has signed up for the challenge. */
    val bmCgStatus = MutableLiveData<String?>()
    val takeLives = MutableLiveData<TakeLivesBean.Result?>()
    val bindWx = MutableLiveData<Boolean>()
    val phoneVerify = MutableLiveData<Boolean>()
    val captchaVerify = MutableLiveData<YiDunVerifyBean.Result>()
    val captchaError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    fun refresh() {
        HttpRequester.post("wallet_info", emptyMap(), object : ResultCallback<AnswerWithdrawBean.Result> {
            override fun onSuccess(data: AnswerWithdrawBean.Result, code: Int) {
                ruleList.value = Resource.success(data)
            }

            override fun onError(msg: String, code: Int) {
                ruleList.value = Resource.error(msg)
            }
        })
    }

    /** step "1" asks the server to prepare the withdraw of the task, step "2" confirms it. */
    fun withdraw(step: String, id: String, type: String) {
        val params = mapOf("step" to step, "withdraw_id" to id, "type" to type)
        HttpRequester.post("wallet_withdraw", params, object : ResultCallback<WithdrawResultBean.Result> {
            override fun onSuccess(data: WithdrawResultBean.Result, code: Int) {
                withdrawResult.value = data
            }

            override fun onError(msg: String, code: Int) {
                ToastHelper.showToast(msg)
                withdrawResult.value = null
            }
        })
    }

    /** Starts WeChat's sign-in; its code comes back as a BindWXEvent at ActionCode.BIND_WX. */
    fun bindWxAccount(activity: Activity) {
        WeChatAuth.sendAuth(ActionCode.BIND_WX)
    }

    fun bindWxCode(code: String) {
        HttpRequester.post("bind_wechat", mapOf("code" to code), object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?, code: Int) {
                bindWx.value = true
            }

            override fun onError(msg: String, code: Int) {
                bindWx.value = false
            }
        })
    }

    /** The phone check's token and access token, from the one-tap sign-in. */
    fun verifyPhone(token: String, accessToken: String) {
        val params = mapOf("token" to token, "access_token" to accessToken)
        HttpRequester.post("verify_phone", params, object : ResultCallback<YiDunVerifyBean.Result> {
            override fun onSuccess(data: YiDunVerifyBean.Result, code: Int) {
                phoneVerify.value = data.result == true
            }

            override fun onError(msg: String, code: Int) {
                phoneVerify.value = false
            }
        })
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        val params = mapOf("validate" to validate, "captcha_id" to captchaId)
        HttpRequester.post("verify_captcha", params, object : ResultCallback<YiDunVerifyBean.Result> {
            override fun onSuccess(data: YiDunVerifyBean.Result, code: Int) {
                captchaVerify.value = data
            }

            override fun onError(msg: String, code: Int) {
                onCaptchaFailed()
            }
        })
    }

    fun onCaptchaFailed() {
        HttpRequester.post("wallet_captcha_fail", emptyMap(), object : ResultCallback<YiDunVerifyErrorBean.Result> {
            override fun onSuccess(data: YiDunVerifyErrorBean.Result, code: Int) {
                captchaError.value = data
            }

            override fun onError(msg: String, code: Int) {
                captchaError.value = null
            }
        })
    }

    /** The energy video was watched: the lives it gives are taken. */
    fun takeFreeLives() {
        HttpRequester.post("wallet_take_lives", emptyMap(), object : ResultCallback<TakeLivesBean.Result> {
            override fun onSuccess(data: TakeLivesBean.Result, code: Int) {
                takeLives.value = data
                refresh()
            }

            override fun onError(msg: String, code: Int) {
                ToastHelper.showToast(msg)
                takeLives.value = null
            }
        })
    }

    /** Signs the user up for the challenge that the limited-activity dialog offers. */
    fun onLimitedConfirm() {
        HttpRequester.post("wallet_sign_up", emptyMap(), object : ResultCallback<String> {
            override fun onSuccess(data: String, code: Int) {
                bmCgStatus.value = data
            }

            override fun onError(msg: String, code: Int) {
                ToastHelper.showToast(msg)
            }
        })
    }
}
