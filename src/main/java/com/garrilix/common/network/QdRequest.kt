/*
 * Asks the server for step_withdraw_show with the step given, and passes the answer on to its own
 * callback type.
 */
package com.garrilix.common.network

import unnamed.ResultCallback

/** The step-withdraw page's request: what the given step of the withdraw shows. */
class QdRequest {
    interface Callback<T> {
        fun onFail(success: Boolean, code: Int, message: String?)
        fun onSuccess(data: T?, code: Int, message: String?)
    }

    /**
     * Both answers arrive on the main thread. On success the message is always empty, and on
     * failure the flag is always false.
     */
    fun request(callback: Callback<Any>, step: String) {
        HttpRequester.post("step_withdraw_show", mapOf("step" to step), Any::class.java, object : ResultCallback<Any> {
            override fun onSuccess(data: Any, code: Int) = callback.onSuccess(data, code, "")
            override fun onError(msg: String, code: Int) = callback.onFail(false, code, msg)
        })
    }
}
