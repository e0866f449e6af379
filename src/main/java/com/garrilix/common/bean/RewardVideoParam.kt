package com.garrilix.common.bean

/** What a reward video is shown for: the ad type, the step that waits behind it, task and placement ids. */
class RewardVideoParam {
    var position = 0
    var type = 0
    var taskId: String? = null
    var did: String? = null
}
