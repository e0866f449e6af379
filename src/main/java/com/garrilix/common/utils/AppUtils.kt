package com.garrilix.common.utils

import android.content.Context

object AppUtils {
    /** The versionName of the app's manifest. */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
