package unnamed

import android.view.View

object StatusBarPadding {
    /** Pads the view's top by the status bar's height, so what it holds shows below the bar. */
    fun applyPadding(view: View, statusBarHeight: Int) {
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
    }
}
