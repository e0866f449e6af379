package unnamed

import com.garrilix.common.bean.ccy.RuleBean

/** The older wallet's page, as its presenter and view drive it. */
interface WalletView {
    fun setStatusBar()
    fun showRules(url: String?)
    fun showTxFail(ruleBean: RuleBean?)
    fun showInterstitialAd()
}
