// Part of the backend stand-in (see BackendServer): the operations of the home step page and step withdraw.
package com.garrilix.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO
import kotlin.math.floor

object HomeBackend {
    /** A daily task of the home page and the gold it grants once a day. */
    private class Task(val id: String, val title: String, val gold: Int)

    private val tasks = listOf(Task("login", "每日登录", 50), Task("walk", "今日走一走", 100), Task("share", "分享给好友", 150))

    /** Red packets by kind: the gold each grants and the seconds until it opens again. */
    private val packets = mapOf("hb" to (50 to 600), "pfhb" to (30 to 300))

    private class HomeState {
        var signDays = 0
        var lastSignDay = ""
        val claimed = HashMap<String, String>()
        val packetReadyAt = HashMap<String, Long>()
        val withdrawals = ArrayList<Double>()
    }

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private fun state(call: BackendServer.Call) = call.user.part("home") { HomeState() }

    /** Seconds until a red packet of kind opens; 0 when it is open. */
    private fun secondsLeft(state: HomeState, kind: String) =
        maxOf(0L, ((state.packetReadyAt[kind] ?: 0L) - System.currentTimeMillis() + 999) / 1000).toInt()

    /** The sign balance of the n-th day of a streak: 0.1 yuan a day, up to 0.7 yuan. */
    private fun signMoney(day: Int) = minOf(day, 7) / 10.0

    fun install() {
        BackendServer.operation("home_data") { call ->
            val user = call.user
            val state = state(call)
            val signedToday = state.lastSignDay == today()
            val icon = BackendServer.baseUrl + "icon/"
            // the guide to the 100-yuan red envelope is for those who have not withdrawn yet
            val info = mapOf(
                "money" to user.money, "gold" to user.gold, "xjhb_money" to 0.0, "kf_url" to BackendServer.baseUrl + "page/kf",
                "pfhb_icon" to (if (secondsLeft(state, "pfhb") == 0) icon + "pfhb.png" else ""),
                "cgpfrk_icon" to icon + "thousands.png", "isBaiyuan_guide" to state.withdrawals.isEmpty(), "yundong_red_time" to 0
            )
            val streak = if (signedToday) state.signDays else state.signDays + 1
            val sign = mapOf(
                "today_finish" to signedToday, "days" to state.signDays,
                "today_money" to signMoney(streak), "tomorrow_money" to signMoney(streak + 1)
            )
            val heads = listOf(
                mapOf("type" to "signed", "title" to "签到", "times" to 0, "sign_data" to sign),
                mapOf("type" to "hb", "title" to "运动红包", "times" to secondsLeft(state, "hb"))
            )
            val list = tasks.map {
                mapOf("id" to it.id, "title" to it.title, "gold" to it.gold, "countdown" to 0, "status" to if (state.claimed[it.id] == today()) 1 else 0)
            }
            mapOf("user" to info, "head_tasks" to heads, "tasks" to mapOf("title" to "每日任务", "list" to list))
        }
        BackendServer.operation("home_task_claim") { call ->
            val task = tasks.firstOrNull { it.id == call.string("id") } ?: throw BackendServer.Refusal(404, "任务不存在")
            val state = state(call)
            if (state.claimed[task.id] == today()) throw BackendServer.Refusal(201, "今日已领取")
            state.claimed[task.id] = today()
            call.user.gold += task.gold
            mapOf("gold" to task.gold)
        }
        BackendServer.operation("home_sign") { call ->
            val state = state(call)
            if (state.lastSignDay == today()) throw BackendServer.Refusal(201, "今日签到已完成!")
            state.signDays++
            state.lastSignDay = today()
            call.user.money += signMoney(state.signDays)
            call.user.gold += 100
            mapOf("gold" to 100)
        }
        BackendServer.operation("home_flow_reward") { call ->
            val kind = call.string("kind")
            val (gold, seconds) = packets[kind] ?: throw BackendServer.Refusal(404, "红包不存在")
            val state = state(call)
            if (secondsLeft(state, kind) > 0) throw BackendServer.Refusal(202, "红包还没准备好")
            state.packetReadyAt[kind] = System.currentTimeMillis() + seconds * 1000L
            call.user.gold += gold
            mapOf("gold" to gold)
        }
        // The step withdraw offers the balance in whole 0.1 yuan.
        BackendServer.operation("step_withdraw_show") { call ->
            val money = floor(call.user.money * 10 + 1e-6) / 10
            if (money < 0.1) throw BackendServer.Refusal(11004, "余额不足0.1元，无法提现")
            mapOf("money" to money, "withdraw_id" to "step-${call.int("step")}", "type" to "1", "txType" to 1)
        }
        BackendServer.operation("step_withdraw") { call ->
            val user = call.user
            val money = call.double("money")
            if (money <= 0 || money > user.money + 1e-6) throw BackendServer.Refusal(11004, "余额不足，无法提现")
            user.money -= money
            state(call).withdrawals.add(money)
            user.addWithdrawal(money, call.string("type") == "1")
            mapOf("money" to user.money)
        }
        BackendServer.context("/page/") { exchange ->
            BackendServer.sendPage(exchange, "意见反馈", "请写下你的意见和建议。")
        }
        // The icons of the floating widgets: a red packet is red, the challenge entrance gold.
        BackendServer.context("/icon/") { exchange ->
            val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = if (exchange.requestURI.path.contains("pfhb")) Color(0xE53935) else Color(0xFFB300)
                fillRect(0, 0, 96, 96)
            }
            val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            BackendServer.send(exchange, 200, "image/png", bytes)
        }
    }
}
