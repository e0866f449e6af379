// Stand-in for the NetEase YiDun one-tap phone check (the SDK asks the carrier for this SIM's number),
// which these machines lack: the user agrees at once and a fresh token and access token come back;
// the app sends them to the backend, which checks them as the YiDun server would.
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.UUID

class YiDunAuthManager private constructor() {
    /** Readies the one-tap check; onFail runs when this device can't use it (the stand-in always can). */
    fun init(activity: Activity, onFail: () -> Unit) {
    }

    /** Asks for the phone token; callback gets (token, accessToken) on the main thread. */
    fun fetchToken(callback: (String, String) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            callback("yd-" + UUID.randomUUID(), "yda-" + UUID.randomUUID())
        }
    }

    companion object {
        private val manager = YiDunAuthManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
