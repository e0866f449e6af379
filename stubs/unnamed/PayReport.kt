// Stand-in for the payment-bind reporting of the analytics SDK: these machines have no analytics
// service, so each report (event, result "1"/"0", duration in ms) goes to the log.
package unnamed

import android.util.Log

object PayReport {
    @JvmStatic
    fun report(event: String, result: String, duration: String = "") {
        Log.d("PayReport", "$event: $result $duration")
    }

    /** The page that reported has closed. */
    @JvmStatic
    fun clear() {
        Log.d("PayReport", "clear")
    }
}
