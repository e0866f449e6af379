// Stand-in for the analytics SDK wrapper: these machines have no analytics service, so events go to the log.
package unnamed

import android.util.Log

class Analytics private constructor() {
    fun onEvent(category: Any?, event: String) {
        Log.d("Analytics", "$category: $event")
    }

    companion object {
        private val analytics = Analytics()

        @JvmStatic
        fun getInstance() = analytics

        @JvmStatic
        fun onEventDesc(category: Any?, page: String, event: String, desc: String) {
            Log.d("Analytics", "$category: $page $event $desc")
        }

        @JvmStatic
        fun onEvent(category: Any?, event: String, key: String, value: String) {
            Log.d("Analytics", "$category: $event $key=$value")
        }
    }
}
