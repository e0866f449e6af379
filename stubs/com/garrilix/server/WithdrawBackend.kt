// Part of the backend stand-in (see BackendServer): the operations of the withdraw sheet.
// The amounts the user may withdraw (each asks for some reward videos watched today, a captcha or a
// phone check, a big one a second confirming step), the daily random amount that a video unlocks, the
// videos the sheet plays (each pays a small red packet into the balance and moves the extra-video
// task), and the withdraw with its checks. The binds and the phone and captcha checks are
// AccountBackend's. A withdrawal pays nothing: it is recorded and the balance drops.
package com.garrilix.server

import java.time.LocalDate

object WithdrawBackend {
    /** An amount of the sheet: its videos asked today, and the checks it asks. */
    private class Rule(val id: Int, val money: Double, val videos: Int, val captcha: Boolean, val phone: Boolean, val big: Boolean)

    private val rules = listOf(
        Rule(1, 0.3, 1, true, false, false), Rule(2, 0.5, 3, true, false, false),
        Rule(3, 5.0, 5, false, true, false), Rule(4, 300.0, 10, true, true, true),
    )
    private const val RANDOM_ID = 9
    private const val VIDEO_MONEY = 0.3
    private const val EXTRA_VIDEOS = 3
    private const val EXTRA_MONEY = 0.5
    private const val EXTRA_ROUNDS = 2
    private const val GOLD_VIDEO = 100

    class State {
        var day = ""
        var dayVideos = 0
        /** The random amount of the day, in cents, and whether its video unlocked it. */
        var randomCents = 0
        var randomUnlocked = false
        var extraDone = 0
        var extraRounds = 0
        /** The big withdraw that was asked and waits for its second step. */
        var prepared: Int? = null
        val withdrawn = HashSet<Int>()

        fun today(uid: String): State {
            val now = LocalDate.now().toString()
            if (day != now) {
                day = now
                dayVideos = 0
                randomCents = 10 + Math.floorMod((uid + now).hashCode(), 40)
                randomUnlocked = false
                extraDone = 0
                extraRounds = 0
                withdrawn.clear()
            }
            return this
        }
    }

    private fun state(call: BackendServer.Call) = call.user.part("withdraw") { State() }.today(call.user.uid)

    private fun yuan(value: Double) = Math.round(value * 100) / 100.0

    private fun rule(rule: Rule, state: State, phoneVerified: Boolean) = mapOf(
        "type" to "normal", "money" to rule.money, "withdrawId" to rule.id, "needVideo" to rule.videos,
        "dayVideo" to state.dayVideos, "verifyCaptcha" to rule.captcha, "verifyPhone" to if (rule.phone && !phoneVerified) 1 else 0,
        "isBig" to rule.big, "captchaId" to "withdraw_sheet", "verifyMode" to "", "jhjiesuo" to false, "qdjiesuo" to false,
    )

    private fun extraTask(call: BackendServer.Call, state: State): Map<String, Any> {
        val account = AccountBackend.account(call.user)
        return mapOf(
            "needNum" to EXTRA_VIDEOS, "finishNum" to minOf(state.extraDone, EXTRA_VIDEOS), "money" to EXTRA_MONEY,
            "withdrawId" to "extra-${state.extraRounds + 1}", "captchaId" to "withdraw_extra", "isVerifyCaptcha" to false,
            "isVerifyPhone" to false, "type" to "extra", "verifyMode" to "", "icon" to "",
            "bind_zfb" to account.alipay, "bind_wx" to (account.wechat != null),
        )
    }

    /** What a withdraw still owes: the pay channel's bind, the balance, the videos, the checks. */
    private fun check(call: BackendServer.Call, money: Double, channel: String, captcha: Boolean, phone: Boolean) {
        val account = AccountBackend.account(call.user)
        if (channel == "1" && account.wechat == null) throw BackendServer.Refusal(101, "请先绑定微信")
        if (channel != "1" && !account.alipay) throw BackendServer.Refusal(101, "请先绑定支付宝")
        if (captcha && !account.captchaPassed) throw BackendServer.Refusal(101, "请先完成安全验证")
        if (phone && !account.phoneVerified) throw BackendServer.Refusal(101, "请先验证手机号")
        if (money <= 0) throw BackendServer.Refusal(101, "提现金额有误")
        account.captchaPassed = false
        call.user.addWithdrawal(money, channel == "1")
    }

    fun install() {
        BackendServer.context("/withdraw/") { exchange ->
            val text = if (exchange.requestURI.path.endsWith("service")) "大额提现请联系客服确认到账。"
            else "每个金额每天可提现一次，需先观看当日要求的视频；随机金额看视频解锁。"
            BackendServer.sendPage(exchange, "提现规则", text)
        }
        BackendServer.operation("withdraw_user_info") { call ->
            val user = call.user
            val state = state(call)
            val account = AccountBackend.account(user)
            val list = rules.filter { it.id !in state.withdrawn }.map { rule(it, state, account.phoneVerified) } +
                (if (RANDOM_ID in state.withdrawn) emptyList() else listOf(mapOf(
                    "type" to "random", "money" to state.randomCents / 100.0, "withdrawId" to RANDOM_ID, "needVideo" to 0,
                    "dayVideo" to state.dayVideos, "verifyCaptcha" to false, "verifyPhone" to 0, "isBig" to false,
                    "jhjiesuo" to !state.randomUnlocked, "qdjiesuo" to false,
                )))
            mapOf(
                "money" to yuan(user.money), "withdrawNoteRules" to list, "refreshType" to call.string("tag"),
                "bindWx" to (account.wechat != null), "bindZfb" to account.alipay, "uname" to (account.wechat?.get("nickname") ?: ""),
                "status" to "1", "yundong_red_remain" to 1, "captchaVerifyOut" to false, "captchaVerifyOutText" to "",
                "yzsm" to "为了您的账户安全，本次提现需先完成验证", "txguizeUrl" to BackendServer.baseUrl + "withdraw/rules",
            )
        }
        BackendServer.operation("withdraw_task_list") { call -> listOf(extraTask(call, state(call))) }
        BackendServer.operation("withdraw_extra") { call ->
            val state = state(call)
            mapOf("task" to extraTask(call, state), "remain" to EXTRA_ROUNDS - state.extraRounds)
        }
        // A reward video of the sheet was watched: a gold video pays gold, the others a red packet and a step.
        BackendServer.operation("withdraw_video") { call ->
            val user = call.user
            val state = state(call)
            if (call.string("kind") == "gold") {
                user.gold += GOLD_VIDEO
                return@operation mapOf("gold" to GOLD_VIDEO)
            }
            state.dayVideos++
            state.extraDone++
            user.money = yuan(user.money + VIDEO_MONEY)
            mapOf("money" to VIDEO_MONEY, "dayVideo" to state.dayVideos, "finishNum" to minOf(state.extraDone, EXTRA_VIDEOS))
        }
        BackendServer.operation("withdraw_unlock") { call ->
            val state = state(call)
            when (call.string("type")) {
                "random" -> state.randomUnlocked = true
                "sign" -> {}
                else -> throw BackendServer.Refusal(101, "无法解锁")
            }
            call.string("type")
        }
        BackendServer.operation("withdraw") { call ->
            val user = call.user
            val state = state(call)
            val id = call.int("note_id")
            val channel = call.string("paychannel")
            if (id == RANDOM_ID) {
                if (!state.randomUnlocked) throw BackendServer.Refusal(101, "请先解锁随机金额")
                if (RANDOM_ID in state.withdrawn) throw BackendServer.Refusal(11004, "今日已提现")
                check(call, state.randomCents / 100.0, channel, false, false)
                state.withdrawn.add(RANDOM_ID)
                return@operation mapOf("prepay" to "0", "is_big" to false)
            }
            val rule = rules.firstOrNull { it.id == id } ?: throw BackendServer.Refusal(101, "提现金额不存在")
            if (id in state.withdrawn) throw BackendServer.Refusal(11004, "今日该金额已提现")
            if (state.dayVideos < rule.videos) throw BackendServer.Refusal(101, "今日还需观看${rule.videos - state.dayVideos}个视频")
            if (user.money + 1e-9 < rule.money) throw BackendServer.Refusal(101, "余额不足")
            if (rule.big && call.string("source") != "2") {
                state.prepared = id
                return@operation mapOf("prepay" to "1", "is_big" to true)
            }
            if (rule.big && state.prepared != id) throw BackendServer.Refusal(101, "请重新提现")
            check(call, rule.money, channel, rule.captcha, rule.phone)
            state.prepared = null
            state.withdrawn.add(id)
            user.money = yuan(user.money - rule.money)
            mapOf(
                "prepay" to "0", "is_big" to rule.big, "withdraw_tips2" to "预计1-3个工作日到账",
                "detx_btn_text" to if (rule.big) "联系客服" else "继续赚钱", "waiter_url" to BackendServer.baseUrl + "withdraw/service",
            )
        }
        // The withdraw of the extra-video task: its videos must be watched; it pays the task's money.
        BackendServer.operation("withdraw_extra_submit") { call ->
            val state = state(call)
            if (state.extraRounds >= EXTRA_ROUNDS) throw BackendServer.Refusal(11004, "今日次数已用完")
            if (state.extraDone < EXTRA_VIDEOS) throw BackendServer.Refusal(101, "还需观看${EXTRA_VIDEOS - state.extraDone}个视频")
            if (call.string("withdraw_id") != "extra-${state.extraRounds + 1}") throw BackendServer.Refusal(101, "任务已更新")
            check(call, EXTRA_MONEY, call.string("paychannel"), call.string("captcha") == "1", call.string("phone") == "1")
            state.extraRounds++
            state.extraDone = 0
            mapOf("money" to EXTRA_MONEY, "is_last_tx" to (state.extraRounds >= EXTRA_ROUNDS), "remain" to EXTRA_ROUNDS - state.extraRounds)
        }
    }
}
