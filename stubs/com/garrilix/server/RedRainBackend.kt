// Part of the backend stand-in (see BackendServer): the operations of the red-envelope rain.
// Each user has a red balance toward 100 yuan (kept in cents), gold below 0.01 yuan waiting to make a
// cent, chances to play the rain, a cooldown after each round while chances remain and four tasks that earn chances; the
// withdraw of the 100 yuan checks the account's bind, phone check and captcha (AccountBackend).
package com.garrilix.server

import java.util.Calendar

object RedRainBackend {
    private const val GOLD_PER_CENT = 10
    private const val TARGET_CENTS = 10000
    private const val ROUND_GOLD = 100
    private const val ONE_GOLDS = 10
    private const val TASK_GOLD = 5
    private const val COOLDOWN_MILLIS = 60_000L

    class Task(val id: String, val renWuId: String, val title: String) {
        /** "0" to do, "1" done and claimable, "2" claimed. */
        var status = "0"
    }

    class RedState {
        var firstVisit = true
        var cents = 9990
        var waitingGold = 0
        var chances = 3
        var coolUntil = 0L
        var roundGold = 0
        var withdrawn = false
        var withdrawals = 0
        val tasks = listOf(Task("1", "1", "答成语得次数"), Task("2", "2", "幸运转盘得次数"), Task("3", "3", "抢红包得次数"), Task("4", "4", "逛商品得次数"))

        val goldToTarget get() = (TARGET_CENTS - cents) * GOLD_PER_CENT - waitingGold
        val cooling get() = coolUntil > System.currentTimeMillis()

        /** Gold joins the waiting gold; each full 0.01 yuan of it goes to the balance. */
        fun bank(gold: Int) {
            val total = waitingGold + gold
            cents = minOf(TARGET_CENTS, cents + total / GOLD_PER_CENT)
            waitingGold = if (cents == TARGET_CENTS) 0 else total % GOLD_PER_CENT
        }
    }

    private fun yuan(cents: Int) = "%.2f".format(cents / 100.0)

    private fun state(call: BackendServer.Call) = call.user.part("red") { RedState() }

    private fun secondsToMidnight(): Long {
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }
        return (midnight.timeInMillis - System.currentTimeMillis()) / 1000
    }

    /** The withdraw of the full balance, with the checks the account still owes. */
    private fun withdrawInfo(call: BackendServer.Call, red: RedState): Map<String, Any> {
        val account = AccountBackend.account(call.user)
        return mapOf(
            "money" to yuan(red.cents), "tid" to "red-${call.user.uid}-${red.withdrawals + 1}", "type" to "1",
            "zf" to account.alipay, "wx" to (account.wechat != null),
            "verifyCaptcha" to !account.captchaPassed, "verifyPhone" to !account.phoneVerified,
            "captchaId" to "red-rain", "verifyMode" to "MODE_CAPTCHA",
        )
    }

    fun install() {
        BackendServer.context("/red/") { exchange ->
            val text = if (exchange.requestURI.path.endsWith("rules")) "抢红包赢100元：每轮红包雨点中的金币满0.01元即计入余额，余额满100元可提现。"
            else "如有问题请联系客服。"
            BackendServer.sendPage(exchange, "红包雨", text)
        }
        BackendServer.operation("red_first_enter") { call ->
            val red = state(call)
            val account = AccountBackend.account(call.user)
            val firstEnter = if (red.withdrawn) 0 else if (red.firstVisit) 1 else 2
            red.firstVisit = false
            mapOf("firstEnter" to firstEnter, "zf" to account.alipay, "wx" to (account.wechat != null))
        }
        BackendServer.operation("red_info") { call ->
            val red = state(call)
            val account = AccountBackend.account(call.user)
            val tasksLeft = red.tasks.any { it.status != "2" }
            mapOf(
                "updateType" to if (call.int("type") == 1 && red.withdrawn) 1 else 0,
                "renwu" to red.tasks.map { mapOf("id" to it.id, "renWuId" to it.renWuId, "title" to it.title, "status" to it.status) },
                "nextTime" to secondsToMidnight(),
                "red" to yuan(red.cents),
                "is_zf" to account.alipay, "is_wx" to (account.wechat != null),
                "user_pic" to (account.wechat?.get("headimgurl") ?: ""),
                "user_name" to (account.wechat?.get("nickname") ?: "用户${call.user.uid}"),
                "wt_gold" to red.waitingGold, "wt_gold_cha" to GOLD_PER_CENT - red.waitingGold,
                "cha" to yuan(TARGET_CENTS - red.cents), "cha_gold" to red.goldToTarget,
                "shengYuTimes" to red.chances.toString(),
                "is_over" to if (red.withdrawn) 2 else if (red.chances == 0 && !tasksLeft) 1 else 0,
                "is_cool" to if (red.cooling) 1 else 0,
                "cooling_duration" to if (red.cooling) (red.coolUntil - System.currentTimeMillis() + 999) / 1000 else -1,
                "gz_url" to BackendServer.baseUrl + "red/rules", "kefu_url" to BackendServer.baseUrl + "red/service",
            )
        }
        BackendServer.operation("red_task_click") { call ->
            val task = state(call).tasks.find { it.renWuId == call.string("renwu_id") } ?: throw BackendServer.Refusal(101, "任务不存在")
            if (task.status == "0") task.status = "1"
            null
        }
        BackendServer.operation("red_task_reward") { call ->
            val red = state(call)
            val task = red.tasks.find { it.id == call.string("id") } ?: throw BackendServer.Refusal(101, "任务不存在")
            if (task.status != "1") throw BackendServer.Refusal(101, if (task.status == "2") "奖励已领取" else "任务未完成")
            task.status = "2"
            red.chances++
            red.bank(TASK_GOLD)
            null
        }
        BackendServer.operation("red_fall_info") { call ->
            val red = state(call)
            if (red.chances <= 0) throw BackendServer.Refusal(101, "今日红包雨次数已用完")
            if (red.cooling) throw BackendServer.Refusal(101, "红包雨冷却中，请稍后再来")
            red.roundGold = minOf(ROUND_GOLD, red.goldToTarget)
            if (red.goldToTarget <= 0) mapOf("type" to 1, "maximumAvailable" to 0, "oneGolds" to ONE_GOLDS, "txInfo" to withdrawInfo(call, red))
            else mapOf("type" to 0, "maximumAvailable" to red.roundGold, "oneGolds" to ONE_GOLDS)
        }
        BackendServer.operation("red_consume_chance") { call ->
            val red = state(call)
            if (red.chances <= 0) throw BackendServer.Refusal(101, "今日红包雨次数已用完")
            val gold = call.int("gold").coerceIn(0, red.roundGold)
            red.chances--
            red.roundGold = 0
            red.coolUntil = if (red.chances > 0) System.currentTimeMillis() + COOLDOWN_MILLIS else 0L
            red.bank(gold)
            mapOf(
                "u_gold" to gold.toString(), "result_gold" to gold.toString(), "goldYuan" to yuan(gold / GOLD_PER_CENT),
                "gold_yu_shu" to red.waitingGold, "allMoney" to yuan(red.cents),
                "chaYuan" to yuan(TARGET_CENTS - red.cents), "chaGold" to red.goldToTarget.toString(),
                "type" to if (red.waitingGold == 0) 2 else 1, "last" to if (red.chances == 0) 1 else 0,
            )
        }
        BackendServer.operation("red_withdraw_info") { call ->
            val red = state(call)
            if (red.withdrawn) throw BackendServer.Refusal(11004, "红包已提现")
            if (red.cents < TARGET_CENTS) throw BackendServer.Refusal(101, "还差${yuan(TARGET_CENTS - red.cents)}元可以提现")
            withdrawInfo(call, red)
        }
        BackendServer.operation("red_withdraw") { call ->
            val red = state(call)
            val account = AccountBackend.account(call.user)
            when {
                red.withdrawn -> throw BackendServer.Refusal(11004, "红包已提现")
                red.cents < TARGET_CENTS || call.double("money") != red.cents / 100.0 -> throw BackendServer.Refusal(101, "余额不足")
                call.string("pay_type") == "1" && account.wechat == null -> throw BackendServer.Refusal(101, "请先绑定微信")
                call.string("pay_type") != "1" && !account.alipay -> throw BackendServer.Refusal(101, "请先绑定支付宝")
                !account.phoneVerified -> throw BackendServer.Refusal(101, "请先验证手机号")
                !account.captchaPassed -> throw BackendServer.Refusal(101, "请先完成安全验证")
            }
            account.captchaPassed = false
            call.user.addWithdrawal(call.double("money"), call.string("pay_type") == "1")
            red.cents -= TARGET_CENTS
            red.withdrawn = true
            red.withdrawals++
            mapOf("prepay" to "0")
        }
    }
}
