// Stand-in for the quiz's statistics reporter, which reports to an analytics service these machines
// lack: the events go to the log.
package unnamed

import android.util.Log

object AnswerStats {
    @JvmStatic
    fun report(event: String) {
        Log.d("AnswerStats", event)
    }

    @JvmStatic
    fun enterEvent() = "enter"

    @JvmStatic
    fun clickEvent() = "click"

    @JvmStatic
    fun resultEvent() = "result"
}
