/*
 * Both task queries post the same request and differ only in which LiveData receives the task, and
 * each answer also updates the remaining count. A reward video is shown through the full-screen
 * reward presenter. A view is recorded only when a REWARD_COIN ContinueEvent arrives on the main
 * thread, which sets goldStateData and refetches the task into ewjlData. The withdraw itself is
 * handled by the base class; its success hook is overridden here to stop loading and publish the
 * new info and remaining count.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpRequester
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdLoadRequest
import unnamed.ResultCallback

/**
 * The extra-video withdraw: the task's progress (ewjlData, and resultLiveData for the popup), the
 * extra withdraws left today (remainNumData); each reward video watched is told to the server and
 * moves the progress one step; the withdraw at the end goes through WithdrawBaseViewModel.
 */
class WithdrawExtraViewModel : WithdrawBaseViewModel() {
    /** The answer of the task's progress. */
    class ExtraTask(val task: EwjlBean, val remain: Int)

    val ewjlData = MutableLiveData<EwjlBean>()
    val resultLiveData = MutableLiveData<EwjlBean>()
    val remainNumData = MutableLiveData<Int>()
    val goldStateData = MutableLiveData<Boolean>()
    val withdrawInfoData = MutableLiveData<WithdrawInfoBean>()
    val loading = MutableLiveData<Boolean>()
    var timer: CountDownTimer? = null
    /**
     * This is set by initViewModel, and showAd falls back to getInstance when it was never set.
     */
    private var rewardAd: BestInterFullRewardAdPresenter? = null

    fun initViewModel(activity: Activity) {
        rewardAd = BestInterFullRewardAdPresenter.getInstance(activity)
    }

    private fun requestTask(result: MutableLiveData<EwjlBean>) =
        HttpRequester.post("withdraw_extra", mapOf("type" to "1"), object : ResultCallback<ExtraTask> {
            override fun onSuccess(data: ExtraTask, code: Int) {
                remainNumData.value = data.remain
                result.value = data.task
            }

            override fun onError(msg: String, code: Int) = ToastHelper.showToast(msg)
        })

    fun requestWithdrawExtra(type: String) = requestTask(ewjlData)

    fun requestReward(type: String) = requestTask(resultLiveData)

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setWithdrawInfo(info: WithdrawInfoBean) {
        currentWithdrawInfo = info
    }

    /** A reward video at position code; once watched the server counts it (onContinue). */
    fun showAd(activity: Activity, code: Int) {
        // The ad position code is the only ad parameter given; the other two are empty strings.
        val request = AdLoadRequest(activity, 5000)
        request.setAdParams(code, "", "")
        (rewardAd ?: BestInterFullRewardAdPresenter.getInstance(activity)).showAd(activity, request.build(), AdLoadCallback(request))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinue(event: ContinueEvent) {
        // Only REWARD_COIN events report a video to the server; other continue actions are
        // ignored.
        if (event.action != ActionCode.REWARD_COIN) return
        HttpRequester.post("withdraw_video", mapOf("kind" to "video"), object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?, code: Int) {
                goldStateData.value = true
                requestTask(ewjlData)
            }

            override fun onError(msg: String, code: Int) = ToastHelper.showToast(msg)
        })
    }

    override fun onWithdrawSuccess(info: WithdrawInfoBean, answer: Map<String, Any?>) {
        loading.value = false
        // loading is cleared before the base success handling runs. remain updates the count only
        // when the answer carries it as a number, so 2.0 becomes 2.
        super.onWithdrawSuccess(info, answer)
        (answer["remain"] as? Number)?.let { remainNumData.value = it.toInt() }
        withdrawInfoData.value = info
    }

    override fun clear() {
        // Cancels any running countdown before the base cleanup runs.
        timer?.cancel()
        super.clear()
    }
}
