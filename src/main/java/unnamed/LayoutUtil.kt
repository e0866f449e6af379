package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/** Sizes for full-screen layouts. */
object LayoutUtil {
    /** The whole height of the display, system bars included. */
    @Suppress("DEPRECATION")
    fun getHeight(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }
}
