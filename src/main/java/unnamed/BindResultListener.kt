package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Told how a WeChat bind ended. */
interface BindResultListener {
    fun onWxBindSuccess(bean: WechatBean?)
    fun onWxBindFailed(s: String?)
}
