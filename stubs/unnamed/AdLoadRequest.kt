// Stand-in for the ad SDK's request objects: what an ad is shown for (its type, the action that waits
// behind it, the task and placement ids), and the callback the SDK calls when the ad was watched.
package unnamed

import android.app.Activity
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus

class AdLoadRequest(val activity: Activity, val type: Int) {
    var action = 0
        private set
    var taskId = ""
        private set
    var did = ""
        private set
    private var rewardListener: RewardAdListener? = null

    fun setAdParams(action: Int, taskId: String, did: String) {
        this.action = action
        this.taskId = taskId
        this.did = did
    }

    fun setListener(listener: RewardAdListener?) {
        rewardListener = listener
    }

    fun build() = this

    /**
     * The ad was watched: the listener is told, and the action goes on through ContinueEvent and
     * WatchVideoEvent (the wallet's withdraw video through UserWalletWithdrawEvent).
     */
    internal fun watched() {
        rewardListener?.onRewardVerify()
        EventBus.getDefault().post(ContinueEvent(type, action))
        EventBus.getDefault().post(WatchVideoEvent(action))
        if (action == ActionCode.WITHDRAW) EventBus.getDefault().post(UserWalletWithdrawEvent(action))
    }
}

/** What the SDK tells about a rewarded ad; each member is optional. */
interface RewardAdListener {
    fun onRewardVerify() {}
}

class AdLoadCallback(private val request: AdLoadRequest) {
    fun onAdWatched() = request.watched()
}

/** What the SDK tells about an interstitial. */
interface AdShowListener {
    fun onAdFailed()
    fun onAdShow()
    fun onAdClose()
}
