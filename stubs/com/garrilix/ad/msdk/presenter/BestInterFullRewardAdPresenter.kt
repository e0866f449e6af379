// Stand-in for the ad SDK's interstitial / rewarded-video presenter: these machines have no ad service,
// so the ad "shows" at once and reports itself watched to the request's callback.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.util.Log
import unnamed.AdLoadCallback
import unnamed.AdLoadRequest

class BestInterFullRewardAdPresenter private constructor() {
    fun showAd(activity: Activity, request: AdLoadRequest, callback: AdLoadCallback) {
        Log.d("BestInterFullReward", "ad ${request.type} (action ${request.action}) shown on ${activity.javaClass.simpleName}")
        callback.onAdWatched()
    }

    companion object {
        private val presenter = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = presenter
    }
}
