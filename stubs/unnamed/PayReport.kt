// Stand-in for the payout-bind reporter, which reports to an analytics service these machines lack:
// each bind's outcome and duration go to the log.
package unnamed

import android.util.Log

object PayReport {
    @JvmStatic
    fun report(event: String, success: String, duration: String = "") {
        Log.d("PayReport", "$event $success $duration")
    }

    @JvmStatic
    fun release() {
    }
}
