/*
 * Sends all the withdraw fields to the server in one post and hands the outcome to the caller's
 * RequestCallback, with the server's code dropped.
 */
package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.HttpRequester

/** The step withdraw: takes money out of the user's balance. */
class StepWithdrawRequest {
    fun requestWithdraw(token: String, money: String, withdrawId: String?, type: String?, source: String, txType: String, callback: RequestCallback<Any>) {
        // Null withdrawId or type go into the map as null values.
        val params = mapOf("token" to token, "money" to money, "withdraw_id" to withdrawId, "type" to type, "source" to source, "tx_type" to txType)
        HttpRequester.post("step_withdraw", params, Any::class.java, object : ResultCallback<Any> {
            override fun onSuccess(data: Any, code: Int) = callback.onSuccess(data)
            // An error is wrapped as a RequestFailModel carrying only the message.
            override fun onError(msg: String, code: Int) = callback.onFail(RequestFailModel(msg))
        })
    }
}
