package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ToastUtils

/**
 * The 赢千元 home: the challenge's state, the withdraw grid, sign-up, lives, the challenge's
 * result, and each step of a withdraw (phone check, captcha, the two withdraw requests).
 */
class AnswerWinHomeViewModel : BaseViewModel() {
    val homeDataResult = MutableLiveData<Resource<AnswerWinHomeBean>>()
    val withdrawInfoResult = MutableLiveData<WithdrawInfoBean?>()
    val signUpResult = MutableLiveData<String?>()
    val takeLivesResult = MutableLiveData<TakeLivesBean.Result?>()
    val challengeResult = MutableLiveData<AnswerQYResultBean.Result?>()
    val bindPhoneResult = MutableLiveData<Boolean>()
    val alipayAuthResult = MutableLiveData<AlipayAuthBean.Result?>()
    val verifyPhoneResult = MutableLiveData<Boolean>()
    val captchaVerifyResult = MutableLiveData<YiDunVerifyBean.Result>()
    val captchaVerifyErrorResult = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()
    val applyWithdrawResult = MutableLiveData<Boolean>()
    val finalPassFailResult = MutableLiveData<Boolean>()

    /** Posts the answer's data to live, or null (with the message shown) when it fails. */
    private inline fun <reified T> request(operation: String, params: Map<String, Any?>, live: MutableLiveData<T?>) =
        HttpRequester.post<T>(operation, params, object : ResultCallback<T> {
            override fun onSuccess(data: T, code: Int) {
                live.value = data
            }

            override fun onError(msg: String, code: Int) {
                ToastUtils.show(null, msg)
                live.value = null
            }
        })

    /** A request whose answer is a flag: true when the server accepted it. */
    private fun flag(operation: String, params: Map<String, Any?>, live: MutableLiveData<Boolean>) =
        HttpRequester.post<Any?>(operation, params, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?, code: Int) {
                live.value = true
            }

            override fun onError(msg: String, code: Int) {
                ToastUtils.show(null, msg)
                live.value = false
            }
        })

    fun loadHomeData() = HttpRequester.post<AnswerWinHomeBean?>("win_home", emptyMap(), object : ResultCallback<AnswerWinHomeBean?> {
        override fun onSuccess(data: AnswerWinHomeBean?, code: Int) {
            homeDataResult.value = Resource.success(data)
        }

        override fun onError(msg: String, code: Int) {
            homeDataResult.value = Resource.error(msg)
        }
    })

    fun loadWithdrawInfo() = request("win_withdraw_info", emptyMap(), withdrawInfoResult)

    fun signUp() = request("win_sign_up", emptyMap(), signUpResult)

    fun takeLives() = request("win_take_lives", emptyMap(), takeLivesResult)

    fun queryChallengeResult() = request("win_challenge_result", emptyMap(), challengeResult)

    /** Binds the phone number of the one-tap check to the account (the prize's security step). */
    fun bindPhone(token: String, accessToken: String) =
        flag("verify_phone", mapOf("token" to token, "access_token" to accessToken), bindPhoneResult)

    fun verifyPhone(token: String, accessToken: String) =
        flag("verify_phone", mapOf("token" to token, "access_token" to accessToken), verifyPhoneResult)

    /** The string that starts the Alipay authorization. */
    fun requestAlipayAuth() = HttpRequester.post<String>("alipay_auth_info", emptyMap(), object : ResultCallback<String> {
        override fun onSuccess(data: String, code: Int) {
            alipayAuthResult.value = AlipayAuthBean.Result().apply { auth_str = data }
        }

        override fun onError(msg: String, code: Int) = ToastUtils.show(null, msg)
    })

    fun verifyCaptcha(validate: String, captchaId: String) =
        HttpRequester.post<YiDunVerifyBean.Result>("verify_captcha", mapOf("validate" to validate, "captcha_id" to captchaId),
            object : ResultCallback<YiDunVerifyBean.Result> {
                override fun onSuccess(data: YiDunVerifyBean.Result, code: Int) {
                    captchaVerifyResult.value = data
                }

                override fun onError(msg: String, code: Int) = reportCaptchaFail()
            })

    /** Reports a failed captcha; the answer says whether the captcha is over and what to show. */
    fun reportCaptchaFail() = request("win_captcha_fail", emptyMap(), captchaVerifyErrorResult)

    /** type "1" is the first step, "2" the one that pays; way 1 WeChat, 2 Alipay. */
    fun withdraw(type: String, withdrawId: String, way: String) =
        request("win_withdraw", mapOf("type" to type, "withdraw_id" to withdrawId, "way" to way), withdrawResult)

    /** Applies for the challenge's prize, paid the way chosen. */
    fun applyWithdraw(way: Int) = flag("win_apply_withdraw", mapOf("way" to way), applyWithdrawResult)

    fun confirmFinalPassFail() = flag("win_final_fail", emptyMap(), finalPassFailResult)
}
