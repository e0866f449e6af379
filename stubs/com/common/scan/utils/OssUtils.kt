// Stand-in for the app's object-storage (OSS) upload: these machines have no storage service, so the
// object is kept in the app's own files under its key, and the key comes back on the main thread as
// the service's answer would ("" when it could not be stored).
package com.common.scan.utils

import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.AppConfig
import java.io.File

object OssUtils {
    fun upload(path: String, bytes: ByteArray?, callback: (String) -> Unit) {
        val key = try {
            val file = File(AppConfig.appContext.filesDir, "oss/$path")
            file.parentFile?.mkdirs()
            file.writeBytes(bytes!!)
            path
        } catch (e: Exception) {
            ""
        }
        Handler(Looper.getMainLooper()).post { callback(key) }
    }
}
