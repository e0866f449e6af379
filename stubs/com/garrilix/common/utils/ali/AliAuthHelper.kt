// Stand-in for the Alipay SDK's account authorization (AuthTask), which needs the Alipay app: the user
// agrees at once and a fresh auth code comes back for the auth info the backend handed out; the app
// sends the code to the backend, which checks it as Alipay's server would.
package com.garrilix.common.utils.ali

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.UUID

object AliAuthHelper {
    /** Authorizes with authInfo; onSuccess gets the auth code, onFail a reason, on the main thread. */
    @JvmStatic
    fun auth(activity: Activity, authInfo: String, onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (authInfo.isEmpty()) onFail("授权信息为空") else onSuccess("ali-" + UUID.randomUUID())
        }
    }
}
