// Part of the backend stand-in (see BackendServer): the operations of the 赢千元 challenge.
// Each user signs up (a few times at most) for a challenge of 1000 levels that runs for three days
// from the sign-up; it keeps the task rewards and the withdraws of the amount grid, each amount
// opened by the levels passed. Its levels are the quiz's, passed while it runs, and its lives the
// quiz's (QuizBackend). The account checks (WeChat/Alipay binds, phone check, captcha) are
// AccountBackend's.
package com.garrilix.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WinBackend {
    private const val CHALLENGE_MILLIS = 3 * 24 * 3600 * 1000L
    private const val LEVELS = 1000
    private const val SIGN_UPS = 3
    private const val TAKES_A_DAY = 3
    private const val CAPTCHA_TRIES = 3

    /** One amount of the grid: paid by txfs (1 WeChat, 2 Alipay) once levels are passed. */
    private class Amount(val id: Int, val money: String, val txfs: Int, val levels: Int, val captcha: Boolean, val video: Boolean)

    private val amounts = listOf(
        Amount(1, "0.3", 1, 0, true, false),
        Amount(2, "0.1", 1, 0, false, true),
        Amount(3, "1", 1, 100, true, true),
        Amount(4, "5", 2, 300, true, true),
        Amount(5, "20", 1, 600, true, true),
        Amount(6, "100", 1, LEVELS, true, true),
    )

    /** A task of the sheet: tab (type "1" daily, "2" challenge), kind, reward and when it is done. */
    private class Task(val id: Int, val tab: Int, val type: Int, val title: String, val red: String, val done: (State) -> Boolean)

    private val tasks = listOf(
        Task(11, 1, 2, "闯过10关", "0.05") { it.cgNum >= 10 },
        Task(12, 1, 8, "完成一次提现", "0.05") { it.withdrawn.isNotEmpty() },
        Task(21, 2, 4, "闯过100关", "0.2") { it.cgNum >= 100 },
        Task(22, 2, 7, "闯过500关", "1") { it.cgNum >= 500 },
    )

    class State {
        var signUps = 0
        var signUpTime = 0L
        var cgNum = 0
        var takes = 0
        var takeDay = ""
        var finalConfirmed = false
        var prizeWay = 0
        /** Amount id → the withdraw step it reached (1 started, 2 paid). */
        val withdrawn = HashMap<Int, Int>()
        val takenTasks = HashSet<Int>()
        var captchaFails = 0
        /** When each failed captcha was reported. */
        val captchaFailReports = ArrayList<Long>()
    }

    /** Each user's state, by uid. */
    val states = HashMap<String, State>()

    /** Winners of the ticker: who withdrew how much, newest first. */
    private val winners = ArrayList<Map<String, String>>()

    private fun state(call: BackendServer.Call) = states.getOrPut(call.user.uid) { State() }

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private fun running(state: State, now: Long) =
        state.signUps > 0 && now < state.signUpTime + CHALLENGE_MILLIS && state.cgNum < LEVELS

    /** 1 sign-up, 2 running, 3 ended (failed, no sign-ups left), 4 ended passed. */
    private fun status(state: State, now: Long) = when {
        state.signUps == 0 -> 1
        running(state, now) -> 2
        state.cgNum >= LEVELS -> 4
        state.signUps < SIGN_UPS -> 1
        else -> 3
    }

    /** A level passed in the quiz while the challenge runs is one of the challenge's levels. */
    fun levelPassed(user: BackendServer.User) {
        val state = states[user.uid] ?: return
        if (running(state, System.currentTimeMillis())) state.cgNum++
    }

    fun install() {
        BackendServer.operation("win_home") { call ->
            val state = state(call)
            val account = AccountBackend.account(call.user)
            val now = System.currentTimeMillis()
            val status = status(state, now)
            val next = amounts.firstOrNull { !state.withdrawn.containsKey(it.id) }
            val left = if (next == null) 0 else next.levels - state.cgNum
            mapOf(
                "bmCgStatus" to status,
                "cgingInfo" to mapOf(
                    "remainingTime" to if (status == 2) (state.signUpTime + CHALLENGE_MILLIS - now) / 1000 else 0,
                    "cgNum" to state.cgNum
                ),
                "bm_count" to state.signUps,
                "drawRule" to mapOf(
                    "money" to if (next != null && left > 0) next.money else "0",
                    "num" to left.coerceAtLeast(0),
                    "routine_money" to (next?.money ?: "0")
                ),
                "live" to mapOf("lives" to QuizBackend.lives(call.user)),
                "bind_ali" to account.alipay,
                "bind_wx" to (account.wechat != null),
                "bind_phone" to account.phoneVerified,
                "ctivity_rules_link" to "file:///android_asset/win_rules.html"
            )
        }
        BackendServer.operation("win_withdraw_info") { call ->
            val state = state(call)
            val account = AccountBackend.account(call.user)
            mapOf(
                "list" to amounts.filter { state.withdrawn[it.id] != 2 }.map {
                    mapOf(
                        "withdraw_id" to it.id, "money" to it.money, "place" to 3, "txfs" to it.txfs,
                        "is_verify_phone" to if (account.phoneVerified) 0 else 1,
                        "is_verify_captcha" to it.captcha, "captcha_id" to "win-captcha-${it.id}",
                        "verify_mode" to "MODE_CAPTCHA", "jlsp_num" to if (it.video) 1 else 0
                    )
                },
                "lb_list" to winners.take(20)
            )
        }
        BackendServer.operation("win_sign_up") { call ->
            val state = state(call)
            val now = System.currentTimeMillis()
            if (running(state, now)) throw BackendServer.Refusal(101, "闯关进行中")
            if (state.signUps >= SIGN_UPS || state.cgNum >= LEVELS) throw BackendServer.Refusal(101, "报名次数已用完")
            state.signUps++
            state.signUpTime = now
            state.cgNum = 0
            "1"
        }
        BackendServer.operation("win_take_lives") { call ->
            val state = state(call)
            if (state.takeDay != today()) {
                state.takeDay = today()
                state.takes = 0
            }
            if (state.takes >= TAKES_A_DAY) throw BackendServer.Refusal(101, "可领取的体力值已领取完毕！")
            state.takes++
            mapOf("lives" to QuizBackend.refillLives(call.user))
        }
        // bm_cg_status: 2 passed, 5 failed, 1 not signed up, 3 still running.
        BackendServer.operation("win_challenge_result") { call ->
            val state = state(call)
            val result = when {
                state.cgNum >= LEVELS -> 2
                state.signUps == 0 -> 1
                running(state, System.currentTimeMillis()) -> 3
                else -> 5
            }
            mapOf("bm_cg_status" to result, "bm_surplus_count" to SIGN_UPS - state.signUps, "cg_num" to state.cgNum)
        }
        BackendServer.operation("win_final_fail") { call ->
            val state = state(call)
            if (status(state, System.currentTimeMillis()) != 3) throw BackendServer.Refusal(101, "闯关未结束")
            state.finalConfirmed = true
            null
        }
        BackendServer.operation("win_captcha_fail") { call ->
            val state = state(call)
            state.captchaFails++
            state.captchaFailReports.add(System.currentTimeMillis())
            val out = state.captchaFails >= CAPTCHA_TRIES
            mapOf(
                "captcha_verify_out" to out,
                "captcha_verify_out_text" to if (out) "验证失败次数过多，请明天再试" else "验证失败，请重试"
            )
        }
        BackendServer.operation("win_withdraw") { call ->
            val state = state(call)
            val account = AccountBackend.account(call.user)
            val amount = amounts.firstOrNull { it.id == call.int("withdraw_id") }
                ?: throw BackendServer.Refusal(101, "提现档位不存在")
            if (state.withdrawn[amount.id] == 2) throw BackendServer.Refusal(101, "该档位已提现")
            if (state.cgNum < amount.levels) throw BackendServer.Refusal(101, "再闯${amount.levels - state.cgNum}关可提现")
            val way = call.int("way")
            if (way == 1 && account.wechat == null || way == 2 && !account.alipay || way !in 1..2) {
                throw BackendServer.Refusal(101, "请先绑定提现账户")
            }
            if (!account.phoneVerified) throw BackendServer.Refusal(101, "请先验证手机号")
            if (call.int("type") == 2) {
                if (state.withdrawn[amount.id] != 1) throw BackendServer.Refusal(101, "请重新提现")
                if (amount.captcha) {
                    if (!account.captchaPassed) throw BackendServer.Refusal(101, "请先完成安全验证")
                    account.captchaPassed = false
                }
                state.withdrawn[amount.id] = 2
                call.user.addWithdrawal(amount.money.toDouble(), way == 1)
                winners.add(0, mapOf("nickname" to "用户${call.user.uid}", "money" to amount.money))
            } else {
                state.withdrawn[amount.id] = 1
            }
            mapOf("money" to amount.money)
        }
        BackendServer.operation("win_apply_withdraw") { call ->
            val state = state(call)
            if (state.cgNum < LEVELS) throw BackendServer.Refusal(101, "闯关未成功")
            if (state.prizeWay != 0) throw BackendServer.Refusal(101, "已申请提现")
            state.prizeWay = call.int("way")
            null
        }
        BackendServer.operation("win_task_list") { call ->
            val state = state(call)
            mapOf("taskList" to tasks.filter { it.tab == call.int("type") }.map {
                val status = if (it.id in state.takenTasks) 2 else if (it.done(state)) 1 else 0
                mapOf("id" to it.id, "title" to it.title, "red" to it.red, "status" to status, "type" to it.type)
            })
        }
        BackendServer.operation("win_take_task") { call ->
            val state = state(call)
            val task = tasks.firstOrNull { it.id == call.int("id") } ?: throw BackendServer.Refusal(101, "任务不存在")
            if (task.id in state.takenTasks || !task.done(state)) throw BackendServer.Refusal(101, "任务未完成")
            state.takenTasks.add(task.id)
            call.user.money += task.red.toDouble()
            mapOf("red" to task.red)
        }
    }
}
