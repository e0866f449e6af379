package unnamed

import android.content.Context
import android.view.WindowManager

/** Sizes for full-screen layouts. */
object LayoutUtil {
    /** The whole height of the display, system bars included. */
    fun getHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.maximumWindowMetrics.bounds.height()
    }
}
