package com.common.setting.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.HttpRequester
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ToastUtils

/** The account-deletion page: the terms ticked, the page loaded, and the deletion on the server. */
class LogOutViewModel : BaseViewModel() {
    val logOutSuccess = MutableLiveData<Boolean>()
    val checked = MutableLiveData<Boolean>()
    val pageLoaded = MutableLiveData<Boolean>()

    /** Asks the server to delete the signed-in account; logOutSuccess fires once it is gone. */
    fun clearUser() {
        HttpRequester.post("delete_account", emptyMap(), object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean, code: Int) {
                logOutSuccess.value = true
            }

            override fun onError(msg: String, code: Int) = ToastUtils.show(null, msg)
        })
    }
}
