package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.ActionCode
import com.garrilix.common.network.HttpRequester

/**
 * Binds the user's WeChat account: asks WeChat for an authorization code (it comes back as a
 * BindWXEvent at position WIN_BIND_WX, which the page hands to handleAuthCode), then has the server
 * link the account.
 */
class WxBindHelper(private val activity: Activity?, private val listener: BindResultListener) {
    fun startBind() {
        WeChatAuth.sendAuth(ActionCode.WIN_BIND_WX)
    }

    fun handleAuthCode(code: String) {
        HttpRequester.post("bind_wechat", mapOf("code" to code), object : ResultCallback<WechatBean> {
            override fun onSuccess(data: WechatBean, code: Int) = listener.onWxBindSuccess(data)
            override fun onError(msg: String, code: Int) = listener.onWxBindFailed(msg)
        })
    }
}
