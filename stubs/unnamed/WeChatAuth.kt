// Stand-in for the WeChat open SDK's login authorization (SendAuth), which needs the WeChat app: the
// user agrees at once and WeChat's answer, a fresh authorization code, arrives as the BindWXEvent
// the app's WeChat entry activity posts; the backend checks the code as WeChat's server would.
package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.walk.BindWXEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

object WeChatAuth {
    /** Asks WeChat for an authorization code for the bind at position. */
    @JvmStatic
    fun sendAuth(position: Int) {
        Handler(Looper.getMainLooper()).post {
            EventBus.getDefault().post(BindWXEvent("wx-" + UUID.randomUUID(), position.toString()))
        }
    }
}
