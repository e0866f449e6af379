package com.garrilix.jxjb.redenveloprain.viewmodel

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.HttpRequester
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.ResultCallback
import unnamed.ToastUtils

/** A request whose answer goes to onData; a failure shows the server's message. */
internal inline fun <reified T> request(operation: String, params: Map<String, Any?>, crossinline onData: (T) -> Unit) =
    HttpRequester.post<T>(operation, params, object : ResultCallback<T> {
        override fun onSuccess(data: T, code: Int) = onData(data)
        override fun onError(msg: String, code: Int) = ToastUtils.show(null, msg)
    })

/** The withdraw of the red envelope: result is a WithdrawResult, or why not as RequestFailModel. */
internal fun requestWithdraw(money: String, tid: String, type: String, step: String, payType: String, result: MutableLiveData<Any>) =
    HttpRequester.post("red_withdraw", mapOf("money" to money, "tid" to tid, "type" to type, "step" to step, "pay_type" to payType),
        object : ResultCallback<WithdrawResult> {
            override fun onSuccess(data: WithdrawResult, code: Int) = result.setValue(data)
            override fun onError(msg: String, code: Int) = result.setValue(RequestFailModel(msg))
        })

/**
 * The NetEase captcha of a withdraw; the validate it hands back goes to the server, and result gets a
 * YiDunVerifyBean when it passed, or why not.
 */
internal fun verifyCaptcha(activity: Activity, captchaId: String?, verifyMode: String?, result: MutableLiveData<Any>) {
    val listener = object : CaptchaListener {
        override fun onReady() {}
        override fun onError(code: Int, msg: String) = result.setValue(RequestFailModel(msg))
        override fun onClose(closeType: Captcha.CloseType) {}
        override fun onValidate(result0: String, validate: String, msg: String) {
            HttpRequester.post("verify_captcha", mapOf("validate" to validate, "captcha_id" to captchaId),
                object : ResultCallback<YiDunVerifyBean> {
                    override fun onSuccess(data: YiDunVerifyBean, code: Int) = result.setValue(data)
                    override fun onError(msg: String, code: Int) = result.setValue(RequestFailModel(msg))
                })
        }
    }
    val mode = if (verifyMode == CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()) CaptchaConfiguration.ModeType.MODE_CAPTCHA
    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
    Captcha.getInstance().init(
        CaptchaConfiguration.Builder().captchaId(captchaId).mode(mode).listener(listener).build(activity)
    ).validate()
}

/** Asks for the phone-state permission the one-tap phone check needs; the page gets the answer under requestCode. */
internal fun askPhonePermission(activity: Activity, requestCode: Int) =
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), requestCode)

/** "HH:mm:ss" of a span of seconds. */
internal fun clockText(seconds: Long) = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
