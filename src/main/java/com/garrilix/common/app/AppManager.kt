/*
 * Tracks the app's open activities through lifecycle callbacks. An activity is added when it is
 * created and removed when it is destroyed, so finishAllActivities can finish every one still
 * listed. A single shared instance is reached through getInstance.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's open activities (AppConfig registers it), so that all can be closed at once. */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    fun finishAllActivities() {
        // Iterates a copy, so the list can change (onActivityDestroyed removes entries) without
        // disturbing the loop.
        activities.toList().forEach { it.finish() }
        // Cleared at once. Destroy callbacks that arrive later find nothing to remove, and remove
        // then leaves the list unchanged.
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val manager = AppManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
