// Stand-in for the ad SDK's presenter: these machines have no ad service, so an ad "shows" at once
// and reports itself watched through ContinueEvent, as the SDK's callback would.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import com.garrilix.common.event.ContinueEvent
import org.greenrobot.eventbus.EventBus

class AdPresenter private constructor() {
    fun show(activity: Activity, position: Int) {
        Log.d("AdPresenter", "ad $position shown on ${activity.javaClass.simpleName}")
        EventBus.getDefault().post(ContinueEvent(position))
    }

    companion object {
        private val presenter = AdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = presenter
    }
}
