package unnamed

import android.app.Activity
import android.graphics.Color

object ActivityHelper {
    /** Sets up the window of a light screen: a white status bar with dark icons. */
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        StatusBarHelper.setLightStatusBar(activity)
    }
}
