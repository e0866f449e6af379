// Part of the backend stand-in (see BackendServer): the operations of the me page and its settings.
package com.garrilix.server

object MeBackend {
    /** The me page's tasks; each pays its gold once to each user. */
    private class Task(val id: Int, val title: String, val gold: Int)

    private val tasks = listOf(Task(1, "每日签到", 100), Task(2, "走满3000步", 200))

    /** The pages the answers link to, under /pages/: title and text. */
    private val pages = mapOf(
        "logout" to ("注销须知" to "注销后，账号的金币、零钱和记录都将被清除，且无法恢复。"),
        "agreement" to ("用户协议" to "使用本应用即表示您同意本协议的全部条款。"),
        "privacy" to ("隐私政策" to "我们只收集提供服务所需的信息，并妥善保管。"),
        "service" to ("联系客服" to "客服在线时间：每天 9:00-21:00。"),
        "feedback" to ("意见反馈" to "欢迎留下您的意见和建议。"),
        "guide" to ("新手必读" to "每天走路、完成任务，都能领取金币。"),
    )

    private class MeState {
        val done = HashSet<Int>()
    }

    private fun feature(text: String, page: String, tip: String? = null) = mapOf("text" to text, "url" to BackendServer.url("pages/$page"), "tip" to tip)

    fun install() {
        BackendServer.context("/pages/") { exchange ->
            val page = pages[exchange.requestURI.path.removePrefix("/pages/")]
            if (page == null) BackendServer.send(exchange, 404, "text/plain", ByteArray(0))
            else BackendServer.sendPage(exchange, page.first, page.second)
        }
        BackendServer.operation("app_config") { call ->
            call.user
            mapOf("注销" to "logout", "用户协议" to "agreement", "隐私政策" to "privacy").mapValues { BackendServer.url("pages/${it.value}") }
        }
        BackendServer.operation("me_page") { call ->
            val user = call.user
            val done = user.part("me") { MeState() }.done
            mapOf(
                "userInfo" to mapOf("data" to mapOf("gold" to user.gold.toString(), "nickname" to "用户${user.uid}", "uid" to user.uid)),
                "banners" to listOf(mapOf("title" to "新手必读：走路也能领金币", "url" to BackendServer.url("pages/guide"))),
                "tasks" to mapOf("data" to mapOf("list" to tasks.map {
                    mapOf("id" to it.id, "title" to it.title, "gold" to it.gold, "status" to if (it.id in done) 1 else 0)
                })),
                "features" to mapOf("data" to mapOf("list" to listOf(
                    feature("用户协议", "agreement"), feature("隐私政策", "privacy"), feature("联系客服", "service"),
                    feature("意见反馈", "feedback", "新"),
                ))),
                "company" to mapOf("title" to "计步 版权所有"),
            )
        }
        BackendServer.operation("me_task_reward") { call ->
            val user = call.user
            val task = tasks.firstOrNull { it.id == call.int("id") } ?: throw BackendServer.Refusal(400, "没有这个任务")
            if (!user.part("me") { MeState() }.done.add(task.id)) throw BackendServer.Refusal(400, "已经领取过了")
            user.gold += task.gold
            mapOf("gold" to user.gold.toString())
        }
        BackendServer.operation("delete_account") { call ->
            BackendServer.deleteUser(call.user)
            true
        }
    }
}
