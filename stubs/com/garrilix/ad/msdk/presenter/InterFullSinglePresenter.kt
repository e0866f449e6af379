// Stand-in for the ad SDK's single interstitial presenter: these machines have no ad service, so the ad
// "shows" and closes at once, tells the listener, and reports itself watched through ContinueEvent.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import com.garrilix.common.event.ContinueEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdShowListener

class InterFullSinglePresenter private constructor() {
    @JvmOverloads
    fun showAd(position: Int, listener: AdShowListener? = null, activity: Activity) {
        Log.d("InterFullSingle", "ad $position shown on ${activity.javaClass.simpleName}")
        listener?.onAdShow()
        listener?.onAdClose()
        EventBus.getDefault().post(ContinueEvent(position))
    }

    companion object {
        private val presenter = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = presenter
    }
}
