/*
 * Acts as its own QdRequest callback. requestShow sends the step through a QdRequest that is
 * created lazily on first use. onSuccess and onFail then forward the data or the message to the
 * listener, tagged with the ordinal of STEP_WITHDRAW_SHOW.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.network.QdRequest
import unnamed.ModelListener

class StepWithdrawShowModel(private val listener: ModelListener<Any>) : QdRequest.Callback<Any> {

    private val mQdRequest by lazy {
        QdRequest()
    }

    val requestType = ModelRequestType.STEP_WITHDRAW_SHOW.ordinal

    /**
     * The success flag and the code are dropped, so the listener only sees the message.
     */
    override fun onFail(success: Boolean, code: Int, message: String?) {
        listener.onFail(message, requestType)
    }

    override fun onSuccess(data: Any?, code: Int, message: String?) {
        listener.onSuccess(data, requestType)
    }

    fun requestShow(step: String) {
        mQdRequest.request(this, step)
    }

}
