/*
 * Shows a view, or hides it as GONE so it frees its space.
 */
package unnamed

import android.view.View

object ViewStateUtil {
    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
