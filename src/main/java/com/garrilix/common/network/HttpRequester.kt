package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.AppConfig
import com.garrilix.walk.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import unnamed.ResultCallback
import unnamed.UserManager
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's HTTP client: each operation is a JSON POST to `<base_url>api/<operation>` carrying the
 * signed-in user's token, answered in one envelope {code, msg, data}; code 200 is success. Requests
 * run off the main thread and report back on it.
 */
class HttpRequester {
    interface RequestCallback<T> {
        fun onError(flag: Boolean, code: Int, errMsg: String)
        fun onSuccess(data: T?, code: Int, msg: String)
    }

    interface NetworkResultListener {
        fun onCode(code: Int)
        fun onSuccess(result: String)
        fun onFail(msg: String)
        fun onMessage(title: String, msg: String, btn: String)
    }

    private var listener: NetworkResultListener? = null

    fun setListener(listener: NetworkResultListener) {
        this.listener = listener
    }

    class Envelope(val code: Int, val msg: String?, val data: com.google.gson.JsonElement?)

    companion object {
        val gson = Gson()
        private val executor = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())

        fun baseUrl(): String = AppConfig.appContext.getString(R.string.base_url)

        /** One operation, answered to callback on the main thread: its data as type, or (msg, code). */
        @JvmStatic
        fun <T> post(operation: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<T>) {
            executor.execute {
                val envelope = try {
                    send(operation, params)
                } catch (e: Exception) {
                    Envelope(-1, "网络连接失败", null)
                }
                main.post {
                    if (envelope.code == 200) {
                        @Suppress("UNCHECKED_CAST")
                        callback.onSuccess(gson.fromJson<Any>(envelope.data, type) as T, envelope.code)
                    } else {
                        callback.onError(envelope.msg ?: "", envelope.code)
                    }
                }
            }
        }

        inline fun <reified T> post(operation: String, params: Map<String, Any?>, callback: ResultCallback<T>) =
            post(operation, params, object : TypeToken<T>() {}.type, callback)

        /** Runs on a worker thread: signs the device in first when no token is kept. */
        fun send(operation: String, params: Map<String, Any?>): Envelope {
            val token = UserManager.getInstance().signIn()
            val connection = URL(baseUrl() + "api/" + operation).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 20000
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.setRequestProperty("token", token)
                connection.outputStream.use { it.write(gson.toJson(params).toByteArray()) }
                val body = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                return gson.fromJson(body, Envelope::class.java)
            } finally {
                connection.disconnect()
            }
        }
    }

    /** The fixed request of the withdraw account dialog: the withdraw account's state. */
    fun request(callback: RequestCallback<Any>) {
        post("withdraw_account", emptyMap(), Any::class.java, object : ResultCallback<Any> {
            override fun onSuccess(data: Any, code: Int) = callback.onSuccess(data, code, "")
            override fun onError(msg: String, code: Int) = callback.onError(false, code, msg)
        })
    }
}
