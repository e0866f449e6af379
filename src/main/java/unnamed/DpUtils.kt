package unnamed

import android.content.res.Resources

object DpUtils {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/** This many dp, in pixels. */
val Int.dp: Int
    get() = DpUtils.dp2px(toFloat())
