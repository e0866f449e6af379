// Part of the backend stand-in (see BackendServer): the account checks that every withdraw shares —
// WeChat and Alipay binds, the YiDun phone check and the NetEase captcha. Each checks what the app
// sends as those services' servers would: an empty or already used code, token or validate fails.
package com.garrilix.server

import java.util.UUID

object AccountBackend {
    /** What the user's account has linked and passed. */
    class Account {
        var wechat: Map<String, String>? = null
        var alipay = false
        var phoneVerified = false
        /** A captcha passed and not yet spent on a withdraw. */
        var captchaPassed = false
    }

    private val used = HashSet<String>()

    fun account(user: BackendServer.User) = user.part("account") { Account() }

    /** Takes a one-time code: refuses an empty or used one. */
    private fun spend(code: String, what: String) {
        if (code.isEmpty() || !used.add(code)) throw BackendServer.Refusal(101, "${what}无效，请重试")
    }

    fun install() {
        BackendServer.operation("bind_wechat") { call ->
            val account = account(call.user)
            spend(call.string("code"), "微信授权码")
            mapOf("nickname" to "微信用户${call.user.uid}", "headimgurl" to "").also { account.wechat = it }
        }
        BackendServer.operation("alipay_auth_info") { call ->
            "apiname=com.alipay.account.auth&target_id=${call.user.uid}-${UUID.randomUUID()}"
        }
        BackendServer.operation("bind_alipay") { call ->
            val account = account(call.user)
            spend(call.string("auth_code"), "支付宝授权码")
            account.alipay = true
            null
        }
        BackendServer.operation("verify_phone") { call ->
            val account = account(call.user)
            spend(call.string("token"), "手机号验证")
            spend(call.string("access_token"), "手机号验证")
            account.phoneVerified = true
            mapOf("result" to true)
        }
        BackendServer.operation("verify_captcha") { call ->
            val account = account(call.user)
            spend(call.string("validate"), "验证码")
            account.captchaPassed = true
            mapOf("result" to true)
        }
    }
}
