package unnamed

import android.content.Context
import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastUtils {
    /** A short toast; without a context (a page already gone) it goes through the app's. */
    @JvmStatic
    fun show(msg: String?) = show(null, msg)

    fun show(context: Context?, msg: String?) {
        Toast.makeText(context ?: AppConfig.appContext, msg, Toast.LENGTH_SHORT).show()
    }
}
