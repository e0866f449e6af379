package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.network.HttpRequester
import com.garrilix.common.utils.ali.AliAuthHelper

/**
 * Binds the user's Alipay account: fetches the auth info from the server, has Alipay authorize it,
 * then has the server link the account by the auth code.
 */
class PayHelper(private val context: Context?, private val listener: AlipayBindListener) {
    fun startBind() {
        HttpRequester.post("alipay_auth_info", emptyMap(), object : ResultCallback<String> {
            override fun onSuccess(data: String, code: Int) {
                val activity = context as? Activity ?: return listener.onAlipayBindFailed("")
                AliAuthHelper.auth(activity, data, { bindAlipay(it) }, { listener.onAlipayBindFailed(it) })
            }

            override fun onError(msg: String, code: Int) = listener.onAlipayBindFailed(msg)
        })
    }

    fun bindAlipay(authCode: String) {
        HttpRequester.post("bind_alipay", mapOf("auth_code" to authCode), object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?, code: Int) = listener.onAlipayBindSuccess()
            override fun onError(msg: String, code: Int) = listener.onAlipayBindFailed(msg)
        })
    }
}
