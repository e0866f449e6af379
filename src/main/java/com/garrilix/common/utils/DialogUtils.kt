package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

object DialogUtils {
    /** The popup builder every dialog of the app starts from. */
    fun getPopupBuilder(activity: Activity) = XPopup.Builder(activity)
}
