/*
 * Sends a withdrawal request built from a HomeWithdrawMoneyInfo and the current user token. It
 * passes the result to the listener, tagged with this model's request type: the response goes to
 * onSuccess and the error message goes to onFail.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.network.QdRequest
import unnamed.ModelListener
import unnamed.RequestCallback
import unnamed.StepWithdrawRequest
import unnamed.UserManager

class StepWithdrawResultModel(private val listener: ModelListener<Any>) {

    private val mQdRequest by lazy {
        QdRequest()
    }

    /**
     * This is the ordinal of STEP_WITHDRAW_RESULT. A listener shared by several models uses it to
     * tell which request a result belongs to.
     */
    val requestType = ModelRequestType.STEP_WITHDRAW_RESULT.ordinal

    fun requestStepWithdrawInfo(txInfoBean: HomeWithdrawMoneyInfo) {
        val request = StepWithdrawRequest()
        // The token is read when the call is made, so it reflects the current login. The amount
        // and txType are sent as strings, and the fifth argument is always "2".
        request.requestWithdraw(
                UserManager.getInstance().getToken(),
                txInfoBean.money.toString(),
                txInfoBean.withdraw_id,
                txInfoBean.type,
                "2",
                txInfoBean.txType.toString(),
                RequestCallback({
                    listener.onSuccess(it, requestType)
                }, {
                    // Only errMsg is forwarded from the failure object.
                    listener.onFail(it.errMsg, requestType)
                })
        )
    }

}
