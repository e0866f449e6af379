/*
 * Wraps two task-sheet server calls and publishes their answers through LiveData. getGameTaskList
 * caches each tab's list in taskListMap and reports an empty or missing list as a success with
 * null data, so observers must treat null as empty rather than failed. takeTaskReward posts the
 * reward data; on error it only shows a toast and leaves takeRewardLiveData unchanged.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ToastUtils

/** The challenge's task sheet: the tasks of a tab (type "1"/"2"), kept per tab, and their rewards. */
class AnswerHomeViewModel : BaseViewModel() {
    val gameTaskLiveData = MutableLiveData<Resource<GameTaskBean.Result>>()
    val takeRewardLiveData = MutableLiveData<GameTaskBean.Reward?>()
    val taskListMap = HashMap<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    fun getGameTaskList(type: String) =
        HttpRequester.post<GameTaskBean.Result?>("win_task_list", mapOf("type" to type), object : ResultCallback<GameTaskBean.Result?> {
            override fun onSuccess(data: GameTaskBean.Result?, code: Int) {
                // type must parse as an Int. A null list is cached too, so tab 1 with no tasks
                // maps to null.
                taskListMap[type.toInt()] = data?.taskList
                gameTaskLiveData.value = if (data?.taskList.isNullOrEmpty()) Resource.success(null) else Resource.success(data)
            }

            override fun onError(msg: String, code: Int) {
                gameTaskLiveData.value = Resource.error(msg)
            }
        })

    fun takeTaskReward(id: String) =
        HttpRequester.post<GameTaskBean.Reward?>("win_take_task", mapOf("id" to id), object : ResultCallback<GameTaskBean.Reward?> {
            override fun onSuccess(data: GameTaskBean.Reward?, code: Int) {
                takeRewardLiveData.value = data
            }

            override fun onError(msg: String, code: Int) = ToastUtils.show(null, msg)
        })
}
