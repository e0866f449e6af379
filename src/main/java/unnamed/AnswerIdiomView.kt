package unnamed

import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.RedPackageBean

/**
 * The idiom quiz page as its presenter drives it. The last four are the result panel's requests,
 * which the presenter answers itself; the page need not.
 */
interface AnswerIdiomView {
    fun onTextSubmitted(text: String)
    fun showRedPacket(redPackageBean: RedPackageBean)
    fun showAddLife(liveBean: LiveBean?)
    fun setStatusBar()
    fun showGuideDialog()
    fun showTxTaskDialog()
    fun onTxFinished()
    fun showRewardDialog(type: Int, refresh: Boolean)
    fun showRulesDialog(url: String)

    fun showLifeAd() {}
    fun onAddLifeClick(url: String) {}
    fun onLifeEmpty(live: LiveBean) {}
    fun onRedPacketClick(index: String) {}
}
