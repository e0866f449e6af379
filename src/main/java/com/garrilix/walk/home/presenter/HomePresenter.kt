/*
 * Talks to the server for the home step page and pushes results to NewHomeStepView. refresh loads
 * the header, tasks and head tasks in one post. sign and receiveFlowReward post a claim and share
 * one callback factory: on success it hands the reward to the page and refreshes again. Withdraw
 * info goes through StepWithdrawShowModel, which answers through this presenter's ModelListener
 * methods. The hosting fragment sets and clears the view field, and every call goes through view?,
 * so results that arrive with no page attached are dropped.
 */
package com.garrilix.walk.home.presenter

import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpRequester
import com.garrilix.walk.home.model.StepWithdrawShowModel
import com.garrilix.walk.home.view.NewHomeStepView
import org.greenrobot.eventbus.EventBus
import unnamed.ModelListener
import unnamed.ResultCallback
import unnamed.SpHelper

/** Loads the home step page from the server and passes its rewards and withdraw info back to the page. */
class HomePresenter : ModelListener<Any> {
    /** What the server answers for the home page. */
    class HomeData {
        var user = NewHomeMainUserInfo.NewHomeMainUserInfoDataBean()
        var head_tasks = mutableListOf<MainHeaderTaskBean>()
        var tasks = HomeTask.DataBean()
    }

    var view: NewHomeStepView? = null
    private val withdrawShowModel = StepWithdrawShowModel(this)

    /** The header first, then the task block's title and its rows; the head tasks follow. */
    fun refresh() {
        // On success this is paired with onRequestFinish; on error only onLoadFailed is called.
        view?.onRequestStart()
        HttpRequester.post("home_data", emptyMap(), object : ResultCallback<HomeData> {
            override fun onSuccess(data: HomeData, code: Int) {
                // Stored before GoldUpdateEvent is posted below, so the new gold is already saved
                // when the event goes out.
                SpHelper.saveString("KEY_USER_GOLD", data.user.gold.toString())
                // Item order is the header, then the task title and rows only when there are rows.
                // For example, a null or empty task list gives a one-item list holding just the
                // header.
                val items = ArrayList<Any>()
                items.add(NewHomeMainUserInfo().apply { this.data = data.user })
                if (!data.tasks.list.isNullOrEmpty()) {
                    items.add(HomeTaskCategoryTitle().apply { title = data.tasks.title })
                    // The !! follows the null-or-empty check just above.
                    items.addAll(data.tasks.list!!)
                }
                view?.onDataLoaded(items)
                EventBus.getDefault().post(GoldUpdateEvent())
                // Head tasks go to the page in a separate call after the list has been handed
                // over.
                view?.onHeadTasksLoaded(data.head_tasks)
                view?.onRequestFinish()
            }

            override fun onError(msg: String, code: Int) {
                view?.onLoadFailed(msg)
            }
        })
    }

    fun sign() {
        HttpRequester.post("home_sign", emptyMap(), rewardCallback<SignRewardBean> { view?.onSignRewardReceived(it) })
    }

    /** The red packet of a head task, or of the floating widget ("pfhb"). */
    fun receiveFlowReward(kind: String?) {
        HttpRequester.post("home_flow_reward", mapOf("kind" to kind), rewardCallback<FlowRewardBean> { view?.onFlowRewardReceived(it) })
    }

    /** What today's steps may take out of the balance: answered through onWithdrawMoneyInfo. */
    fun requestWithdrawInfo(step: Int) = withdrawShowModel.requestShow(step.toString())

    /**
     * On success the parsed reward is handed to the page and then the whole page is reloaded.
     * Errors only show a toast, with no reload.
     */
    private fun <T> rewardCallback(received: (T) -> Unit) = object : ResultCallback<T> {
        override fun onSuccess(data: T, code: Int) {
            received(data)
            refresh()
        }

        override fun onError(msg: String, code: Int) = ToastHelper.showToast(msg)
    }

    override fun onSuccess(data: Any?, requestType: Int) {
        if (requestType == ModelRequestType.STEP_WITHDRAW_SHOW.ordinal) {
            // The model's data comes in untyped. It is written to a JSON tree and read back as
            // HomeWithdrawMoneyInfo, so any object whose fields match converts.
            view?.onWithdrawMoneyInfo(HttpRequester.gson.fromJson(HttpRequester.gson.toJsonTree(data), HomeWithdrawMoneyInfo::class.java))
        }
    }

    override fun onFail(msg: String?, requestType: Int) {
        // A null message reaches the page as an empty string, while the toast gets the raw value.
        view?.onError(msg.orEmpty())
        ToastHelper.showToast(msg)
    }
}
