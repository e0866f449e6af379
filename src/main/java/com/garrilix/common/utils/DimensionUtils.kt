/*
 * Screen width and height in pixels. A null context falls back to the app context.
 */
package com.garrilix.common.utils

import android.content.Context
import com.garrilix.common.app.AppConfig

object DimensionUtils {
    fun getScreenWidth(context: Context?): Int = (context ?: AppConfig.appContext).resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context?): Int = (context ?: AppConfig.appContext).resources.displayMetrics.heightPixels
}
