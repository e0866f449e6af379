package com.garrilix.answer.yudong

import com.garrilix.jxjb.ui.dialog.WithdrawNoticeFragment

/** After a red-packet video of the withdraw sheet: more gold for another video (onConfirm), or close. */
class NineLotteryGoldDialogFragment : WithdrawNoticeFragment("红包已到账\n再看个视频领更多金币", "看视频领金币", "放弃奖励") {
    var fromWithdraw = false
    var isAd = false
    private var goldCallback: GoldCallback? = null

    interface GoldCallback {
        fun onConfirm()
        fun onClose()
    }

    fun setGoldCallback(callback: GoldCallback) {
        goldCallback = callback
    }

    override fun onResult(result: Int) {
        if (result == 1) goldCallback?.onConfirm() else goldCallback?.onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance() = NineLotteryGoldDialogFragment()
    }
}

/** A video of the extra-video withdraw was watched: its step is counted. */
class ExtraVideoGoldDialogFragment : WithdrawNoticeFragment("视频已看完，提现进度+1", "继续", null) {
    companion object {
        @JvmStatic
        fun newInstance() = ExtraVideoGoldDialogFragment()
    }
}
