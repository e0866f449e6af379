// Stand-in for the ad SDK's loader: these machines have no ad service, so an interstitial "shows" and is
// dismissed at once (the callbacks are told so), and no in-page ad fills its container.
package unnamed

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

/** The placement of an in-page ad. */
class AdRequestConfig(val adPosition: String = "")

object AdLoader {
    @JvmStatic
    @JvmOverloads
    fun loadAd(
        activity: Activity,
        position: Int,
        onLoad: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
        onDismiss: ((Int) -> Unit)? = null,
    ) {
        Log.d("AdLoader", "ad $position shown on ${activity.javaClass.simpleName}")
        onLoad?.invoke(position)
        onDismiss?.invoke(position)
    }

    @JvmStatic
    fun loadNativeAd(activity: Activity?, container: FrameLayout, config: AdRequestConfig) {
        Log.d("AdLoader", "in-page ad for ${config.adPosition} on ${activity?.javaClass?.simpleName}: no ad service")
    }
}
