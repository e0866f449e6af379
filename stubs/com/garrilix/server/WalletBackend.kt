// Part of the backend stand-in (see BackendServer): the operations of the wallets.
// The task-withdraw wallet: withdraw tasks from the user's balance, the two-step withdraw (prepare,
// then confirm after the captcha), the energy videos and the challenge sign-up. The binds and the
// phone and captcha checks are AccountBackend's. A withdrawal pays nothing: it is recorded and the
// balance drops.
package com.garrilix.server

import java.time.LocalDate

object WalletBackend {
    /** The server's withdraw tasks: the amount, the reward videos asked before the second step. */
    private class Tier(val id: String, val money: Double, val videos: Int)

    private val tiers = listOf(Tier("1", 0.3, 0), Tier("2", 0.5, 0), Tier("3", 1.0, 1), Tier("4", 5.0, 1), Tier("5", 20.0, 1))
    private const val DAY_WITHDRAWALS = 1
    private const val DAY_VIDEOS = 3
    private const val CAPTCHA_ID = "wallet_withdraw"
    private const val CAPTCHA_TRIES = 3

    class State {
        var lives = 5
        var signedUp = false
        val withdrawn = HashSet<String>()
        var prepared: String? = null
        var day = ""
        var dayWithdrawals = 0
        var dayVideos = 0
        var dayCaptchaFails = 0

        fun today(): State {
            val now = LocalDate.now().toString()
            if (day != now) {
                day = now
                dayWithdrawals = 0
                dayVideos = 0
                dayCaptchaFails = 0
            }
            return this
        }
    }

    private fun state(call: BackendServer.Call) = call.user.part("wallet") { State() }.today()

    private fun money(value: Double) = String.format("%.2f", value)

    private fun status(user: BackendServer.User, state: State, tier: Tier) = when {
        tier.id in state.withdrawn -> 3
        user.money + 1e-9 >= tier.money -> 2
        else -> 1
    }


    /** A task as both wallets show it: its status, and the checks its withdraw asks for. */
    private fun rule(user: BackendServer.User, state: State, account: AccountBackend.Account, tier: Tier) = mapOf(
        "withdraw_id" to tier.id, "money" to tier.money, "withdraw_status" to status(user, state, tier),
        "is_verify_phone" to if (account.phoneVerified) 0 else 1, "is_verify_captcha" to true,
        "is_big" to (tier.money >= 5), "captcha_id" to CAPTCHA_ID, "verify_mode" to "MODE_CAPTCHA"
    )

    /** step "1" prepares the withdraw of the task, step "2" confirms it once the checks have passed. */
    private fun withdraw(call: BackendServer.Call, step: String, type: String): Map<String, Any> {
        val user = call.user
        val state = state(call)
        val account = AccountBackend.account(user)
        val tier = tiers.firstOrNull { it.id == call.string("withdraw_id") }
            ?: throw BackendServer.Refusal(101, "提现任务不存在")
        if (status(user, state, tier) == 3) throw BackendServer.Refusal(101, "该任务已提现")
        if (user.money + 1e-9 < tier.money) throw BackendServer.Refusal(11007, "账户余额不足，提现失败")
        if (state.dayWithdrawals >= DAY_WITHDRAWALS) throw BackendServer.Refusal(11004, "今日提现次数超过限制！请明日再来")
        if (type == "1" && account.wechat == null) throw BackendServer.Refusal(101, "请先绑定微信")
        if (type == "2" && !account.alipay) throw BackendServer.Refusal(101, "请先绑定支付宝")
        if (step == "1") {
            state.prepared = tier.id
            return mapOf("prepay" to "1", "money" to money(tier.money))
        }
        if (!account.phoneVerified) throw BackendServer.Refusal(101, "请先完成手机号认证")
        if (state.prepared != tier.id) throw BackendServer.Refusal(101, "请先提交提现申请")
        if (!account.captchaPassed) throw BackendServer.Refusal(101, "请先完成安全验证")
        user.money -= tier.money
        val way = if (type == "1") "微信" else "支付宝"
        user.addWithdrawal(tier.money, type == "1")
        state.withdrawn.add(tier.id)
        state.dayWithdrawals++
        state.prepared = null
        account.captchaPassed = false
        return mapOf(
            "prepay" to "2", "money" to money(tier.money), "is_big" to (tier.money >= 5),
            "withdraw_tips_title" to "提现成功",
            "withdraw_tips" to "${money(tier.money)}元已提交至$way",
            "withdraw_tips2" to "预计24小时内到账，请留意查收",
            "waiter_url" to BackendServer.baseUrl + "withdraw/service"
        )
    }

    fun install() {
        BackendServer.operation("wallet_info") { call ->
            val user = call.user
            val state = state(call)
            val account = AccountBackend.account(user)
            val rules = tiers.map { tier -> rule(user, state, account, tier) + ("jlsp_num" to tier.videos) }
            mapOf(
                "money" to money(user.money),
                "level_withdraw" to mapOf("title" to "答题提现", "desc" to "答题赚红包，余额满额即可提现", "rule_list" to rules),
                "bmCgStatus" to if (state.signedUp) 2 else 1,
                "lives" to state.lives,
                "video_day_num" to DAY_VIDEOS - state.dayVideos,
                "bind_wx" to (account.wechat != null),
                "bind_zfb" to account.alipay,
                "yzsm" to "为保障资金安全，大额提现需先完成安全验证"
            )
        }
        BackendServer.operation("wallet_withdraw") { call -> withdraw(call, call.string("step"), call.string("type")) }
        // The older wallet (the Java MVP screen): the same tasks as an amount grid, withdrawn to WeChat.
        BackendServer.operation("user_wallet") { call ->
            val user = call.user
            val state = state(call)
            val account = AccountBackend.account(user)
            val rules = tiers.map { tier -> rule(user, state, account, tier) }
            mapOf(
                "money" to user.money, "bind_wx" to (account.wechat != null),
                "captcha_verify_out" to (state.dayCaptchaFails >= CAPTCHA_TRIES),
                "normal_withdraw" to mapOf("title" to "提现金额", "rule_list" to rules),
                "level_withdraw" to mapOf("title" to "加速提现", "desc" to "", "rule_list" to emptyList<Any>()),
                "zysm" to "为保障资金安全，大额提现需先完成安全验证"
            )
        }
        BackendServer.operation("user_wallet_withdraw") { call ->
            val result = withdraw(call, call.string("action"), "1")
            if (result["prepay"] == "1") result else mapOf("prepay" to "2", "contact_tips" to 1)
        }
        BackendServer.operation("wallet_captcha_fail") { call ->
            val state = state(call)
            state.dayCaptchaFails++
            val out = state.dayCaptchaFails >= CAPTCHA_TRIES
            mapOf("captcha_verify_out" to out, "captcha_verify_out_text" to if (out) "今日验证失败次数过多，请明日再试" else "验证失败，请重试")
        }
        BackendServer.operation("wallet_take_lives") { call ->
            val state = state(call)
            if (state.dayVideos >= DAY_VIDEOS) throw BackendServer.Refusal(101, "可领取的体力值已领取完毕！")
            state.dayVideos++
            state.lives++
            mapOf("lives" to state.lives, "video_day_num" to DAY_VIDEOS - state.dayVideos)
        }
        BackendServer.operation("withdraw_records") { call -> call.user.withdrawals }
        // The phone check by number (MessageAuthActivity), where the one-tap check can't run.
        BackendServer.operation("message_auth") { call ->
            if (!Regex("1\\d{10}").matches(call.string("phone"))) throw BackendServer.Refusal(101, "请输入正确的手机号")
            AccountBackend.account(call.user).phoneVerified = true
            null
        }
        BackendServer.operation("wallet_sign_up") { call ->
            state(call).signedUp = true
            "1"
        }
    }
}
