package com.common.scan.utils

import android.os.Handler
import android.os.Looper
import unnamed.AdConfig
import unnamed.UserManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's object-storage client: puts an object under its key at the storage address
 * (AdConfig.config.oss_region) with the signed-in user's token, and answers the key on the main
 * thread, or "" when the storage refused the object or could not be reached.
 */
object OssUtils {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun upload(path: String, bytes: ByteArray?, callback: (String) -> Unit) {
        executor.execute {
            val key = try {
                val connection = URL(AdConfig.config.oss_region + "/" + path).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "PUT"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "image/jpeg")
                    connection.setRequestProperty("token", UserManager.getInstance().signIn())
                    connection.outputStream.use { it.write(bytes!!) }
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) path else ""
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                ""
            }
            main.post { callback(key) }
        }
    }
}
