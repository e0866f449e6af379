// Stand-in for the app's server, which these machines lack: a small HTTP server on the JDK's
// com.sun.net.httpserver at the loopback port of the base_url setting. It keeps each user's state in
// memory and answers the operations the app's requests call (POST /api/<operation>, JSON in, the
// envelope {code, msg, data} out) from that state; each module's operations are in its own *Backend
// file beside this one. Started once per JVM by the start runner and the tests.
package com.garrilix.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.Executors

object BackendServer {
    /** One account: created by the device sign-in, known by its token until it is deleted. */
    class User(val uid: String, val token: String) {
        var gold = 0
        var money = 0.0
        private val parts = HashMap<String, Any>()

        /** Every withdraw of this user, newest first, as 提现明细 lists them. */
        val withdrawals = ArrayList<Map<String, String>>()

        fun addWithdrawal(money: Double, wechat: Boolean) = withdrawals.add(0, mapOf("money" to String.format("%.2f", money),
            "way" to if (wechat) "微信" else "支付宝", "time" to LocalDateTime.now().withNano(0).toString().replace('T', ' ')))

        /** The state a module keeps for this user, created on first use. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> part(key: String, create: () -> T): T = parts.getOrPut(key, create) as T
    }

    class Call(private val token: String?, val params: JsonObject) {
        /** The caller's account; an unknown token ends the call with code 401. */
        val user: User get() = users[token] ?: throw Refusal(401, "请先登录")

        fun string(name: String): String = params.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        fun int(name: String): Int = string(name).toIntOrNull() ?: 0
        fun double(name: String): Double = string(name).toDoubleOrNull() ?: 0.0
    }

    class Reply(val code: Int, val msg: String, val data: Any?)

    /** Thrown by an operation to answer with an error code. */
    class Refusal(val code: Int, message: String) : Exception(message)

    val gson = Gson()
    private val users = HashMap<String, User>()
    private val devices = HashMap<String, User>()
    private var accounts = 0
    private val operations = HashMap<String, (Call) -> Any?>()
    private val contexts = HashMap<String, (HttpExchange) -> Unit>()
    private var server: HttpServer? = null

    /** The address the pages and images of the answers are served under. */
    var baseUrl = ""

    /** An operation whose result is the envelope's data; it throws Refusal to fail. */
    fun operation(name: String, handler: (Call) -> Any?) {
        operations[name] = handler
    }

    /** A raw path (pages, stored objects) served by handler. */
    fun context(path: String, handler: (HttpExchange) -> Unit) {
        contexts[path] = handler
    }

    /** The address of path on this server, for the pages the answers link to. */
    fun url(path: String) = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server?.address?.port}/$path"

    @Synchronized
    fun isKnown(token: String) = users.containsKey(token)

    /** The account of token, for the tests that give it a state to start from. */
    @Synchronized
    fun user(token: String) = users[token]

    @Synchronized
    fun deleteUser(user: User) {
        users.remove(user.token)
        devices.values.remove(user)
    }

    @Synchronized
    fun start(port: Int) {
        if (server != null) return
        baseUrl = "http://${InetAddress.getLoopbackAddress().hostAddress}:$port/"
        operation("device_login") { call ->
            val device = call.string("device")
            val user = devices.getOrPut(device) {
                User((10000 + ++accounts).toString(), UUID.randomUUID().toString()).also { users[it.token] = it }
            }
            mapOf("uid" to user.uid, "token" to user.token)
        }
        MeBackend.install()
        ScanBackend.install()
        HomeBackend.install()
        AccountBackend.install()
        RedRainBackend.install()
        QuizBackend.install()
        WinBackend.install()
        WalletBackend.install()
        WithdrawBackend.install()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
        http.createContext("/api/") { exchange -> answer(exchange) }
        for ((path, handler) in contexts) http.createContext(path) { exchange -> handler(exchange) }
        http.start()
        server = http
    }

    private fun answer(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/api/")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = gson.fromJson(body, JsonObject::class.java) ?: JsonObject()
        val reply = synchronized(this) {
            val handler = operations[name]
            try {
                if (handler == null) Reply(404, "unknown operation $name", null)
                else Reply(200, "ok", handler(Call(exchange.requestHeaders.getFirst("token"), params)))
            } catch (refusal: Refusal) {
                Reply(refusal.code, refusal.message ?: "", null)
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray())
    }

    fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Answers with a plain HTML page, for the URL fields the app shows in its web page. */
    fun sendPage(exchange: HttpExchange, title: String, text: String) = send(exchange, 200, "text/html; charset=utf-8",
        "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$text</p></body></html>".toByteArray())
}
