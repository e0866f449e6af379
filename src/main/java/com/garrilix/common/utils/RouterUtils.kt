/*
 * Maps route paths to activity class names, loads the class by reflection and starts it from the
 * app context. Nothing is checked at compile time, so a renamed activity only shows up as a log
 * line when its path is used.
 */
package com.garrilix.common.utils

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.garrilix.common.app.AppConfig

/** The app's router: each path opens the activity it names, with the extras given. */
object RouterUtils {
    /**
     * The keys are what callers pass as path. Each value must be a fully qualified class name.
     */
    private val routes = mapOf(
        "/b_walk_feed/NewWithDrawDataActivity" to "com.garrilix.walk.home.activity.NewWithDrawDataActivity",
        "/b_walk_feed/NewWithDrawActivity" to "com.garrilix.jxjb.withdraw.activity.WithdrawActivity",
        "/b_walk_feed/MessageAuthActivity" to "com.garrilix.walk.auth.activity.MessageAuthActivity",
        "/b_walk_feed/AtmWithDrawActivity" to "com.garrilix.walk.home.activity.AtmWithDrawActivity",
    )

    @JvmStatic
    fun navigate(path: String, extras: Bundle?) {
        // If the named class can't be loaded, the error is logged and no page opens.
        val page = try {
            Class.forName(routes[path] ?: "")
        } catch (e: ClassNotFoundException) {
            Log.e("RouterUtils", "no page for $path")
            return
        }
        // Starting an activity from the application context, which is not an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(AppConfig.appContext, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras?.let { intent.putExtras(it) }
        AppConfig.appContext.startActivity(intent)
    }
}
