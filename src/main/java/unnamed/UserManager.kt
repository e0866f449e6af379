package unnamed

import android.annotation.SuppressLint
import android.provider.Settings
import com.garrilix.common.app.AppConfig
import com.garrilix.common.network.HttpRequester
import java.net.HttpURLConnection
import java.net.URL

/**
 * The signed-in user, as kept in SharedPreferences; "" while nobody is signed in. The app has no
 * sign-in screen: the device signs itself in with the server on its first request.
 */
class UserManager private constructor() {
    fun getToken(): String = SpHelper.getString(KEY_TOKEN)

    fun getUid(): String = SpHelper.getString(KEY_UID)

    fun logout() {
        SpHelper.remove(KEY_TOKEN)
        SpHelper.remove(KEY_UID)
    }

    /** Runs on a worker thread: the kept token, or a new one from the server's device sign-in. */
    @SuppressLint("HardwareIds")
    @Synchronized
    fun signIn(): String {
        if (getToken().isNotEmpty()) return getToken()
        val device = Settings.Secure.getString(AppConfig.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val connection = URL(HttpRequester.baseUrl() + "api/device_login").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(HttpRequester.gson.toJson(mapOf("device" to device)).toByteArray()) }
            val envelope = connection.inputStream.use {
                HttpRequester.gson.fromJson(it.readBytes().toString(Charsets.UTF_8), HttpRequester.Envelope::class.java)
            }
            val user = HttpRequester.gson.fromJson(envelope.data, SignIn::class.java)
            SpHelper.saveString(KEY_UID, user.uid)
            SpHelper.saveString(KEY_TOKEN, user.token)
            return user.token
        } finally {
            connection.disconnect()
        }
    }

    private class SignIn(val uid: String, val token: String)

    companion object {
        private const val KEY_TOKEN = "user_token"
        private const val KEY_UID = "user_id"
        private val manager = UserManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
