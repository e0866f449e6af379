// Part of the backend stand-in (see BackendServer): the operations of the idiom quiz. The
// question set ships beside this file (quiz_questions.txt); each player's level, lives, red packets and
// the money waiting to be taken are kept here, and each answer is checked against the set.
package com.garrilix.server

import java.time.LocalDate
import kotlin.random.Random

object QuizBackend {
    private const val MAX_LIVES = 5
    private const val LIFE_SECONDS = 300
    private const val RED_PACKETS_A_DAY = 3
    private const val GRID_SIZE = 6
    private const val WITHDRAWAL_LIMIT = 0.3
    private const val LEVEL_REWARD = 0.5

    /** A level of the set: its idioms with "_" for each gap, the right characters, those offered. */
    private class Level(val idioms: List<String>, val answer: String, val words: List<String>, val explain: String)

    internal class Quiz {
        var level = 1
        var lives = MAX_LIVES
        var lifeSince = 0L
        var passed = 0
        var day = ""
        var redLeft = 0
        val opened = HashSet<Int>()
        var waiting = 0.0
        var rewardType = 0
    }

    private val levels by lazy {
        val text = QuizBackend::class.java.getResource("quiz_questions.txt")!!.readText()
        text.lines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
            val (idioms, others, explain) = line.split("|")
            val gaps = Regex("\\[(.)]").findAll(idioms).map { it.groupValues[1] }.toList()
            val words = (gaps + others.map { it.toString() }).shuffled(Random(line.hashCode()))
            Level(idioms.replace(Regex("\\[.]"), "_").split(" "), gaps.joinToString(""), words, explain)
        }
    }

    /** The player's quiz, with the lives that came back since and the day's red packets. */
    private fun quiz(call: BackendServer.Call) = quiz(call.user)

    internal fun quiz(user: BackendServer.User): Quiz {
        val quiz = user.part("quiz") { Quiz() }
        val now = System.currentTimeMillis()
        if (quiz.lives < MAX_LIVES) {
            val back = ((now - quiz.lifeSince) / (LIFE_SECONDS * 1000L)).toInt()
            quiz.lives = minOf(MAX_LIVES, quiz.lives + back)
            quiz.lifeSince += back * LIFE_SECONDS * 1000L
        }
        val today = LocalDate.now().toString()
        if (quiz.day != today) {
            quiz.day = today
            quiz.redLeft = RED_PACKETS_A_DAY
            quiz.opened.clear()
        }
        return quiz
    }

    private fun live(quiz: Quiz): Map<String, Any> {
        val left = LIFE_SECONDS - ((System.currentTimeMillis() - quiz.lifeSince) / 1000).toInt()
        return mapOf("lives" to quiz.lives, "next_live_time" to if (quiz.lives >= MAX_LIVES) -1 else maxOf(0, left))
    }

    /** The player's lives: the 赢千元 challenge checks them, and its energy refills them. */
    fun lives(user: BackendServer.User) = quiz(user).lives

    fun refillLives(user: BackendServer.User) = quiz(user).apply { lives = MAX_LIVES }.lives

    private fun cents(money: Double) = Math.round(money * 100) / 100.0

    fun install() {
        BackendServer.context("/quiz/lives") { exchange ->
            BackendServer.sendPage(exchange, "体力说明", "每答错一关消耗1点体力，体力上限${MAX_LIVES}点，每${LIFE_SECONDS / 60}分钟恢复1点；体力用完可看视频领取。")
        }
        BackendServer.operation("answer_question") { call ->
            val quiz = quiz(call)
            val level = levels[(quiz.level - 1) % levels.size]
            mapOf(
                "questions" to mapOf("question_num" to quiz.level, "idioms" to level.idioms, "words" to level.words, "explain" to level.explain),
                "live" to live(quiz),
                "remove_red_num" to quiz.redLeft,
                "withdrawal_limit" to WITHDRAWAL_LIMIT,
                "user_profile" to mapOf("money" to call.user.money, "close_red_num" to quiz.passed),
                "ti_li_url" to BackendServer.baseUrl + "quiz/lives",
            )
        }
        BackendServer.operation("answer_submit") { call ->
            val quiz = quiz(call)
            if (quiz.lives <= 0) throw BackendServer.Refusal(101, "体力不足")
            val right = call.string("answer") == levels[(quiz.level - 1) % levels.size].answer
            var red = 0.0
            if (right) {
                quiz.level++
                quiz.passed++
                WinBackend.levelPassed(call.user)
                red = cents(Random.nextDouble(0.05, 0.2))
                quiz.waiting += red
                if (quiz.passed % 5 == 0) quiz.rewardType = 1
            } else {
                if (quiz.lives == MAX_LIVES) quiz.lifeSince = System.currentTimeMillis()
                quiz.lives--
            }
            val missing = cents(WITHDRAWAL_LIMIT - call.user.money - red)
            mapOf(
                "isRight" to right,
                "user_live" to live(quiz),
                "red" to red,
                "reward_type" to if (right && quiz.passed % 5 == 0) 1 else 0,
                "withdraw_rule_msg" to if (missing > 0) "再攒<font color='#E53935'>$missing</font>元即可提现" else "已攒够${WITHDRAWAL_LIMIT}元，可去提现",
            )
        }
        BackendServer.operation("answer_page") { call ->
            val quiz = quiz(call)
            mapOf("remove_red_num" to quiz.redLeft, "withdrawalLimit" to WITHDRAWAL_LIMIT, "live" to live(quiz))
        }
        BackendServer.operation("answer_add_life") { call ->
            val quiz = quiz(call)
            quiz.lives = minOf(MAX_LIVES, quiz.lives + 1)
            live(quiz)
        }
        BackendServer.operation("answer_red_list") { call ->
            val quiz = quiz(call)
            if (quiz.redLeft <= 0) throw BackendServer.Refusal(102, "今日红包已拆完，请明日再来")
            (0 until GRID_SIZE).map { mapOf("index" to it, "status" to if (it in quiz.opened) 0 else 1) }
        }
        BackendServer.operation("answer_open_red") { call ->
            val quiz = quiz(call)
            val index = call.int("index")
            if (quiz.redLeft <= 0) throw BackendServer.Refusal(102, "今日红包已拆完，请明日再来")
            if (index !in 0 until GRID_SIZE || !quiz.opened.add(index)) throw BackendServer.Refusal(103, "红包已打开")
            quiz.redLeft--
            val red = cents(Random.nextDouble(0.01, 0.3))
            quiz.waiting += red
            mapOf("red" to red)
        }
        BackendServer.operation("answer_claim_red") { call ->
            val quiz = quiz(call)
            if (quiz.waiting <= 0) throw BackendServer.Refusal(104, "没有待领取的红包")
            val red = cents(quiz.waiting)
            call.user.money = cents(call.user.money + red)
            quiz.waiting = 0.0
            mapOf("red" to red)
        }
        BackendServer.operation("answer_submit_reward") { call ->
            val quiz = quiz(call)
            if (quiz.rewardType == 0 || call.int("type") != quiz.rewardType) throw BackendServer.Refusal(104, "没有待领取的奖励")
            quiz.rewardType = 0
            val red = if (call.string("receive") == "1") LEVEL_REWARD else 0.0
            call.user.money = cents(call.user.money + red)
            mapOf("red" to red)
        }
    }
}
